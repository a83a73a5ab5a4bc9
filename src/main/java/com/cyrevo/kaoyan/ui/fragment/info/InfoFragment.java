/*
 * Shows an information page: a banner carousel plus a tabbed pager of InfoChildFragment pages,
 * both filled from one category request. loadData reads the top category id from the arguments set
 * by newInstance and asks the presenter for the category list. onCategoryTypeSuccess turns the
 * untyped result into InfoCategoryEntity through a JSON round trip, fills the banner, then
 * rebuilds one page and one tab per category. Tapping a banner opens InfoDetailsAc with that
 * item's id and category id. The banner listener from initListener needs to exist before the
 * banner is filled, because it is handed to the carousel at that point.
 */
package com.cyrevo.kaoyan.ui.fragment.info;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.cyrevo.commonlibrary.model.PopEntity;
import com.cyrevo.commonlibrary.util.GlideUtils;
import com.cyrevo.commonlibrary.view.banner.ImageCycleView;
import com.cyrevo.commonlibrary.view.pop.BaseListPopupWindow;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.ui.activity.information.InfoChildFragment;
import com.cyrevo.kaoyan.ui.activity.information.InfoDetailsAc;
import com.cyrevo.kaoyan.ui.adapter.FragmentAdapter;
import com.cyrevo.kaoyan.ui.base.BaseFragment;
import com.cyrevo.network_mvp.childmvp.model.infomation.InfoCategoryEntity;
import com.cyrevo.network_mvp.childmvp.presenter.Information2Presenter;
import com.cyrevo.network_mvp.childmvp.view.IInformation2View;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class InfoFragment extends BaseFragment<Information2Presenter> implements IInformation2View, View.OnClickListener {


    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.cycleView)
    ImageCycleView mImageCycleView;
    @BindView(R.id.information_viewpager2)
    ViewPager viewpager;

    /**
     * Argument key under which newInstance stores the top category id and loadData reads it back.
     */
    public static String TopCatid = "top_catid";
    private FragmentAdapter mFragmentAdapter;

    /**
     * The three banner lists run in parallel: index i in each comes from banner_data entry i.
     */
    private List<String> mBannerTitle = new ArrayList<>();
    private List<String> mBannerImgUrls = new ArrayList<>();
    private List<String> mBannerTargetUrls = new ArrayList<>();
    ImageCycleView.ImageCycleViewListener mAdCycleViewListener;

    private BaseListPopupWindow popupWindow;

    /**
     * Paging values sent with the category request. Nothing in this class changes them, so each
     * request asks for page 1 with 10 items.
     */
    private long currPage = 1;//当前页数
    private long pageNum = 10;//每页数据条数
    /**
     * The default of 2 is overwritten in loadData by the argument value.
     */
    private int top_catid = 2;

    private List<InfoCategoryEntity.Category> catgory_data = new ArrayList<>();
    private List<InfoCategoryEntity.BannerEntity> banner_data = new ArrayList<>();
    private List<InfoChildFragment> mFragmentList = new ArrayList<>();

    List<PopEntity> mDataList = new ArrayList<>();

    public InfoFragment() {
        //Required empty public constructor
    }


    /**
     * Use this factory instead of the bare constructor, because loadData calls
     * getArguments().getInt and needs the bundle set here.
     */
    public static InfoFragment newInstance(int top_catid) {
        InfoFragment fragment = new InfoFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(TopCatid, top_catid);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected Information2Presenter createPresenter() {
        return new Information2Presenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_information2;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    @Override
    public void initData() {
        super.initData();
        mDataList = new ArrayList<>();

        PopEntity kaoyanPopEntity = new PopEntity("考研", 2);
        kaoyanPopEntity.setChecked(true);
        mDataList.add(kaoyanPopEntity);
        mDataList.add(new PopEntity("四六级", 3));
    }

    @Override
    protected void loadData() {
        top_catid = getArguments().getInt(TopCatid);
        // The reply arrives in onCategoryTypeSuccess, which builds the banner and the pages.
        mPresenter.getCategoryTypeList(currPage, pageNum, top_catid);

    }


    @Override
    public void initListener() {
        super.initListener();
        // initImageCycle hands this listener to the carousel, so it has to be created before the
        // category reply is handled.
        mAdCycleViewListener = new ImageCycleView.ImageCycleViewListener() {

            @Override
            public void onImageClick(int position, View imageView) {
                // position indexes banner_data, which lines up with the lists given to the
                // carousel in initImageCycle.
                Intent intent = new Intent(getActivity(), InfoDetailsAc.class);
                Bundle bundle = new Bundle();
                bundle.putString("id", banner_data.get(position).getId());
                bundle.putString("catid", banner_data.get(position).getCatid());

                intent.putExtras(bundle);
                startActivity(intent);
            }

            @Override
            public void displayImage(String imageURL, ImageView imageView) {
                // Skips loading when the fragment has no activity. Both drawable arguments are the
                // same resource.
                if (getActivity() != null) {
                    GlideUtils.display(getActivity(), imageURL, imageView, R.drawable.middle_live_pic, R.drawable.middle_live_pic);
                }
            }
        };
    }

    @Override
    public void onClick(final View v) {
        // Only the instrumentation enter and exit calls run, so clicks have no other effect here.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Rebuilds pages and tabs from catgory_data, one per category, after emptying the old page
     * list.
     */
    private void updateFragment() {
        if (mFragmentList != null) {
            mFragmentList.clear();
        }
        if (getChildFragmentManager().getFragments() != null) {
            getChildFragmentManager().getFragments().clear();
        }

        for (InfoCategoryEntity.Category category : catgory_data) {
            // Every page gets the same banner list and top category id, plus its own second-level
            // category id.
            mFragmentList.add(InfoChildFragment.newInstance(category.getTwo_catid(), banner_data, top_catid));
        }


        mFragmentAdapter = new FragmentAdapter<>(getChildFragmentManager(), mFragmentList);
        viewpager.setAdapter(mFragmentAdapter);
        tabLayout.setupWithViewPager(viewpager);
        // The adapter count equals the size of catgory_data, so tab i is labelled from category i.
        for (int i = 0; i < mFragmentAdapter.getCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(R.layout.view_item_indicator_child);
            // Only tab 0 starts selected, because the listener is registered after the tabs are
            // made.
            if (i == 0) {
                ((TextView) tab.getCustomView().findViewById(R.id.tab_text_left)).setSelected(true);
            }
            ((TextView) tab.getCustomView().findViewById(R.id.tab_text_left)).setText(catgory_data.get(i).getCat_name());
        }

        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    ((TextView) tab.getCustomView().findViewById(R.id.tab_text_left)).setSelected(true);
                }
                viewpager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    ((TextView) tab.getCustomView().findViewById(R.id.tab_text_left)).setSelected(false);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void initImageCycle() {
        // With no banners the method returns early: the lists are not cleared and the carousel
        // keeps what it showed before.
        if (banner_data == null || banner_data.isEmpty()) {
            return;
        }
        // Clearing first means a later response replaces the old banner entries instead of adding
        // to them.
        mBannerImgUrls.clear();
        mBannerTargetUrls.clear();
        mBannerTitle.clear();
        for (int i = 0; i < banner_data.size(); i++) {
            mBannerImgUrls.add(banner_data.get(i).getThumb());
            mBannerTargetUrls.add(banner_data.get(i).getCatid());
            mBannerTitle.add(banner_data.get(i).getTitle());
        }
        mImageCycleView.setImageResources(mBannerTitle, mBannerImgUrls, mAdCycleViewListener);
        // Auto-cycling starts only with two or more images, so a single banner stays still.
        if (banner_data.size() > 1) {
            mImageCycleView.startImageCycle();
        }
    }

    @Override
    public void onCommentCountSuccess(Integer data) {

    }

    @Override
    public void onInfoListSuccess(Object result) {

    }

    @Override
    public void onInfoDetailsSuccess(Object result) {

    }

    @Override
    public void onCategorySuccess(Object result) {
    }

    @Override
    public void onCategoryTypeSuccess(Object result) {
        Gson gson = new Gson();
        // Serializes the untyped result to JSON through the instrumentation wrapper. The next
        // lines parse it back as InfoCategoryEntity.
        String json = !(gson instanceof Gson) ? gson.toJson(result) : NBSGsonInstrumentation.toJson(gson, result);
        Type listType = new TypeToken<InfoCategoryEntity>() {
        }.getType();
        InfoCategoryEntity infoCategoryEntity = (InfoCategoryEntity) (!(gson instanceof Gson) ? gson.fromJson(json, listType) : NBSGsonInstrumentation.fromJson(gson, json, listType));
        // Both lists are replaced whole. The banner is filled before the pages, and initImageCycle
        // returns early when the banner list is null or empty.
        catgory_data = infoCategoryEntity.getCatgory_data();
        banner_data = infoCategoryEntity.getBanner_data();
        initImageCycle();
        updateFragment();
    }

    @Override
    public void onAddPraiseSuccess(Object result, TextView tv_article_like) {

    }

    @Override
    public void onSubjectSuccess(Object result) {

    }
}
