/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.cyrevo.network_mvp.base;

public class BaseContent {
}
