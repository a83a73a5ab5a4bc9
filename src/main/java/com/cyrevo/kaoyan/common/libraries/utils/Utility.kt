/*
 * App-wide holder of the Application; reading app before init throws
 * UninitializedPropertyAccessException.
 */
package com.cyrevo.kaoyan.common.libraries.utils

import android.app.Application

/** Holds the application for code that has no Context at hand. */
object Utility {
    lateinit var app: Application
        private set

    fun init(application: Application) {
        app = application
    }
}
