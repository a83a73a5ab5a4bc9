/*
 * Empty Serializable type with no fields, so it carries no data.
 */
package com.cyrevo.network_mvp.childmvp.model;

import java.io.Serializable;

public class ExamEntity implements Serializable {
}
