/*
 * Switches a like label between its lit and grey look by swapping the left compound drawable. It
 * recolors the text only when the text lacks "点赞".
 */
package com.cyrevo.module.commentnew.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.cyrevo.kaoyan.R;

public class CommentUtils {

    /**
     * 设置文字开启关闭
     */
    public static void setLikeLight(Context context, TextView tv_like1, boolean isLight) {

        if (isLight) {

            Drawable drawable = context.getResources().getDrawable(R.drawable.zan_zi);
            if (drawable != null) {
                // setCompoundDrawables, unlike setCompoundDrawablesWithIntrinsicBounds, uses the
                // drawable's existing bounds, so they are set to its minimum size here.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                        drawable.getMinimumHeight());//使用该方法,图标才会显示出来
            }
            tv_like1.setCompoundDrawables(drawable, null, null, null);
            // A label such as "12" turns toolbar_bg, while a label that contains "点赞" keeps its
            // current color.
            if (!tv_like1.getText().toString().contains("点赞"))
                tv_like1.setTextColor(context.getResources().getColor(com.galverel.R.color.toolbar_bg));
        } else {
            Drawable drawable = context.getResources().getDrawable(R.drawable.zan_hui);
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                        drawable.getMinimumHeight());//使用该方法,图标才会显示出来
            }
            tv_like1.setCompoundDrawables(drawable, null, null, null);
            // Same text check as the lit branch, here applying grey.
            if (!tv_like1.getText().toString().contains("点赞"))
                tv_like1.setTextColor(context.getResources().getColor(R.color.grey_999999));
        }

    }
}
