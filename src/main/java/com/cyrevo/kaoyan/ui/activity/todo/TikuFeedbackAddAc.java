/*
 * Lets the user type feedback on one question and send it through the presenter. initData reads
 * questionid and subjectId from the extras and sets the hint and title. The toolbar's right action
 * rejects blank text, and otherwise sends subject, question and text. onSuccess treats the result
 * as a boolean: it closes the screen on true and shows a failure toast on false. Leaving by the
 * toolbar's left image or the back key first shows a confirmation dialog, and only its confirm
 * listener finishes the activity.
 */
package com.cyrevo.kaoyan.ui.activity.todo;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.cyrevo.commonlibrary.util.MToast;
import com.cyrevo.commonlibrary.util.NoDoubleClickListener;
import com.cyrevo.commonlibrary.util.StringUtil;
import com.cyrevo.commonlibrary.view.CustomToolBar;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.dialog.TwoBtnDialog;
import com.cyrevo.kaoyan.ui.base.BaseActivity;
import com.cyrevo.network_mvp.childmvp.presenter.TikuAddFeedbackPresenter;
import com.cyrevo.network_mvp.childmvp.view.ITikuFeedBackView;

public class TikuFeedbackAddAc extends BaseActivity<TikuAddFeedbackPresenter> implements ITikuFeedBackView {
    public NBSTraceUnit _nbs_trace;
    @BindView(R.id.et_content)
    EditText et_add_content;
    @BindView(R.id.custom_tb_add)
    CustomToolBar custom_tb_add;

    private Bundle mBundle;
    /**
     * Both ids default to 0 when the activity starts without extras, and they are sent as they are
     * with the feedback.
     */
    private int mSubjectId;
    private int mQuestionid;


    @Override
    protected TikuAddFeedbackPresenter createPresenter() {
        return new TikuAddFeedbackPresenter(this);
    }

    @Override
    public void initView() {
        super.initView();

    }

    @Override
    public void initData() {
        super.initData();
        et_add_content.setHint("添加试题反馈");
        custom_tb_add.setTitleText("试题反馈");
        mBundle = getIntent().getExtras();
        if (mBundle != null) {
            mQuestionid = mBundle.getInt("questionid");
            mSubjectId = mBundle.getInt("subjectId");
        }

    }

    @Override
    public void initListener() {
        super.initListener();
        custom_tb_add.setRightTextClick(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The emptiness check trims, but the text sent below is untrimmed, so leading and
                // trailing spaces reach the presenter as typed.
                if (StringUtil.isEmpty(et_add_content.getText().toString().trim())) {
                    MToast.makeTextShort(TikuFeedbackAddAc.this, "反馈内容不能为空!").show();
                } else {
                    mPresenter.getTikuAddFeedback(mSubjectId, mQuestionid, et_add_content.getText().toString());
                }
            }
        });

        custom_tb_add.setLeftImgClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                showDialog();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

    }

    @Override
    public void onSuccess(Object o) {
        super.onSuccess(o);
        // The unboxing cast needs the presenter to deliver a Boolean; a null or any other type
        // throws here.
        if ((boolean) o) {
            MToast.makeTextShort(TikuFeedbackAddAc.this, "添加成功").show();
            // The activity finishes only on success, so after a failure the typed text stays for
            // another try.
            this.finish();
        } else {
            MToast.makeTextShort(TikuFeedbackAddAc.this, "添加失败").show();
        }
    }

    /**
     * Built on first use and reused afterwards, so repeated back presses show the same dialog
     * instance.
     */
    private TwoBtnDialog twoBtnDialog;

    private void showDialog() {
        if (twoBtnDialog == null) {
            twoBtnDialog = new TwoBtnDialog(this, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    finish();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
        // Finishing happens only inside the listener given above; what the dialog's other choice
        // does is up to TwoBtnDialog.
        twoBtnDialog.show("信息尚未提交，是否退出?");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        // Returning true consumes back, so the default finish never runs. The key-down action is
        // still reported to the instrumentation before this check.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            showDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    public void onCreate(Bundle bundle) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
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

    @Override
    protected int provideContentViewId() {

        return R.layout.activity_add_problem;
    }
}
