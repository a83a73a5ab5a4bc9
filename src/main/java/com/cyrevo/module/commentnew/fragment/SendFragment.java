/*
 * Shows the signed-in user's own comments as a paged list with pull-to-refresh and load-more, and
 * lets the user like, delete or open each one. Pages are requested through CommentPresenter, and
 * results come back through the ICommentView callbacks, mainly onGetListSuccess, onAddLikeSuccess
 * and onDeleteSuccess. mCommentList is the single list that every change edits before it is pushed
 * to the adapter with setList. Row taps store their index in mCurItemPosition, and the later
 * server callback acts on that index. Like and delete results are broadcast on EventBus, and
 * matching events from elsewhere update this list by comment id.
 */
package com.cyrevo.module.commentnew.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.cyrevo.commonlibrary.util.MToast;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.dialog.TwoBtnDialog;
import com.cyrevo.kaoyan.ui.base.BaseFragment;
import com.cyrevo.kaoyan.utils.KYUtils;
import com.cyrevo.module.commentnew.activity.CommentDetailActivity;
import com.cyrevo.module.commentnew.adapter.CommentSendAdapter;
import com.cyrevo.module.commentnew.model.CommentDataMode;
import com.cyrevo.module.commentnew.model.CommentListData;
import com.cyrevo.module.commentnew.model.EBReceivedDeleteResult;
import com.cyrevo.module.commentnew.model.EBReceivedLikeResult;
import com.cyrevo.module.commentnew.model.EBSendDeleteResult;
import com.cyrevo.module.commentnew.model.EBSendLikeResult;
import com.cyrevo.module.commentnew.model.ReportTypeMode;
import com.cyrevo.module.commentnew.utils.CommentField;
import com.cyrevo.network_mvp.childmvp.presenter.CommentPresenter;
import com.cyrevo.network_mvp.childmvp.view.ICommentView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 评论列表 我发表的评论
 *
 *
 */
public class SendFragment extends BaseFragment<CommentPresenter> implements ICommentView, OnLoadMoreListener, OnRefreshListener, CommentSendAdapter.ItemClickListener {

    private static final String TAG = "SendFragment";

    /**
     * ButterKnife binds both views; swipe_target is the ListView that the adapter fills.
     */
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @BindView(R.id.swipe_target)
    ListView swipe_target;

    /**
     * Page numbers start at 1; page 1 replaces the list, and any higher page appends to it.
     */
    private int pageIndex = 1;
    /**
     * Always changed before commentListAdapter.setList is called, so the adapter always reflects
     * this list.
     */
    private List<CommentDataMode> mCommentList = new ArrayList<>();
    private CommentSendAdapter commentListAdapter;
    private TwoBtnDialog deleteDialog;
    /**
     * Index of the row most recently tapped for like, delete or detail; the server callbacks that
     * arrive later read it to find their row.
     */
    private int mCurItemPosition;

    @Override
    protected int provideContentViewId() {
        // Uses the same layout resource as the received-comments screen.
        return R.layout.fragment_received;
    }

    @Override
    protected CommentPresenter createPresenter() {
        return new CommentPresenter(this);
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        // Hands the bound layout to the inherited swipeToLoadLayout field.
        swipeToLoadLayout=mSwipeToLoadLayout;
        // Registers for the two @Subscribe handlers below; onDestroy unregisters to match.
        EventBus.getDefault().register(this);
        commentListAdapter=new CommentSendAdapter(getActivity(), R.layout.item_comment_send);
        commentListAdapter.setListItemClickListener(this);
        swipe_target.setAdapter(commentListAdapter);
        // The first page is requested here, because loadData is left empty.
        mPresenter.getCommentUserSend(pageIndex);
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes onGetListSuccess clear the old rows before adding the new ones.
        pageIndex=1;
        mPresenter.getCommentUserSend(pageIndex);
    }

    @Override
    public void onLoadMore() {
        // The page number is advanced before the request, so the reply is appended as page
        // pageIndex.
        ++pageIndex;
        mPresenter.getCommentUserSend(pageIndex);
    }

    @Override
    public void onGetCommentMessageCount(Integer result) {

    }

    @Override
    public void onGetListSuccess(CommentListData bean) {
        // Treats a null response, a null list and an empty list the same way.
        List<CommentDataMode> commentlist = bean == null ? null : bean.getCommentlist();
        if(bean==null||commentlist==null||commentlist.isEmpty()){
            // Nothing on page 1 shows the empty-state view ("No comments yet"); nothing on a later
            // page only shows an "all loaded" toast and leaves the list unchanged.
            if(pageIndex==1){
                mStateView.showEmpty(R.drawable.lack_comment_pic, "暂无评论～", "");
            }else {
                MToast.makeTextShort(getActivity(), "已全部加载").show();
            }
            return;
        }
        if(pageIndex==1){
            mCommentList.clear();
        }
        for(CommentDataMode mode:commentlist){
            CommentDataMode replyCommentMode = mode.getReplycomment();
            // A row is dropped only when its text differs from its reply comment's text and both
            // have the same user id. For example, text "a" with reply "b" from the same user is
            // skipped, while the same pair from different users is kept.
            if(!mode.getCommenttext().equals(replyCommentMode.getCommenttext())
                    &&mode.getUserid().equals(replyCommentMode.getUserid())){
                //不显示此条
            }else{
                mCommentList.add(mode);
            }
        }
        commentListAdapter.setList(mCommentList);
    }

    @Override
    public void onGetDetailSuccess(CommentDataMode result) {

    }

    @Override
    public void onAddCommentSuccess(Integer result) {

    }

    @Override
    public void onAddReportSuccess(Integer result) {

    }

    @Override
    public void onAddLikeSuccess(Integer intFlag) {
        setLikeLogic(intFlag);
    }

    private void setLikeLogic(Integer intFlag){
        // The position was stored by onItemLikeListener before the request was sent.
        CommentDataMode mode = mCommentList.get(mCurItemPosition);
        int likeCount = mode.getZancount();
        // A flag of 1 adds a like, and any other value removes one without going below zero. For
        // example, a count of 3 with flag 1 becomes 4, and a count of 0 with flag 0 stays 0.
        if(intFlag==1){
            mode.setZancount(likeCount+1);
            mode.setIslight(true);
        }else{
            if(likeCount!=0){
                mode.setZancount(likeCount-1);
            }
            mode.setIslight(false);
        }
        commentListAdapter.setList(mCommentList);
        // Tells other screens the comment id and the new flag so they can mirror the change.
        EventBus.getDefault().post(new EBSendLikeResult(mode.getId(),intFlag));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EBReceivedLikeResult mode){
        // Finds the first row whose id matches the event, applies the same +1 or −1 rule as
        // setLikeLogic, and stops; it posts no event of its own.
        int len=mCommentList.size();
        for(int i=0;i<len;i++){
            CommentDataMode itemMode = mCommentList.get(i);
            int likeCount = itemMode.getZancount();
            String id = itemMode.getId();
            if(mode.getId().equals(id)){
                if(mode.getLikeFlag()==1){
                    itemMode.setZancount(likeCount+1);
                    itemMode.setIslight(true);
                }else{
                    if(likeCount!=0){
                        itemMode.setZancount(likeCount-1);
                    }
                    itemMode.setIslight(false);
                }
                break;
            }
        }
        commentListAdapter.setList(mCommentList);
    }

    @Override
    public void onDeleteSuccess(Boolean isDelete) {
        // A false result leaves the list as it is.
        if(isDelete){
            setItemDeleteLogic();
        }
    }

    private void setItemDeleteLogic(){
        KYUtils.showToast("删除成功");
        // The id is read before the row is removed, so the event carries the deleted comment's id.
        EventBus.getDefault().post(new EBSendDeleteResult(mCommentList.get(mCurItemPosition).getId()));
        // When the last row is deleted, page 1 is reloaded instead of removing the row, so
        // onGetListSuccess either refills the list or shows the empty state.
        if(mCommentList.size()==1){
            pageIndex=1;
            mPresenter.getCommentUserSend(pageIndex);
        }else{
            mCommentList.remove(mCurItemPosition);
            commentListAdapter.setList(mCommentList);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EBReceivedDeleteResult mode){
        // Stays at -1 when no row has the event's id, and then nothing is removed.
        int findIndex = -1;
        int len=mCommentList.size();
        for(int i=0;i<len;i++){
            CommentDataMode itemMode = mCommentList.get(i);
            String id = itemMode.getId();
            if(mode.getId().equals(id)){
                findIndex=i;
                break;
            }
        }
        if(findIndex!=-1){
            mCommentList.remove(findIndex);
            commentListAdapter.setList(mCommentList);
        }
    }

    @Override
    public void onUpdateCommentUserMessageCount(Boolean result) {

    }

    @Override
    public void onItemDeleteListener(int position) {
        mCurItemPosition=position;
        // A new dialog is built on each tap; because it is not cancelable, only its buttons close
        // it, and confirming runs onDeleteListener.
        deleteDialog = new TwoBtnDialog(getActivity(),onDeleteListener);
        deleteDialog.setCancelable(false);
        deleteDialog.show("温馨提示", "您确定删除此条评论吗？", "取消", "确定");
    }

    @Override
    public void onItemLikeListener(int position) {
        mCurItemPosition=position;
        // Sends the row's id and category type to the presenter, whose reply reaches
        // onAddLikeSuccess.
        mPresenter.addLike(mCommentList.get(mCurItemPosition).getId(),mCommentList.get(mCurItemPosition).getCategorytype());
    }

    @Override
    public void onItemReportListener(int position, String content) {

    }

    @Override
    public void onItemReplyListener(int position, String content) {

    }

    @Override
    public void onIntoDetailListener(int position) {
        this.mCurItemPosition=position;
        // The detail screen is opened for the row's reply comment, not for the row itself; the
        // whole object goes in as a Serializable extra.
        CommentDataMode replayModel = mCommentList.get(position).getReplycomment();
        Intent intent=new Intent(getActivity(), CommentDetailActivity.class);
        intent.putExtra("CONTENT_ID",replayModel.getContentid());
        intent.putExtra("CONTENT_TITLE",replayModel.getCommenttext());
        intent.putExtra("KEY_INFO_ID",replayModel);
        startActivityForResult(intent,CommentField.ACTIVITY_COMMENT_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refreshes only when both codes match and the result data carries ACTIVITY_RESULT_REPORT
        // set to true.
        if(requestCode==CommentField.ACTIVITY_COMMENT_REQUEST_CODE&&resultCode==CommentField.ACTIVITY_COMMENT_RESULT_CODE&&data!=null){
            boolean booleanExtra = data.getBooleanExtra("ACTIVITY_RESULT_REPORT", false);
            if(booleanExtra){
                onRefresh();
            }
        }
    }

    @Override
    public void onGetReportTypeSuccess(List<ReportTypeMode> result) {

    }

    @Override
    public void onGetSingleCountSuccess(Integer result) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private View.OnClickListener onDeleteListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            deleteDialog.dismiss();
            // Deletes the row whose index onItemDeleteListener stored; the reply arrives in
            // onDeleteSuccess.
            mPresenter.deleteComment(mCommentList.get(mCurItemPosition).getId());
        }
    };
}
