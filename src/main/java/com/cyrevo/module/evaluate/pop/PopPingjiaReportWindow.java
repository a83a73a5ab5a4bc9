/*
 * Bottom popup for reporting one Pingjia entry: it shows the author and content above a grid of
 * report types, and sends the chosen type with the entry id to PingjiaPresenter. The constructor
 * builds the PopupWindow and its entry animation. setLogicData must then supply the id, the types
 * and the presenter before show is called or a grid item is clicked, and setName fills the labels.
 * show can dim the host activity's window; the dismiss listener restores full alpha and stores the
 * exit animation in the same animation field.
 */
package com.cyrevo.module.evaluate.pop;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.cyrevo.commonlibrary.view.loading.StateView;
import com.cyrevo.kaoyan.R;
import com.cyrevo.module.evaluate.adapter.PingjiaReportTypeAdapter;
import com.cyrevo.module.evaluate.model.PingjiaReportMode;
import com.cyrevo.network_mvp.childmvp.presenter.PingjiaPresenter;

import java.util.List;

public class PopPingjiaReportWindow implements View.OnClickListener, PingjiaReportTypeAdapter.ItemClickListener {

    private LayoutInflater mLayoutInflater;
    private PopupWindow pop;
    private GridView gridview;
    private Activity activity;
    private PingjiaReportTypeAdapter mReportTypeAdapter;
    private List<PingjiaReportMode> reportTypeModeList;
    /**
     * Stays null until setLogicData runs, and onReportClick depends on it.
     */
    private PingjiaPresenter mPresenter;

    private View popupView;
    private TextView tv_name;
    private TextView tv_content;
    private StateView mStateViewInView;
    private TranslateAnimation animation;//窗口的显示、消失动画
    /**
     * The entry id given to setLogicData, sent with every report click.
     */
    private int pingjiaID;

    public PopPingjiaReportWindow(Activity activity) {
        this.activity = activity;
        mLayoutInflater = LayoutInflater.from(activity);
        popupView = mLayoutInflater.inflate(R.layout.pop_report, null);

        // tv_name and gridview are looked up with com.galverel.R ids, while tv_content uses the
        // app's R. pop_report must contain all three, or findViewById returns null.
        tv_name=(TextView)popupView.findViewById(com.galverel.R.id.tv_name);
        tv_content=(TextView)popupView.findViewById(R.id.tv_content);
        gridview = (GridView) popupView.findViewById(com.galverel.R.id.gridview);

        this.pop = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Sets a background drawable together with outside-touchable and focusable, the usual
        // PopupWindow setup for closing on outside taps and the Back key.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setTouchable(true);
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);
        pop.setOnDismissListener(new PopupDismissListener());
        // show plays whatever the animation field holds when it is called; here it is set to the
        // entry animation.
        setBottomToTop();
        pop.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touches outside the popup dismiss it and are consumed; any other touch returns
                // false so the popup handles it normally.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    pop.dismiss();
                    return true;
                }
                return false;
            }
        });
    }

    public void setLogicData(int pingjiaID,List<PingjiaReportMode> list, PingjiaPresenter presenter) {
        reportTypeModeList = list;
        mPresenter = presenter;
        this.pingjiaID=pingjiaID;

        // The adapter is rebuilt on each call, so calling this again replaces the earlier types.
        mReportTypeAdapter = new PingjiaReportTypeAdapter(activity, activity, R.layout.item_report_type);
        mReportTypeAdapter.setListItemClickListener(this);
        mReportTypeAdapter.setList(reportTypeModeList);
        gridview.setAdapter(mReportTypeAdapter);
    }

    public boolean isShowing() {
        return pop.isShowing();
    }

    public void setName(String name,String content){
        // For the name abc, the label reads @abc:
        tv_name.setText("@"+name+":");
        tv_content.setText(content);
    }

    public void dismiss() {
        pop.dismiss();
    }

    /**
     * 显示popupWindow
     */
    public void show(View parent, boolean isShowBackGround) {
        if (isShowBackGround) {
            // 0.7 dims the whole activity window, and PopupDismissListener sets it back to 1.
            backgroundAlpha(0.7f);
        }
        // Gravity.BOTTOM with zero offsets places the popup at the bottom edge of the parent's
        // window.
        pop.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        popupView.startAnimation(animation);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v,this);
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onReportClick(int position,int reportTypeId) {
        // position is not used; the presenter receives only the report type id and the stored
        // entry id.
        mPresenter.addReport(reportTypeId,pingjiaID);
    }

    /*
   设置窗口弹出动画为从底到顶
    */
    private void setBottomToTop() {
        // 设置显示动画
        animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
        // Y moves from 1 to 0 of the view's own height, so the view starts one full height below
        // its place and slides up, speeding up, over 200 ms.
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setDuration(200);
    }

     /*
   设置窗口消失动画为从顶到底
     */
    private void setTopToBottom() {
        // 设置消失动画
        animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
        // Mirrors the entry animation: Y moves from 0 to 1 of the view's own height, sliding the
        // view down by its full height over 200 ms.
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setDuration(200);
    }

    //设置当前Activity窗口的透明度
    public void backgroundAlpha(float bgAlpha) {
        // Changes the activity window's own layout params, so the alpha covers the whole activity
        // until it is reset.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0f-1.0f,1.0f为完全不透明，0.0f为完全透明
        activity.getWindow().setAttributes(lp);
    }

     /*
    添加pop窗口关闭事件，主要是实现关闭时改变背景的透明度
    */
    class PopupDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            // Alpha is reset to 1 even when show was called without dimming.
            backgroundAlpha(1f);
            // This overwrites the animation field that show also reads.
            setTopToBottom();
            popupView.startAnimation(animation);
        }
    }
}
