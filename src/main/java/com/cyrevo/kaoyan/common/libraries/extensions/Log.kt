/*
 * Extension functions that log through Timber at five levels, in three forms: a tag built from the
 * receiver's class, an explicit tag string, or Timber's default tag with format arguments passed
 * through. The explicit-tag and default-tag forms never read their receiver, so they can be called
 * on any value.
 */
package com.cyrevo.kaoyan.common.libraries.extensions

import timber.log.Timber

// Log tag built from the receiver's simple class name, cut to at most 23 characters
inline val <reified T : Any> T.TAG: String
    get() {
        // The tag comes from the static type T at the call site, not from the object's runtime
        // class.
        val tag = T::class.java.simpleName
        if (tag.isBlank()) {
            throw IllegalStateException("tag is empty")
        }
        // The range 0..22 keeps the first 23 characters, so a 30-character name is cut to 23.
        if (tag.length > 23) {
            return tag.substring(0..22)
        }
        return tag
    }

/**
 * Being inline and reified, each call builds the tag from its own call site's type.
 */
inline fun <reified T : Any> T.logV(message: String, throwable: Throwable? = null) {
    Timber.tag(TAG).v(throwable, message)
}

inline fun <reified T : Any> T.logI(message: String, throwable: Throwable? = null) {
    Timber.tag(TAG).i(throwable, message)
}

inline fun <reified T : Any> T.logW(message: String, throwable: Throwable? = null) {
    Timber.tag(TAG).w(throwable, message)
}

inline fun <reified T : Any> T.logD(message: String, throwable: Throwable? = null) {
    Timber.tag(TAG).d(throwable, message)
}

inline fun <reified T : Any> T.logE(message: String, throwable: Throwable? = null) {
    Timber.tag(TAG).e(throwable, message)
}

/**
 * The receiver is unused here, so even a null receiver works.
 */
fun <T> T.logV(tag: String, message: String, throwable: Throwable? = null) {
    Timber.tag(tag).v(throwable, message)
}

fun <T> T.logI(tag: String, message: String, throwable: Throwable? = null) {
    Timber.tag(tag).i(throwable, message)
}

fun <T> T.logW(tag: String, message: String, throwable: Throwable? = null) {
    Timber.tag(tag).w(throwable, message)
}

fun <T> T.logD(tag: String, message: String, throwable: Throwable? = null) {
    Timber.tag(tag).d(throwable, message)
}

fun <T> T.logE(tag: String, message: String, throwable: Throwable? = null) {
    Timber.tag(tag).e(throwable, message)
}

/**
 * Because args follows throwable, positional format arguments need a throwable (or null) before
 * them. Timber treats message as a format string for them.
 */
fun <T> T.logv(message: String, throwable: Throwable? = null, vararg args: Any?) {
    Timber.v(throwable, message, *args)
}

fun <T> T.logi(message: String, throwable: Throwable? = null, vararg args: Any?) {
    Timber.i(throwable, message, *args)
}

fun <T> T.logw(message: String, throwable: Throwable? = null, vararg args: Any?) {
    Timber.w(throwable, message, *args)
}

fun <T> T.logd(message: String, throwable: Throwable? = null, vararg args: Any?) {
    Timber.d(throwable, message, *args)
}

fun <T> T.loge(message: String, throwable: Throwable? = null, vararg args: Any?) {
    Timber.e(throwable, message, *args)
}
