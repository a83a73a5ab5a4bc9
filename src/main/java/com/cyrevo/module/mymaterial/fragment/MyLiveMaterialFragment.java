/*
 * Shows the user's course materials as an expandable list in which each group is a course and its
 * children are that course's documents. Pages come from MyMaterialPresenter using a lastId cursor,
 * which onRefresh resets and onLoadMore reuses. onSuccess merges each page into
 * mDataBeanArrayList, which the inner Adapter reads on every call, and the adapter asks
 * ManagerDBController per row whether a document is already stored locally. Tapping a stored
 * document opens PDFViewActivity; otherwise, after network and mobile-data checks, the row is
 * saved in curGroupPosition and curdataDetailBean before MaterialUrlPresenter is asked for a URL,
 * and onGetMaterialUrlSuccess reads those fields to open the download screen. Integer EventBus
 * events and local deletions redraw one group by toggling its expansion.
 */
package com.cyrevo.module.mymaterial.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.cyrevo.commonlibrary.util.MToast;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.dialog.TwoBtnDialog;
import com.cyrevo.kaoyan.filedownload.ManagerDBController;
import com.cyrevo.kaoyan.spf.UserSPF;
import com.cyrevo.kaoyan.ui.activity.myself.MyMaterialDownloadActivity;
import com.cyrevo.kaoyan.ui.activity.myself.PDFViewActivity;
import com.cyrevo.kaoyan.ui.activity.myself.setting.SettingActivity;
import com.cyrevo.kaoyan.ui.base.BaseFragment;
import com.cyrevo.kaoyan.utils.FileSizeUtil;
import com.cyrevo.kaoyan.utils.KaoyanUitils;
import com.cyrevo.kaoyan.utils.OnClickUtill;
import com.cyrevo.kaoyan.utils.Tools;
import com.cyrevo.network_mvp.childmvp.model.DataBean;
import com.cyrevo.network_mvp.childmvp.model.DataDetailBean;
import com.cyrevo.network_mvp.childmvp.model.DataYiJiBean;
import com.cyrevo.network_mvp.childmvp.model.MaterialsBean;
import com.cyrevo.network_mvp.childmvp.presenter.MaterialUrlPresenter;
import com.cyrevo.network_mvp.childmvp.presenter.MyMaterialPresenter;
import com.cyrevo.network_mvp.childmvp.view.MaterialUrlView;
import com.cyrevo.network_mvp.childmvp.view.MyMaterialView;
import com.cyrevo.player.polyvsdk.permission.PolyvPermission;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class MyLiveMaterialFragment extends BaseFragment<MyMaterialPresenter>
        implements  View.OnClickListener,MaterialUrlView,OnLoadMoreListener,OnRefreshListener,MyMaterialView {

    /**
     * Paging cursor sent with every data request: 0 asks for the first page, and each response's
     * getLastId() becomes the cursor for the next onLoadMore.
     */
    private int lastId = 0;
    /**
     * Tells onSuccess whether the page answers a refresh (replace the list, show empty state) or a
     * load-more (append).
     */
    private boolean isRefresh = true;
    private SwipeToLoadLayout mSwipeToLoadLayout;
    private ExpandableListView mExpendListView ;
    /**
     * Backing list for the adapter; onSuccess may replace the reference on refresh, which works
     * because the adapter reads this field anew on every call rather than keeping its own copy.
     */
    private ArrayList<DataBean> mDataBeanArrayList = new ArrayList<>();
    private Adapter adapter;
    /**
     * True from initView until group 0 is first collapsed; while set, group 0 shows at most three
     * children and a down arrow even though it is expanded.
     */
    private boolean isFirstCreate =false;
    private MaterialUrlPresenter materialUrlPresenter;
    /**
     * Row chosen for download, saved just before the URL request so onGetMaterialUrlSuccess, which
     * receives only the URL, knows which document and group it belongs to.
     */
    private int curGroupPosition;
    private DataDetailBean curdataDetailBean;

    protected ManagerDBController mManagerDBController;
    /**
     * Recreated on each long press; the confirm listener dismisses this field, so it must point to
     * the dialog that is showing.
     */
    private TwoBtnDialog mTwoBtnDialog;
    /**
     * Created lazily once and reused, so repeated taps while on mobile data do not stack dialogs.
     */
    private TwoBtnDialog mWifiAlertDialog;
    // 上次点击的时间
    private long lastClickTime = 0;
    public static final int MIN_CLICK_DELAY_TIME = 1000;
    private PolyvPermission polyvPermission = null;

    public MyLiveMaterialFragment(){

    }

    @Override
    protected MyMaterialPresenter createPresenter() {
        return new MyMaterialPresenter(this);
    }


    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_mylive_material;
    }

    public static MyLiveMaterialFragment newInstance() {
        return new MyLiveMaterialFragment();
    }


    @Override
    public void initView(View rootView) {
        // Expansion of group 0 is forced before any data arrives; the collapse listener below uses
        // isFirstCreate to undo the first user collapse of that group.
        super.initView(rootView);
        mSwipeToLoadLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.swipeToLoadLayout);
        mExpendListView = (ExpandableListView)rootView.findViewById(R.id.swipe_target);
        isFirstCreate = true;
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
        mSwipeToLoadLayout.setRefreshing(false);
        mSwipeToLoadLayout.setLoadingMore(false);
        materialUrlPresenter = new MaterialUrlPresenter(this);
        // The first page is requested with lastId 0; isRefresh starts true, so the response is
        // treated as a refresh.
        mPresenter.getLiveMaterialData(lastId);
        mManagerDBController = new ManagerDBController();
        // Registered here and unregistered in onDestroy, so Integer events reach this fragment
        // only between those two calls.
        EventBus.getDefault().register(this);
        adapter = new Adapter();
        mExpendListView.setAdapter(adapter);
        mExpendListView.expandGroup(0);
        // Trace: group 0 with 5 books opens showing 3 under a down arrow; the first tap collapses
        // it, this listener clears isFirstCreate and expands it again, so the tap reveals all 5
        // instead of hiding the preview.
        mExpendListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPosition) {
                if(groupPosition == 0 && isFirstCreate){
                    isFirstCreate = false;
                    mExpendListView.expandGroup(0);
                }

            }
        });

    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in initView, so EventBus holds no reference to this
        // fragment afterwards.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onSuccess(Object result) {
        // The presenter delivers an untyped object, so it is serialised back to JSON and parsed as
        // DataYiJiBean to reach the paged list and cursor.
        super.onSuccess(result);
        mStateView.showContent();
        KaoyanUitils.setSwipeToLoadState(mSwipeToLoadLayout);
        Gson gson = new Gson();
        String json = gson.toJson(result);
        Type type = new TypeToken<DataYiJiBean>() {}.getType();
        DataYiJiBean yiJiBean = gson.fromJson(json, type);
        // On refresh, an empty or null page shows the empty state and returns before lastId or the
        // list are touched.
        if(isRefresh && (yiJiBean.getDataList() == null || yiJiBean.getDataList().isEmpty())){
            mStateView.showEmpty(R.drawable.my_course_empty,"没有购买或领取课程，所以没有资料哦","");
            return;
        }
        if(!isRefresh && yiJiBean.getDataList() == null || yiJiBean.getDataList().isEmpty() ){
            MToast.makeTextShort(getActivity(),"没有更多消息了").show();
        }
        // Refresh swaps in the new page's list after clearing the old one; load-more appends,
        // skipping a null page.
        if(isRefresh){
            mDataBeanArrayList.clear();
            mDataBeanArrayList = yiJiBean.getDataList();
        }else if (yiJiBean.getDataList() != null) {
            mDataBeanArrayList.addAll(yiJiBean.getDataList());
        }
        // Saved for the next onLoadMore call, whether or not the page added rows.
        lastId = yiJiBean.getLastId();
        adapter.notifyDataSetChanged();
    }


    @Subscribe
    public void onEventMainThread(Integer groupPosition) {
       notifyExpendableListViewDatazChange(groupPosition);
    }

    /**
     * Collapsing and re-expanding, or the reverse, leaves the group in its original state but
     * makes the list rebuild its rows, so child views are bound again and pick up changed download
     * records.
     */
    private void notifyExpendableListViewDatazChange(int groupPosition) {
        // Guards against events that arrive before initView has found the list view.
        if (mExpendListView == null){
            return;
        }
        if (mExpendListView.isGroupExpanded(groupPosition)) {
            mExpendListView.collapseGroup(groupPosition);
            mExpendListView.expandGroup(groupPosition);
        } else {
            mExpendListView.expandGroup(groupPosition);
            mExpendListView.collapseGroup(groupPosition);
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onLoadMore() {
        // Keeps the current cursor so the server returns the page after the last one received.
        isRefresh = false;
        mPresenter.getLiveMaterialData(lastId);
    }


    @Override
    public void onRefresh() {
        isRefresh = true;
        // Resetting the cursor makes the server return the first page, which onSuccess then uses
        // in place of the old list.
        lastId = 0;
        mPresenter.getLiveMaterialData(lastId);
    }

    /**
     * Relies on curdataDetailBean and curGroupPosition having been set by the download tap that
     * issued this request; the bean is updated with the returned URL before it is serialised into
     * the intent.
     */
    @Override
    public void onGetMaterialUrlSuccess(MaterialsBean result) {
        curdataDetailBean.setOuterLinkUrl(result.getDownloadUrl());
        Intent intent = new Intent(getActivity(), MyMaterialDownloadActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", curdataDetailBean);
        intent.putExtras(bundle);
        intent.putExtra("isNetMaterial", false);
        intent.putExtra("groupPosition", curGroupPosition);
        intent.putExtra("fileName", curdataDetailBean.getBookName());
        getActivity().startActivity(intent);
    }


    /**
     * Groups are DataBean courses from mDataBeanArrayList and children are each course's
     * getBookList() entries.
     */
    private class Adapter extends BaseExpandableListAdapter {

        @Override
        public int getGroupCount() {
            return mDataBeanArrayList.size();
        }

        /**
         * Example: an empty list gives 0; group 0 with 5 books gives 3 while isFirstCreate is set,
         * and 5 after it is cleared; other groups always give their full book count.
         */
        @Override
        public int getChildrenCount(int groupPosition) {
            int childrenCount = 0;
            if(mDataBeanArrayList.size() !=0){
                if((isFirstCreate && groupPosition ==0)){
                    childrenCount = (mDataBeanArrayList.get(groupPosition).getBookList().size()<3)?mDataBeanArrayList.get(groupPosition).getBookList().size():3;
                }else {
                    childrenCount = mDataBeanArrayList.get(groupPosition).getBookList().size();
                }
            }
            return childrenCount;
        }

        @Override
        public DataBean getGroup(int groupPosition) {
            return mDataBeanArrayList.get(groupPosition);
        }

        @Override
        public DataDetailBean getChild(int groupPosition, int childPosition) {
            return mDataBeanArrayList.get(groupPosition).getBookList().get(childPosition);
        }

        /**
         * Ids are positions and hasStableIds is false, so the list does not try to keep row
         * identity across data changes.
         */
        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        /**
         * Uses the view-holder pattern: a recycled view carries its GroupHolder as its tag, so
         * views are looked up only when inflated.
         */
        @Override
        public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            GroupHolder groupHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_mymaterial_group,
                        null);
                groupHolder = new GroupHolder();
                groupHolder.id_treenode_icon =
                        (ImageView) convertView.findViewById(R.id.id_treenode_icon);
                groupHolder.view_mymaterial_group_line =  convertView.findViewById(R.id.view_mymaterial_group_line);
                groupHolder.id_treenode_label = (TextView) convertView.findViewById(R.id.id_treenode_label);
                groupHolder.tv_mymaterial_group_jiange = (TextView)convertView.findViewById(R.id.tv_mymaterial_group_jiange);
                convertView.setTag(groupHolder);
            } else {
                groupHolder = (GroupHolder) convertView.getTag();
            }

            // Expanded groups show an up arrow and a divider line and hide the spacer text;
            // collapsed groups do the reverse.
            if (isExpanded) {
                groupHolder.id_treenode_icon.setImageResource(R.drawable.arrow_top);
                groupHolder.view_mymaterial_group_line.setVisibility(View.VISIBLE);
                groupHolder.tv_mymaterial_group_jiange.setVisibility(View.GONE);

            } else {
                groupHolder.id_treenode_icon.setImageResource(R.drawable.arrow_bottom);
                groupHolder.view_mymaterial_group_line.setVisibility(View.GONE);
                groupHolder.tv_mymaterial_group_jiange.setVisibility(View.VISIBLE);

            }
            // During the first-create preview, group 0 is expanded but keeps a down arrow so the
            // capped three-row list reads as unopened.
            if(groupPosition  == 0 && isFirstCreate){
                groupHolder.id_treenode_icon.setImageResource(R.drawable.arrow_bottom);
            }
            DataBean mDataBean = getGroup(groupPosition);
            groupHolder.id_treenode_label.setText(mDataBean.getCourseName());
            return convertView;
        }

        @Override
        public View getChildView(final int groupPosition,  final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            ChildHolder childHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_mymaterial_child,
                        null);
                childHolder = new ChildHolder();
                childHolder.tv_mymaterial_child_jiange = (TextView)
                        convertView.findViewById(R.id.tv_mymaterial_child_jiange);
                childHolder.tv_item_mymaterial_child_name = (TextView)
                        convertView.findViewById(R.id.tv_item_mymaterial_child_name);
                childHolder.tv_item_mymaterial_child_size = (TextView)
                        convertView.findViewById(R.id.tv_item_mymaterial_child_size);
                childHolder.iv_mymaterial_child_download = (ImageView)
                        convertView.findViewById(R.id.iv_mymaterial_child_download);
                childHolder.view_tv_mymaterial_child_line =  convertView.findViewById(R.id.view_tv_mymaterial_child_line);
                childHolder.frame_group_oen_more = (FrameLayout) convertView.findViewById(R.id.frame_group_oen_more);
                convertView.setTag(childHolder);
            } else {
                childHolder = (ChildHolder) convertView.getTag();
            }
            // Reset on each bind because recycled views may arrive with any prior visibility.
            childHolder.frame_group_oen_more.setVisibility(View.GONE);
            // The last child of a group shows a spacer instead of the divider line, separating it
            // from the next group.
            if(isLastChild){
                childHolder.tv_mymaterial_child_jiange.setVisibility(View.VISIBLE);
                childHolder.view_tv_mymaterial_child_line.setVisibility(View.GONE);
            }else {
                childHolder.tv_mymaterial_child_jiange.setVisibility(View.GONE);
                childHolder.view_tv_mymaterial_child_line.setVisibility(View.VISIBLE);
            }
            final DataDetailBean dataDetailBean = getChild(groupPosition ,childPosition);
            childHolder.tv_item_mymaterial_child_name.setText(dataDetailBean.getBookName());
            // A size of 0 hides the size label rather than showing a formatted zero.
            if(dataDetailBean.getFileSize() == 0 ){
                childHolder.tv_item_mymaterial_child_size.setVisibility(View.GONE);
            }else {
                childHolder.tv_item_mymaterial_child_size.setText(FileSizeUtil.FormatFileSize(dataDetailBean.getFileSize()));
                childHolder.tv_item_mymaterial_child_size.setVisibility(View.VISIBLE);
            }

            // Looked up on every bind; null means no local record, and the listeners below capture
            // this value as it was at bind time.
            final DataDetailBean bean = mManagerDBController.findDownloadRecordById(dataDetailBean.getId());
            // Listeners are set again on every bind, so a recycled view always acts on the
            // document it currently shows.
            convertView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // Only documents with a local record can be deleted; for others the long press
                    // does nothing.
                    if(bean != null){
                        mTwoBtnDialog = new TwoBtnDialog(getActivity(), new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                mTwoBtnDialog.dismiss();
                                // Removes the stored file and its partial download file, resets
                                // the saved reading page to 0, then deletes the database record.
                                new File(bean.getPath()).delete();
                                new File(FileDownloadUtils.getTempPath(bean.getPath())).delete();
                                UserSPF.getInstance().setBrowsedPage(bean.getId(), 0);
                                boolean isSuccess = mManagerDBController.deleteDownloadRecord(bean.getId());
                                // Only a successful record deletion redraws the group, which turns
                                // the row's icon back to the download icon.
                                if (isSuccess) {
                                    MToast.makeTextShort(getActivity(),"删除成功").show();
                                    notifyExpendableListViewDatazChange(groupPosition);
                                }
                            }
                        });

                        if (!mTwoBtnDialog.isShowing()) {
                            mTwoBtnDialog.show("您确定删除该文档吗？", "取消", "确定");
                        }
                    }
                    // Returning false leaves the long click unconsumed, so the view's default
                    // long-click handling can still run.
                    return false;
                }
            });


            childHolder.iv_mymaterial_child_download.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rapid repeated taps are ignored, so one tap cannot start two URL requests or
                    // open two screens.
                    if(!OnClickUtill.isFastClick()) {
                        // 下载状态 2 表示已下载完成
                        if (bean != null && bean.getDownloadStatus() == 2) {
                            final Uri uri = Uri.parse(bean.getPath());
                            Intent intent = new Intent(getActivity(), PDFViewActivity.class);
                            intent.putExtra("id", bean.getId());
                            intent.putExtra("filePath", bean.getPath());
                            intent.putExtra("fileName", bean.getBookName());
                            startActivity(intent);
                        } else {

                            // Without a network, a toast asks the user to connect and nothing is
                            // requested.
                            if (!Tools.isNetworkConnected(getActivity())) {
                                MToast.makeTextShort(getActivity(),
                                        "当前网络不可用，请开启网络后下载").show();
                                return;
                            }
                            // Downloads go ahead on Wi-Fi, or on mobile data only if the user
                            // setting allows it; otherwise a dialog offers to open the settings
                            // screen.
                            if (UserSPF.getInstance().isAllowDownloadOn234G() || Tools.isWifi(getActivity())) {

                                // These fields must be set before the request, because
                                // onGetMaterialUrlSuccess reads them instead of any argument.
                                curGroupPosition = groupPosition;
                                curdataDetailBean = dataDetailBean;
                                materialUrlPresenter.getMaterialUrl(dataDetailBean.getId());

                            } else {
                                if (mWifiAlertDialog == null) {
                                    mWifiAlertDialog = new TwoBtnDialog(getActivity(), new View.OnClickListener() {

                                        @Override
                                        public void onClick(View v) {

                                            mWifiAlertDialog.dismiss();
                                            getActivity().startActivity(new Intent(
                                                    getActivity(), SettingActivity.class));
                                        }
                                    });
                                }
                                // The isShowing check keeps a second tap from showing the same
                                // dialog twice.
                                if (mWifiAlertDialog != null && !mWifiAlertDialog.isShowing()) {
                                    mWifiAlertDialog.show("当前设置下，非Wifi环境不能下载", "取消", "去设置");
                                }
                            }
                        }
                    }

                }
            });
            // Set after the listeners so the icon matches the same record they captured: the
            // downloaded icon for status 2, the download icon otherwise.
            if (bean != null && bean.getDownloadStatus() == 2) {
                childHolder.iv_mymaterial_child_download.setImageResource(R.drawable.yixiazai_pic);
            } else {
                childHolder.iv_mymaterial_child_download.setImageResource(R.drawable.classlist_download);
            }

            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Children are not selectable; taps are handled by the download icon's and the row's
            // own listeners.
            return false;
        }

        class GroupHolder {
            ImageView id_treenode_icon;
            TextView id_treenode_label;
            View view_mymaterial_group_line;
            TextView  tv_mymaterial_group_jiange;

        }

        class ChildHolder {
            TextView tv_mymaterial_child_jiange;
            TextView tv_item_mymaterial_child_name;
            TextView tv_item_mymaterial_child_size;
            ImageView iv_mymaterial_child_download;
            View view_tv_mymaterial_child_line;
            FrameLayout frame_group_oen_more;
        }
    }

    /**
     * Requests the URL for the given bean, but onGetMaterialUrlSuccess builds its intent from
     * curdataDetailBean and curGroupPosition, not from this argument.
     */
    private void checkAllowDownding(DataDetailBean dataDetailBean) {
        materialUrlPresenter.getMaterialUrl(dataDetailBean.getId());
    }
    /**
     * Bound to the looper of the thread that creates the fragment; a message with what 257 shows
     * its String obj as a toast there, and this is the code isAllowDownding sends.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 257) {
                MToast.makeTextShort(getActivity(), (String) msg.obj).show();
            }
            return false;
        }
    });

    // 校验资料是否可下载：返回文件流则进入下载页，否则提示服务端返回的错误
    private void isAllowDownding(DataDetailBean dataDetailBean, final int groupPosition){
        // Performs blocking network I/O, so it must run off the main thread; UI effects are handed
        // back through mHandler or runOnUiThread.
        HttpURLConnection httpConnection = null;
            String urlResult = "";
                try {
                    // The material id is appended as a query parameter.
                    URL url = new URL("https://api.courses.example/CourseBook/Download?Id=" + dataDetailBean.getId());
                    // The opened connection is passed through an instrumentation helper before
                    // being cast to HttpURLConnection.
                    httpConnection = (HttpURLConnection) NBSInstrumentation.openConnection(url.openConnection());
                    httpConnection.setRequestProperty("accept", "*/*");
                    httpConnection.setRequestProperty("connection", "Keep-Alive");
                    httpConnection.setRequestProperty("user-agent",
                            "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1;SV1)");
                    httpConnection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                    // The user id and access token stored in UserSPF are sent as headers.
                    httpConnection.setRequestProperty("UserId", ""+UserSPF.getInstance().getUserId());
                    httpConnection.setRequestProperty("AccessToken", UserSPF.getInstance().getAccessToken());
                    httpConnection.setRequestProperty("Product", "7");
                    // Connect timeout of 3000 ms; a connect failure throws and ends in the catch
                    // below.
                    httpConnection.setConnectTimeout(3000);

                    // 建立连接
                    httpConnection.connect();
                    Map<String, List<String>> headerFields = httpConnection.getHeaderFields();
                    if(headerFields.containsKey("Content-Type")){
                        if (headerFields.get("Content-Type") != null && headerFields.get("Content-Type").size() != 0){
                            // A first Content-Type value of application/octet-stream means the
                            // server is sending the file, so the download screen opens at once and
                            // the method returns, with the finally block still disconnecting.
                            if("application/octet-stream".equals(headerFields.get("Content-Type").get(0))){
                                Intent intent = new Intent(getActivity(), MyMaterialDownloadActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("data", dataDetailBean);
                                intent.putExtras(bundle);
                                intent.putExtra("isNetMaterial", false);
                                intent.putExtra("groupPosition", groupPosition);
                                intent.putExtra("fileName", dataDetailBean.getBookName());
                                getActivity().startActivity(intent);
                                return;
                            }
                            //获得读取对象
                            BufferedReader reader = new BufferedReader(new InputStreamReader(
                                    httpConnection.getInputStream()));
                            String str = null;
                            // 通过遍历读取到所有结果
                            while ((str = reader.readLine()) != null) {
                                urlResult += str;
                            }
                            // The body must hold Error and ErrorCode fields; JSONObject throws if
                            // either is missing, and that falls into the catch, which shows
                            // nothing to the user.
                            JSONObject jsonObject = new JSONObject(urlResult);
                            String reslutError = jsonObject.getString("Error");
                            int reslutErrorCode = jsonObject.getInt("ErrorCode");
                            // For code 5001 the server's message is replaced by a fixed prompt to
                            // retry.
                            if (5001 == reslutErrorCode) {
                                reslutError = "课程资料失效,请重试";
                            }
                            // A pooled Message carries the error text to mHandler, which shows it
                            // as a toast.
                            Message msgStr = Message.obtain();
                            msgStr.what = 257;
                            msgStr.obj = reslutError;
                            mHandler.sendMessage(msgStr);
                        }
                    } else {
                        // When the response has no Content-Type header at all, a generic failure
                        // toast is posted to the UI thread.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                MToast.makeTextShort(getActivity(),"数据获取失败，请联系客服").show();
                            }
                        });
                    }


                } catch (Exception e) {
                    // Every failure, whether network, parsing or a null activity, is only printed,
                    // with no toast.
                    e.printStackTrace();
                } finally {
                    // The connection is released on every path, including the early return after
                    // starting the download screen.
                    if (httpConnection != null) {
                        try {
                            httpConnection.disconnect();
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                    httpConnection = null;
                }
    }

}
