/*
 * Declares an empty type with no fields or methods, so its instances carry no data.
 */
package com.cyrevo.network_mvp.childmvp.model.infomation;

public class RecommendEntity
{
}
