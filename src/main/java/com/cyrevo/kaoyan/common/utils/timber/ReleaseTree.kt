/*
 * Timber tree that drops VERBOSE, DEBUG and INFO messages and logs every other priority under one
 * fixed tag, moving the thread name and the stack-derived tag into the message.
 */
package com.cyrevo.kaoyan.common.utils.timber

import android.util.Log
import timber.log.Timber

class ReleaseTree : Timber.DebugTree() {

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        if (!isLoggable(tag, priority)) {
            return
        }

        super.log(priority, "<WD_RELEASE>", "<${Thread.currentThread().name}> $tag $message", t)
    }

    /**
     * This file, method and line tag reaches the output only inside the message, because log
     * replaces the tag it hands to super.
     */
    override fun createStackElementTag(element: StackTraceElement): String? {
        return "[" + element.fileName + "]" +
                " [" + element.methodName + "]" +
                "-[Line " + element.lineNumber + "]"
    }

    override fun isLoggable(tag: String?, priority: Int): Boolean {
        // 详细 调试 信息 不记录
        return priority != Log.VERBOSE && priority != Log.DEBUG && priority != Log.INFO
    }

}
