/*
 * Shows the user's course materials as an expandable list, where each group is a course package
 * from the server and each child is one downloadable document. Pages of groups arrive through the
 * presenter's onSuccess callback. Groups with no books are filtered out, and the rest are appended
 * to or swapped into mDataBeanArrayList, which the inner Adapter reads directly. Each child row
 * looks up its local download record to decide whether a tap opens the file in the PDF viewer or
 * asks the server, on a worker thread, whether it may be downloaded; a long press on a row with a
 * record offers to delete it. Group positions posted on the EventBus force that group's rows to
 * rebind, so their download state is read again.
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
import com.cyrevo.kaoyan.net.Backend;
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
import com.cyrevo.kaoyan.utils.Util;
import com.cyrevo.network_mvp.childmvp.model.DataBean;
import com.cyrevo.network_mvp.childmvp.model.DataDetailBean;
import com.cyrevo.network_mvp.childmvp.presenter.MyMaterialPresenter;
import com.cyrevo.network_mvp.childmvp.view.MyMaterialView;
import com.cyrevo.player.polyvsdk.permission.PolyvPermission;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * Acts as its own refresh and load-more listener and as the presenter's view, so every paging
 * request and its result meet in the paging fields below.
 */
public class MyCourseMaterialFragment extends BaseFragment<MyMaterialPresenter> implements View.OnClickListener, OnLoadMoreListener, OnRefreshListener, MyMaterialView {
    private SwipeToLoadLayout mSwipeToLoadLayout;
    private ExpandableListView mExpendListView;
    private Adapter adapter;
    private int LastId = 0;
    /**
     * Set by onRefresh and onLoadMore just before each request; onSuccess reads it to decide
     * whether the returned page replaces the list or is appended to it.
     */
    private boolean isRefresh = true;
    /**
     * Backing list for the adapter. The adapter reads it through this field on every call, so
     * onSuccess may replace the instance on refresh without setting the adapter again.
     */
    private ArrayList<DataBean> mDataBeanArrayList = new ArrayList<>();
    /**
     * True from initView until the first collapse of group 0. While true, group 0 shows at most
     * three children under a down arrow, so that first collapse tap works as a show-all.
     */
    private boolean isFirstCreate = false;
    private TwoBtnDialog mTwoBtnDialog;
    private TwoBtnDialog mWifiAlertDialog;
    /**
     * Holds the local download records; it is queried once per child bind and updated when a
     * document is deleted.
     */
    protected ManagerDBController mManagerDBController;
    private long lastClickTime = 0;
    public static final int MIN_CLICK_DELAY_TIME = 1000;

    /**
     * Sent to the presenter as strings. PageIndex starts at 1, is reset by onRefresh and is
     * advanced by onLoadMore.
     */
    private int PageSize = 50;//步长
    private int PageIndex = 1;//页数
    private int TotalCount = 0;//总数

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_mycourse_material;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        mSwipeToLoadLayout = (SwipeToLoadLayout) view.findViewById(R.id.swipeToLoadLayout);
        mExpendListView = (ExpandableListView) view.findViewById(R.id.swipe_target);
        isFirstCreate = true;
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
        mSwipeToLoadLayout.setRefreshing(false);
        mSwipeToLoadLayout.setLoadingMore(false);
        // Requests page 1 while isRefresh is still true, so the first response replaces the empty
        // list.
        mPresenter.getServerData(PageIndex + "", PageSize + "");
        mManagerDBController = new ManagerDBController();
        // Registers for the Integer group positions handled by onEventMainThread; it is paired
        // with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        adapter = new Adapter();
        mExpendListView.setAdapter(adapter);
        // Group 0 starts expanded so that its first three children show under the isFirstCreate
        // cap.
        mExpendListView.expandGroup(0);
        mExpendListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPosition) {
                // The first collapse of group 0 does not hide it. The cap is lifted and the group
                // is expanded again, so getChildrenCount now returns its full book list; later
                // collapses behave normally.
                if (groupPosition == 0 && isFirstCreate) {
                    isFirstCreate = false;
                    mExpendListView.expandGroup(0);
                }

            }
        });

    }

    @Override
    protected MyMaterialPresenter createPresenter() {
        return new MyMaterialPresenter(this);
    }



    /**
     * Left empty because the first request is already sent from initView.
     */
    @Override
    protected void loadData() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Receives each page of package groups. The payload is serialized and parsed again with Gson
     * to turn whatever object the presenter passes into a list of DataBean.
     */
    @Override
    public void onSuccess(Object data) {
        super.onSuccess(data);
        KaoyanUitils.setSwipeToLoadState(mSwipeToLoadLayout); //加载完数据设置为不加载状态，将加载进度收起来
        Gson gson = new Gson();
        ArrayList<DataBean> DataBeanList = gson.fromJson(gson.toJson(data), new TypeToken<List<DataBean>>() {
        }.getType());
        // The empty state shows only when this page is empty and nothing is loaded yet; an empty
        // page on top of existing data keeps the list as it is.
        if ((DataBeanList == null || DataBeanList.size() == 0) && mDataBeanArrayList !=null && mDataBeanArrayList.isEmpty()) {
            mStateView.showEmpty(R.drawable.my_course_empty, "没有购买或领取课程，所以没有资料哦", "");
            return;
        }
        if (DataBeanList != null && DataBeanList.size() > 0) {
            // A refresh replaces the list with the filtered page, and a load-more appends it: page
            // 1 [X] followed by page 2 [A, B] gives [X, A, B].
            if (isRefresh) {
                mDataBeanArrayList.clear();
                mDataBeanArrayList = emptyMaterialFilter(DataBeanList);
            } else {
                mDataBeanArrayList.addAll(emptyMaterialFilter(DataBeanList));
            }
            // If the filter leaves nothing to show, the next page is fetched at once. For example,
            // a first page of 50 book-less groups moves straight to PageIndex 2, and this repeats
            // until a page adds a group or comes back empty.
            if (mDataBeanArrayList.size() == 0) {
                onLoadMore();

            } else {
                adapter.notifyDataSetChanged();
            }
        } else {
            // An empty page after a load-more only reports that there is nothing more; an empty
            // page after a refresh, with data already present, changes nothing.
            if (!isRefresh)
                MToast.makeTextShort(getActivity(), "没有更多消息了").show();
        }


    }


    public static MyCourseMaterialFragment newInstance() {
        MyCourseMaterialFragment fragment = new MyCourseMaterialFragment();
        return fragment;
    }

    @Subscribe
    public void onEventMainThread(Integer postition) {
        notifyExpendableListViewDatazChange(postition);
    }

    //刷新EpanablListView数据，控制关闭收缩
    private void notifyExpendableListViewDatazChange(int groupPosition) {
        // Guards calls made before initView has bound the list view.
        if (mExpendListView == null) {
            return;
        }
        // Toggling twice leaves the group in the state it started in while the list rebuilds its
        // child views. On group 0 while isFirstCreate is set, the collapse step also fires the
        // collapse listener, which lifts the three-item cap.
        if (mExpendListView.isGroupExpanded(groupPosition)) {
            mExpendListView.collapseGroup(groupPosition);
            mExpendListView.expandGroup(groupPosition);
        } else {
            mExpendListView.expandGroup(groupPosition);
            mExpendListView.collapseGroup(groupPosition);
        }

    }



    /**
     * Advances the page and marks the response as an append. It is also called from onSuccess when
     * a page was filtered down to nothing.
     */
    @Override
    public void onLoadMore() {
        isRefresh = false;
        PageIndex++;
        mPresenter.getServerData(PageIndex + "", PageSize + "");
    }

    /**
     * Restarts paging at page 1 and marks the response as a replacement.
     */
    @Override
    public void onRefresh() {
        isRefresh = true;
        PageIndex = 1;
        mPresenter.getServerData(PageIndex + "", PageSize + "");
    }

    @Override
    public void onClick(View v) {

    }


    /**
     * Reads groups and children straight from mDataBeanArrayList, where each group's children are
     * its book list.
     */
    private class Adapter extends BaseExpandableListAdapter {


        @Override
        public int getGroupCount() {
            return mDataBeanArrayList.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            int size; // 要展示的个数
            // While isFirstCreate is set, group 0 is capped at three rows, so 5 books give 3 rows
            // and 2 books give 2. Every other group, and group 0 once the cap is lifted, shows its
            // whole book list.
            if (mDataBeanArrayList.size() != 0) {
                //首次创建时第一组最多显示3个，其他全部显示
                if (isFirstCreate && groupPosition == 0) {
                    if (mDataBeanArrayList.get(groupPosition).getBookList().size() < 3) {
                        size = mDataBeanArrayList.get(groupPosition).getBookList().size();
                    } else {
                        size = 3;
                    }
                } else {
                    size = mDataBeanArrayList.get(groupPosition).getBookList().size();
                }
            } else {
                size = 0;
            }
            return size;
        }

        @Override
        public DataBean getGroup(int groupPosition) {
            return mDataBeanArrayList.get(groupPosition);
        }

        @Override
        public DataDetailBean getChild(int groupPosition, int childPosition) {
            DataDetailBean dataDetailBean = mDataBeanArrayList.get(groupPosition).getBookList().get(childPosition);
            return dataDetailBean;
        }

        @Override
        public long getGroupId( int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId( int groupPosition,  int childPosition) {
            return childPosition;
        }

        /**
         * Ids are only positions, so they are reported as unstable and the list keeps no row
         * identity across data changes.
         */
        @Override
        public boolean hasStableIds() {
            return false;
        }

        /**
         * Reuses convertView through a GroupHolder kept in its tag, so findViewById runs only when
         * a row is first inflated.
         */
        @Override
        public View getGroupView( int groupPosition,  boolean isExpanded,  View convertView,  ViewGroup parent) {
            GroupHolder groupHolder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_mymaterial_group, null);
                groupHolder = new GroupHolder();
                groupHolder.id_treenode_icon = (ImageView) convertView.findViewById(R.id.id_treenode_icon);
                groupHolder.view_mymaterial_group_line = (View) convertView.findViewById(R.id.view_mymaterial_group_line);
                groupHolder.id_treenode_label = (TextView) convertView.findViewById(R.id.id_treenode_label);
                groupHolder.tv_mymaterial_group_jiange = (TextView) convertView.findViewById(R.id.tv_mymaterial_group_jiange);
                convertView.setTag(groupHolder);
            } else {
                groupHolder = (GroupHolder) convertView.getTag();
            }
            // Expanded groups show an up arrow and a divider line; collapsed ones show a down
            // arrow and a spacer instead.
            if (isExpanded) {
                groupHolder.id_treenode_icon.setImageResource(R.drawable.arrow_top);
                groupHolder.view_mymaterial_group_line.setVisibility(View.VISIBLE);
                groupHolder.tv_mymaterial_group_jiange.setVisibility(View.GONE);
            } else {
                groupHolder.id_treenode_icon.setImageResource(R.drawable.arrow_bottom);
                groupHolder.view_mymaterial_group_line.setVisibility(View.GONE);
                groupHolder.tv_mymaterial_group_jiange.setVisibility(View.VISIBLE);
            }
            // While capped, group 0 keeps the down arrow even though it is expanded.
            if (groupPosition == 0 && isFirstCreate) {
                groupHolder.id_treenode_icon.setImageResource(R.drawable.arrow_bottom);
            }
            DataBean item = getGroup(groupPosition);
            groupHolder.id_treenode_label.setText(item.getPackageName());
            return convertView;
        }

        /**
         * Binds one document row: its name, its size, and a download icon whose action depends on
         * the local download record.
         */
        @Override
        public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            ChildHolder childHolder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_mycourse_material_child, null);
                childHolder = new ChildHolder();
                childHolder.tv_mymaterial_child_jiange = (TextView) convertView.findViewById(R.id.tv_mymaterial_child_jiange);
                childHolder.tv_item_mymaterial_child_name = (TextView) convertView.findViewById(R.id.tv_item_mymaterial_child_name);
                childHolder.tv_item_mymaterial_child_size = (TextView) convertView.findViewById(R.id.tv_item_mymaterial_child_size);
                childHolder.iv_mymaterial_child_download = (ImageView) convertView.findViewById(R.id.iv_mymaterial_child_download);
                childHolder.view_tv_mymaterial_child_line = (View) convertView.findViewById(R.id.view_tv_mymaterial_child_line);
                childHolder.frame_group_oen_more = (FrameLayout) convertView.findViewById(R.id.frame_group_oen_more);
                convertView.setTag(childHolder);
            } else {
                childHolder = (ChildHolder) convertView.getTag();
            }
            // Reused rows can come from any group, so every visibility is set on each bind.
            childHolder.frame_group_oen_more.setVisibility(View.GONE);
            // The last child of a group shows a spacer instead of a divider line, which separates
            // it from the next group.
            if (isLastChild) {
                childHolder.tv_mymaterial_child_jiange.setVisibility(View.VISIBLE);
                childHolder.view_tv_mymaterial_child_line.setVisibility(View.GONE);
            } else {
                childHolder.tv_mymaterial_child_jiange.setVisibility(View.GONE);
                childHolder.view_tv_mymaterial_child_line.setVisibility(View.VISIBLE);
            }
            final DataDetailBean dataDetailBean = getChild(groupPosition, childPosition);
            childHolder.tv_item_mymaterial_child_name.setText(dataDetailBean.getBookName());
            // A size of 0 hides the size label instead of printing a zero size.
            if (dataDetailBean.getFileSize() == 0) {
                childHolder.tv_item_mymaterial_child_size.setVisibility(View.GONE);
            } else {
                childHolder.tv_item_mymaterial_child_size.setText(FileSizeUtil.FormatFileSize(dataDetailBean.getFileSize()));
                childHolder.tv_item_mymaterial_child_size.setVisibility(View.VISIBLE);
            }
            //网络下载按钮
            //1.在数据库中能找到，说明有下载记录
            final DataDetailBean bean = mManagerDBController.findDownloadRecordById(dataDetailBean.getId());
            //长按删除
            convertView.setOnLongClickListener(new View.OnLongClickListener() {
                // bean is the record found when the row was bound, so the handler acts on that
                // snapshot, and rows without a record ignore the long press. Returning false
                // leaves the long press unconsumed.
                @Override
                public boolean onLongClick(View v) {
                    if (bean != null) {
                        // A new confirm dialog is built for each long press, and its confirm
                        // button runs the deletion below.
                        mTwoBtnDialog = new TwoBtnDialog(getActivity(), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mTwoBtnDialog.dismiss();
                                //删除本地文件
                                File file = new File(bean.getPath());
                                // Removes both the file and the downloader's temp file for the
                                // same path, then resets the stored browsed page for this id to 0.
                                file.delete();
                                File tempFile = new File(FileDownloadUtils.getTempPath(bean.getPath()));
                                tempFile.delete();
                                UserSPF.getInstance().setBrowsedPage(bean.getId(), 0);
                                //删除数据库记录
                                boolean deleteResult = mManagerDBController.deleteDownloadRecord(bean.getId());
                                // The group is rebound only when the record was really deleted;
                                // the lookup then finds no record, so the row switches back to the
                                // download icon.
                                if (deleteResult) {
                                    MToast.makeTextShort(getActivity(), "删除成功").show();
                                    notifyExpendableListViewDatazChange(groupPosition);
                                }
                            }
                        });
                        if (!mTwoBtnDialog.isShowing()) {
                            mTwoBtnDialog.show("您确定删除该文档吗？", "取消", "确定");
                        }
                    }
                    return false;
                }
            });

            //下载点击
            childHolder.iv_mymaterial_child_download.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isFastClick filters out rapid repeat taps, and only a tap that passes it
                    // does anything.
                    if (!OnClickUtill.isFastClick()) {
                        // A record with download status 2 opens the stored file in the PDF viewer;
                        // any other status, or no record at all, takes the download path.
                        if (bean != null && bean.getDownloadStatus() == 2) {
                            Uri path = Uri.parse(bean.getPath());
                            Intent intent = new Intent(getActivity(), PDFViewActivity.class);
                            intent.putExtra("id", bean.getId());
                            intent.putExtra("filePath", bean.getPath());
                            intent.putExtra("fileName", bean.getBookName());
                            intent.putExtra("shareLink", bean.getShareLink());
                            intent.putExtra("isWangxiao", true);
                            startActivity(intent);

                        } else {
                            // Without a network, the download path stops with a toast.
                            if (!Tools.isNetworkConnected(getActivity())) {
                                MToast.makeTextShort(getActivity(), "当前网络不可用，请开启网络后下载").show();
                                return;
                            }
                            // Downloading goes ahead on Wi-Fi, or on mobile data only when the
                            // stored setting allows it.
                            if (UserSPF.getInstance().isAllowDownloadOn234G() || Tools.isWifi(getActivity())) {
                                // The callback of the permission helper starts the server check on
                                // a new thread, because isAllowDownding does blocking HTTP work,
                                // which Android does not allow on the main thread.
                                polyvPermission = new PolyvPermission();
                                polyvPermission.setResponseCallback(new PolyvPermission.ResponseCallback() {
                                    @Override
                                    public void callback(PolyvPermission.OperationType operationType) {
                                        new Thread(new Runnable() {
                                            @Override
                                            public void run() {
                                                isAllowDownding(dataDetailBean, groupPosition);
                                            }
                                        }).start();
                                    }
                                });
                                polyvPermission.applyPermission(getActivity(), PolyvPermission.OperationType.playAndDownload);
                            } else {
                                // The Wi-Fi dialog is created once and reused; its confirm button
                                // opens the settings screen.
                                if (mWifiAlertDialog == null) {
                                    mWifiAlertDialog = new TwoBtnDialog(getActivity(), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            mWifiAlertDialog.dismiss();
                                            getActivity().startActivity(new Intent(getActivity(), SettingActivity.class));
                                        }
                                    });
                                }
                                if (mWifiAlertDialog != null && !mWifiAlertDialog.isShowing()) {
                                    mWifiAlertDialog.show("当前设置下非WiFi环境不能下载", "取消", "去设置");
                                }
                            }
                        }
                    }
                }
            });
            // The icon follows the same status 2 check that the click handler uses.
            if (bean != null && bean.getDownloadStatus() == 2) {
                childHolder.iv_mymaterial_child_download.setImageResource(R.drawable.yixiazai_pic);
            } else {
                childHolder.iv_mymaterial_child_download.setImageResource(R.drawable.classlist_download);
            }
            return convertView;
        }

        /**
         * Children are not selectable, so actions come only from the download icon and the long
         * press.
         */
        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return false;
        }


        /**
         * Caches the view lookups of one group row, stored in the row's tag.
         */
        class GroupHolder {
            ImageView id_treenode_icon;
            TextView id_treenode_label;
            View view_mymaterial_group_line;
            TextView tv_mymaterial_group_jiange;
        }

        /**
         * Caches the view lookups of one child row, stored in the row's tag.
         */
        class ChildHolder {
            ImageView iv_mymaterial_child_download;
            TextView tv_item_mymaterial_child_name;
            TextView tv_item_mymaterial_child_size;
            TextView tv_mymaterial_child_jiange;
            View view_tv_mymaterial_child_line;
            FrameLayout frame_group_oen_more;
        }

    }


    /**
     * Replaced by a new instance on each download tap that passes the network checks.
     */
    private PolyvPermission polyvPermission = null;

    /**
     * Shows server error text on the looper of the thread that constructed the fragment;
     * isAllowDownding posts messages with what 257 to it from its worker thread. Messages are
     * dropped once the fragment has no activity.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (message.what == 257 && getActivity() != null) {
                MToast.makeTextShort(getActivity(), (String) message.obj).show();
            }
            return false;
        }
    });

    /**
     * 查询当前文档是否允许下载，允许则跳转到材料下载界面，否则提示错误信息
     *
     * @param dataDetailBean 当前文档
     * @param groupPosition 当前分组位置
     */

    private void isAllowDownding(DataDetailBean dataDetailBean, int groupPosition) {
        HttpURLConnection httpURLConnection = null;
        // Sends a GET for this document's id with headers for the user's id and access token, then
        // branches on the response Content-Type. An octet-stream opens the download screen; any
        // other type is read as a JSON error.
        try {
            String param = Util.GetStringFromMap(dataDetailBean.getId() + "");
            URL url = new URL(Backend.url("https://api.edu-platform.example/v2/CourseBook/Down" + "?" + param));
            URLConnection u = NBSInstrumentation.openConnection(url.openConnection());
            httpURLConnection = (HttpURLConnection) u;
            httpURLConnection.setRequestProperty("accept", "*/*");
            httpURLConnection.setRequestProperty("connection", "Keep-Alive");
            httpURLConnection.setRequestProperty("user-agent", "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1;SV1)");
            httpURLConnection.setRequestProperty("UserId", "" + UserSPF.getInstance().getUserId());
            httpURLConnection.setRequestProperty("AccessToken", UserSPF.getInstance().getAccessToken());
            httpURLConnection.setRequestProperty("Product", "7");
            httpURLConnection.setRequestMethod("GET");
            // Connecting gives up after 3000 ms, and the failure lands in the catch block.
            httpURLConnection.setConnectTimeout(3000);
            httpURLConnection.connect();
            Map<String, List<String>> map = httpURLConnection.getHeaderFields();
            if (map.containsKey("Content-Type")) {
                // A Content-Type header that has no value ends the check without any message.
                if (map.get("Content-Type") == null || map.get("Content-Type").size() == 0) {
                    return;
                }
                // Any type other than application/octet-stream is read whole as text and parsed as
                // JSON with Error and ErrorCode fields.
                if (!"application/octet-stream".equals(map.get("Content-Type").get(0))) {
                    //返回正文，非流
                    BufferedReader in = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream()));
                    String line;
                    String strResult = "";
                    while ((line = in.readLine()) != null) {
                        strResult = strResult + line;
                    }
                    JSONObject jsonObject = new JSONObject(strResult);
                    String error = jsonObject.getString("Error");
                    int errorCode = jsonObject.getInt("ErrorCode");
                    // ErrorCode 5001 replaces the server's Error text with a fixed message.
                    if (5001 == errorCode) {
                        error = "课程资料失效,请重试";
                    }
                    // The text goes through mHandler because this code runs on the worker thread
                    // rather than on the handler's looper thread.
                    Message message = Message.obtain();
                    message.what = 257;
                    message.obj = error;
                    mHandler.sendMessage(message);
                } else {
                    //有返回资源文件，能进行下载
                    Intent intent = new Intent(getActivity(), MyMaterialDownloadActivity.class);//跳转到材料下载界面
                    // The document is passed whole as a Serializable extra, together with its
                    // group position and name.
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", dataDetailBean);
                    intent.putExtras(bundle);
                    intent.putExtra("isNetMaterial", true);
                    intent.putExtra("groupPosition", groupPosition);
                    intent.putExtra("fileName", dataDetailBean.getBookName());
                    intent.putExtra("isWangxiao", true);
                    getActivity().startActivity(intent);//下载
                }
            } else {
                // A response with no Content-Type header shows a failure toast, switched to the UI
                // thread with runOnUiThread.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MToast.makeTextShort(getActivity(), "数据获取失败，请联系客服").show();
                    }
                });
            }
        } catch (Exception e) {
            // Malformed JSON, missing fields and network errors all end here and are only printed,
            // so the user sees no message.
            e.printStackTrace();
        } finally {
            // Releases the connection whichever branch ran.
            if (httpURLConnection != null) {
                try {
                    httpURLConnection.disconnect();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }


    /**
     * 藏掉没有书目的教材资料
     */
    private ArrayList<DataBean> emptyMaterialFilter(ArrayList<DataBean> oldMaterialList) {
        // Returns a new list instead of filtering in place; a null input gives an empty list.
        if (oldMaterialList == null) {
            return new ArrayList<>();
        }
        ArrayList<DataBean> dataBeenList = new ArrayList<>();
        for (DataBean data : oldMaterialList) {
            // Drops groups whose book list is null or empty, so [A with 2 books, B with none, C
            // with null] yields [A].
            if (data.getBookList() == null || data.getBookList().size() <= 0) {
                continue;
            } else {
                dataBeenList.add(data);
            }
        }
        return dataBeenList;
    }

}
