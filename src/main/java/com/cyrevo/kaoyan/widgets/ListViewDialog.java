/*
 * Shows a list of lessons in a dialog anchored to the bottom of the screen, with a title, an
 * empty-state text and a close button that dismisses it. setLessonBeanData hands over the adapter
 * and the list; the list is used both to pick the window height in init and to decide the
 * empty-state text in show. show(String) calls super.show() before touching the views, so the
 * views exist by the time the title and empty-state text are set.
 */
package com.cyrevo.kaoyan.widgets;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.ui.adapter.course.LessonAdapter;
import com.cyrevo.kaoyan.ui.base.BaseDialog;
import com.cyrevo.network_mvp.childmvp.model.LessonBean;

import java.util.List;

/**
 * 一个带ListView的dialog
 */
public class ListViewDialog extends BaseDialog implements View.OnClickListener {

    private TextView tv_title, tv_empty;
    private ListView lv;
    private LessonAdapter mAdapter;
    public List<LessonBean> lessonBeanLists = null;
    private ImageView btn_cancel;
    private Context mContext;

    /**
     * Can be called before or after the views exist: while lv is still null, only the fields are
     * stored and onCreate applies mAdapter later. The list size is read in init only when the
     * dialog is created, so a list set after the first show does not change the window height.
     */
    public void setLessonBeanData(Context context, LessonAdapter _adapter, List<LessonBean> lists) {
        this.mContext = context;
        mAdapter = _adapter;
        lessonBeanLists = lists;
        if (lv != null) {
            lv.setAdapter(_adapter);
        }
    }

    public ListViewDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dg_listview);
        tv_title = (TextView) findViewById(R.id.dg_title);
        tv_empty = (TextView) findViewById(R.id.tv_empty);
        lv = (ListView) findViewById(R.id.lv_remain_item);
        lv.setAdapter(mAdapter);
        btn_cancel = (ImageView) findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(this);
        init();
    }

    @Override
    public void onClick(View arg0) {
        // The instrumentation enter and exit calls bracket every click handler; the only real
        // action is dismissing the dialog.
        NBSActionInstrumentation.onClickEventEnter(arg0, this);
        dismiss();
        NBSActionInstrumentation.onClickEventExit();
    }

    @SuppressWarnings("deprecation")
    private void init() {
        getWindow().setGravity(Gravity.BOTTOM);
        if (mContext != null) {
            WindowManager wm = (WindowManager) mContext
                    .getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics metrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(metrics);
        }
        // No list, or up to 8 items, lets the window wrap its content; 9 or more items cap the
        // height at two thirds of mHeight, e.g. an mHeight of 1800 gives 1200.
        if (lessonBeanLists == null || lessonBeanLists.size() <= 8) {
            getWindow().setLayout((int) mWidth, FrameLayout.LayoutParams.WRAP_CONTENT);
        } else {
            getWindow().setLayout((int) mWidth, (int) (mHeight * 2.0f / 3.0f));
        }
        getWindow().setBackgroundDrawableResource(R.color.white);
        getWindow().setWindowAnimations(R.style.dialog_animation);
    }

    public void show(String title) {
        // On the first show this runs onCreate, which fills tv_title and tv_empty, so it must come
        // before the lines below.
        super.show();
        // A null or empty title keeps the text the layout already has.
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        }
        if (lessonBeanLists == null || lessonBeanLists.isEmpty()) {
            tv_empty.setVisibility(View.VISIBLE);
        } else {
            tv_empty.setVisibility(View.GONE);
        }
    }
}
