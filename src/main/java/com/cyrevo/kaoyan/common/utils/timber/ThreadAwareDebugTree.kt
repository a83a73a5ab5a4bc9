/*
 * Timber debug tree that logs every priority under one fixed tag, putting the thread name and the
 * file, method and line tag at the front of the message.
 */
package com.cyrevo.kaoyan.common.utils.timber

import timber.log.Timber

class ThreadAwareDebugTree : Timber.DebugTree() {

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        super.log(
            priority,
            "<WD_DEBUG>",
            "<${Thread.currentThread().name}> $tag $message",
            t
        )
    }

    override fun createStackElementTag(element: StackTraceElement): String? {
        return "[" + element.fileName + "]" +
                " [" + element.methodName + "]" +
                "-[Line " + element.lineNumber + "]"
    }

}
