/*
 * Full-screen popup whose content is a translucent dark backdrop with a white list at the top
 * showing PopEntity items. setmDataList swaps the list that the inner PopAdapter reads and
 * refreshes it; clearEntityChecked unchecks every entry and refreshes. PopAdapter only reads
 * mDataList, so edits to entries show once notifyDataSetChanged runs. Row clicks are handled
 * through the public listView.
 */
package com.cyrevo.commonlibrary.view.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cyrevo.commonlibrary.model.PopEntity;
import com.cyrevo.kaoyan.R;

import java.util.ArrayList;
import java.util.List;

/** Drop-down list of PopEntity choices; the checked one is highlighted. A tap on the dimmed area closes it. */
public class BaseListPopupWindow extends BasePopupWindow {
    public ListView listView;
    public PopAdapter adapter;
    private final Context context;
    private List<PopEntity> mDataList = new ArrayList<>();

    public BaseListPopupWindow(Context context) {
        super(context);
        this.context = context;
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(0x80000000);
        // Taps on the dimmed backdrop dismiss the popup.
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        listView = new ListView(context);
        listView.setBackgroundColor(0xFFFFFFFF);
        adapter = new PopAdapter();
        listView.setAdapter(adapter);
        // Full width, height wrapping its rows, pinned to the top of the backdrop.
        root.addView(listView, new FrameLayout.LayoutParams(-1, -2, Gravity.TOP));
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void setmDataList(List<PopEntity> list) {
        // Null becomes an empty list; a non-null list is kept by reference, so the caller's later
        // edits show after the next refresh.
        mDataList = list == null ? new ArrayList<PopEntity>() : list;
        adapter.notifyDataSetChanged();
    }

    public void clearEntityChecked() {
        for (PopEntity e : mDataList) e.setChecked(false);
        adapter.notifyDataSetChanged();
    }

    public class PopAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mDataList.size();
        }

        @Override
        public PopEntity getItem(int position) {
            return mDataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Views recycled here are always TextViews made below, so the cast holds; the padding
            // is 14 dp converted to pixels.
            TextView tv = (TextView) convertView;
            if (tv == null) {
                tv = new TextView(context);
                int p = (int) (14 * context.getResources().getDisplayMetrics().density);
                tv.setPadding(p, p, p, p);
                tv.setGravity(Gravity.CENTER);
            }
            PopEntity e = getItem(position);
            // Falls back to getShortname when getText is null.
            tv.setText(e.getText() != null ? e.getText() : e.getShortname());
            // Checked entries use the toolbar_bg color; the rest use dark grey.
            tv.setTextColor(e.isChecked() ? context.getResources().getColor(R.color.toolbar_bg) : 0xFF333333);
            return tv;
        }
    }
}
