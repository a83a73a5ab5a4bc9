/*
 * Shows a paged list of comments for one video or info item, lets the user post, reply to, like,
 * report and delete comments, and opens a detail page for a quoted comment. initData picks the
 * content from the intent extras, stores its id, title and type in static CommentField fields, and
 * then loads the comment count and the first page through CommentPresenter. Results come back
 * through the ICommentView callbacks, which update mCommentList, the adapter and the title. Each
 * row action first records mCurItemPosition and, for a reply, mCurAddCommentFlag; the matching
 * callback reads them back when the answer arrives, so they always refer to the most recent
 * action. Input switches between a one-line entrance bar and an edit panel with an emoji grid, and
 * results returned from the detail page are applied in onActivityResult.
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
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.cyrevo.commonlibrary.util.MToast;
import com.cyrevo.commonlibrary.view.loading.StateView;
import com.cyrevo.commonlibrary.view.refresh.ClassicLoadMoreFooterView;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.dialog.TwoBtnDialog;
import com.cyrevo.kaoyan.ui.base.BaseActivity;
import com.cyrevo.kaoyan.utils.KYUtils;
import com.cyrevo.kaoyan.utils.OnClickUtill;
import com.cyrevo.module.commentnew.adapter.CommentListAdapter;
import com.cyrevo.module.commentnew.adapter.EmojiAdapter;
import com.cyrevo.module.commentnew.model.CommentDataMode;
import com.cyrevo.module.commentnew.model.CommentListData;
import com.cyrevo.module.commentnew.model.ReportTypeMode;
import com.cyrevo.module.commentnew.pop.PopReportWindow;
import com.cyrevo.module.commentnew.utils.CommentField;
import com.cyrevo.module.commentnew.utils.EmojiUtils;
import com.cyrevo.module.commentnew.utils.SoftInputLayout;
import com.cyrevo.module.commentnew.utils.TextViewUtils;
import com.cyrevo.network_mvp.childmvp.presenter.CommentPresenter;
import com.cyrevo.network_mvp.childmvp.view.ICommentView;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 * desc   : 评论列表页面
 * </pre>
 */
public class CommentListActivity extends BaseActivity<CommentPresenter> implements ICommentView, View.OnClickListener, OnLoadMoreListener, OnRefreshListener, CommentListAdapter.ItemClickListener, EmojiAdapter.ItemClickListener {

    /**
     * Log tag, used only by the soft-input change listener.
     */
    private static final String TAG = "CommentListActivity";
    /**
     * Raw intent extras. initData copies either the info pair or the video pair into CommentField,
     * depending on whether info_id is present.
     */
    private String info_id, info_title, video_id, video_title;
    @BindView(R.id.tv_pop_fabu)
    TextView tv_pop_fabu;
    @BindView(R.id.tv_bottom_fabu)
    TextView tv_bottom_fabu;
    @BindView(R.id.text_num)
    TextView text_num;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ll_entrance)
    LinearLayout ll_entrance;
    @BindView(R.id.ll_edit)
    LinearLayout ll_edit;
    @BindView(R.id.linearLayout_max)
    FrameLayout linearLayout_max;
    @BindView(R.id.iv_expand)
    ImageView iv_expand;
    @BindView(R.id.ll_expand)
    LinearLayout ll_expand;
    @BindView(R.id.ll_emoji_delete)
    LinearLayout ll_emoji_delete;
    @BindView(R.id.ll_editpanel)
    LinearLayout ll_editpanel;
    @BindView(R.id.tv_emoji_delete)
    TextView tv_emoji_delete;
    @BindView(R.id.tv_input_hint)
    TextView tv_input_hint;
    @BindView(R.id.softinput_layout)
    SoftInputLayout mSoftInputLayout;

    @BindView(R.id.edittext)
    EditText editText_Emoji;
    @BindView(R.id.iv_emoji_switch)
    ImageView iv_emoji_switch;
    @BindView(com.galverel.R.id.gridview)
    GridView gridview;
    @BindView(R.id.framelayout_emoji)
    FrameLayout framelayout_emoji;

    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @BindView(R.id.swipe_target)
    ListView mListView;
    @BindView(R.id.swipe_load_more_footer)
    ClassicLoadMoreFooterView footerView;
    @BindView(R.id.state_view_list)
    StateView stateView;
    @BindView(R.id.tv_add_comment)
    TextView tv_add_comment;
    @BindView(R.id.ll_editup)
    LinearLayout ll_editup;
    @BindView(R.id.ll_editdown)
    LinearLayout ll_editdown;
    @BindView(R.id.ll_none)
    LinearLayout ll_none;
    /**
     * Receives rows from mCommentList and reports row actions back to this activity through
     * ItemClickListener.
     */
    private CommentListAdapter commentListAdapter;

    /**
     * 1-based page number sent with each list request. onRefresh resets it to 1, and onLoadMore
     * increments it before requesting.
     */
    private int currPage = 1;
    private final int PULL_DOWN = 1;
    private final int PULL_UP = 2;
    /**
     * Which kind of load the next list response belongs to. PULL_DOWN replaces the rows and shows
     * the empty state when nothing comes back; PULL_UP appends and shows the no-more footer
     * instead.
     */
    private int mPullStatus = PULL_DOWN;

    /**
     * Rows accumulated across pages and handed to the adapter. Positions reported by the adapter
     * index into this list.
     */
    private List<CommentDataMode> mCommentList = new ArrayList<>();
    /**
     * Total from the count request, shown in the title. After a delete it is decremented locally
     * rather than requested again.
     */
    private Integer mCommentCount;
    /**
     * Row targeted by the latest delete, reply, report, like or detail action. The matching
     * callback reads it back when the presenter answers.
     */
    private int mCurItemPosition;
    /**
     * Also decides the parent id in fabuRequest: flag 1 sends "0", and any other value sends the
     * id of the row at mCurItemPosition.
     */
    private int mCurAddCommentFlag; //1--主评论  2--回复评论
    /**
     * Nickname of the row being reported. It is passed to the report window once the report types
     * arrive.
     */
    private String mCurItemName;

    private EmojiAdapter mEmojiAdapter;
    private List<String> mEmojiList;

    /**
     * A new dialog is built for each delete request. The shared confirm listener below dismisses
     * it.
     */
    private TwoBtnDialog deleteDialog;
    /**
     * Confirm handler: closes the dialog and asks the presenter to delete the row recorded in
     * mCurItemPosition by onItemDeleteListener. The outcome arrives in onDeleteSuccess.
     */
    private View.OnClickListener onItemDeleteListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view, this);
            deleteDialog.dismiss();
            mPresenter.deleteComment(mCommentList.get(mCurItemPosition).getId());
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    /**
     * Built in onGetReportTypeSuccess and dismissed in onAddReportSuccess. The report flow
     * therefore runs: types request, window, submit, result.
     */
    private PopReportWindow popReportWindow;

    @Override
    public void initView() {
        // Assigned to base-class fields so the shared base code can reach this screen's state view
        // and swipe layout.
        mStateViewInView = stateView;
        baseSwipeToLoadLayout = mSwipeToLoadLayout;
        commentListAdapter = new CommentListAdapter(this, R.layout.item_comment_list);
        commentListAdapter.setListItemClickListener(this);
        mListView.setAdapter(commentListAdapter);


    }

    @Override
    protected CommentPresenter createPresenter() {
        return new CommentPresenter(this);
    }

    @Override
    public void initData() {
        super.initData();
        // Only one of the info and video id pairs is expected to be filled. The branch below
        // decides which one is used.
        info_id = getIntent().getStringExtra("KEY_INFO_ID");
        info_title = getIntent().getStringExtra("KEY_INFO_TITLE");
        video_id = getIntent().getStringExtra("KEY_VIDEO_ID");
        video_title = getIntent().getStringExtra("KEY_VIDEO_TITLE");

        // A missing or empty info id means video content (type 1); otherwise it is info content
        // (type 2). Every later request on this screen reads the chosen id, title and type from
        // CommentField, and they are also forwarded to the detail page.
        if (info_id == null || info_id.isEmpty()) {
            //录播
            CommentField.CURRENT_COMMENT_TYPE = 1;
            CommentField.CURRENT_CONTENT_ID = video_id;
            CommentField.CURRENT_CONTENT_TITLE = video_title;
        } else {
            //资讯
            CommentField.CURRENT_COMMENT_TYPE = 2;
            CommentField.CURRENT_CONTENT_ID = info_id;
            CommentField.CURRENT_CONTENT_TITLE = info_title;
        }
        // CommentField must be filled before loadListLogic reads it, so this order matters.
        loadListLogic();
        setEmojiLogicData();
    }


    /**
     * Sends both the count request and the request for page currPage. Their answers arrive
     * separately in onGetSingleCountSuccess and onGetListSuccess.
     */
    private void loadListLogic() {
        //评论数量请求和列表请求
        mPresenter.getCommentCount(CommentField.CURRENT_CONTENT_ID, CommentField.CURRENT_COMMENT_TYPE);
        mPresenter.getcommentList(CommentField.CURRENT_CONTENT_ID, CommentField.CURRENT_COMMENT_TYPE, currPage);

    }


    @Override
    public void initListener() {
        super.initListener();
        tv_add_comment.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        tv_pop_fabu.setOnClickListener(this);
        ll_none.setOnClickListener(this);
        tv_bottom_fabu.setOnClickListener(this);
        iv_emoji_switch.setOnClickListener(this);
        ll_editup.setOnClickListener(this);
        ll_editdown.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // Publish taps go through isFastClick so that a quick second tap is ignored and does not
        // send the comment twice.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_add_comment:
                //弹出输入框，主评论弹出状态
                mCurAddCommentFlag = 1;
                tv_input_hint.setText(getResources().getString(R.string.comment_add_hint));
                showCommentEditLayout();
                break;
            case R.id.ll_none:
                //编辑面板消失，显示入口面板
                hideCommentEditLayout();
                break;
            case R.id.tv_bottom_fabu:
                //底部发布
                if (!OnClickUtill.isFastClick()) {
                    bottomFabuLogic();
                }

                break;
            case R.id.tv_pop_fabu:
                //弹出发布
                if (!OnClickUtill.isFastClick()) {
                    popFabuLogic();
                }

                break;
            case R.id.iv_emoji_switch:
                // The emoji button toggles: it hides the emoji panel when it is showing and opens
                // it otherwise.
                if (mSoftInputLayout.isEmojiLayoutShow()) {
                    onClose();
                } else {
                    onOpen();
                }
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }


    @Override
    public void onAddCommentSuccess(Integer addSuccessFlag) {
        // The panel is hidden first, and that copies the draft into the entrance bar. On success
        // the lines below clear it again; on failure the draft stays visible in the bar.
        hideCommentEditLayout();
        // 1 means the comment was added: clear the draft, reset the bar to the hint, and reload
        // page 1 so the new comment appears. Any other value shows the failure toast.
        if (addSuccessFlag == 1) {
            editText_Emoji.setText("");
            tv_add_comment.setText(getResources().getString(R.string.comment_add_hint));
            onRefresh();

        } else {
            MToast.makeTextShort(this, getResources().getString(R.string.comment_fail_hint)).show();
        }
    }


    @Override
    public void onGetListSuccess(CommentListData bean) {
        // A null bean and a null or empty list are handled the same way.
        List<CommentDataMode> commentlist = null == bean ? null : bean.getCommentlist();
        if (null == bean || null == commentlist || commentlist.isEmpty()) {
            // On refresh an empty answer shows the empty state. On load more it only changes the
            // footer text and keeps the rows already loaded.
            if (mPullStatus == PULL_DOWN) {
                mStateViewInView.showEmpty(-1, "暂无评论，快来写吧～", "");
            } else {
                footerView.setFootView(KYUtils.getString(R.string.loading_more_null));
            }
            return;
        }
        // Refresh replaces the rows and load more appends them. For example, 10 rows from page 1
        // plus 10 from page 2 leave 20 rows.
        if (mPullStatus == PULL_DOWN) {
            mCommentList.clear();
        }
        for (CommentDataMode commentDataMode : commentlist) {
            mCommentList.add(commentDataMode);
        }
        // The adapter is always given the same mCommentList instance.
        commentListAdapter.setList(mCommentList);
    }


    @Override
    public void onGetSingleCountSuccess(Integer count) {
        mCommentCount = count;
        setCommentCount();
    }


    private void setCommentCount() {
        // For example, a count of 12 shows "全部12条评论".
        tv_title.setText("全部" + mCommentCount + "条评论");
    }

    @Override
    public void onAddLikeSuccess(Integer intFlag) {
        setLikeLogic(intFlag);
    }

    /**
     * Flag 1 adds one like and lights the icon. Any other flag removes one like, but never below
     * 0, and unlights it. For example, 5 becomes 6 on a like; 0 stays 0 on an unlike.
     */
    private void setLikeLogic(Integer intFlag) {
        CommentDataMode commentDataMode = mCommentList.get(mCurItemPosition);
        int zancount = commentDataMode.getZancount();
        if (intFlag == 1) {
            commentDataMode.setZancount(zancount + 1);
            commentDataMode.setIslight(true);
        } else {
            if (zancount != 0) {
                commentDataMode.setZancount(zancount - 1);
            }
            commentDataMode.setIslight(false);
        }


        //同步引用该评论的回复中的点赞状态
        for (int i = 0; i < mCommentList.size(); i++) {
            CommentDataMode replycomment = mCommentList.get(i).getReplycomment();
            if (replycomment != null && commentDataMode.getId().equals(replycomment.getId())) {
                int replyZancount = replycomment.getZancount();
                if (intFlag == 1) {
                    replycomment.setZancount(replyZancount + 1);
                    replycomment.setIslight(true);
                } else {
                    if (replyZancount != 0) {
                        replycomment.setZancount(replyZancount - 1);
                    }
                    replycomment.setIslight(false);
                }
            }
        }
        commentListAdapter.setList(mCommentList);
    }


    @Override
    public void onDeleteSuccess(Boolean isDelete) {
        // A false result is ignored, and the list stays as it is.
        if (isDelete) {
            setItemDeleteLogic();
        }
    }

    private void setItemDeleteLogic() {
        KYUtils.showToast("删除成功");
        // With a single row left, the page is reloaded instead of removed locally, so the empty
        // state comes from the list response.
        if (mCommentList.size() == 1) {
            //当前列表只有一条，重新加载
            onRefresh();
        } else {
            //标记引用该评论的回复为已删除，再移除该评论
            CommentDataMode commentDataMode = mCommentList.get(mCurItemPosition);
            for (int i = 0; i < mCommentList.size(); i++) {
                CommentDataMode replycomment = mCommentList.get(i).getReplycomment();
                if (replycomment != null && commentDataMode.getId().equals(replycomment.getId())) {
                    replycomment.setIsremove(true);
                }
            }
            mCommentList.remove(mCurItemPosition);
            commentListAdapter.setList(mCommentList);
            //评论条数要减少
            mCommentCount = mCommentCount - 1;
            setCommentCount();
        }

    }


    @Override
    public void onAddReportSuccess(Integer intFlag) {
        //举报以及状态移除
        popReportWindow.dismiss();
        // 1 thanks the user, 2 means the report is pending, and 0 means it failed. Any other value
        // shows no toast, although the window is still dismissed.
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
        //举报类型请求成功
        popReportWindow = new PopReportWindow(this);
        popReportWindow.setLogicData(mCommentList.get(mCurItemPosition).getId(), reportTypeModes, mPresenter);
        popReportWindow.setName(mCurItemName,mCommentList.get(mCurItemPosition).getCommenttext());
        popReportWindow.show(linearLayout_max, true);
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_commentlist;
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Reset before the request so that onGetListSuccess replaces the rows instead of
        // appending.
        currPage = 1;
        mPullStatus = PULL_DOWN;
        loadListLogic();
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // For example, after two load-mores currPage is 3. onGetListSuccess appends the rows
        // because mPullStatus is PULL_UP.
        currPage++;
        mPullStatus = PULL_UP;
        loadListLogic();
    }

    @Override
    public void onItemDeleteListener(int position) {
        // Only the position is stored here. The delete itself waits for the dialog's confirm
        // button.
        mCurItemPosition = position;
        deleteDialog = new TwoBtnDialog(this, onItemDeleteListener);
        deleteDialog.setCancelable(false);
        deleteDialog.show("温馨提示", "您确定删除此条评论吗？", "取消", "确定");
    }

    @Override
    public void onItemReplyListener(int position, String nikeName) {
        mCurItemPosition = position;
        // Reply mode: fabuRequest will send the id of this row as the parent.
        mCurAddCommentFlag = 2;
        tv_input_hint.setText("回复： " + nikeName);
        showCommentEditLayout();
    }

    @Override
    public void onItemReportListener(int position, String nikeName) {
        mCurItemPosition = position;
        mCurItemName = nikeName;
        // Reporting starts by fetching the report types. The window opens in
        // onGetReportTypeSuccess once they arrive.
        mPresenter.getReportType();
    }

    @Override
    public void onItemLikeListener(int position) {
        mCurItemPosition = position;
        // The answer arrives in onAddLikeSuccess, which applies it to the row at mCurItemPosition.
        mPresenter.addLike(mCommentList.get(mCurItemPosition).getId(), 3);
    }

    @Override
    public void onIntoDetailListener(int position) {
        mCurItemPosition = position;
        // The detail page gets the row's quoted replycomment, after its category type is set to
        // the current content type. Its outcome comes back in onActivityResult under
        // ACTIVITY_COMMENT_REQUEST_CODE.
        Intent intentDetail = new Intent(this, CommentDetailActivity.class);
        intentDetail.putExtra("CONTENT_ID", CommentField.CURRENT_CONTENT_ID);
        intentDetail.putExtra("CONTENT_TITLE", CommentField.CURRENT_CONTENT_TITLE);
        mCommentList.get(mCurItemPosition).getReplycomment().setCategorytype(CommentField.CURRENT_COMMENT_TYPE);
        intentDetail.putExtra("KEY_INFO_ID", mCommentList.get(mCurItemPosition).getReplycomment());
        startActivityForResult(intentDetail, CommentField.ACTIVITY_COMMENT_REQUEST_CODE);
    }


    //从详情页返回后，根据删除、举报、点赞的结果更新列表
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only one result is applied, checked in this order: delete, then report, then like.
        if (requestCode == CommentField.ACTIVITY_COMMENT_REQUEST_CODE && resultCode == CommentField.ACTIVITY_COMMENT_RESULT_CODE) {
            if (data != null) {
                boolean DeleteFLag = data.getBooleanExtra("ACTIVITY_RESULT_DELETE", false);
                if (DeleteFLag) {
                    setDetailDeleteLogic();
                } else {
                    // A report made on the detail page triggers a full reload of page 1.
                    boolean ReplyFlag = data.getBooleanExtra("ACTIVITY_RESULT_REPORT", false);
                    if(ReplyFlag){
                        //去刷新页面
                        onRefresh();
                    }else{
                        boolean LikeFLag = data.getBooleanExtra("ACTIVITY_RESULT_LIKE", false);
                        if(LikeFLag){
                            //点赞回来
                            setDetailLikeLogic(data.getIntExtra("DATA_LIKE_FLAG",-1));
                        }
                    }
                }
            }
        }
    }

    private void setDetailDeleteLogic() {
        //移除被删除的评论，并标记引用它的回复为已删除
        if (mCommentList.size() == 1) {
            onRefresh();
        } else {
            // The target is the row's replycomment, found in the list by id. Its index can differ
            // from mCurItemPosition, and -1 means it is not among the loaded rows.
            int indexRemove = -1;
            // In one pass, rows quoting the target are marked removed and the target's own index
            // is recorded.
            CommentDataMode commentDataMode = mCommentList.get(mCurItemPosition).getReplycomment();
            for (int i = 0; i < mCommentList.size(); i++) {
                CommentDataMode replycomment = mCommentList.get(i).getReplycomment();
                if (replycomment != null && commentDataMode.getId().equals(replycomment.getId())) {
                    replycomment.setIsremove(true);
                }
                if (commentDataMode.getId().equals(mCommentList.get(i).getId())) {
                    indexRemove = i;
                }
            }
            // Even when the target is not loaded, the quotes stay marked and the count below is
            // still decremented.
            if (indexRemove != -1) {
                mCommentList.remove(indexRemove);
            }
            commentListAdapter.setList(mCommentList);
            //评论条数要减少
            mCommentCount = mCommentCount - 1;
            setCommentCount();
        }

    }

    /**
     * Finds the row whose id equals the current row's replycomment id. Its count changes only when
     * its lit state differs, so a repeated result does not count twice. For example, unlit with 4
     * and flag 1 becomes lit with 5.
     */
    private void setDetailLikeLogic(int LikeFlag) {
        CommentDataMode commentDataMode = mCommentList.get(mCurItemPosition).getReplycomment();
        for (int i = 0; i < mCommentList.size(); i++) {
            CommentDataMode replycomment = mCommentList.get(i);
            if (commentDataMode.getId().equals(replycomment.getId())) {
                int zancount = replycomment.getZancount();
                if (LikeFlag == 1) {
                    //点赞
                    if (!replycomment.isIslight()) {
                        replycomment.setZancount(zancount + 1);
                        replycomment.setIslight(true);
                    }
                } else {
                    if (replycomment.isIslight()) {
                        replycomment.setZancount(zancount - 1);
                        replycomment.setIslight(false);
                    }
                }
                commentListAdapter.setList(mCommentList);
                // Ids are treated as unique, so the search stops at the first match.
                break;//找到就跳出
            }
        }

        //同步引用该评论的回复中的点赞状态
        for (int i = 0; i < mCommentList.size(); i++) {
            CommentDataMode replycomment = mCommentList.get(i).getReplycomment();
            if (replycomment != null && commentDataMode.getId().equals(replycomment.getId())) {
                int replyZancount = replycomment.getZancount();
                if (LikeFlag == 1) {
                    replycomment.setZancount(replyZancount + 1);
                    replycomment.setIslight(true);
                } else {
                    if (replyZancount != 0) {
                        replycomment.setZancount(replyZancount - 1);
                    }
                    replycomment.setIslight(false);
                }
            }
        }
    }


    /**
     * Swaps the entrance bar for the edit panel. Reply and main-comment modes share it, with only
     * the hint text differing.
     */
    private void showCommentEditLayout() {
        ll_edit.setVisibility(View.VISIBLE);
        ll_entrance.setVisibility(View.GONE);

        //隐藏表情布局
        mSoftInputLayout.hideEmojiLayout(true);
    }

    private void hideCommentEditLayout() {
        // Restores the entrance bar and closes the keyboard and the emoji panel.
        ll_entrance.setVisibility(View.VISIBLE);
        ll_edit.setVisibility(View.GONE);
        mSoftInputLayout.hideSoftInput();
        mSoftInputLayout.hideEmojiLayout(false);

        // Copies the draft into the entrance bar, so it stays visible and bottomFabuLogic can
        // publish it. A null input restores the hint.
        String addContent = TextViewUtils.getInputContent(editText_Emoji);
        if (addContent != null) {
            tv_add_comment.setText(addContent);
        } else {
            tv_add_comment.setText(getResources().getString(R.string.comment_add_hint));
        }
    }


    /**************************************************表情选择***********************************************************************/
    public void setEmojiLogicData() {
        // Builds the emoji grid. mEmojiList is kept so that click positions can be mapped back to
        // emoji strings.
        mEmojiList = EmojiUtils.getEmojiList(this);
        mEmojiAdapter = new EmojiAdapter(this, com.galverel.R.layout.item_emoji);
        mEmojiAdapter.setListItemClickListener(this);
        mEmojiAdapter.setList(mEmojiList);
        gridview.setAdapter(mEmojiAdapter);
        // A tap on a grid item inserts that emoji through EmojiUtils.
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                NBSActionInstrumentation.onItemClickEnter(view, i, this);
                EmojiUtils.insertEmotion(mEmojiList.get(i), editText_Emoji);
                NBSActionInstrumentation.onItemClickExit();
            }
        });
        // Gives SoftInputLayout the edit text, the counter, both publish buttons, the delete
        // controls and the expand views.
        mSoftInputLayout.setEditText(editText_Emoji, text_num, tv_bottom_fabu, tv_pop_fabu, ll_emoji_delete, tv_emoji_delete);
        mSoftInputLayout.setExpandView(iv_expand, ll_expand, ll_editpanel);
        mSoftInputLayout.setOnSoftInputChangeListener(new SoftInputLayout.OnSoftInputChangeListener() {
            @Override
            public void onSoftInputChange(boolean softInputVisible, int visibleHeight, int windowHeight) {
                // This only writes the keyboard state and heights to the log; the layout itself is
                // not changed.
                Log.e(TAG, "onSoftInputChange: 键盘是否显示:" + softInputVisible + " 布局高度:"
                        + visibleHeight + " 内容高度:" + windowHeight);
            }
        });
    }


    public void onOpen() {
        mSoftInputLayout.showEmojiLayout();
    }

    public void onClose() {
        mSoftInputLayout.hideEmojiLayout(true);
    }


    /**
     * Appends the emoji to the end of the text and moves the cursor to the end. For example, "hi"
     * plus an emoji leaves the cursor after the emoji.
     */
    @Override
    public void onEmojiItemClick(int position) {
        KYUtils.showToast("点击了表情");
        String add = TextViewUtils.getInputContent(editText_Emoji);
        if (add == null) {
            add = mEmojiList.get(position);
        } else {
            add = add + mEmojiList.get(position);
        }
        editText_Emoji.setText(add);
        editText_Emoji.setSelection(add.length());
    }


    public void bottomFabuLogic() {
        // The entrance bar holds either the hint or the copied draft. Text equal to the hint means
        // nothing was typed.
        String bottomFabuContent = TextViewUtils.getInputContent(tv_add_comment);
        if (bottomFabuContent.equals(getResources().getString(R.string.comment_add_hint))) {
            KYUtils.showToast("请添加你的评论...");
        } else {
            fabuRequest(bottomFabuContent);
        }
    }

    public void popFabuLogic() {
        // Publishes the edit panel's text as it is.
        String popFabuContent = TextViewUtils.getInputContent(editText_Emoji);
        fabuRequest(popFabuContent);
    }

    private void fabuRequest(String fabuContent) {
        // Flag 1 posts a main comment with parent "0". Otherwise the comment replies to the row at
        // mCurItemPosition. Either way the result arrives in onAddCommentSuccess.
        if (mCurAddCommentFlag == 1) {
            mPresenter.addComment(CommentField.CURRENT_CONTENT_ID, CommentField.CURRENT_CONTENT_TITLE, CommentField.CURRENT_COMMENT_TYPE, fabuContent, "0");
        } else {
            mPresenter.addComment(CommentField.CURRENT_CONTENT_ID, CommentField.CURRENT_CONTENT_TITLE, CommentField.CURRENT_COMMENT_TYPE, fabuContent, mCommentList.get(mCurItemPosition).getId());
        }
    }


    /**
     * Required by ICommentView; this screen does not use detail results.
     */
    @Override
    public void onGetDetailSuccess(CommentDataMode bean) {

    }

    /**
     * Required by ICommentView; this screen ignores message counts.
     */
    @Override
    public void onGetCommentMessageCount(Integer count) {

    }


    /**
     * Required by ICommentView; this screen leaves this callback empty.
     */
    @Override
    public void onUpdateCommentUserMessageCount(Boolean isUpdate) {

    }




    public NBSTraceUnit _nbs_trace;

    /**
     * The lifecycle overrides wrap each super call with tracing hooks: begin calls before super,
     * end calls after.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation.activityResumeEndIns();
    }
}
