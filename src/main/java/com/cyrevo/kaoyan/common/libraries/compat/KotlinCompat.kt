package com.cyrevo.kaoyan.common.libraries.compat

import androidx.appcompat.widget.TintTypedArray
import java.io.Closeable
import java.io.IOException
import java.util.Comparator
import kotlin.jvm.Throws

/**
 * Executes the given [block] function on this resource and then closes it down correctly whether an exception
 * is thrown or not.
 *
 * In case if the resource is being closed due to an exception occurred in [block], and the closing also fails with an exception,
 * the latter is added to the suppressed exceptions of the former.
 *
 * @param block a function to process this [AutoCloseable] resource.
 * @return the result of [block] function invoked on this resource.
 */
@Throws(Exception::class)
public inline fun <T : AutoCloseable?, R> T.use(block: (T) -> R): R {
    // Records the block's failure so that finally can tell a normal exit from an exceptional one.
    var exception: Throwable? = null
    try {
        return block(this)
    } catch (e: Throwable) {
        exception = e
        throw e
    } finally {
        when {
            // The T bound allows a null receiver, which is never closed.
            this == null -> {}
            // After a normal exit, a failure in close propagates to the caller.
            exception == null -> close()
            else ->
                try {
                    close()
                } catch (closeException: Throwable) {
                    // After a block failure, the close failure is attached as suppressed, so the
                    // block's exception is the one rethrown.
                    exception.addSuppressed(closeException)
                }
        }
    }
}

/**
 * Executes the given [block] function on this resource and then closes it down correctly whether an exception
 * is thrown or not.
 *
 * In case if the resource is being closed due to an exception occurred in [block], and the closing also fails with an exception,
 * the latter is added to the suppressed exceptions of the former.
 *
 * @param block a function to process this [Closeable] resource.
 * @return the result of [block] function invoked on this resource.
 */
@Suppress("IMPLICIT_NULLABLE_USE_OF_NOT_NULLABLE_RECEIVER")
@Throws(IOException::class)
public inline fun <T : Closeable?, R> T.use(block: (T) -> R): R {
    // Same close rules as the AutoCloseable overload. Closeable receivers resolve here because it
    // is the more specific type.
    var exception: Throwable? = null
    try {
        return block(this)
    } catch (e: Throwable) {
        exception = e
        throw e
    } finally {
        when {
            this == null -> {}
            exception == null -> close()
            else ->
                try {
                    close()
                } catch (closeException: Throwable) {
                    exception.addSuppressed(closeException)
                }
        }
    }
}

/**
 * Returns a comparator that imposes the reverse ordering of this comparator.
 *
 * This function provides a polyfill for the [kotlin.comparisons.reversed] extension function.
 */
inline fun <T> Comparator<T>.reversedCompat(): Comparator<T> = reversed()

/**
 * Executes the given [block] function on this resource and then recycles this resource down correctly whether an exception
 * is thrown or not.
 */
inline fun <R> TintTypedArray.use(block: TintTypedArray.() -> R): R {
    // recycle runs even when block throws. The array must not be read after this returns,
    // including by anything block hands out.
    try {
        return block()
    } finally {
        this.recycle()
    }
}
