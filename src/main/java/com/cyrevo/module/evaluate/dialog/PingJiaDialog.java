/*
 * Collects a star rating and a written evaluation for a course lesson and submits them through
 * PingjiaPresenter, with the dialog acting as its IPingJiaView. onCreate builds the views and the
 * presenter. addPingJia then stores the course and lesson ids and wires the submit button. show()
 * resets the stars to five and ties the text field to the character counter and to the submit
 * button's enabled state. A submission must pass the rating and text checks and CommitLimitUtils
 * before the presenter is called. A true result in onAddPingjiaSuccess closes the dialog, posts an
 * EBPingJiaSuccessResult on EventBus and opens the evaluation list.
 */
package com.cyrevo.module.evaluate.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.cyrevo.commonlibrary.util.MToast;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.ui.base.BaseDialog;
import com.cyrevo.kaoyan.utils.KYUtils;
import com.cyrevo.module.commentnew.utils.TextViewUtils;
import com.cyrevo.module.evaluate.activity.PingjiaListActivity;
import com.cyrevo.module.evaluate.model.EBPingJiaSuccessResult;
import com.cyrevo.module.evaluate.utils.CommitLimitUtils;
import com.cyrevo.module.evaluate.view.StarBar;
import com.cyrevo.network_mvp.base.mvp.BaseModel;
import com.cyrevo.network_mvp.childmvp.presenter.PingjiaPresenter;
import com.cyrevo.network_mvp.childmvp.view.IPingJiaView;

import org.greenrobot.eventbus.EventBus;

public class PingJiaDialog extends BaseDialog implements StarBar.OnStarChangeListener ,IPingJiaView{

    private PingjiaPresenter pingjiaPresenter;
    private StarBar starbar;
    private EditText edittext;
    private TextView tv_commit;
    private ImageView iv_close;
    private TextView text_num;
    /**
     * lessonID and courseID are used only to build the list screen's extras after a successful
     * submission.
     */
    private int lessonID = 0;
    private int courseID;
    private View.OnClickListener mListener;
    public PingJiaDialog(Context context) {
        super(context);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pingjia);
        pingjiaPresenter = new PingjiaPresenter(this);



        starbar = (StarBar) findViewById(R.id.starbar);
        edittext = (EditText) findViewById(R.id.edittext);
        text_num = (TextView) findViewById(R.id.text_num);
        tv_commit = (TextView) findViewById(R.id.tv_commit);
        iv_close = (ImageView) findViewById(R.id.iv_close);

        starbar.setOnStarChangeListener(this);


        init();

    }

    private void init() {
        // 设置宽高占屏幕比例
        getWindow().setGravity(Gravity.CENTER);// 居中
        getWindow().setLayout((int) (mWidth * 8 / 10f), LayoutParams.WRAP_CONTENT);// 设置宽高
        //设置背景透明
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        // Taps outside the window do not close the dialog, so a stray touch does not discard an
        // unfinished evaluation; iv_close is the on-screen way out.
        setCanceledOnTouchOutside(false);

    }

    /**
     * Needs tv_commit, so call it after onCreate has run. Each call replaces the submit listener
     * with one that captures the new arguments.
     */
    public void addPingJia(final int courseID, final String courseName, final int lessonID, final String lessonName, final int merchantID, final String merchantCode){
        this.courseID = courseID;
        this.lessonID = lessonID;

        // 提交按钮点击事件
        tv_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getStarMark truncates the mark, so anything below 1, e.g. 0.5, counts as no
                // rating and is rejected.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // 进行提交的访问逻辑
                if (getStarMark() == 0) {
                    MToast.makeTextShort(mContext, "请点击星星评分！").show();
                    // Each early return closes the instrumentation bracket first, so every
                    // onClickEventEnter has a matching exit.
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                if (TextViewUtils.getInputContent(edittext) == null) {
                    MToast.makeTextShort(mContext, "请输入课程评价！").show();
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                // multiCommitLogic runs on every submission that passes the checks, before
                // isVerify is read. When isVerify is true, the verification dialog is shown
                // instead and nothing is sent.
                CommitLimitUtils.getInstance(mContext).multiCommitLogic();
                if (CommitLimitUtils.getInstance(mContext).isVerify()) {
                    CommitLimitUtils.getInstance(mContext).showVerifyDialog();
                } else {
                    pingjiaPresenter.addPingJia(courseID, courseName, lessonID, lessonName, merchantID, merchantCode, getContent(), getStarMark());
                }
                NBSActionInstrumentation.onClickEventExit();
            }

        });


    }


    @Override
    public void show() {
        super.show();
        // Because the rating starts at 5, the zero-star check in the submit handler only fires if
        // the user lowers it. The check that follows sets the button state from any text already
        // in the field, before the watcher takes over.
        starbar.setStarMark(5.0f);

        // 设置输入框触发事件
        if (TextViewUtils.getInputContent(edittext) != null) {
            setCommitEnable(true);
        } else {
            setCommitEnable(false);
        }
        // A null from getInputContent counts as empty: the counter resets to 0/500 and the button
        // is disabled.
        edittext.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String input = TextViewUtils.getInputContent(edittext);
                if (input == null) {
                    text_num.setText("0/500");
                    setCommitEnable(false);
                } else {
                    setCommitEnable(true);

                    // Above 500 characters only a toast is shown, the counter keeps its last value
                    // and the button stays enabled. Otherwise the counter shows the length, e.g.
                    // 42 characters gives 42/500.
                    if (input.length() > 500) {
                        KYUtils.showToast("最多输入500字");
                    } else {
                        text_num.setText(input.length() + "/500");
                    }
                }


            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        // 设置关闭事件
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }


    // 设置是否可以提交
    private void setCommitEnable(boolean isEnable) {
        if (isEnable) {
            tv_commit.setEnabled(true);
            // Alpha 255 draws the background fully opaque and 100 dims it to about 39%, so the
            // disabled state can be seen.
            tv_commit.getBackground().setAlpha(255);
        } else {
            tv_commit.setEnabled(false);
            tv_commit.getBackground().setAlpha(100);
        }
    }

    // 返回已选中的星星数
    public int getStarMark() {
        // The float mark is truncated toward zero, e.g. 4.5 becomes 4.
        return (int) starbar.getStarMark();
    }

    // 返回输入框填写的内容
    public String getContent() {

        // This trimmed text is what the submit handler sends as the evaluation body.
        return edittext.getText().toString().trim();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String s) {

    }

    @Override
    public void showFailureDialog(int errorCode, String s) {

    }

    @Override
    public void onSuccess(Object t) {

    }

    @Override
    public void onFailure(BaseModel baseModel) {

    }

    @Override
    public void onAddPingjiaSuccess(BaseModel baseModel) {
        // 执行对话框消失逻辑
        if((Boolean)baseModel.getData()){
            dismiss();
            MToast.makeTextShort(mContext,"提交成功").show();
            if(edittext!=null){
                edittext.setText("");
            }

            // Posted after the dialog closes and the field is cleared, so receivers see a finished
            // submission.
            EventBus.getDefault().post(new EBPingJiaSuccessResult(true));

            Intent intent = new Intent(getContext(), PingjiaListActivity.class);
            // Ids are passed as strings, e.g. lessonID 12 becomes "12".
            intent.putExtra("lessonId",""+ lessonID);
            intent.putExtra("courseId",""+courseID);
            mContext.startActivity(intent);
        }  else {
            MToast.makeTextShort(mContext,baseModel.getResultmsg()).show();
        }




    }

    @Override
    public void onGetPingjiaListSuccess(Object o) {

    }

    @Override
    public void onGetReportTypeSuccess(Object o) {

    }

    @Override
    public void onAddReportSuccess(Integer intFlag) {

    }

    @Override
    public void onAddLikeSuccess(Boolean isSuccess) {

    }

    /**
     * Star changes need no handling here because the mark is read from starbar at submit time.
     */
    @Override
    public void onStarChange(float mark) {

    }
}
