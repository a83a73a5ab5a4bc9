/*
 * Shows the user's finished downloads as a list of lessons from LessonManager. Tapping a lesson
 * plays it unless its course has expired, and in edit mode the user selects lessons to delete or
 * to play in a row. Selection is kept in two places: each Lesson's checked flag, and the adapter's
 * position set and map. Item taps, selectAll and clearSelect keep the two in step. managerClick
 * switches edit mode from outside. The bottom Select-all, Delete and Play buttons reach the
 * adapter through onClick. Deleting removes local files and the Downloads.Success row, then
 * refills the list with the lessons that were kept.
 */
package com.cyrevo.kaoyan.ui.activity.course;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.easefun.polyvsdk.PolyvDownloaderManager;
import com.cyrevo.commonlibrary.util.MToast;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.dialog.TwoBtnDialog;
import com.cyrevo.kaoyan.manager.LessonManager;
import com.cyrevo.kaoyan.spf.UserSPF;
import com.cyrevo.kaoyan.ui.base.BaseAdapter;
import com.cyrevo.kaoyan.ui.base.BaseFragment;
import com.cyrevo.kaoyan.utils.DownloadConfig;
import com.cyrevo.kaoyan.utils.DownloadUtil;
import com.cyrevo.kaoyan.utils.Tools;
import com.cyrevo.kaoyan.utils.Util;
import com.cyrevo.module.course.activity.CoursePlayerRoomAc;
import com.cyrevo.network_mvp.base.mvp.BaseModel;
import com.cyrevo.network_mvp.base.mvp.BasePresenter;
import com.cyrevo.network_mvp.childmvp.model.ContinuePlay;
import com.cyrevo.network_mvp.childmvp.model.Course;
import com.cyrevo.network_mvp.childmvp.model.Downloads;
import com.cyrevo.network_mvp.childmvp.model.Lesson;
import com.cyrevo.player.ccsdk.activity.CCFullScreenActivity;
import com.cyrevo.player.polyvsdk.activity.PolyvFullScreenActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DownLoadedFragment extends BaseFragment<BasePresenter> implements View.OnClickListener {

    /**
     * Minimum gap in milliseconds between two accepted taps that open the player outside edit
     * mode.
     */
    public static final int MIN_CLICK_DELAY_TIME = 1000;

    @BindView(R.id.tv_no_data)
    TextView mNoDataView;
    @BindView(R.id.list_download)
    ListView list_download;
    @BindView(R.id.data_layout)
    RelativeLayout data_layout;
    @BindView(R.id.no_data_layout)
    LinearLayout no_data_layout;
    @BindView(R.id.view_bottom_layout)
    LinearLayout view_bottom_layout;
    @BindView(R.id.tv_delete_lesson)
    TextView tv_delete_lesson;
    @BindView(R.id.tv_allselect_lesson)
    TextView tv_allselect_lesson;
    @BindView(R.id.tv_play_lesson)
    TextView tv_play_lesson;
    /**
     * Holds both the lesson list and the selection. It is created by loadData or by managerClick,
     * whichever runs first.
     */
    private DownloadedAdapter downloadDownloadedAdapter;

    /**
     * Supplies the downloaded lessons and the course expiry data. It stays null until loadData
     * runs, so getLesson does nothing before then.
     */
    private LessonManager lessonManager;
    /**
     * Kept in a field so the confirm listener can dismiss the same dialog it was created for.
     */
    private TwoBtnDialog mDeleteDialog;
    /**
     * 上一次点击的时间
     */
    private long lastClickTime = 0;

    /**
     * True while the list is in multi-select mode, and set only by managerClick. It decides
     * whether an item tap toggles selection or opens the player.
     */
    private boolean isEditor = false;


    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created. Every list here comes from LessonManager, and deletion goes
        // through the content resolver.
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_downloaded;
    }

    public static DownLoadedFragment newInstance() {
        DownLoadedFragment downLoadedFragment = new DownLoadedFragment();
        return downLoadedFragment;
    }


    @Override
    protected void loadData() {

        // The manager and adapter are built before the listener and getLesson, because getLesson
        // needs both to fill the list.
        lessonManager = new LessonManager(getContext());

        downloadDownloadedAdapter = new DownloadedAdapter(getContext(), R.layout.item_downloaded_layout);

        list_download.setAdapter(downloadDownloadedAdapter);
        list_download.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Lesson item = (Lesson) downloadDownloadedAdapter.getItem(i);
                if (isEditor) {
                    if (item != null) {

                        // The lesson's own flag drives the check mark and deletion, while the
                        // adapter's map drives the counts and the play queue, so both change
                        // together here.
                        item.setChecked(!item.isChecked());
                        if (item.isChecked()) {
                            downloadDownloadedAdapter.addSelectPosition(i);
                        } else {
                            downloadDownloadedAdapter.deleteSelectPosition(i);
                        }
                        // Delete and Play are enabled only while at least one lesson is selected.
                        // The label reads "取消全选" only when every row is selected: with 3 of 3
                        // selected it shows "取消全选", with 2 of 3 it shows "全选".
                        if (downloadDownloadedAdapter.getSelectMapCount() > 0) {

                            setButtonStatus(true);
                            if (downloadDownloadedAdapter.getCount() == downloadDownloadedAdapter.getSelectMapCount()) {
                                tv_allselect_lesson.setText("取消全选");
                            } else {
                                tv_allselect_lesson.setText("全选");
                            }
                        } else {

                            setButtonStatus(false);
                            tv_allselect_lesson.setText("全选");
                        }
                        downloadDownloadedAdapter.notifyDataSetChanged();
                    }
                } else {
                    // This is a debounce. Because lastClickTime starts at 0, the first tap always
                    // passes. A second tap 400 ms later is dropped, while one 1200 ms later opens
                    // the player and becomes the new reference time.
                    long currentTime = Calendar.getInstance().getTimeInMillis();
                    if ((currentTime - lastClickTime) > MIN_CLICK_DELAY_TIME) {
                        lastClickTime = currentTime;
                        intentPlayer(item);
                    }
                }
            }
        });
        getLesson();
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        initNoDataView();
    }

    /**
     * 初始化没有数据View
     */
    private void initNoDataView() {

        // Bounds are set here because setCompoundDrawables draws nothing for a drawable without
        // bounds.
        Drawable drawable = getResources().getDrawable(R.drawable.no_downloading_video);

        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        mNoDataView.setCompoundDrawables(null, drawable, null, null);
        mNoDataView.setText(getString(R.string.my_download_nodata));
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initListener() {
        super.initListener();
        // All three bottom buttons share this fragment's onClick, which picks the action by view
        // id.
        tv_play_lesson.setOnClickListener(this);
        tv_allselect_lesson.setOnClickListener(this);
        tv_delete_lesson.setOnClickListener(this);
    }


    @Override
    public void onFailure(BaseModel baseModel) {

    }

    @Override
    public void showFailureDialog(int code, String mess) {

    }

    private static Toast mToast;

    /**
     * One static Toast is reused across calls, so a new message replaces the text and duration of
     * the existing toast instead of creating a second one.
     */
    private void showSingleToast(String message, int duration) {
        if (mToast == null) {
            mToast = Toast.makeText(getContext(), message, duration);
        } else {
            mToast.setText(message);
            mToast.setDuration(duration);
        }
        mToast.show();
    }

    /**
     * @param paramString 内容
     * @brief 长时间显示Toast【自定义】
     */
    public void showToastLong(String paramString) {
        showSingleToast(paramString, Toast.LENGTH_LONG);
    }

    private void intentPlayer(final Lesson item_database_lesson) {

        // The expiry check runs only when a course row exists for the lesson. With no course row,
        // the lesson opens without any date check.
        Course successCourseByLessonId = lessonManager.getSuccessCourseByLessonId(item_database_lesson.getLessonid());
        if (successCourseByLessonId != null) {
            if (Tools.isOutOfDate(successCourseByLessonId.getCourse_date()))//课程到期
            {
                showToastLong("抱歉您的课程已到期，无法继续观看！");
                return;
            }
        }
        CoursePlayerRoomAc.startActivityForLesson(getActivity(), item_database_lesson);
    }

    /**
     * 获取下载完成的记录
     */
    public void getLesson() {
        // Nothing happens before loadData has created the manager. A null or empty result shows
        // the empty-state layout and leaves the adapter's list untouched.
        if (lessonManager != null) {
            List<Lesson> downloadedList = lessonManager.getUserLesson();
            if (downloadedList != null && downloadedList.size() > 0) {
                data_layout.setVisibility(View.VISIBLE);
                no_data_layout.setVisibility(View.GONE);
                downloadDownloadedAdapter.setList(downloadedList);
            } else {
                data_layout.setVisibility(View.GONE);
                no_data_layout.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Switches edit mode from outside the fragment. Both directions clear every selection first.
     * Entering edit mode shows the bottom bar with Delete and Play disabled until something is
     * selected.
     */
    public void managerClick(boolean isEditor) {

        this.isEditor = isEditor;
        // This creates the adapter when managerClick runs before loadData. lessonManager is still
        // null then, so getLesson leaves the list empty.
        if (downloadDownloadedAdapter == null) {
            downloadDownloadedAdapter = new DownloadedAdapter(getContext(), R.layout.item_downloaded_layout);
            list_download.setAdapter(downloadDownloadedAdapter);
            getLesson();
        }
        downloadDownloadedAdapter.clearSelect();
        if (isEditor) {
            downloadDownloadedAdapter.setSelectMode(true);
            view_bottom_layout.setVisibility(View.VISIBLE);
            setButtonStatus(false);
        } else {
            downloadDownloadedAdapter.setSelectMode(false);
            view_bottom_layout.setVisibility(View.GONE);
        }
        downloadDownloadedAdapter.notifyDataSetChanged();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_allselect_lesson:
                // The label doubles as the button's state. "全选" selects every row and flips to
                // "取消全选"; "取消全选" clears the selection and flips back.
                if (tv_allselect_lesson.getText().toString().equals("全选")) {
                    tv_allselect_lesson.setText("取消全选");
                    allSelectClick();
                } else if (tv_allselect_lesson.getText().toString().equals("取消全选")) {
                    tv_allselect_lesson.setText("全选");
                    clearSelectClick();
                }
                break;
            case R.id.tv_delete_lesson:
                deleteClick();
                break;
            case R.id.tv_play_lesson:
                continuePlayVideo();
                break;
        }
    }

    private void continuePlayVideo() {
        ContinuePlay mContinuePlay = new ContinuePlay();
        mContinuePlay.videoInfoList = new ArrayList<>();
        // The map's values are list positions in the order they were selected, because a
        // LinkedHashMap keeps insertion order. Playback therefore follows tap order: tapping rows
        // 2 then 0 gives the queue 2, 0, while select-all gives 0, 1, 2 and so on.
        for (Integer index : downloadDownloadedAdapter.getSelectMap().values()) {
            Lesson lessonBean = downloadDownloadedAdapter.mData.get(index);
            // A type 1 lesson with no stored file name gets one from the last URL segment, and
            // that name is saved to the database. For example, "a/b/abc.zip" gives "abc.zip".
            if (lessonBean.getType() == 1) {
                if (lessonBean.getfileName() == null || lessonBean.getfileName().equals("")) {
                    String filename = lessonBean.getUrl().substring(lessonBean.getUrl().lastIndexOf("/") + 1);
                    lessonBean.setfileName(filename);
                    lessonManager.updateFileName(lessonBean.get_id(), filename);
                }
            }
            ContinuePlay.VideoInfo mVideoInfo = new ContinuePlay.VideoInfo(lessonBean.getVid(), lessonBean.getType(), lessonBean.getBitrate(), String.valueOf(lessonBean.getLessonid())
                    , lessonBean.getName(), lessonBean.getfileName(), lessonBean.getCourse_id(), lessonBean.getUid());
            mContinuePlay.videoInfoList.add(mVideoInfo);
        }
        mContinuePlay.setVideoInfoList(mContinuePlay.videoInfoList);
        // The whole queue is saved to UserSPF. The launched activity gets only the first entry's
        // id, with isContinuePlay true and curIndex 0.
        UserSPF.getInstance().setContinuePlayVideo(mContinuePlay);

        if (mContinuePlay.videoInfoList != null && mContinuePlay.videoInfoList.size() > 0) {
            ContinuePlay.VideoInfo videoInfo = mContinuePlay.videoInfoList.get(0);
            Intent intent = null;
            // A type 1 lesson with a uid opens the CC player with videoId and lessonName, and a
            // type 2 lesson opens the Polyv player with vid. In every other case intent stays null
            // and no activity starts.
            if (videoInfo.getType() == 1) {
                if (TextUtils.isEmpty(videoInfo.getUid())) {
                    Lesson lesson = downloadDownloadedAdapter.mData.get(0);
                } else {
                    intent = new Intent(getActivity(), CCFullScreenActivity.class);
                    intent.putExtra("videoId", videoInfo.getVid());
                    intent.putExtra("lessonName", videoInfo.getName());

                }
            } else if (videoInfo.getType() == 2) {
                intent = new Intent(getActivity(), PolyvFullScreenActivity.class);
                intent.putExtra("vid", videoInfo.getVid());
            }
            if (intent != null) {
                intent.putExtra("isContinuePlay", true);
                intent.putExtra("curIndex", 0);
                getActivity().startActivity(intent);
            }
        }
    }


    /**
     * 全选按钮
     */
    private void allSelectClick() {
        downloadDownloadedAdapter.selectAll();
        downloadDownloadedAdapter.notifyDataSetChanged();
        setButtonStatus(true);
    }


    /**
     * 取消全选按钮
     */
    private void clearSelectClick() {
        downloadDownloadedAdapter.clearSelect();
        downloadDownloadedAdapter.notifyDataSetChanged();
        setButtonStatus(false);
    }

    /**
     * 删除
     */
    private void deleteClick() {
        // Deletion runs only from the dialog's confirm button, and the listener dismisses the
        // dialog afterwards.
        mDeleteDialog = new TwoBtnDialog(getContext(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delete();
                mDeleteDialog.dismiss();
            }
        });
        mDeleteDialog.show(getString(R.string.hint), "您确认要删除吗？", getString(R.string.cancel), getString(R.string.confirm));
    }

    /**
     * 删除数据库已经下载的视频文件
     */
    private void delete() {
        // Despite its name, this list collects the lessons to keep, that is every unchecked one.
        // Checked lessons have their files and database rows removed as the loop passes them.
        List<Lesson> needDownloadList = new ArrayList<>();
        for (int i = 0; i < downloadDownloadedAdapter.mData.size(); i++) {
            Lesson lessonBean = downloadDownloadedAdapter.mData.get(i);
            if (lessonBean.isChecked()) {
                deleteVideo(lessonBean);
                downloadDownloadedAdapter.deleteSelectPosition(i);

            } else {
                needDownloadList.add(lessonBean);
            }
        }
        // After the loop the success message is shown, the buttons are disabled, and the adapter
        // is given only the kept lessons.
        MToast.makeTextShort(getContext(), "删除成功").show();
        setButtonStatus(false);
        downloadDownloadedAdapter.setList(needDownloadList);
    }


    /**
     * 设置底部按钮状态
     */
    private void setButtonStatus(boolean isEnable) {
        // Text colour follows the enabled state, so disabled buttons look grey.
        if (isEnable) {
            tv_delete_lesson.setTextColor(getResources().getColor(R.color.toolbar_bg));
            tv_play_lesson.setTextColor(getResources().getColor(R.color.toolbar_bg));
            tv_delete_lesson.setEnabled(true);
            tv_play_lesson.setEnabled(true);
        } else {
            tv_delete_lesson.setTextColor(getResources().getColor(R.color.grey_cccccc));
            tv_play_lesson.setTextColor(getResources().getColor(R.color.grey_cccccc));

            tv_delete_lesson.setEnabled(false);
            tv_play_lesson.setEnabled(false);
        }

    }

    /**
     * 删除数据库
     *
     * @param l 实体
     */
    private void deleteVideo(Lesson l) {
        ContentResolver cr = getContext().getContentResolver();
        try {
            // The lesson type decides where its media lives. Type 1 is a file in
            // DownloadConfig.DOWNLOAD_DIR plus the directory it was unzipped into. Type 2 is
            // cleared through the Polyv downloader by vid and bitrate. Any other type treats
            // fileName as a full path.
            if (l.getType() != null) {
                switch (l.getType()) {
                    case 1:
                        if (l.getfileName() == null || l.getfileName().equals("")) {
                            // As in continuePlayVideo, a missing file name is derived from the
                            // URL's last segment, but here it is not written back to the database.
                            String filename = l.getUrl().substring(l.getUrl().lastIndexOf("/") + 1);
                            l.setfileName(filename);
                        }
                        if (!TextUtils.isEmpty(l.getfileName())) {
                            File file = new File(DownloadConfig.DOWNLOAD_DIR, l.getfileName());
                            if (file.exists()) {
                                file.delete();
                            }

                            //删除zip拆包后的文件下
                            File target = new File(DownloadUtil.getUnzipDir(file));
                            DownloadUtil.delete(target);
                        }
                        break;
                    case 2:
                        PolyvDownloaderManager.clearPolyvDownload(l.getVid(), l.getBitrate()).deleteVideo();
                        break;
                    default:
                        if (!TextUtils.isEmpty(l.getfileName())) {
                            File file = new File(l.getfileName());
                            file.delete();
                        }
                        break;
                }
            }
            // Refreshes the stored free-space value once the files are gone.
            Util.setFreeSpace(getContext());
        } catch (ExceptionInInitializerError e1) {
        }
        // The database row is removed by _id after the try block, so it is deleted even when file
        // removal throws ExceptionInInitializerError.
        String where = "_id=" + l.get_id();
        cr.delete(Downloads.Success.CONTENT_URI, where, null);
    }

    /**
     * ListView适配器
     */
    private class DownloadedAdapter extends BaseAdapter<Lesson> {

        /**
         * isSelect controls whether rows show their check box. Selected positions are kept twice:
         * in a set, and in a LinkedHashMap from each position to itself whose insertion order sets
         * the play order.
         */
        boolean isSelect = false;
        //选中的位置
        private Set<Integer> mSelectPosition = new HashSet<Integer>();

        //选中的Item
        private Map<Integer, Integer> mSelectPositionMap = new LinkedHashMap<Integer, Integer>();

        public DownloadedAdapter(Context context, int viewResLayout) {
            super(context, viewResLayout);
        }

        public DownloadedAdapter(List<Lesson> datas, Context context, int viewResLayout) {
            super(datas, context, viewResLayout);
        }

        @Override
        public void operation(ViewGroup parent, ViewHolder holder, Lesson item, int position) {
            holder.setText(R.id.tv_down_title, item.getName());
            CheckedTextView ct_select = (CheckedTextView) holder.findViewById(R.id.ct_select);
            // The check box appears only in edit mode, and its state comes from the lesson's own
            // flag.
            if (isSelect) {
                ct_select.setVisibility(View.VISIBLE);
                ct_select.setChecked(item.isChecked());

            } else {
                ct_select.setVisibility(View.GONE);
            }
        }

        /**
         * 全选
         */
        private void selectAll() {
            // Marks every lesson and records each position from 0 to size−1 in both collections.
            if (mData != null) {
                for (int i = 0; i < mData.size(); i++) {
                    mData.get(i).setChecked(true);
                    mSelectPosition.add(i);
                    mSelectPositionMap.put(i, i);
                }

            }

        }

        /**
         * 取消全选
         */
        private void clearSelect() {
            // Both collections are cleared even when mData is null. The flags are reset only for
            // lessons that exist.
            if (mData != null) {
                for (Lesson lesson : mData) {
                    lesson.setChecked(false);
                }
            }
            mSelectPosition.removeAll(mSelectPosition);
            mSelectPositionMap.clear();

        }


        /**
         * 设置选中的Item
         */
        public void addSelectPosition(int pos) {
            mSelectPosition.add(pos);
            mSelectPositionMap.put(pos, pos);
        }

        /**
         * 移除选中的Item
         */
        public void deleteSelectPosition(int pos) {
            // Removes the boxed position from both collections, leaving the lesson's flag to the
            // caller.
            mSelectPosition.remove(pos);
            mSelectPositionMap.remove(pos);
        }

        /**
         * 获取选中总数
         */
        public int getSelectCount() {
            // This count comes from the set, while the fragment checks getSelectMapCount. The set
            // and the map are always updated together by the methods above.
            return mSelectPosition.size();
        }

        /**
         * 获取选中总数
         */
        public int getSelectMapCount() {
            return mSelectPositionMap.size();
        }

        /**
         * 获取选中Map
         */
        public Map<Integer, Integer> getSelectMap() {
            return mSelectPositionMap;
        }

        /**
         * 获取选中列表
         */
        public Set<Integer> getSelect() {
            return mSelectPosition;
        }

        /**
         * Only stores the flag. The caller must call notifyDataSetChanged for rows to redraw.
         */
        public void setSelectMode(boolean isSelect) {
            this.isSelect = isSelect;
        }
    }

}
