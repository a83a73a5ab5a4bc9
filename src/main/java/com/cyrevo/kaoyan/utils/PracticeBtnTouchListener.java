/*
 * Lets the user drag a practice button vertically, resizing a linked LinearLayout to fill the
 * space below it. Press and release play scale-style animations. Each move shifts the view by the
 * finger's vertical delta. The view is clamped between 0 and a limit read from PreferenceUtils
 * under LAYOUT_HEIGHT. The layout's height is then set to the gap between that limit and the
 * button's bottom. lastX and lastY carry the previous raw position from one event to the next.
 */
package com.cyrevo.kaoyan.utils;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.cyrevo.commonlibrary.util.PreferenceUtils;
import com.cyrevo.kaoyan.R;

public class PracticeBtnTouchListener implements View.OnTouchListener {
    private Context context;
    /**
     * Fetched once in the constructor and changed on every move. The layout's params must be
     * LinearLayout.LayoutParams, or the constructor's cast throws.
     */
    private final LinearLayout.LayoutParams params;
    private LinearLayout ll_vp_practice_supernatant;
    int lastX, lastY;

    public PracticeBtnTouchListener(Context context, LinearLayout ll_vp_practice_supernatant) {
        this.context = context;
        this.ll_vp_practice_supernatant = ll_vp_practice_supernatant;
        params = (LinearLayout.LayoutParams) ll_vp_practice_supernatant.getLayoutParams();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                v.startAnimation(AnimationUtils.loadAnimation(context, R.anim.practice_btn_press));
                lastX = (int) event.getRawX();// 获取手指第一次接触屏幕时的横坐标
                lastY = (int) event.getRawY();// 获取手指第一次接触屏幕时的纵坐标
                break;
            case MotionEvent.ACTION_MOVE:
                // Raw screen coordinates keep the delta steady while the view moves under the
                // finger. View-relative coordinates would shift with each layout call.
                int dx = (int) event.getRawX() - lastX;
                int dy = (int) event.getRawY() - lastY;

                int left = v.getLeft() + 0;//控制水平左右移动
                int top = v.getTop() + dy;
                int right = v.getRight() + 0;//控制水平左右移动
                int bottom = v.getBottom() + dy;

                // Clamps at the top: a top of -12 becomes 0, and bottom becomes the view's height.
                if (top < 0) {
                    top = 0;
                    bottom = top + v.getHeight();
                }
                // Clamps at the stored limit and keeps the height. With limit 1500, height 100 and
                // bottom 1530, bottom becomes 1500 and top becomes 1400. If nothing is stored, the
                // default -1 is the limit.
                if (bottom > PreferenceUtils.getInt("LAYOUT_HEIGHT", -1)) {
                    bottom = PreferenceUtils.getInt("LAYOUT_HEIGHT", -1);
                    top = bottom - v.getHeight();
                }
                // 设置控件在整个布局中的位置
                // 下面的四个参数，是指控件在布局中的左、上、右、下的位置
                v.layout(left, top, right, bottom);

                // The layout takes the space between the button and the limit. With limit 1500 and
                // bottom 1200, its height becomes 300.
                params.height = PreferenceUtils.getInt("LAYOUT_HEIGHT", -1) - bottom;
                ll_vp_practice_supernatant.setLayoutParams(params);

                // 再次记录手指移动的时的坐标
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                v.startAnimation(AnimationUtils.loadAnimation(context, R.anim.practice_btn_normal));
                break;
        }
        // Returning false passes the event on to the view's own onTouchEvent. That handler must
        // consume ACTION_DOWN for the move and up events to keep arriving here.
        return false;
    }
}
