/*
 * Shows a paged list of micro-course videos for one type read from the fragment arguments, and
 * opens a detail screen when an entry is tapped. loadData binds the adapter to the shared
 * microCourseEntityList and asks MicroCoursePresenter for the first page. onRefresh and onLoadMore
 * change currPage and mPullStatus before asking again. Results come back through onSuccess, which
 * converts them to entities and either replaces the list (pull down) or appends to it (pull up).
 * The return-to-top button scrolls the list to its first row and hides itself.
 */
package com.cyrevo.kaoyan.ui.activity.microcourse;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.cyrevo.commonlibrary.view.refresh.ClassicLoadMoreFooterView;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.ui.adapter.microcourse.MicroCourseAdapter;
import com.cyrevo.kaoyan.ui.base.BaseFragment;
import com.cyrevo.network_mvp.childmvp.model.CatCourseData;
import com.cyrevo.network_mvp.childmvp.model.CourseDetailBean;
import com.cyrevo.network_mvp.childmvp.model.MicroCourseEntity;
import com.cyrevo.network_mvp.childmvp.model.microcourse.CoureseNetSelectBean;
import com.cyrevo.network_mvp.childmvp.presenter.MicroCoursePresenter;
import com.cyrevo.network_mvp.childmvp.view.IFreeCourseView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class MicroCourseFragment extends BaseFragment<MicroCoursePresenter> implements IFreeCourseView, View.OnClickListener, OnLoadMoreListener, OnRefreshListener {
    @BindView(R.id.iv_return_top)
    ImageView iv_return_top;
    @BindView(R.id.swipe_target)
    ListView mListView;
    @BindView(R.id.swipe_load_more_footer)
    ClassicLoadMoreFooterView footerView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    /**
     * Shared by reference with the adapter and the item-click handler, so a row position indexes
     * straight into this list.
     */
    List<MicroCourseEntity> microCourseEntityList = new ArrayList<>();
    MicroCourseAdapter mMicroCourseAdapter;
    /**
     * Argument key for the course type; its value is the same string MicroCourseNewTwoAc uses as
     * the key when it puts the type into the search intent.
     */
    public static String MicroCoureseType = "microcouresetype";
    private int  mMicroCoureseType ;
    private final int PULL_DOWN = 1;
    private final int PULL_UP = 2;
    /**
     * One-based page index sent to the presenter; pageNum is passed alongside it as the page size
     * of 10.
     */
    private long currPage = 1;
    private long pageNum = 10;
    /**
     * Tells onSuccess whether the next result replaces the list (PULL_DOWN) or is appended to it
     * (PULL_UP); it is set just before each request.
     */
    private int mPullStatus = PULL_DOWN;

    @Override
    protected MicroCoursePresenter createPresenter() {
        return new MicroCoursePresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_microcourse;
    }


    @Override
    public void initView(View rootView) {
        // Hands the bound views to fields kept by BaseFragment (grouplistView,
        // groupiv_return_top), which onClick also uses.
        grouplistView = mListView;
        groupiv_return_top = iv_return_top;
        mSwipeToLoadLayout = swipeToLoadLayout;
    }

    @Override
    public void initData() {
        super.initData();
        // getArguments() is dereferenced directly, so the fragment must be created with an
        // arguments bundle; if the key is absent the type falls back to 10.
        mMicroCoureseType = getArguments().getInt(MicroCoureseType, 10);
    }

    @Override
    protected void loadData() {
        // The adapter must exist before the request below is sent, because onSuccess calls setData
        // on it.
        mMicroCourseAdapter = new MicroCourseAdapter(getActivity(), microCourseEntityList);
        mListView.setAdapter(mMicroCourseAdapter);
        mPresenter.getCourseVideoList(mMicroCoureseType,currPage,pageNum);
    }

    @Override
    public void initListener() {
        super.initListener();
        iv_return_top.setOnClickListener(this);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSActionInstrumentation.onItemClickEnter(view, position, this);
                // Position maps to the list by index, which holds only while the adapter shows
                // microCourseEntityList one row per entry.
                MicroCourseEntity microCourseEntity = microCourseEntityList.get(position);
                Intent intent = new Intent(getContext(), MicroCourseDeatilAc.class);
                intent.putExtra("id",microCourseEntity.getId());
                intent.putExtra("url",microCourseEntity.getUrl());
                intent.putExtra("title",microCourseEntity.getTitle());
                intent.putExtra("description",microCourseEntity.getDescription());
                intent.putExtra("thumb",microCourseEntity.getThumb());
                intent.putExtra("inputtime",microCourseEntity.getInputtime());
                startActivity(intent);
                NBSActionInstrumentation.onItemClickExit();
            }
        });
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.iv_return_top:
                // Jumps to the first row and hides the button.
                mListView.setSelection(0);
                groupiv_return_top.setVisibility(View.GONE);
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onGetCatCourseSuccess(List<CatCourseData> object) {

    }

    @Override
    public void onSuccess(Object object) {
        Gson gson = new Gson();
        // Serialises the presenter result back to JSON so it can be re-read as a typed list. The
        // instanceof test holds for any non-null Gson, so the instrumented calls are the ones
        // used.
        String json = gson instanceof Gson ? NBSGsonInstrumentation.toJson(gson, object) : gson.toJson(object);
        // The anonymous subclass keeps the generic List<MicroCourseEntity> type at run time for
        // the typed parse below.
        Type type = new TypeToken<List<MicroCourseEntity>>() {
        }.getType();
        List<MicroCourseEntity> microCourseEntities = gson instanceof Gson ? NBSGsonInstrumentation.fromJson(gson, json, type) : gson.fromJson(json, type);
        // Example: after a refresh that returns 10 entries, the list holds 10; a load-more for
        // page 2 that returns 10 more appends them, giving 20.
        if (microCourseEntities != null && microCourseEntities.size() > 0) {
            if (mPullStatus == PULL_DOWN) {
                if (microCourseEntityList != null) {
                    microCourseEntityList.clear();
                }
            }
            for (MicroCourseEntity microCourseEntity : microCourseEntities) {
                microCourseEntityList.add(microCourseEntity);
            }
            mMicroCourseAdapter.setData(microCourseEntityList);

        } else {
            // A null or empty result leaves the list untouched. On a pull down nothing is shown;
            // on a pull up the footer shows its end-of-list text.
            if (mPullStatus == PULL_DOWN) {

            } else {
                footerView.setFootView("我是有底线的");
            }
        }
    }

    @Override
    public void onGetWangxiaoCourseSuccess(List<CourseDetailBean> data) {

    }

    @Override
    public void onGetWangxiaoCourseSelectSuccess(CoureseNetSelectBean data) {

    }

    @Override
    public void onLoadMore() {
        // Advanced before the request and not rolled back when a page comes back empty, so the
        // next load-more asks for the page after it.
        currPage++;
        mPullStatus = PULL_UP;
        mPresenter.getCourseVideoList(mMicroCoureseType,currPage,pageNum);

    }

    @Override
    public void onRefresh() {
        // Resetting to the first page with PULL_DOWN makes onSuccess clear the old entries before
        // adding the fresh ones.
        currPage = 1;
        mPullStatus = PULL_DOWN;
        mPresenter.getCourseVideoList(mMicroCoureseType,currPage,pageNum);
    }
}
