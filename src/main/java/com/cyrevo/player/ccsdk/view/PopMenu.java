/*
 * Builds a vertical list of centered text rows inside a PopupWindow that drops down under an
 * anchor view. Tapping a row records it as checked, dismisses the popup and notifies the listener.
 * It then recolors every row so only the chosen one is orange and the rest are white.
 */
package com.cyrevo.player.ccsdk.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * 播放器的下拉选择菜单（倍速、清晰度），选中项高亮
 */
public class PopMenu {

    public interface OnItemClickListener {
        void onItemClick(int index);
    }

    private final Context context;
    private final LinearLayout list;
    private final PopupWindow popupWindow;
    /**
     * This is the row painted orange. It starts from the constructor value and then follows the
     * last tap; an out-of-range value leaves every row white.
     */
    private int checkedIndex;
    private OnItemClickListener listener;

    public PopMenu(Context context, int backgroundRes, int checkedIndex, int width) {
        this.context = context;
        this.checkedIndex = checkedIndex;
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundResource(backgroundRes);
        // The window is focusable and touchable outside, so a touch outside closes it. The width
        // comes from the caller and the height wraps the rows.
        popupWindow = new PopupWindow(list, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
    }

    public void addItems(String[] items) {
        // Clears the old rows first, so calling this again replaces the menu instead of appending
        // to it.
        list.removeAllViews();
        // Converts 10 dp of padding to pixels, e.g. 30 px at density 3.0.
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < items.length; i++) {
            final int index = i;
            TextView item = new TextView(context);
            item.setText(items[i]);
            item.setGravity(Gravity.CENTER);
            item.setPadding(padding, padding, padding, padding);
            item.setTextColor(i == checkedIndex ? Color.parseColor("#FF9800") : Color.WHITE);
            item.setOnClickListener(v -> {
                checkedIndex = index;
                popupWindow.dismiss();
                if (listener != null) listener.onItemClick(index);
                // Recoloring runs after the listener. The cast holds because addItems is the only
                // code that adds children to the private list.
                for (int j = 0; j < list.getChildCount(); j++)
                    ((TextView) list.getChildAt(j)).setTextColor(j == index ? Color.parseColor("#FF9800") : Color.WHITE);
            });
            list.addView(item);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void showAsDropDown(View anchor) {
        popupWindow.showAsDropDown(anchor);
    }
}
