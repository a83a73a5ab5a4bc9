/*
 * Shows the agreement text for one package and a sign label whose text and action depend on the
 * agreement status. initView reads the "packageName" and "packageId" extras, titles the toolbar
 * and asks the presenter for the agreement; the reply comes back through onSuccess. onSuccess
 * renders the HTML in the WebView, or shows the placeholder and stops when there is no text, then
 * sets up the label from the status. For status 0 the label opens the agree dialog, and its
 * confirm button, once the box is ticked, starts SignAgreementAc with the same two extras. The
 * lifecycle overrides wrap each super call in tracing calls.
 */
package com.cyrevo.kaoyan.ui.activity.myself;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.cyrevo.commonlibrary.view.CustomToolBar;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.dialog.AgreeBtnDialog;
import com.cyrevo.kaoyan.ui.base.BaseActivity;
import com.cyrevo.network_mvp.childmvp.model.AgreementBean;
import com.cyrevo.network_mvp.childmvp.model.CourseDetailBean;
import com.cyrevo.network_mvp.childmvp.presenter.MyAgreementPresenter;
import com.cyrevo.network_mvp.childmvp.view.MyAgreementView;

public class AgreementAc extends BaseActivity<MyAgreementPresenter> implements MyAgreementView {

    /**
     * Public trace holder for the instrumentation; nothing in this class assigns or reads it.
     */
    public NBSTraceUnit _nbs_trace;

    @BindView(R.id.title)
    CustomToolBar title;

    @BindView(R.id.webview)
    WebView mWebView;

    @BindView(R.id.no_agreement)
    RelativeLayout no_agreement;

    /**
     * Both come from the intent extras in initView and are forwarded unchanged to SignAgreementAc;
     * either is null if the caller left that extra out.
     */
    private String mPackageName;
    private String mPackageId;
    /**
     * Built on the first ShowAgreeDailLog call and reused after that, so its listeners are only
     * attached once.
     */
    private AgreeBtnDialog agreeBtnDialog;

    @Override
    protected MyAgreementPresenter createPresenter() {
        return new MyAgreementPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_agreement;
    }

    @Override
    public void initView() {
        super.initView();
        mPackageName = getIntent().getStringExtra("packageName");
        // Must be read before the request below, because the presenter call is keyed by this id.
        mPackageId = getIntent().getStringExtra("packageId");
        title.setTitleText(mPackageName);
        mPresenter.getAgreement(mPackageId);
    }

    /**
     * Left empty because this screen only requests the agreement, never course details.
     */
    @Override
    public void onGetCourseDetailSuccess(CourseDetailBean courseDetailBean) {

    }

    @Override
    public void onSuccess(Object result) {
        super.onSuccess(result);
        // The result is written back to JSON and parsed again as AgreementBean, which turns
        // whatever object the presenter delivers into the typed bean.
        Gson gson = new Gson();
        AgreementBean bean = (AgreementBean) NBSGsonInstrumentation.fromJson(gson,
                NBSGsonInstrumentation.toJson(gson, result), AgreementBean.class);

        // Null or empty content shows the placeholder and returns before the switch, so the sign
        // label keeps whatever state the layout gives it.
        if (!TextUtils.isEmpty(bean.getLicenseContext())){
            no_agreement.setVisibility(View.GONE);
            mWebView.setVisibility(View.VISIBLE);
            // With a null base URL the content is loaded as inline HTML in UTF-8.
            mWebView.loadDataWithBaseURL(null,bean.getLicenseContext(),
                    "text/html","utf-8",null);
        }else {
            no_agreement.setVisibility(View.VISIBLE);
            mWebView.setVisibility(View.GONE);
            return;
        }

        // A status outside 0 to 4 matches no case and leaves the label untouched.
        switch (bean.getStatus()){
            case 0://未签
                setSingText("签协议", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        ShowAgreeDailLog();
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
                break;
            case 1://未审
                // A null listener does not clear one set earlier, because setSingText only sets a
                // listener when it is non-null.
                setSingText("未审核",null);
                break;
            case 2://审核不通过
                setSingText("审核未通过",null);
                break;
            case 3://已签
                // Recolors the label to grey with dark text before the text is set, marking the
                // agreement as already signed.
                TextView txt_sign = (TextView)findViewById(R.id.txt_sign);
                txt_sign.setBackgroundColor(getResources().getColor(R.color.grey_f4f4f4));
                txt_sign.setTextColor(getResources().getColor(R.color.black_666666));

                setSingText("已签", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        showToastShort("您已签协议");
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
                break;
            case 4:
                setSingText("已经取消",null);
                break;
        }
    }

    /**
     * Looks the label up on every call and does nothing if the layout lacks it; the label is
     * always made visible and clickable, even when no listener is given.
     */
    protected void setSingText(String text, View.OnClickListener listener) {
        TextView signText = (TextView)findViewById(R.id.txt_sign);
        if(signText != null) {
            signText.setVisibility(View.VISIBLE);
            signText.setText(text);
            signText.setClickable(true);
            if (listener != null) {
                signText.setOnClickListener(listener);
            }
        }
    }

    //是否勾选同意几个字
    private void ShowAgreeDailLog(){
        if (agreeBtnDialog==null){
            agreeBtnDialog=new AgreeBtnDialog(this, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    // Confirm only proceeds when the dialog's box is ticked; otherwise the click
                    // is ignored and the dialog stays open.
                    if (agreeBtnDialog.getIsCheck()) {
                        goToHandSign();
                        agreeBtnDialog.dismiss();
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    agreeBtnDialog.dismiss();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
        // Shown with an empty first text, the cancel string from resources and "确定" as the confirm
        // text.
        agreeBtnDialog.show("",getResources().getString(R.string.cancel),"确定");
    }

    /**
     * Opens the hand-sign screen with the same id and name this screen received.
     */
    private void goToHandSign(){
        Intent intent = new Intent(AgreementAc.this, SignAgreementAc.class);
        intent.putExtra("packageId",mPackageId);
        intent.putExtra("packageName",mPackageName);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // Restarts the WebView timers when the screen comes back to the front.
        mWebView.resumeTimers();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Each lifecycle override starts its tracing call before the super call and ends it after,
        // so the measurement spans the base class work.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

}
