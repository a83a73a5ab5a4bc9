/*
 * Shows a single comment passed in by intent and lets the user like it, delete it if they wrote
 * it, report it, or reply to it with text and emoji. Each action goes through the presenter, and
 * the answer comes back through an ICommentView callback. That callback updates the view and sets
 * an activity result for the caller, and a successful reply or delete also closes the screen.
 * commentDataMode and commentId are filled in initData and read by every action, so they must be
 * set before any click. The edit panel, soft keyboard and emoji grid are all driven through
 * SoftInputLayout.
 */
package com.cyrevo.module.commentnew.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.cyrevo.commonlibrary.util.GlideUtils;
import com.cyrevo.commonlibrary.util.MToast;
import com.cyrevo.commonlibrary.util.Tools;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.dialog.TwoBtnDialog;
import com.cyrevo.kaoyan.spf.UserSPF;
import com.cyrevo.kaoyan.ui.base.BaseActivity;
import com.cyrevo.kaoyan.utils.KYUtils;
import com.cyrevo.kaoyan.utils.OnClickUtill;
import com.cyrevo.module.commentnew.adapter.EmojiAdapter;
import com.cyrevo.module.commentnew.model.CommentDataMode;
import com.cyrevo.module.commentnew.model.CommentListData;
import com.cyrevo.module.commentnew.model.ReportTypeMode;
import com.cyrevo.module.commentnew.pop.PopReportWindow;
import com.cyrevo.module.commentnew.utils.CommentField;
import com.cyrevo.module.commentnew.utils.CommentUtils;
import com.cyrevo.module.commentnew.utils.EmojiUtils;
import com.cyrevo.module.commentnew.utils.SoftInputLayout;
import com.cyrevo.module.commentnew.utils.TextViewUtils;
import com.cyrevo.network_mvp.childmvp.presenter.CommentPresenter;
import com.cyrevo.network_mvp.childmvp.view.ICommentView;

import java.util.List;

/**
 * 评论详情
 */
public class CommentDetailActivity extends BaseActivity<CommentPresenter> implements ICommentView, View.OnClickListener,EmojiAdapter.ItemClickListener {

    public static final String TAG = "CommentDetailActivity";
    public NBSTraceUnit _nbs_trace;

    /**
     * View fields are package-private and filled by CommentDetailActivity_ViewBinding, which
     * assigns them directly by id.
     */
    @BindView(R.id.linearLayout_max)
    LinearLayout linearLayout_max;
    @BindView(com.galverel.R.id.tv_name)
    TextView tv_name;
    @BindView(com.galverel.R.id.image)
    ImageView image;
    @BindView(R.id.ll_info)
    LinearLayout ll_info;
    @BindView(com.galverel.R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_content)
    TextView tv_content;

    @BindView(R.id.tv_like)
    TextView tv_like;

    @BindView(R.id.ll_delete)
    LinearLayout ll_delete;
    @BindView(R.id.ll_report)
    LinearLayout ll_report;

    @BindView(R.id.ll_like)
    LinearLayout ll_like;
    @BindView(R.id.ll_reply)
    LinearLayout ll_reply;

    @BindView(R.id.ll_editup)
    LinearLayout ll_editup;
    @BindView(R.id.ll_editdown)
    LinearLayout ll_editdown;

    /**
     * Created fresh in onGetReportTypeSuccess and read again in onAddReportSuccess, so a report
     * result is expected only after the report types have arrived and the popup exists.
     */
    private PopReportWindow popReportWindow;

    /**
     * Comment passed in as the "KEY_INFO_ID" serializable extra. It is dereferenced without a
     * check in setIntentlogicData, fabuRequest and the report popup, so the extra must be present.
     */
    private CommentDataMode commentDataMode;
    private boolean isLike;
    /**
     * Id of the comment on screen, copied from commentDataMode. Like, delete, report and reply
     * requests all use it, and a reply sends it as the parent comment.
     */
    private String commentId;

    /**
     * Id and title of the content the comment belongs to, read from the intent; only the reply
     * request uses them.
     */
    private String info_id, info_title;
    /**
     * Kept as a field so the confirm listener can dismiss the same dialog that showDeleteDialog
     * opened.
     */
    private TwoBtnDialog deleteDialog;

    //表情相关
    @BindView(R.id.tv_input_hint)
    TextView tv_input_hint;

    @BindView(R.id.softinput_layout)
    SoftInputLayout mSoftInputLayout;//表情键盘布局

    @BindView(R.id.ll_edit)
    LinearLayout ll_edit;//软键盘和表情都属于该布局里，隐藏显示该布局即可

    @BindView(R.id.ll_editpanel)
    LinearLayout ll_editpanel;

    @BindView(R.id.ll_expand)
    LinearLayout ll_expand;
    @BindView(R.id.ll_none)
    LinearLayout ll_none;

    @BindView(R.id.iv_expand)
    ImageView iv_expand;//扩展按钮

    @BindView(R.id.edittext)
    EditText editText_Emoji;// 软键盘出现里的输入框

    @BindView(R.id.tv_pop_fabu)
    TextView tv_pop_fabu;

    @BindView(R.id.text_num)
    TextView text_num;

    @BindView(com.galverel.R.id.gridview)//软键盘上方的表情区域
    GridView gridview;

    @BindView(R.id.iv_emoji_switch) // 表情开关
    ImageView iv_emoji_switch;

    @BindView(R.id.framelayout_emoji)
    FrameLayout framelayout_emoji;


    /**
     * Shared by the grid item listener and onEmojiItemClick; both index it by the clicked
     * position, so it must match the list handed to the adapter.
     */
    private List<String> mEmojiList;
    private EmojiAdapter mEmojiAdapter;
    @BindView(R.id.ll_emoji_delete)
    LinearLayout ll_emoji_delete;
    @BindView(R.id.tv_emoji_delete)
    TextView tv_emoji_delete;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_commentdetail;
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    protected CommentPresenter createPresenter() {
        return new CommentPresenter(this);
    }

    @Override
    public void initData() {
        super.initData();
        info_id = getIntent().getStringExtra("CONTENT_ID"); // 当前详情页的ID
        info_title = getIntent().getStringExtra("CONTENT_TITLE"); // 当前详情页的TITLE

        // Must run before setIntentlogicData, which reads this object at once.
        commentDataMode = (CommentDataMode) getIntent().getSerializableExtra("KEY_INFO_ID");
        setIntentlogicData();
        // Runs after the intent data is loaded, so the emoji grid and input box are wired before
        // initListener attaches click handlers.
        setEmojiLogicData();
    }

    @Override
    public void initListener() {
        super.initListener();
        ll_delete.setOnClickListener(this);
        ll_report.setOnClickListener(this);
        ll_reply.setOnClickListener(this);
        ll_like.setOnClickListener(this);
        tv_pop_fabu.setOnClickListener(this);
        ll_none.setOnClickListener(this);

        iv_emoji_switch.setOnClickListener(this);
        ll_editup.setOnClickListener(this);
        ll_editdown.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.iv_emoji_switch:
                // Toggles by asking the layout for its current state rather than keeping a flag
                // here, so the button never falls out of step with the panel.
                if (mSoftInputLayout.isEmojiLayoutShow()) {
                    onClose();
                } else {
                    onOpen();
                }
                break;
            case R.id.ll_delete:
                showDeleteDialog();
                break;
            case R.id.ll_like:
                // Uses the comment's own category unless it is -1, in which case it falls back to
                // CommentField.CURRENT_COMMENT_TYPE. For example, a category of 3 sends
                // addLike(commentId, 3).
                if(commentDataMode != null && commentDataMode.getCategorytype() != -1){
                    mPresenter.addLike(commentId, commentDataMode.getCategorytype());
                }else{
                    mPresenter.addLike(commentId, CommentField.CURRENT_COMMENT_TYPE);
                }
                break;
            case R.id.ll_none:
                hideCommentEditLayout();
                break;
            case R.id.ll_reply:
                showCommentEditLayout();
                break;
            case R.id.ll_report:
                mPresenter.getReportType();
                break;
            case R.id.tv_pop_fabu:
                // Ignores rapid repeat taps so one press cannot send the same reply twice.
                if (!OnClickUtill.isFastClick())
                    popFabuLogic();
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public void onOpen() {
        mSoftInputLayout.showEmojiLayout();
    }

    public void onClose() {
        mSoftInputLayout.hideEmojiLayout(true);
    }

    /**
     * 统一处理拿到的数据（Intent传递的数据）。
     */
    private void setIntentlogicData(){

        //记录当前评论的ID
        commentId = commentDataMode.getId();

        // Fills the header from the intent data without any network call.
        tv_name.setText(Tools.regexName(commentDataMode.getUsernickname()));
        tv_time.setText(commentDataMode.getCreatetimestr());
        tv_content.setText(commentDataMode.getCommenttext());

        GlideUtils.display(this, commentDataMode.getUserimage(), image, R.drawable.my_portrait_small, R.drawable.my_portrait_small);

        //根据当前登录用户是否为评论作者，决定显示哪些按钮
        if (UserSPF.getInstance().getUserId() == Integer.parseInt(commentDataMode.getUserid())) {
            ll_delete.setVisibility(View.VISIBLE);
            ll_report.setVisibility(View.GONE);
            ll_reply.setVisibility(View.GONE);
        } else {
            ll_delete.setVisibility(View.GONE);
            ll_report.setVisibility(View.VISIBLE);
            ll_reply.setVisibility(View.VISIBLE);
        }

        // Sets the initial like state from the passed comment; later changes come only from
        // onAddLikeSuccess.
        CommentUtils.setLikeLight(this, tv_like, commentDataMode.isIslight());
    }

    @Override
    public void onAddCommentSuccess(Integer addSuccessFlag) {
        // Hides the panel and keyboard whatever the outcome, so a failed reply keeps its text but
        // closes the editor.
        hideCommentEditLayout();
        // On 1 the input is cleared and the caller is told to refresh before the screen closes.
        // Any other value only shows a failure toast and leaves the screen open.
        if (addSuccessFlag == 1) {
            editText_Emoji.setText("");
            //设置数据回传值
            Intent intent = new Intent();
            intent.putExtra("ACTIVITY_RESULT_REPORT", true);
            setResult(CommentField.ACTIVITY_COMMENT_RESULT_CODE, intent);
            finish();
        } else
            KYUtils.showToast(getResources().getString(R.string.comment_fail_hint));
    }

    @Override
    public void onAddLikeSuccess(Integer intFlag) {

        // 1 lights the like icon and any other value turns it off, so the server's flag always
        // decides the shown state.
        if (intFlag == 1) {
            CommentUtils.setLikeLight(this, tv_like, true);
        } else {
            CommentUtils.setLikeLight(this, tv_like, false);
        }

        // Sets the result without finishing, so the caller receives it when the user leaves. A
        // later setResult from reply or delete replaces these extras.
        Intent intent = new Intent();
        intent.putExtra("ACTIVITY_RESULT_LIKE", true);
        intent.putExtra("DATA_LIKE_FLAG", intFlag);
        setResult(CommentField.ACTIVITY_COMMENT_RESULT_CODE, intent);
    }

    @Override
    public void onDeleteSuccess(Boolean isDelete) {
        // A false result does nothing, so the comment stays shown with no message.
        if (isDelete) {
            KYUtils.showToast("删除成功");
            Intent intent = new Intent();
            intent.putExtra("ACTIVITY_RESULT_DELETE", true);
            setResult(CommentField.ACTIVITY_COMMENT_RESULT_CODE, intent);
            finish();
        }
    }

    /**
     * Required by ICommentView; this screen takes no action on list, count, detail or
     * message-count results.
     */
    @Override
    public void onGetListSuccess(CommentListData commentListData) {

    }

    @Override
    public void onGetCommentMessageCount(Integer count) {

    }

    @Override
    public void onGetSingleCountSuccess(Integer count) {

    }

    @Override
    public void onGetDetailSuccess(CommentDataMode data) {

    }

    @Override
    public void onUpdateCommentUserMessageCount(Boolean isUpdated) {

    }

    @Override
    public void onAddReportSuccess(Integer intFlag) {

        if (popReportWindow.isShowing()) {
            popReportWindow.dismiss();
        }
        popReportWindow.dismiss();
        // Flag 1 thanks the user, 2 says the report is being handled, and 0 reports failure; any
        // other value shows no message.
        if (intFlag == 1) {
            MToast.makeTextShort(this, "感谢您的举报").show();
        } else if (intFlag == 2) {
            MToast.makeTextShort(this, "处理中，请耐心等待哦~").show();
        } else if (intFlag == 0) {
            MToast.makeTextShort(this, "举报失败").show();
        }
    }

    @Override
    public void onGetReportTypeSuccess(List<ReportTypeMode> reportTypeModes) {
        // A new popup is built for each report tap. It gets the presenter so it can send the
        // report itself, and the answer returns through onAddReportSuccess.
        popReportWindow = new PopReportWindow(this);
        popReportWindow.setLogicData(commentId, reportTypeModes, mPresenter);
        popReportWindow.setName(commentDataMode.getUsernickname(), commentDataMode.getCommenttext());
        popReportWindow.show(linearLayout_max, true);
    }

    /**
     * 显示删除dialog
     */
    private void showDeleteDialog() {
        deleteDialog = new TwoBtnDialog(this, onItemDeleteListener);
        // Not cancelable, so the user must pick one of the two buttons.
        deleteDialog.setCancelable(false);// 设置点击空白处和返回界面也不消失
        deleteDialog.show("温馨提示", "您确定删除此条评论吗？", "取消", "确定");
    }

    /**
     * 显示评论框
     */
    private void showCommentEditLayout() {
        tv_input_hint.setText("回复：" + " " + Tools.regexName(commentDataMode.getUsernickname()));
        ll_edit.setVisibility(View.VISIBLE);
        // The panel opens with the emoji area hidden, showing the plain input first.
        mSoftInputLayout.hideEmojiLayout(true);
    }

    /**
     * 隐藏评论框
     */
    private void hideCommentEditLayout() {
        ll_edit.setVisibility(View.GONE);
        // Hides both the keyboard and the emoji area, so neither stays up after ll_edit is gone.
        mSoftInputLayout.hideSoftInput();
        mSoftInputLayout.hideEmojiLayout(false);
    }

    /**
     * 确认删除：关闭dialog并请求删除评论
     */
    private View.OnClickListener onItemDeleteListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            // Closes the dialog before the request; the outcome arrives later in onDeleteSuccess.
            deleteDialog.dismiss();
            mPresenter.deleteComment(commentId);
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    /**
     * 初始化表情区域和输入框
     **/
    public void setEmojiLogicData() {
        // Grid taps reach the input by two routes: the adapter's item callback (onEmojiItemClick)
        // and the GridView item listener (insertEmotion).
        mEmojiList = EmojiUtils.getEmojiList(this);
        mEmojiAdapter = new EmojiAdapter(this, com.galverel.R.layout.item_emoji);
        mEmojiAdapter.setListItemClickListener(this);
        mEmojiAdapter.setList(mEmojiList);
        gridview.setAdapter(mEmojiAdapter);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                NBSActionInstrumentation.onItemClickEnter(view, position, this);
                EmojiUtils.insertEmotion(mEmojiList.get(position), editText_Emoji); // 适用于普通的GridView
                NBSActionInstrumentation.onItemClickExit();
            }
        });
        // Hands the input box, counter, send button and delete views to SoftInputLayout, which
        // manages them from then on.
        mSoftInputLayout.setEditText(editText_Emoji, text_num, null, tv_pop_fabu, ll_emoji_delete, tv_emoji_delete);
        mSoftInputLayout.setExpandView(iv_expand, ll_expand, ll_editpanel);
        mSoftInputLayout.setOnSoftInputChangeListener(new SoftInputLayout.OnSoftInputChangeListener() {
            @Override
            public void onSoftInputChange(boolean isSoftInputShow, int layoutHeight, int contentHeight) {
                Log.e(TAG, "onSoftInputChange: 键盘是否显示:" + isSoftInputShow + " 布局高度:" + layoutHeight + " 内容高度:" + contentHeight);
            }
        });
    }

    @Override
    public void onEmojiItemClick(int position) {
        // Appends the emoji at the end and moves the cursor there, treating a null input as empty.
        // For example, text "hi" plus emoji "X" gives "hiX" with the cursor at 3.
        String ss = TextViewUtils.getInputContent(editText_Emoji);
        if (ss == null)
            ss = mEmojiList.get(position);
        else
            ss += mEmojiList.get(position);
        editText_Emoji.setText(ss);
        editText_Emoji.setSelection(ss.length());
    }

    /**
     * 点击发布对内容进行判空处理
     */
    public void popFabuLogic() {
        String mContent = TextViewUtils.getInputContent(editText_Emoji);
        // A null result from the input helper blocks sending and shows the empty-content hint.
        if (mContent == null) {
            KYUtils.showToast(getResources().getString(R.string.comment_null_hint));
            return;
        }
        fabuRequest(mContent);
    }

    /**
     * 发布回复评论
     */
    private void fabuRequest(String contentTxt) {
        // Category follows the same fallback as likes: -1 is replaced by
        // CommentField.CURRENT_COMMENT_TYPE. commentId goes last as the comment being replied to.
        mPresenter.addComment(info_id, info_title, commentDataMode.getCategorytype() != -1 ? commentDataMode.getCategorytype() : CommentField.CURRENT_COMMENT_TYPE, contentTxt, commentId);
    }

    @Override
    protected View injectTarget() {
        return null;
    }


    /**
     * Each lifecycle override only wraps the super call with tracing hooks: begin hooks run before
     * super and end hooks after it, so the recorded time covers the base class work.
     */
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }
}
