/*
 * Thin wrappers over Glide that load a URL or other model into an ImageView, optionally with a
 * placeholder, an error image, rounded corners, a thumbnail or a time-based cache key. Each
 * Context overload first drops the request when the context is null, or is an Activity that is
 * finishing or destroyed, since Glide.with cannot start a load for a destroyed Activity.
 */
package com.cyrevo.commonlibrary.util;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.signature.ObjectKey;

public class GlideUtils {
    /**
     * Only Activity lifecycle is checked, so non-Activity contexts such as the application context
     * always pass.
     */
    private static boolean dead(Context context) {
        return context == null || (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed()));
    }

    public static void display(Context context, Object url, ImageView imageView) {
        if (dead(context)) return;
        Glide.with(context).load(url).into(imageView);
    }

    public static void display(Context context, Object url, ImageView imageView, int placeholder, int error) {
        if (dead(context)) return;
        Glide.with(context).load(url).placeholder(placeholder).error(error).into(imageView);
    }

    public static void display(Fragment fragment, Object url, ImageView imageView, int placeholder, int error) {
        // Only the fragment's context is checked; Glide.with(fragment) ties the load to the
        // fragment's lifecycle.
        if (fragment.getContext() == null) return;
        Glide.with(fragment).load(url).placeholder(placeholder).error(error).into(imageView);
    }

    public static void display(Context context, Object url, ImageView imageView, int radius) {
        if (dead(context)) return;
        // Glide's RoundedCorners rejects a radius below 1, so 0 or a negative value is raised to
        // 1. CenterCrop runs first, so the corners round the cropped image.
        Glide.with(context).load(url).transform(new CenterCrop(), new RoundedCorners(Math.max(1, radius))).into(imageView);
    }

    public static void displaySmallPic(Context context, Object url, ImageView imageView, int placeholder, int error) {
        if (dead(context)) return;
        // A thumbnail at 30% of full size shows first and is replaced when the full image arrives.
        Glide.with(context).load(url).thumbnail(0.3f).placeholder(placeholder).error(error).into(imageView);
    }

    /** Avatars change under the same URL: the cache key changes every minute. */
    public static void displayLoginTime(Context context, Object url, ImageView imageView, int placeholder, int error) {
        if (dead(context)) return;
        RequestBuilder<?> b = Glide.with(context).load(url).placeholder(placeholder).error(error)
                .diskCacheStrategy(DiskCacheStrategy.ALL).signature(new ObjectKey(System.currentTimeMillis() / 60000));
        b.into(imageView);
    }
}
