/*
 * An empty class: no fields and no methods, so there is nothing to fill or read.
 */
package com.cyrevo.network_mvp.childmvp.model;

public class StudyRecordEntity {
}
