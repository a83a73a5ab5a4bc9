/*
 * Lists the current user's download records from the downloads content provider and lets the user
 * start, pause or delete them. loadData creates the lesson and download managers and then calls
 * getMyLesson. getMyLesson queries the rows, shows the empty layout when there are none, and
 * otherwise cancels surplus running downloads before it builds the DownloadAdapter over the
 * cursor. onClick sends bottom-bar taps to startAll, stopAll, the select-all toggle or the delete
 * dialog. managerClick switches edit mode, and setButtonStatus keeps the delete button and
 * select-all label in step with the adapter's selection.
 */
package com.cyrevo.kaoyan.ui.activity.course;

import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.cyrevo.commonlibrary.util.AntiShakeUtils;
import com.cyrevo.commonlibrary.util.MToast;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.database.DBHelper;
import com.cyrevo.kaoyan.dialog.TwoBtnDialog;
import com.cyrevo.kaoyan.manager.DownloadManager;
import com.cyrevo.kaoyan.manager.LessonManager;
import com.cyrevo.kaoyan.spf.UserSPF;
import com.cyrevo.kaoyan.ui.adapter.DownloadAdapter;
import com.cyrevo.kaoyan.ui.base.BaseFragment;
import com.cyrevo.kaoyan.utils.Tools;
import com.cyrevo.network_mvp.base.mvp.BasePresenter;
import com.cyrevo.network_mvp.childmvp.model.Downloads;

/**
 * Uses no presenter; the views are injected by the ButterKnife binding before initView and
 * initListener use them.
 */
public class DownLoadingFragment extends BaseFragment<BasePresenter> implements View.OnClickListener {
    @BindView(R.id.list_download)
    ListView list_download;
    @BindView(R.id.data_layout)
    RelativeLayout data_layout;
    @BindView(R.id.no_data_layout)
    LinearLayout no_data_layout;
    @BindView(R.id.tv_no_data)
    TextView mNoDataView;
    @BindView(R.id.view_bottom_layout)
    LinearLayout view_bottom_layout;
    @BindView(R.id.view_bottom_editor_layout)
    LinearLayout view_bottom_editor_layout;
    @BindView(R.id.tv_allselect)
    TextView tv_allselect;
    @BindView(R.id.tv_delete)
    TextView tv_delete;
    @BindView(R.id.tv_all_start)
    TextView tv_all_start;
    @BindView(R.id.tv_all_stop)
    TextView tv_all_stop;
    /**
     * Supplies the count of running downloads that getMyLesson compares with the user's allowed
     * count.
     */
    public LessonManager lessonManager;
    /**
     * 数据库
     */
    private DBHelper mDatabase;
    /**
     * 游标Cursor
     */
    private Cursor mIndexCursor;

    public DownLoadingFragment() {

    }

    public static DownLoadingFragment newInstance() {
        DownLoadingFragment messageFragment = new DownLoadingFragment();
        return messageFragment;
    }

    /**
     * 下载管理
     */
    public DownloadManager mDownloadManager;
    /**
     * 直播下载管理
     */
    private com.cyrevo.kaoyan.manager.live.DownloadManager zhiBoDownloadManager;

    private DownloadAdapter adapter;

    private boolean mIsSingle = false; // 开始全部下载
    private TwoBtnDialog mDeleteDialog;
    /**
     * Remembers the edit mode so a rebuilt adapter in getMyLesson starts in the same mode.
     */
    private boolean isEditor = false;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_downloading;
    }

    @Override
    protected void loadData() {
        // The managers must exist before getMyLesson runs, because its trimming loop calls cancel,
        // which uses them.
        lessonManager = new LessonManager(getContext());
        mDatabase = new DBHelper(getContext());
        mDownloadManager = DownloadManager.getInstance(getContext().getApplicationContext());
        zhiBoDownloadManager=com.cyrevo.kaoyan.manager.live.DownloadManager.getInstance(getActivity().getApplicationContext(), UserSPF.getInstance().getDownloadCount());
        getMyLesson();
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        initNoDataView();
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initListener() {
        super.initListener();
        tv_all_stop.setOnClickListener(this);
        tv_all_start.setOnClickListener(this);
        tv_delete.setOnClickListener(this);
        tv_allselect.setOnClickListener(this);
        view_bottom_editor_layout.setVisibility(View.GONE); //管理底部布局

    }

    /**
     * 初始化无数据布局
     */
    private void initNoDataView() {
        Drawable drawable = getResources().getDrawable(R.drawable.no_downloading_video);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        mNoDataView.setCompoundDrawables(null, drawable, null, null);
        mNoDataView.setText(getString(R.string.my_downloading_nodata));
    }

    public void getMyLesson() {
        // Returns with no query when the fragment has no activity, leaving the layouts as they
        // were.
        if (mActivity == null) return;
        ContentResolver resoiver = mActivity.getContentResolver();
        // Only rows whose userid matches the stored user id are read, newest _id first.
        Cursor cursor = resoiver.query(Downloads.Execute.CONTENT_URI, Downloads.DOWNLOAD_MANAGER_COLUMNS,
                " userid=" + UserSPF.getInstance().getUserId(), null, "_id desc");
        if (cursor == null || cursor.getCount() == 0) {
            data_layout.setVisibility(View.GONE);
            no_data_layout.setVisibility(View.VISIBLE);
        } else {
            data_layout.setVisibility(View.VISIBLE);
            no_data_layout.setVisibility(View.GONE);
            // The surplus is the running-download count minus the allowed count, for example 5
            // running with 3 allowed gives 2 passes; zero or a negative value skips the loop.
            int maxnum = lessonManager.getRunDownload() - UserSPF.getInstance().getDownloadCount();
            while (maxnum > 0) {
                // 取消最后的一个正在运行的下载
                for (int i = cursor.getCount() - 1; i >= 0; --i) {
                    cursor.moveToPosition(i);
                    if (3 == cursor.getInt(1)) {
                        if (Tools.isNetworkConnected(getActivity())) {
                            // Columns 0, 5 and 9 are passed as the record id, type and CC id, and
                            // the cursor is re-queried so the next pass sees the updated rows.
                            cancel(cursor.getLong(0), cursor.getInt(5), cursor.getString(9));
                            cursor = resoiver.query(Downloads.Execute.CONTENT_URI, Downloads.DOWNLOAD_MANAGER_COLUMNS,
                                    " userid=" + UserSPF.getInstance().getUserId(), null, null);
                        } else {
                            Toast.makeText(getActivity(), "网络不可用,请确认网络连接!", Toast.LENGTH_SHORT).show();
                        }
                        // Without a network the row is only toasted, but it still counts against
                        // the surplus, so the loop does not repeat forever on that row.
                        maxnum--;
                        break;
                    }
                }
            }
            // The adapter is created only in this branch, so code that touches adapter must first
            // check that data_layout is visible.
            adapter = new DownloadAdapter(getContext(), cursor);
            adapter.setSelectMode(isEditor);
            list_download.setAdapter(adapter);
            // Any selected row enables delete, and an empty selection disables it again.
            adapter.setOnCheckClickListener(new DownloadAdapter.OnCheckClickListener() {
                @Override
                public void onSelectItemClick() {
                    if(adapter.getSelectPosition().size()>0){
                        setButtonStatus(true);
                    }else{
                        setButtonStatus(false);
                    }
                }
            });
        }

    }


    /**
     * 取消下载任务
     *
     * @param dId         下载记录id
     * @param type        下载类型
     * @param download_id CC下载id
     */
    private void cancel(long dId, int type, String download_id) {
        // Picks the manager from the record type; a type other than 0, 1 or 2 cancels nothing.
        switch (type) {
            case 0:
                mDownloadManager.cancel(dId);
                break;
            case 1:
                if (TextUtils.isEmpty(download_id)) { // 如果是直播的任务，则不是CC下载
                    zhiBoDownloadManager.cancel(dId);
                } else {
                    mDownloadManager.cancelCC(dId);
                }
                break;
            case 2:
                mDownloadManager.cancelPy(dId);
                break;
        }
    }

    public void managerClick(boolean isSelectMode) {
        // Stored before the visibility check, so the mode is kept even while the empty layout
        // shows.
        isEditor=isSelectMode;
        if (data_layout != null && data_layout.getVisibility() == View.VISIBLE) { // 有下载数据
            // The selection is cleared on both entering and leaving edit mode, so no stale
            // positions survive the switch.
            adapter.clearSelect();
            if (isSelectMode) {
                adapter.setSelectMode(true);
                view_bottom_editor_layout.setVisibility(View.VISIBLE);
                view_bottom_layout.setVisibility(View.GONE);
                // Nothing is selected on entry, so delete starts disabled.
                setButtonStatus(false);
            } else {
                adapter.setSelectMode(false);
                view_bottom_editor_layout.setVisibility(View.GONE);
                view_bottom_layout.setVisibility(View.VISIBLE);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_all_start:  // 全部开始
                // Rapid repeat taps judged invalid by the anti-shake helper are ignored.
                if (AntiShakeUtils.getInstance().isInvalidClick(v)) {
                    return;
                }
                mIsSingle = false;

                startAll();
                break;
            case R.id.tv_all_stop: // 全部暂停
                    if (AntiShakeUtils.getInstance().isInvalidClick(v)) {
                        return;
                    }
                stopAll();
                break;
            case R.id.tv_allselect:
                // The label text itself holds the toggle state, so these literals must match those
                // written in setButtonStatus.
                if (tv_allselect.getText().toString().equals("全选")) {
                    tv_allselect.setText("取消全选");
                    adapter.addSelectALL();
                    setButtonStatus(true);
                } else if (tv_allselect.getText().toString().equals("取消全选")) {
                    tv_allselect.setText("全选");
                    adapter.clearSelect();
                    setButtonStatus(false);
                }
                break;
            case R.id.tv_delete:
                deleteClick();
                break;
        }
    }

    /**
     * With a selection, delete is enabled and the label reads cancel-all only when every row is
     * selected, for example 4 of 4; otherwise it resets to select-all and delete is disabled.
     */
    public void setButtonStatus(boolean selectStatus) {
        if (selectStatus) {
            tv_delete.setTextColor(getResources().getColor(R.color.toolbar_bg));
            tv_delete.setEnabled(true);
            if(adapter.getCount()==adapter.getSelectPosition().size()){
                tv_allselect.setText("取消全选");
            }else{
                tv_allselect.setText("全选");
            }
        } else {
            tv_allselect.setText("全选");
            tv_delete.setTextColor(getResources().getColor(R.color.grey_cccccc));
            tv_delete.setEnabled(false);
        }
    }

    /**
     * 开始所有
     */
    private void startAll() {
        // Each row cursor from the adapter is handed to the adapter's own start logic.
        for (int i = 0; i < adapter.getCount(); i++) {
            Cursor item = (Cursor) adapter.getItem(i);
            adapter.startAllClicked(item);
        }
    }

    /**
     * 停止所有
     */
    private void stopAll() {
        // The manager's pause-all flag stays raised while every row is cancelled and set to status
        // 1, and it is lowered afterwards.
        mDownloadManager.setPauseAll(true);
        for (int i = 0; i < adapter.getCount(); i++) {
            Cursor item = (Cursor) adapter.getItem(i);
            // Uses the same id, type and CC id columns as getMyLesson, with false as the extra
            // flag.
            adapter.cancel(item.getLong(0), item.getInt(5),false, item.getString(9));
            mDownloadManager.updateStatus(1, item);
        }
        mDownloadManager.setPauseAll(false);
    }

    private void deleteClick() {
        // Deletion runs only from the dialog's confirm listener, which then dismisses the dialog.
        mDeleteDialog = new TwoBtnDialog(getContext(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delete();
                mDeleteDialog.dismiss();

            }
        });
        mDeleteDialog.show(getString(R.string.hint), "您确认要删除吗？", getString(R.string.cancel), getString(R.string.confirm));
    }

    private void delete() {
        // Walks every position and deletes those in the selection set, removing each from the set
        // as it goes.
        for(int i = 0 ; i<adapter.getCount();i++){
            if(adapter.getSelectPosition().contains(i)){
               adapter.downloadingDelete(i);
                adapter.deleteSelectPosition(i);
            }
        }
        // Buttons are reset and a success toast is shown even when nothing was selected.
        setButtonStatus(false);
        MToast.makeTextShort(getContext(), "删除成功").show();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
