/*
 * All shortcuts resolve against the application object from Utils.getApp, so they work without an
 * activity. rotateBitmap first draws a drawable into a bitmap, then returns a rotated copy.
 */
package com.cyrevo.kaoyan.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.Utils;

/** Resource and toast shortcuts on the application context. */
public class KYUtils {
    public static Context getContext() {
        return Utils.getApp();
    }

    public static String getString(int resId) {
        return getContext().getString(resId);
    }

    public static String getString(int resId, Object... args) {
        // The args fill the format placeholders of the string resource.
        return getContext().getString(resId, args);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(getContext(), resId);
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(getContext(), resId);
    }

    public static void showToast(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static Bitmap rotateBitmap(Context context, int drawableRes, float degrees) {
        Drawable d = ContextCompat.getDrawable(context, drawableRes);
        // Drawables without an intrinsic size report -1, so each side is held to at least 1 pixel.
        int w = Math.max(1, d.getIntrinsicWidth()), h = Math.max(1, d.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        d.setBounds(0, 0, w, h);
        d.draw(new Canvas(bitmap));
        return rotateBitmap(bitmap, degrees);
    }

    public static Bitmap rotateBitmap(Bitmap bitmap, float degrees) {
        if (bitmap == null) return null;
        Matrix m = new Matrix();
        m.postRotate(degrees);
        // The result is sized to fit the rotation, so 90 degrees swaps width and height. Filtering
        // smooths the turned pixels.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
    }
}
