/*
 * Shows one sub-category's information entries as a paged list inside a pull-to-refresh and
 * load-more layout, and can add a banner carousel as a list header. newInstance stores the
 * sub-category id, banner list and parent id as arguments, and initView reads them back. initData
 * asks the presenter for page 1. onRefresh and onLoadMore set currPage and mPullStatus before
 * calling the presenter again, and onInfoListSuccess uses mPullStatus to decide whether the
 * returned page replaces or extends the list. Taps on list items or banners open InfoDetailsAc
 * with the entry's id and catid.
 */
package com.cyrevo.kaoyan.ui.activity.information;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyrevo.commonlibrary.util.GlideUtils;
import com.cyrevo.commonlibrary.view.banner.ImageCycleView;
import com.cyrevo.commonlibrary.view.refresh.ClassicLoadMoreFooterView;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.ui.adapter.information.InfoChildAdapter;
import com.cyrevo.kaoyan.ui.base.BaseFragment;
import com.cyrevo.network_mvp.childmvp.model.infomation.InfoCategoryEntity;
import com.cyrevo.network_mvp.childmvp.model.infomation.InfoEntity;
import com.cyrevo.network_mvp.childmvp.presenter.Information2Presenter;
import com.cyrevo.network_mvp.childmvp.view.IInformation2View;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own presenter callback, click listener, and refresh and load-more listener for
 * mSwipeToLoadLayout.
 */
public class InfoChildFragment extends BaseFragment<Information2Presenter> implements IInformation2View, View.OnClickListener, OnLoadMoreListener, OnRefreshListener {
    @BindView(R.id.swipe_load_more_footer)
    ClassicLoadMoreFooterView footerView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @BindView(R.id.swipe_target)
    ListView listview;
    @BindView(R.id.tv_refresh_num)
    TextView tv_refresh_num;

    ImageCycleView mImageCycleView;
    ImageCycleView.ImageCycleViewListener mAdCycleViewListener;
    InfoChildAdapter mInfoChildAdapter;

    private LinearLayout info_loading_layout;
    private ImageView iv_loading;
    private RelativeLayout top_layout;

    /**
     * Bundle keys written by newInstance and read back in initView; both sides must use the same
     * key.
     */
    public static String InfoTypeId = "infoTypeId";
    public static String BannerList = "bannerList";
    public static String InfoParentId = "infoParentId"; //头部父ID
    private String two_catid;
    /**
     * Sent with two_catid on every list request to pick the section and sub-category.
     */
    private int top_catid;//获取板块ID
    /**
     * Pages are 1-based and pageNum entries are requested per page.
     */
    private long currPage = 1, pageNum = 10;
    private final int PULL_DOWN = 1, PULL_UP = 2;
    /**
     * Set just before each request so the shared success callback can tell a refresh from a
     * load-more.
     */
    private int mPullStatus = PULL_DOWN;//下拉刷新
    /**
     * Holds every page loaded since the last refresh; the adapter and item clicks both read it by
     * position.
     */
    private List<InfoEntity.InfoChildren> news_data = new ArrayList<>();
    private List<InfoCategoryEntity.BannerEntity> banner_data = new ArrayList<>();
    private List<String> mBannerTitle = new ArrayList<>();
    private List<String> mBannerImgUrls = new ArrayList<>();
    private List<String> mBannerTargetUrls = new ArrayList<>();

    public static InfoChildFragment newInstance(String infoTypeId, List<InfoCategoryEntity.BannerEntity> bannerList, int infoParentId) {
        InfoChildFragment fragment = new InfoChildFragment();
        Bundle bundle = new Bundle();
        bundle.putString(InfoTypeId, infoTypeId);
        // The cast needs a list that is Serializable at runtime, such as an ArrayList; other list
        // types throw ClassCastException here.
        bundle.putSerializable(BannerList, (Serializable) bannerList);
        bundle.putInt(InfoParentId, infoParentId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected Information2Presenter createPresenter() {
        return new Information2Presenter(this);
    }

    @Override
    protected void loadData() {

    }


    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_info_child;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        Bundle bundle = getArguments();
        // Stays null if the argument was never set, and is passed to the presenter as it is.
        two_catid = bundle.getString(InfoTypeId, null);
        banner_data = (List<InfoCategoryEntity.BannerEntity>) bundle.getSerializable(BannerList);
        // Falls back to 0 when the argument is absent.
        top_catid = bundle.getInt(InfoParentId);

        //初始化列表
        mInfoChildAdapter = new InfoChildAdapter(getContext(), R.layout.layout_info_child_item);
        listview.setAdapter(mInfoChildAdapter);

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(getActivity(), InfoDetailsAc.class);
                Bundle bundle = new Bundle();
                // The click position indexes news_data, the same list given to the adapter in
                // onInfoListSuccess.
                bundle.putString("id", news_data.get(i).getId());
                bundle.putString("catid", news_data.get(i).getCatid());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
        // Both indicators start off; the first page's progress is shown by info_loading_layout
        // instead, which onInfoListSuccess hides.
        mSwipeToLoadLayout.setRefreshing(false);
        mSwipeToLoadLayout.setLoadingMore(false);

        initLoadingView(view);//初始化loading动画
    }


    private void initLoadingView(View view) {
        info_loading_layout = (LinearLayout) view.findViewById(R.id.info_loading_layout);
        iv_loading = (ImageView) view.findViewById(R.id.iv_loading);
        GlideUtils.display(mActivity, R.drawable.info_loading_bg, iv_loading);
    }

    @Override
    public void initData() {
        super.initData();

        // Skips the request when createPresenter's result is not yet set on mPresenter.
        if (mPresenter != null) {
            mPresenter.getInfoList(currPage, pageNum, top_catid, two_catid);
        }

    }

    @Override
    public void initListener() {
        mAdCycleViewListener = new ImageCycleView.ImageCycleViewListener() {
            @Override
            public void onImageClick(int position, View imageView) {
                Intent intent = new Intent(getActivity(), InfoDetailsAc.class);
                Bundle bundle = new Bundle();
                // Positions follow banner_data's order, which is the order initCycleAdData used to
                // build the carousel.
                bundle.putString("id", banner_data.get(position).getId());
                bundle.putString("catid", banner_data.get(position).getCatid());
                intent.putExtras(bundle);
                startActivity(intent);
            }

            @Override
            public void displayImage(String imageURL, ImageView imageView) {
                // Glide needs a live activity, so nothing loads once the fragment is detached.
                if (getActivity() == null) return;
                GlideUtils.display(getActivity(), imageURL, imageView, R.drawable.middle_live_pic, R.drawable.middle_live_pic);
            }
        };
    }


    //添加轮播图
    private void setListViewHeader() {
        View header = getActivity().getLayoutInflater().inflate(R.layout.view_banner_imagecycle, null);
        mImageCycleView = (ImageCycleView) header.findViewById(R.id.cycleView);
        // Builds mAdCycleViewListener first, because initCycleAdData passes it to the carousel.
        initListener();
        listview.addHeaderView(header);//设置轮播图
        initCycleAdData(banner_data);//初始化轮播图的值
    }


    //设置轮播图的值
    private void initCycleAdData(List<InfoCategoryEntity.BannerEntity> list) {
        // A null or empty banner list leaves the carousel and the three lists untouched.
        if (list != null && !list.isEmpty()) {
            mBannerImgUrls.clear();
            mBannerTargetUrls.clear();
            mBannerTitle.clear();
            for (int i = 0; i < list.size(); i++) {
                mBannerImgUrls.add(list.get(i).getThumb());
                // Collects each banner's catid, but only the titles and image URLs are passed to
                // the carousel.
                mBannerTargetUrls.add(list.get(i).getCatid());
                mBannerTitle.add(list.get(i).getTitle());
            }
            mImageCycleView.setImageResources(mBannerTitle, mBannerImgUrls, mAdCycleViewListener);
            // A single banner stays static; auto-cycling starts only with two or more.
            if (list.size() > 1) {
                mImageCycleView.startImageCycle();
            }
        }
    }


    @Override
    public void onClick(View v) {

    }


    @Override
    public void onCategorySuccess(Object data) {

    }

    @Override
    public void onCategoryTypeSuccess(Object data) {
    }

    @Override
    public void onSubjectSuccess(Object data) {
    }


    @Override
    public void onInfoDetailsSuccess(Object data) {

    }

    @Override
    public void onInfoListSuccess(Object data) {
        Gson gson = new Gson();
        // Serialises the untyped response to JSON and parses it back, turning generic map data
        // into an InfoEntity.
        InfoEntity infoEntity = gson.fromJson(gson.toJson(data), new TypeToken<InfoEntity>() {
        }.getType());
        // An empty page takes the else branch. getNews_data() is called without a null check, so a
        // missing list throws here.
        if (infoEntity != null && infoEntity.getNews_data().size() > 0) {
            // A refresh replaces the list and a load-more appends to it. For example, 10 entries
            // from page 1 plus 7 from page 2 give 17.
            if (mPullStatus == PULL_DOWN) {
                news_data.clear();
            }
            for (InfoEntity.InfoChildren children : infoEntity.getNews_data()) {
                news_data.add(children);
            }
            mInfoChildAdapter.setList(news_data);
        } else {
            // An empty load-more only changes the footer text, while an empty refresh shows the
            // empty state; the old items stay in news_data in both cases.
            if (mPullStatus == PULL_UP) {
                footerView.setFootView(getContext().getString(R.string.loading_more_null));
            }
            if (mPullStatus == PULL_DOWN) {
                mStateView.showEmpty(R.drawable.no_information, "抱歉,未找到相关内容!", "");
            }
        }
        // Runs on both branches so the loading view and both swipe indicators always stop after a
        // response.
        info_loading_layout.setVisibility(View.GONE);
        mSwipeToLoadLayout.setLoadingMore(false);
        mSwipeToLoadLayout.setRefreshing(false);
    }

    @Override
    public void onCommentCountSuccess(Integer data) {

    }

    @Override
    public void onAddPraiseSuccess(Object data, TextView textView) {

    }

    @Override
    public void onLoadMore() {
        // Advances the page before the request, so the first load-more after the initial load asks
        // for page 2.
        currPage++;
        mPullStatus = PULL_UP;
        mPresenter.getInfoList(currPage, pageNum, top_catid, two_catid);
    }

    @Override
    public void onRefresh() {
        // Restarting at page 1 together with PULL_DOWN makes the next success replace everything
        // loaded so far.
        currPage = 1;
        mPullStatus = PULL_DOWN;
        mPresenter.getInfoList(currPage, pageNum, top_catid, two_catid);
    }

}
