/*
 * Shows the collected courses for the user id stored in UserSPF as a two-column grid with
 * pull-to-refresh and pull-to-load-more, fetching pages directly over Volley rather than through
 * the presenter. onRefresh and onLoadMore set currPage and mPullStatus, then getCollectionListData
 * builds a signed JSON POST whose body reads those fields, and network queues it. The response
 * listener parses the reply into a BaseModel and uses mPullStatus to decide whether to replace or
 * append the list, show the empty state or set the footer text. The success, error and offline
 * paths each stop both swipe indicators when they finish.
 */
package com.cyrevo.kaoyan.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.cyrevo.commonlibrary.view.loading.StateView;
import com.cyrevo.commonlibrary.view.refresh.ClassicLoadMoreFooterView;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.net.NetField;
import com.cyrevo.kaoyan.net.RequestJson;
import com.cyrevo.kaoyan.spf.UserSPF;
import com.cyrevo.kaoyan.ui.adapter.CollectCourseAdapter;
import com.cyrevo.kaoyan.ui.base.BaseFragment;
import com.cyrevo.kaoyan.utils.KYUtils;
import com.cyrevo.kaoyan.utils.Tools;
import com.cyrevo.module.course.activity.detail.CourseDetailLiveAc;
import com.cyrevo.network_mvp.base.mvp.BaseModel;
import com.cyrevo.network_mvp.childmvp.model.CollectParam;
import com.cyrevo.network_mvp.childmvp.model.CollectionList;
import com.cyrevo.network_mvp.childmvp.model.CollectionListData;
import com.cyrevo.network_mvp.childmvp.presenter.LiveCollectionPresenter;
import com.cyrevo.network_mvp.childmvp.view.ILiveCollectView;
import com.galverel.base.LJLog;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollectCourseFragment extends BaseFragment<LiveCollectionPresenter> implements ILiveCollectView,View.OnClickListener,OnLoadMoreListener, OnRefreshListener {
    private CollectCourseAdapter homeCourseAdapter;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @BindView(R.id.swipe_target)
    RecyclerView swipe_target;
    /**
     * Values for mPullStatus: PULL_DOWN means page 1 replaces the list, PULL_UP means the next
     * page is appended to it.
     */
    private final int PULL_DOWN = 1;
    private final int PULL_UP = 2;
    @BindView(R.id.swipe_load_more_footer)
    ClassicLoadMoreFooterView footerView;
    /**
     * 1-based page sent in the request body; onLoadMore increments it before sending and
     * endFailedLoad steps it back if that load fails.
     */
    private long currPage = 1;//默认从第一页开始请求
    /**
     * Page size sent as the size parameter, 10 items per request.
     */
    private long pageNum = 10;
    /**
     * Backing list shared with homeCourseAdapter; the response listener clears it on a pull-down
     * and appends to it, and item clicks index into it by adapter position.
     */
    private List<CollectionList> mCollectionInfoList = new ArrayList<CollectionList>();
    /**
     * Read by the response and error listeners, so it must be set before getCollectionListData
     * runs; loadData calls that method without touching it, so the last value is reused.
     */
    public int mPullStatus = PULL_DOWN;
    /**
     * Created lazily by network on first use and reused for every later request.
     */
    private RequestQueue mRequestQueue;
    /**
     * Failures are logged, a failed pull-up steps the page back and both indicators are stopped.
     * The list, state view and footer stay as they were.
     */
    private Response.ErrorListener mErrorListener=new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError volleyError) {
            LJLog.e(""+volleyError);
            LJLog.e(volleyError.getMessage()+volleyError.getCause());
            endFailedLoad();

        }
    };

    /** A failed pull-up steps the page back; both indicators are stopped. */
    private void endFailedLoad() {
        // onLoadMore already advanced currPage before sending, so undoing it lets the next pull-up
        // ask for the same page again; a pull-down leaves page 1 as it is.
        if (mPullStatus == PULL_UP) {
            currPage--;
        }
        mSwipeToLoadLayout.setLoadingMore(false);
        mSwipeToLoadLayout.setRefreshing(false);
    }

    @BindView(R.id.state_view_list)
    StateView stateView;
    public static CollectCourseFragment newInstance() {
        CollectCourseFragment fragment = new CollectCourseFragment();
        return fragment;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_course_child;
    }

    @Override
    protected LiveCollectionPresenter createPresenter() {
        return new LiveCollectionPresenter(this);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // Hands the bound StateView to the inherited mStateView, which the response listener uses
        // for the empty and content states.
        mStateView=stateView;
        initCourse();
    }

    @Override
    protected void loadData() {
        getCollectionListData();
    }

    @Override
    public void initListener() {
        super.initListener();
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
        // Starts with neither indicator showing.
        mSwipeToLoadLayout.setRefreshing(false);
        mSwipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void onClick(View v) {
        // Only reports the click to the NBS instrumentation; no view is handled here.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onDeleteCollectionSuccess(Object o) {

    }

    @Override
    public void onGetCollectSuccess(Object o) {

    }

    private void initCourse() {
        //声明gridView的布局管理器
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        swipe_target.setLayoutManager(manager);
        // Nested scrolling is off, so scroll events are not dispatched to a nested-scrolling
        // parent.
        swipe_target.setNestedScrollingEnabled(false);
        homeCourseAdapter = new CollectCourseAdapter(getContext(), mCollectionInfoList);
        swipe_target.setAdapter(homeCourseAdapter);
        homeCourseAdapter.setOnItemClickListener(new CollectCourseAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Converts the product id to a String by concatenation; the detail screen receives
                // it under the key course_id.
                String id =""+mCollectionInfoList.get(position).getProductID();
                Intent intent = new Intent(getActivity(), CourseDetailLiveAc.class);
                Bundle bundle = new Bundle();
                bundle.putString("course_id", id);
                intent.putExtras(bundle);
                startActivity(intent);
            }

            @Override
            public void onItemCatidClick(String id) {

            }
        });
    }

    @Override
    public void onLoadMore() {
        // Advances the page before sending; getBody reads currPage when Volley builds the body,
        // not when the request object is created.
        currPage++;
        mPullStatus = PULL_UP;
        getCollectionListData();
    }

    @Override
    public void onRefresh() {
        // Resets to the first page; the response then clears the list before adding the new items.
        currPage = 1;
        mPullStatus = PULL_DOWN;
        getCollectionListData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 on every resume, replacing the current list when data arrives.
        onRefresh();
    }

    protected <T> void network(Request<T> request) {
        // Offline: shows a toast and ends the load without queuing anything, so a pending pull-up
        // page is rolled back.
        if (!Tools.isNetworkConnected(getContext())) {
            Toast.makeText(getContext(), "无网络连接，请检查网络", Toast.LENGTH_LONG).show();
            endFailedLoad();
            return;
        }
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getContext());
        }
        // 5000 ms initial timeout, up to 2 retries and Volley's default backoff multiplier, so a
        // slow request may be sent up to three times.
        request.setRetryPolicy(new DefaultRetryPolicy(
                5000,    // 超时时间
                2,       // 最大重试次数
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mRequestQueue.add(request);
    }

   public void getCollectionListData() {
        final String url = NetField.GET_COLLECTIONLIST;
       // The anonymous RequestJson subclass overrides getBody and getHeaders to supply the
       // payload; the listeners passed here handle the reply and the failure.
       RequestJson mRequestJson=new RequestJson(Request.Method.POST,url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Gson gson = new Gson();
                String json=s.toString();
                Type fanxing = new TypeToken<BaseModel<CollectionListData>>(){}.getType();
                // The instanceof test is true for any Gson instance, so parsing always goes
                // through NBSGsonInstrumentation.fromJson with the BaseModel<CollectionListData>
                // type token.
                BaseModel<CollectionListData>  baseModel     = !(gson instanceof Gson) ? gson.fromJson(json, fanxing) : NBSGsonInstrumentation.fromJson(gson, json, fanxing);
                // Only code "200" counts as success; any other code gets the same handling as an
                // empty result.
                if(baseModel.getCode().equals("200")){
                    // Null data, null list or zero items: a pull-down shows the empty state and a
                    // pull-up sets the no-more footer text; the existing list is left unchanged in
                    // both cases.
                    if (baseModel.getData()== null||baseModel.getData().getList() == null || baseModel.getData().getList().size() == 0) {
                        if (mPullStatus == PULL_DOWN) {
                            mStateView.showEmpty(R.drawable.no_data_two, "一切空空如也，快快去收藏吧！", "");
                        } else {
                            footerView.setFootView(KYUtils.getString(R.string.loading_more_null));
                        }
                    } else {
                        if (mPullStatus == PULL_DOWN) {
                            // Replace on pull-down, append on pull-up.
                            mCollectionInfoList.clear();
                        }
                        if (baseModel.getData() != null&&baseModel.getData().getList() != null) {
                            for (CollectionList info : baseModel.getData().getList()) {
                                mCollectionInfoList.add(info);
                            }
                        }
                        homeCourseAdapter.setData(mCollectionInfoList);
                        mStateView.showContent();
                        if (mPullStatus == PULL_UP) {
                            // Target position is (currPage - 1) * 4; for example page 3 scrolls to
                            // position 8.
                            swipe_target.smoothScrollToPosition((int)(currPage-1) * 4);
                        }
                    }
                }else{
                    if (mPullStatus == PULL_DOWN) {
                        mStateView.showEmpty(R.drawable.no_data_two, "一切空空如也，快快去收藏吧！", "");
                    } else {
                        footerView.setFootView(KYUtils.getString(R.string.loading_more_null));
                    }
                }
                // Reached on every parsed response, whatever the code or item count.
                mSwipeToLoadLayout.setLoadingMore(false);
                mSwipeToLoadLayout.setRefreshing(false);
            }
        }, mErrorListener) {
            /**
             * 请求体：签名后的公共参数加上收藏查询参数，序列化为 JSON
             * @return
             * @throws AuthFailureError
             */
            @Override
            public byte[] getBody() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                String time = Tools.getBeijingTime();
                params.put("appid", "100005");
                params.put("platform", "1");
                params.put("time", time);
                params.put("ver", "1.0");
                // Tools.sign receives only the four common entries, because sign and data are
                // added after it runs.
                String sign = Tools.sign(params);
                params.put("sign", sign);
                //添加参数
                CollectParam mCollectParam = new CollectParam();
                // All query values are sent as strings; page and size come from currPage and
                // pageNum at the moment getBody runs.
                mCollectParam.setUserid(""+UserSPF.getInstance().getUserId());
                mCollectParam.setTypeid("1");
                mCollectParam.setPage(""+ currPage);
                mCollectParam.setSize(""+pageNum);
                mCollectParam.setAppproductid("PL10008");
                mCollectParam.setAppid("100011");
                mCollectParam.setFavoriteappid("100005");
                // Common fields stay at the top level and the query object is nested under data.
                Map<String, Object> newParams = new HashMap<>();
                newParams.putAll(params);
                newParams.put("data", mCollectParam);
                Gson gson = new Gson();
                try {
                    // The instanceof check always selects NBSGsonInstrumentation.toJson; the JSON
                    // text is then encoded as UTF-8 bytes.
                    return (!(gson instanceof Gson) ? gson.toJson(newParams) : NBSGsonInstrumentation.toJson(gson, newParams)).toString().getBytes("utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // Reached only if UTF-8 encoding throws, in which case the request carries no
                // body.
                return null;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Replaces any headers the RequestJson superclass would supply with an empty map.
                Map<String, String> params = new HashMap<String, String>();
                return params;
            }
        };
        // Queues the request, or ends the load at once when offline.
        network(mRequestJson);
    }
}
