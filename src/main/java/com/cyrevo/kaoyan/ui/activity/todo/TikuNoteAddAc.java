/*
 * Lets the user write a new note on a question or edit an existing one, then submits it through
 * TikuNotePresenter. initData reads the question, subject and note ids and any existing text from
 * the launching intent, and picks add or edit mode from the note id. initListener wires the
 * toolbar's right text to validation and the presenter call. It also wires the toolbar's left icon
 * to an exit confirmation, which the hardware back key opens as well. The presenter answers
 * through onSuccess or onDelSuccess, which finish with result code 2 or 3 so the caller can tell a
 * save from a deletion. The lifecycle overrides only bracket their super calls with NBS
 * instrumentation hooks.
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
import com.cyrevo.network_mvp.childmvp.presenter.TikuNotePresenter;
import com.cyrevo.network_mvp.childmvp.view.ITikuNoteView;

/**
 * 题库-添加笔记
 */

public class TikuNoteAddAc extends BaseActivity<TikuNotePresenter> implements ITikuNoteView {

    public NBSTraceUnit _nbs_trace;
    @BindView(R.id.custom_tb_add)
    CustomToolBar custom_tb_add;
    @BindView(R.id.et_content)
    EditText et_add_content;
    private TwoBtnDialog twoBtnDialog;
    private Bundle mBundle;
    /**
     * Read from the "questionid" extra; stays 0 when the activity is started without extras.
     */
    private int mQuestionid;
    private int mSubjectId;
    private int mNotesId;// 0为新增，否则都是编辑
    private int type = 0; //0 新增 1编辑
    /**
     * Existing note text from the "content" extra; it may be null and is shown only in edit mode.
     */
    private String mContent;
    private int noteId;
    /**
     * Delete confirmation, built on first use and then reused.
     */
    private TwoBtnDialog singleclearBtnDialog;


    @Override
    protected TikuNotePresenter createPresenter() {
        return new TikuNotePresenter(this);
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_add_problem;
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void initData() {
        super.initData();
        // Extras can be absent; every id then stays 0, so the screen opens in add mode with no
        // question or subject id.
        mBundle = getIntent().getExtras();
        if (mBundle != null) {
            mQuestionid = mBundle.getInt("questionid");
            mSubjectId = mBundle.getInt("subjectId");
            mNotesId = mBundle.getInt("notesid", 0);
            mContent = mBundle.getString("content");
        }
        // Only a positive note id selects edit mode; 0, which is also the default when "notesid"
        // is missing, selects add mode. For example, notesid 57 gives type 1 and the edit title.
        if (mNotesId > 0) {
            type = 1;
        } else {
            type = 0;
        }
        et_add_content.setHint("好记性不如烂笔头，添加笔记有助于下次复习哦~");
        if (type == 0) {
            custom_tb_add.setTitleText("添加笔记");
        } else if (type == 1) {
            custom_tb_add.setTitleText("编辑笔记");
            if (mContent != null && !mContent.isEmpty()) {
                et_add_content.setText(mContent);
                // Putting the cursor after the prefilled text lets the user continue typing at its
                // end.
                et_add_content.setSelection(mContent.length());
            }
        }

    }

    @Override
    public void initListener() {
        super.initListener();
        custom_tb_add.setRightTextClick(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Only the trimmed text is checked, so whitespace-only input is rejected, but the
                // text actually submitted below is the untrimmed original.
                if (StringUtil.isEmpty(et_add_content.getText().toString().trim())) {
                    MToast.makeTextShort(TikuNoteAddAc.this, "笔记内容不能为空!").show();
                } else {
                    // mNotesId is passed unchanged, so this one call serves both modes; the
                    // presenter's answer arrives in onSuccess.
                    mPresenter.getTikuAddNotes(mSubjectId, mNotesId, mQuestionid, et_add_content.getText().toString());
                }
            }
        });
        custom_tb_add.setLeftImgClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back icon opens the same confirmation as the hardware back key instead of
                // closing at once.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                showDialog();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    private void showDeleteDialog() {
        if (singleclearBtnDialog == null) {
            singleclearBtnDialog = new TwoBtnDialog(getCurrentActivity(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    singleclearBtnDialog.dismiss();
                    // The dialog is dismissed before the request; a successful deletion arrives in
                    // onDelSuccess.
                    mPresenter.deleteTikuPaperNotes(mSubjectId, mSubjectId);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
        // The isShowing check keeps a second tap from showing the same dialog twice.
        if (!singleclearBtnDialog.isShowing())
            singleclearBtnDialog.show(getString(R.string.delete_note), getString(R.string.cancel_delete), getString(R.string.confirm_delete));
    }


    @Override
    public void onSuccess(Object result) {
        super.onSuccess(result);
        // The presenter must deliver a Boolean here, because any other type makes this cast throw.
        boolean isSuccess = (boolean) result;
        if (isSuccess) {
            MToast.makeTextShort(this, "添加成功").show();
            // Result code 2 tells the launching screen that the note was saved; onDelSuccess uses
            // 3 for a deletion.
            setResult(2);
            finish();
        } else {
            MToast.makeTextShort(this, "添加失败").show();
        }
    }


    private void showDialog() {
        // Created once and reused; its confirm button finishes the activity, which discards the
        // unsubmitted text.
        if (twoBtnDialog == null) {
            twoBtnDialog = new TwoBtnDialog(this, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    finish();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
        twoBtnDialog.show("信息尚未提交，是否退出?");
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        // The back key opens the exit confirmation and consumes the event; other keys go to super.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            showDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDelSuccess(Object result) {
        MToast.makeTextShort(this, "删除笔记成功").show();
        setResult(3);
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate so that the base class's creation work falls inside
        // the traced span.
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
        // The start is reported to the state monitor before super runs, and the stop is reported
        // the same way in onStop.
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
