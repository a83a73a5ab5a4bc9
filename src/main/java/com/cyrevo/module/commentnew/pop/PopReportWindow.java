/*
 * The constructor builds the popup once. setLogicData must run before a reason is picked, because
 * onReportClick sends the report through the presenter and comment id stored there. show can dim
 * the activity window to 0.7 alpha, and the dismiss listener always restores it to 1, however the
 * popup closes.
 */
package com.cyrevo.module.commentnew.pop;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyrevo.kaoyan.R;
import com.cyrevo.module.commentnew.adapter.ReportTypeAdapter;
import com.cyrevo.module.commentnew.model.ReportTypeMode;
import com.cyrevo.network_mvp.childmvp.presenter.CommentPresenter;

import java.util.List;

/**
 * Bottom popup listing the report reasons for one comment; picking one submits the report.
 */
public class PopReportWindow implements ReportTypeAdapter.ItemClickListener {
    private final Activity activity;
    private final PopupWindow pop;
    private final View popupView;
    private final GridView gridview;
    private final TextView tv_name, tv_content;
    private CommentPresenter mPresenter;
    private String commentId;

    public PopReportWindow(Activity activity) {
        this.activity = activity;
        popupView = LayoutInflater.from(activity).inflate(R.layout.pop_report, null);
        tv_name = popupView.findViewById(R.id.tv_name);
        tv_content = popupView.findViewById(R.id.tv_content);
        gridview = popupView.findViewById(R.id.gridview);
        pop = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A non-null background lets outside touches and the back key dismiss the popup on older
        // Android versions.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs on every dismissal, so the window is undimmed even when show was called
                // without dimming.
                backgroundAlpha(1f);
            }
        });
    }

    public void setLogicData(String commentId, List<ReportTypeMode> list, CommentPresenter presenter) {
        this.commentId = commentId;
        mPresenter = presenter;
        // A new adapter is built on each call, so the latest list fully replaces the earlier one.
        ReportTypeAdapter adapter = new ReportTypeAdapter(activity, activity, R.layout.item_report_type);
        adapter.setListItemClickListener(this);
        adapter.setList(list);
        gridview.setAdapter(adapter);
    }

    public void setName(String name, String content) {
        // For example, name "abc" shows as "@abc:".
        tv_name.setText("@" + name + ":");
        tv_content.setText(content);
    }

    public boolean isShowing() {
        return pop.isShowing();
    }

    public void dismiss() {
        pop.dismiss();
    }

    public void show(View parent, boolean isShowBackGround) {
        // Dimming is optional, but the dismiss listener resets alpha to 1 either way.
        if (isShowBackGround) backgroundAlpha(0.7f);
        pop.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onReportClick(int position, int reportType) {
        // The popup stays open after submitting; closing it is left to callers.
        mPresenter.addReport(reportType, commentId);
    }

    private void backgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Alpha applies to the whole activity window, darkening everything behind the popup.
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }
}
