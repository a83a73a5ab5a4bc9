/*
 * Declares no fields or methods, so it carries neither state nor behavior.
 */
package com.cyrevo.module.course.tree;

public class TreeOutlineHelper {
}
