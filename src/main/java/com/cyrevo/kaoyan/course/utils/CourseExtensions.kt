/*
 * Maps a rating of exactly 1F to 5F to a fixed label.
 */
package com.cyrevo.kaoyan.course.utils

fun Float.getEvaluation():String {
    return if (this==1F) "很差"
    else if (this==2F) "一般"
    else if (this==3F) "良好"
    else if (this==4F) "优秀"
    else if (this==5F) "完美"
    else ""
}
