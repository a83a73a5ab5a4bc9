/*
 * Lets the user write or edit a note for a lesson and submit it through CourseNotePresenter. The
 * launch intent supplies an optional title under "lesson_name", existing text under "content" and
 * an int array under "ID"; submitting sends the trimmed text with entries of that array to
 * editNote. On success onEditSuccess posts a CourseNoteEditBean carrying ids[0] on EventBus and
 * closes the screen, while the list and delete callbacks of ICourseNoteView do nothing here. A
 * counter under the editor shows the current character count.
 */
package com.cyrevo.kaoyan.ui.activity.course;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.cyrevo.commonlibrary.util.MToast;
import com.cyrevo.commonlibrary.util.NoDoubleClickListener;
import com.cyrevo.commonlibrary.view.CustomToolBar;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.ui.base.BaseActivity;
import com.cyrevo.network_mvp.childmvp.model.CourseNoteEditBean;
import com.cyrevo.network_mvp.childmvp.model.NotesEntity;
import com.cyrevo.network_mvp.childmvp.presenter.CourseNotePresenter;
import com.cyrevo.network_mvp.childmvp.view.ICourseNoteView;

import org.greenrobot.eventbus.EventBus;

public class NoteEditActivity extends BaseActivity<CourseNotePresenter> implements ICourseNoteView {
    public NBSTraceUnit _nbs_trace;
    @BindView(R.id.custom_tool_bar)
    CustomToolBar customToolBar;
    @BindView(R.id.et_note_content)
    EditText et_note_content;
    @BindView(R.id.tv_current_num)
    TextView tv_current_num;

    /**
     * Read from the "ID" extra; submit and onEditSuccess use indexes 0 to 2, so the array needs at
     * least three entries.
     */
    private int[] ids;


    @Override
    protected CourseNotePresenter createPresenter() {
        return new CourseNotePresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_add_note;
    }

    @Override
    public void initView() {
        super.initView();

        // Falls back to the title "添加笔记" (add note) when no lesson name is passed.
        if(TextUtils.isEmpty(getIntent().getStringExtra("lesson_name"))){
            customToolBar.setTitleText("添加笔记");
        }else{
            customToolBar.setTitleText(getIntent().getStringExtra("lesson_name"));
        }
        ids = getIntent().getIntArrayExtra("ID");
        String noteContent = getIntent().getStringExtra("content");
        // Prefilled text puts the cursor at its end and sets the counter here, because the
        // TextWatcher is added later and does not see this setText.
        if(!TextUtils.isEmpty(noteContent)){
            et_note_content.setText(noteContent);
            et_note_content.setSelection(noteContent.length());
            tv_current_num.setText(noteContent.length() + "");
        }

        customToolBar.setRightText("提交");
        customToolBar.setRightTextClick(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The trimmed text is both checked and sent, so whitespace-only input is rejected
                // with a short toast and never reaches the presenter.
                String content = et_note_content.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    MToast.makeTextShort(NoteEditActivity.this, "请输入笔记内容").show();
                    return;
                }
                // The array entries go in the order index 2, then 0, then 1.
                mPresenter.editNote(ids[2], ids[0], ids[1], content);
            }


        });
        et_note_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts characters as typed, without trimming: "ab " shows 3, and clearing the
                // field shows 0.
                if (!TextUtils.isEmpty(s)) {
                    tv_current_num.setText(s.length() + "");
                } else {
                    tv_current_num.setText("0");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected View injectTarget() {
        return null;
    }


    /**
     * Only the edit callback matters on this screen; the list and delete results are left empty.
     */
    @Override
    public void onGetCourseNoteListSuccess(NotesEntity notesEntity) {

    }

    @Override
    public void onDeleteSuccess(int position, boolean isSuccess) {

    }

    /**
     * On success the editor is cleared, EventBus subscribers get a CourseNoteEditBean with ids[0]
     * and true, a toast confirms and the screen finishes; on failure it stays open with the text
     * kept so the user can submit again.
     */
    @Override
    public void onEditSuccess(boolean is_add_success) {

        if (is_add_success) {
            et_note_content.setText("");
            EventBus.getDefault().post(new CourseNoteEditBean(ids[0], true));
            MToast.makeTextShort(this, "笔记提交成功").show();
            finish();
        } else {
            MToast.makeTextShort(this, "笔记添加失败，请重新添加").show();
        }

    }

    /**
     * Each lifecycle override only brackets its super call with tracing calls and adds no
     * behaviour of its own.
     */
    @Override
    public void onCreate(Bundle bundle) {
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
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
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
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

}
