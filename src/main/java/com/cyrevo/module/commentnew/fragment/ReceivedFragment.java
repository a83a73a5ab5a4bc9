/*
 * Shows a paged list of comments the user has received, loaded through CommentPresenter, which
 * answers through the ICommentView callbacks. Refresh goes back to page 1 and load-more asks for
 * the next page; page 1 replaces mCommentList and later pages append to it, while unread ids of
 * each page are sent to be marked read. Row actions first store mCurItemPosition so the later
 * asynchronous answers (like result, report types, detail screen result) know which row to change.
 * Likes or deletions made in the detail screen update every row quoting the same comment and are
 * sent through EventBus, and matching events from the sent-comments side are applied the same way.
 * The hosting context must implement OnFragmentInteractionListener.
 */
package com.cyrevo.module.commentnew.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.cyrevo.commonlibrary.util.MToast;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.dialog.TwoBtnDialog;
import com.cyrevo.kaoyan.spf.UserSPF;
import com.cyrevo.kaoyan.ui.base.BaseFragment;
import com.cyrevo.module.commentnew.activity.CommentDetailActivity;
import com.cyrevo.module.commentnew.adapter.CommentReceivedAdapter;
import com.cyrevo.module.commentnew.model.CommentDataMode;
import com.cyrevo.module.commentnew.model.CommentListData;
import com.cyrevo.module.commentnew.model.EBReceivedDeleteResult;
import com.cyrevo.module.commentnew.model.EBReceivedLikeResult;
import com.cyrevo.module.commentnew.model.EBSendDeleteResult;
import com.cyrevo.module.commentnew.model.EBSendLikeResult;
import com.cyrevo.module.commentnew.model.ReportTypeMode;
import com.cyrevo.module.commentnew.pop.PopReportWindow;
import com.cyrevo.module.commentnew.utils.CommentField;
import com.cyrevo.network_mvp.childmvp.presenter.CommentPresenter;
import com.cyrevo.network_mvp.childmvp.view.ICommentView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReceivedFragment extends BaseFragment<CommentPresenter> implements ICommentView,
        OnLoadMoreListener, OnRefreshListener,
        CommentReceivedAdapter.ItemClickListener {

    private static final String TAG = "ReceivedFragment";
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @BindView(R.id.swipe_target)
    ListView swipe_target;
    @BindView(R.id.linearLayout_max)
    LinearLayout linearLayout_max;

    private CommentReceivedAdapter commentListAdapter;
    /**
     * Page counter starting at 1; the value 1 decides whether a result replaces or extends the
     * list and which empty message appears.
     */
    private int pageIndex = 1;
    private List<CommentDataMode> mCommentList = new ArrayList<>();
    /**
     * Ids of unread comments from the most recent page only; cleared for every non-empty result.
     */
    private List<String> mUnReadList = new ArrayList<>();
    /**
     * Index into mCommentList of the row last acted on, read later by asynchronous callbacks and
     * onActivityResult.
     */
    private int mCurItemPosition;
    private PopReportWindow popReportWindow;
    private String mCurItemName;
    private TwoBtnDialog deleteDialog;


    @Override
    protected CommentPresenter createPresenter() {
        return new CommentPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_received;
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        // Gives the bound layout to the swipeToLoadLayout field, which onGetListSuccess hides when
        // the first page is empty.
        swipeToLoadLayout = mSwipeToLoadLayout;
        commentListAdapter = new CommentReceivedAdapter(getActivity(), R.layout.item_comment_received);
        commentListAdapter.setListItemClickListener(this);
        swipe_target.setAdapter(commentListAdapter);
        // The first page is requested here because loadData does nothing.
        mPresenter.getCommentUserReceived(pageIndex);
        // Registered here and unregistered in onDestroy, so the @Subscribe handlers run while the
        // fragment exists.
        EventBus.getDefault().register(this);
    }


    @Override
    protected void loadData() {
    }


    @Override
    public void onRefresh() {
        pageIndex = 1;
        mPresenter.getCommentUserReceived(pageIndex);
    }


    @Override
    public void onLoadMore() {
        // For example, after page 1 has loaded, the next load-more asks for page 2.
        pageIndex += 1;
        mPresenter.getCommentUserReceived(pageIndex);
    }


    @Override
    public void onUpdateCommentUserMessageCount(Boolean isUpdate) {
        if (isUpdate) {
            // Reports how many unread ids the latest page had once the presenter confirms the
            // update.
            mFragmentInteractionListener.onUpdateUnReadCommentCount(mUnReadList.size());
        }
    }

    @Override
    public void onGetListSuccess(CommentListData bean) {
        // A null bean, a null list and an empty list are all handled as an empty page.
        List<CommentDataMode> commentlist = bean != null ? bean.getCommentlist() : null;
        if (bean == null || commentlist == null || commentlist.isEmpty()) {
            // An empty first page hides the list and shows the empty state; an empty later page
            // only shows a toast.
            if (pageIndex == 1) {
                swipeToLoadLayout.setVisibility(View.GONE);
                mStateView.showEmpty(R.drawable.lack_comment_pic, "暂无评论～", "");
            } else {
                MToast.makeTextShort(getActivity(), "已全部加载").show();
            }
        } else {
            if (pageIndex == 1) {
                mCommentList.clear();
            }
            mUnReadList.clear();
            for (CommentDataMode mode : commentlist) {
                // Keeps comments by other users, and keeps the user's own comments only while
                // unread. For example, with user id 7, a read comment whose userid is "7" is
                // dropped, but the same comment unread stays. Every unread comment is queued for
                // marking, whoever wrote it.
                if ((UserSPF.getInstance().getUserId() != Integer.parseInt(mode.getUserid()))
                        || (!mode.isIsread())) {
                    mCommentList.add(mode);
                }
                if (!mode.isIsread()) {
                    mUnReadList.add(mode.getId());
                }
            }
            // Filtering can empty the list even when the server returned items, so the empty state
            // is shown here as well.
            if (!mCommentList.isEmpty()) {
                commentListAdapter.setList(mCommentList);
            } else {
                mStateView.showEmpty(R.drawable.lack_comment_pic, "暂无评论～", "");
            }
            if (!mUnReadList.isEmpty()) {
                // The presenter's answer comes back in onUpdateCommentUserMessageCount.
                mPresenter.updateCommentUserMessageCount(mUnReadList);
            }
        }
    }

    @Override
    public void onAddCommentSuccess(Integer result) {

    }

    @Override
    public void onGetDetailSuccess(CommentDataMode commentDataMode) {
    }

    @Override
    public void onDeleteSuccess(Boolean isDelete) {
    }

    @Override
    public void onAddLikeSuccess(Integer intFlag) {
        setLikeLogic(intFlag);
    }

    /**
     * Flag 1 adds a like and lights the icon; any other flag removes one without going below zero.
     * For example, count 3 with flag 1 becomes 4, and count 0 with flag 0 stays 0.
     */
    private void setLikeLogic(Integer intFlag) {
        CommentDataMode mode = mCommentList.get(mCurItemPosition);
        int zancount = mode.getZancount();
        if (intFlag == 1) {
            mode.setZancount(zancount + 1);
            mode.setIslight(true);
        } else {
            if (zancount != 0) {
                mode.setZancount(zancount - 1);
            }
            mode.setIslight(false);
        }
        // Hands the same list back to the adapter so the changed row is redrawn.
        commentListAdapter.setList(mCommentList);
    }

    @Override
    public void onAddReportSuccess(Integer intFlag) {
        // popReportWindow is created in onGetReportTypeSuccess, so a report result expects that
        // window to exist.
        popReportWindow.dismiss();
        // Only 1, 2 and 0 show a message; other codes just close the window.
        if (intFlag == 1) {
            MToast.makeTextShort(getActivity(), "感谢您的举报").show();
        } else if (intFlag == 2) {
            MToast.makeTextShort(getActivity(), "处理中，请耐心等待哦~").show();
        } else if (intFlag == 0) {
            MToast.makeTextShort(getActivity(), "举报失败").show();
        }
    }

    @Override
    public void onGetSingleCountSuccess(Integer count) {
    }

    @Override
    public void onGetCommentMessageCount(Integer count) {
    }

    @Override
    public void onGetReportTypeSuccess(List<ReportTypeMode> reportTypeModes) {
        // A new window is built for each report with the comment id, the categories and the
        // presenter, so the window submits the report and the answer arrives in
        // onAddReportSuccess.
        popReportWindow = new PopReportWindow(getActivity());
        popReportWindow.setLogicData(mCommentList.get(mCurItemPosition).getId(), reportTypeModes, mPresenter);
        popReportWindow.setName(mCurItemName, mCommentList.get(mCurItemPosition).getCommenttext());
        popReportWindow.show(linearLayout_max, true);

    }

    @Override
    public void onItemDeleteListener(int position) {

    }

    @Override
    public void onItemReplyListener(int position, String name, CommentDataMode commentDataMode) {
        mFragmentInteractionListener.onItemReplyListener(position, name, commentDataMode);
    }

    @Override
    public void onItemReportListener(int position, String name) {
        // Position and name are stored before the asynchronous category request, whose answer
        // reads them.
        mCurItemPosition = position;
        mCurItemName = name;
        mPresenter.getReportType();
    }

    @Override
    public void onItemLikeListener(int position) {
        mCurItemPosition = position;
        // Sends the row's comment id with its categorytype, and the answer is applied to the same
        // stored row in setLikeLogic.
        mPresenter.addLike(mCommentList.get(mCurItemPosition).getId(),
                mCommentList.get(mCurItemPosition).getCategorytype());
    }

    @Override
    public void onIntoDetailListener(int position) {
        mCurItemPosition = position;
        Intent intent = new Intent(getActivity(), CommentDetailActivity.class);
        // Opens the detail screen for the quoted comment, not the row's own comment, passing its
        // content id and the whole quoted object.
        intent.putExtra("CONTENT_ID", mCommentList.get(mCurItemPosition).getReplycomment().getContentid());
        intent.putExtra("CONTENT_TITLE", "");
        intent.putExtra("KEY_INFO_ID", mCommentList.get(mCurItemPosition).getReplycomment());
        startActivityForResult(intent, CommentField.ACTIVITY_COMMENT_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on the detail screen's own request and result codes with data present; a
        // delete flag is checked before a like flag.
        if (requestCode == CommentField.ACTIVITY_COMMENT_REQUEST_CODE && resultCode == CommentField.ACTIVITY_COMMENT_RESULT_CODE && null != data) {
            if (data.getBooleanExtra("ACTIVITY_RESULT_DELETE", false)) { //从详情中删除了
                setDetailDeleteLogic();
            } else if (data.getBooleanExtra("ACTIVITY_RESULT_LIKE", false)) {
                setDetailLikeLogic(data.getIntExtra("DATA_LIKE_FLAG", -1));
            }
        }

    }

    private void setDetailDeleteLogic() {
        // Works on the quoted comment of the row that opened the detail screen.
        CommentDataMode mode = mCommentList.get(mCurItemPosition).getReplycomment();
        // When only one row is left, the first page is loaded again rather than marking that row's
        // quote removed.
        if (mCommentList.size() == 1) {
            onRefresh();    //删除隐藏的最后一个
        } else {
            // Every row quoting the same comment id is marked removed, so the adapter shows the
            // placeholder for all of them.
            for (int i = 0; i < mCommentList.size(); i++) {
                CommentDataMode mode1 = mCommentList.get(i).getReplycomment();
                if (mode1 != null && mode.getId().equals(mode1.getId())) {
                    mode1.setIsremove(true);
                }
            }
            commentListAdapter.setList(mCommentList);
        }

        // Tells other subscribers which quoted comment was deleted, in the same way as the
        // EBSendDeleteResult handler below, which handles the opposite direction.
        EventBus.getDefault().post(new EBReceivedDeleteResult(mode.getId()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EBSendDeleteResult deleteResult) {
        for (int i = 0; i < mCommentList.size(); i++) {
            CommentDataMode mode1 = mCommentList.get(i).getReplycomment();
            if (mode1 != null && deleteResult.getId().equals(mode1.getId())) {
                mode1.setIsremove(true);
            }
        }
        commentListAdapter.setList(mCommentList);
    }


    /**
     * A missing DATA_LIKE_FLAG arrives as -1 and takes the unlike branch, the same as any flag
     * other than 1.
     */
    private void setDetailLikeLogic(int likeFlag) {
        CommentDataMode mode = mCommentList.get(mCurItemPosition).getReplycomment();
        for (int i = 0; i < mCommentList.size(); i++) {
            CommentDataMode mode1 = mCommentList.get(i).getReplycomment();
            if (mode1 != null && mode.getId().equals(mode1.getId())) {
                int zancount = mode1.getZancount();
                if (likeFlag == 1) {
                    mode1.setZancount(zancount + 1);
                    mode1.setIslight(true);
                } else {
                    if (zancount != 0) {
                        mode1.setZancount(zancount - 1);
                    }
                    mode1.setIslight(false);
                }
            }
        }
        commentListAdapter.setList(mCommentList);
        // Shares the like change with other subscribers after updating every row here that quotes
        // the same id.
        EventBus.getDefault().post(new EBReceivedLikeResult(mode.getId(), likeFlag));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EBSendLikeResult likeResult) {
        for (int i = 0; i < mCommentList.size(); i++) {
            CommentDataMode mode1 = mCommentList.get(i).getReplycomment();
            if (mode1 != null && likeResult.getId().equals(mode1.getId())) {
                int zancount = mode1.getZancount();
                if (likeResult.getLikeFlag() == 1) {
                    mode1.setZancount(zancount + 1);
                    mode1.setIslight(true);
                } else {
                    if (zancount != 0) {
                        mode1.setZancount(zancount - 1);
                    }
                    mode1.setIslight(false);
                }
            }
        }
        commentListAdapter.setList(mCommentList);
    }

    private ReceivedFragment.OnFragmentInteractionListener mFragmentInteractionListener;

    public interface OnFragmentInteractionListener {
        void onItemReplyListener(int position, String name, CommentDataMode mode);

        void onUpdateUnReadCommentCount(int unReadCount);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a context that does not implement the interface fails at once with
        // RuntimeException.
        if (context instanceof ReceivedFragment.OnFragmentInteractionListener) {
            mFragmentInteractionListener = (ReceivedFragment.OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach so the fragment holds no reference to its host.
        mFragmentInteractionListener = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView.
        EventBus.getDefault().unregister(this);
    }
}
