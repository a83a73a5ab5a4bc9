/*
 * Wrappers for dp conversion and for loading colours, drawables, string arrays and animations from
 * resources. The @JvmName variants give Java callers distinct names for a Kotlin property, a
 * top-level function and an extension that would otherwise clash.
 */
package com.cyrevo.kaoyan.common.libraries.extensions

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.annotation.AnimRes
import androidx.annotation.ArrayRes
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/**
 * Uses the system display metrics rather than a Context's, and truncates: at density 1.5, 3.dp is
 * 4.5, which becomes 4.
 */
val Int.dp: Int
    get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, toFloat(), Resources.getSystem().displayMetrics).toInt()

@JvmName("dpOf")
fun getDp(value: Int): Int = value.dp

@JvmName("intGetDp")
fun Int.getDp(): Int = dp

fun View.getColor(@ColorRes id: Int): Int = ContextCompat.getColor(context, id)

fun View.getDrawable(@DrawableRes id: Int): Drawable? = ContextCompat.getDrawable(context, id)

fun getColorValue(context: Context, @ColorRes id: Int): Int = ContextCompat.getColor(context, id)

@JvmName("contextGetColorValue")
fun Context.getColorValue(@ColorRes id: Int): Int = ContextCompat.getColor(this, id)

fun Context.getStringArray(@ArrayRes id: Int): Array<String> = resources.getStringArray(id)

fun Context.getAnimation(@AnimRes id: Int): Animation = AnimationUtils.loadAnimation(this, id)

/**
 * requireContext throws if the fragment is not attached to a context.
 */
fun getAnimation(fragment: Fragment, @AnimRes id: Int): Animation = AnimationUtils.loadAnimation(fragment.requireContext(), id)
