/*
 * Builds popup windows around a given content view and shows them against a container view.
 * setPopCommon makes a full-screen popup and dims the host activity to alpha 0.3. setPopCommonTop
 * makes a content-sized popup anchored under the container, which closes itself after two seconds.
 * Both methods post the show step to the container and return the popup at once, so the caller
 * holds it before it is visible. Nothing here restores the dimmed window; a call to
 * setBackgroundAlpha(activity, 1) undoes it.
 */
package com.cyrevo.kaoyan.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class PopupWindowUtil {
    public static PopupWindow setPopCommon(final Context context,
                                           View view, final View container, final int gravity,
                                           final int x, final int y) {
        // The popup fills the parent, and the final false keeps it from taking focus.
        final PopupWindow pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
        //对pop的背景设为透明
        pop.setBackgroundDrawable(new BitmapDrawable());
        // With clipping disabled, the popup may extend past the screen edges.
        pop.setClippingEnabled(false);
        // 设置外部可点击
        pop.setOutsideTouchable(true);
        // The cast requires context to be an Activity. Any other Context throws ClassCastException
        // here, before the popup is shown.
        PopupWindowUtil.setBackgroundAlpha((Activity) context, 0.3f);

        // Posting defers showAtLocation until the container's queued work runs. Showing needs the
        // container's window token, which an unattached view does not yet have.
        container.post(new Runnable() {
            @Override
            public void run() {
                pop.showAtLocation(container, gravity, x, y);

            }
        });
        return pop;
    }

    public static PopupWindow setPopCommonTop(final Context context,
                                           View view, final View container, final int gravity,
                                           final int x, final int y) {
        // This popup takes the size of its content instead of the whole screen, and it does not
        // dim the activity.
        final PopupWindow pop = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        //对pop的背景设为透明
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setClippingEnabled(false);
        // 设置外部可点击
        pop.setOutsideTouchable(true);

        container.post(new Runnable() {
            @Override
            public void run() {
                int[] p = new int[2];
                container.getLocationOnScreen(p);
                // The popup is anchored below the container, with x and y as offsets and gravity
                // aligning it to the anchor.
                pop.showAsDropDown(container, x, y, gravity);
            }
        });
        // Dismisses the popup after 2000 ms. The isShowing check skips popups already closed, for
        // example by an outside touch.
        container.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (pop.isShowing()) {
                    pop.dismiss();
                }
            }
        }, 2000);

        return pop;
    }

    /**
     * 设置背景透明
     *
     * @param bgAlpha
     * @param activity
     */
    public static void setBackgroundAlpha(Activity activity, float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        // Only an alpha of exactly 1 clears FLAG_DIM_BEHIND. Any other value, such as 0.3, sets
        // the flag together with the new alpha.
        if (bgAlpha == 1) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        // The edited attributes take effect only when they are passed back to the window.
        activity.getWindow().setAttributes(lp);
    }
}
