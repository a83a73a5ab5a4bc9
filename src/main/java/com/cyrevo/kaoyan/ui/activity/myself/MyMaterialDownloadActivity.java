/*
 * Downloads the PDF for one study-material item passed in the launching intent, shows its
 * progress, and keeps a local database record of the download in step with it. initView reads the
 * item, fixes a save path named after its id and starts a FileDownloader task at once; the buttons
 * can later restart, pause, delete or open it. Each task carries a ViewHolder as its tag, and
 * every listener callback first updates the item's status (0 on connect, 1 while in progress, 2
 * when complete) through ManagerDBController, then hands view updates to that holder. On
 * completion it can post an EventBus event, opens PDFViewActivity and finishes.
 */
package com.cyrevo.kaoyan.ui.activity.myself;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.net.Backend;
import com.cyrevo.kaoyan.dataDownload.bean.DataFileInfo;
import com.cyrevo.kaoyan.dataDownload.view.NumberProgressBar;
import com.cyrevo.kaoyan.dialog.OneBtnDialog;
import com.cyrevo.kaoyan.dialog.TwoBtnDialog;
import com.cyrevo.kaoyan.filedownload.ManagerDBController;
import com.cyrevo.kaoyan.spf.UserSPF;
import com.cyrevo.kaoyan.ui.base.BaseActivity;
import com.cyrevo.kaoyan.utils.LJPLog;
import com.cyrevo.kaoyan.utils.Util;
import com.cyrevo.network_mvp.childmvp.model.DataDetailBean;
import com.cyrevo.network_mvp.childmvp.presenter.MyMaterialPresenter;
import com.cyrevo.network_mvp.childmvp.view.MyMaterialView;

import java.io.File;
import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

/**
 * 下载资料界面
 */
public class MyMaterialDownloadActivity extends BaseActivity<MyMaterialPresenter> implements MyMaterialView {

    public NBSTraceUnit _nbs_trace;
    @BindView(R.id.pb)
    NumberProgressBar pb;
    @BindView(R.id.iv_my_material_downloading_pause)
    ImageView iv_my_material_downloading_pause;
    @BindView(R.id.btn_my_material_downloading_start)
    Button btn_my_material_downloading_start;
    @BindView(R.id.btn_my_material_downloading_delete)
    Button btn_my_material_downloading_delete;
    @BindView(R.id.btn_my_material_downloading_open)
    Button btn_my_material_downloading_open;
    @BindView(R.id.tv_file_name)
    TextView tv_file_name;
    @BindView(R.id.tv_status)
    TextView tv_Status;
    @BindView(R.id.tv_speed)
    TextView tv_speed;

    // 数据库操作
    protected ManagerDBController mManagerDBController;
    /**
     * Created on the first Back press during a download and reused afterwards.
     */
    private TwoBtnDialog mCancelAlertDialog;

    private String mUrl;
    /**
     * Set once in initView and shared by the task, delete, open and the completion toast.
     */
    private String mPath;

    /**
     * Id returned by start(); pause uses it, and the start button replaces it with the new task's
     * id.
     */
    private int mDownloadId;
    private BaseDownloadTask mDownloadTask;

    /**
     * Set only in completed(); decides whether Back closes at once or asks first.
     */
    private boolean mIsDownloadComplete = false;
    private OneBtnDialog mDownloadErrorDialog;
    /**
     * Stays -1 when the extra is absent, and then completed() posts nothing.
     */
    private int groupPosition;//相对于EventBus而言

    @Override
    protected MyMaterialPresenter createPresenter() {
        return new MyMaterialPresenter(this);
    }

    // 透传来的数据
    DataDetailBean mDataDetailBean;

    private DataFileInfo info;
    /**
     * Chooses the URL source in createDownloadTask: built from the item id when true, the item's
     * outer link otherwise.
     */
    private boolean isNetMaterial = false;
    /**
     * Only forwarded to PDFViewActivity on completion.
     */
    private boolean mIsWangxiao = false;

    @Override
    public void initView() {
        super.initView();

        // Assumes the intent has extras holding a DataDetailBean under "data"; it must be read
        // before setupView and the path below use it.
        mDataDetailBean = (DataDetailBean) getIntent().getExtras().getSerializable("data");
        mManagerDBController = new ManagerDBController();
        setupView();
        mIsWangxiao = getIntent().getBooleanExtra("isWangxiao", false);
        isNetMaterial = getIntent().getBooleanExtra("isNetMaterial", false);
        groupPosition = getIntent().getIntExtra("groupPosition", -1);

        /**
         * 设置下载路径
         */
        mPath = FileDownloadUtils.getDefaultSaveRootPath() + File.separator + mDataDetailBean.getId() + ".pdf";
        // The path is the downloader's default save root plus "<id>.pdf", so id 42 gives
        // ".../42.pdf"; storing it on the bean lets the DB record and the PDF viewer use the same
        // file.
        mDataDetailBean.setPath(mPath);
        mDataDetailBean.setUserId(UserSPF.getInstance().getUserId());

        // The download begins as soon as the screen is set up, with no user action.
        mDownloadId = createDownloadTask().start();
    }

    private void setupView() {
        // A null bean or an empty book name falls back to the placeholder title.
        if (mDataDetailBean != null && !TextUtils.isEmpty(mDataDetailBean.getBookName())) {
            tv_file_name.setText(mDataDetailBean.getBookName());
        } else {
            tv_file_name.setText("暂无书名");
        }
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_my_material_down_loading;
    }

    /**
     * Dispatches on the clicked view's id across the four download controls.
     */
    public void onBtnClick(View v) {
        switch (v.getId()) {
            case R.id.btn_my_material_downloading_delete:
                File file = new File(mPath);
                // Removes the finished file and the downloader's temp file; both results are
                // ignored, so absent files are not an error.
                file.delete();// 删除文件
                File temFile = new File(FileDownloadUtils
                                                .getTempPath(mPath));
                temFile.delete();// 删除temp文件

                boolean deleteResult = mManagerDBController.deleteDownloadRecord(mDataDetailBean.getId());
                // The toast appears only when the DB record was actually deleted.
                if (deleteResult)
                    showToastShort("删除成功");
                break;
            case R.id.btn_my_material_downloading_start:
                // Builds a fresh task for the same path, so a restart writes to the same file as
                // the first run.
                mDownloadId = createDownloadTask().start();

                break;
            case R.id.iv_my_material_downloading_pause:
                FileDownloader.getImpl().pause(mDownloadId);
                break;
            case R.id.btn_my_material_downloading_open:
                startActivity(getPdfFileIntent(mPath));
                break;
            default:
                break;
        }

    }

    public Intent getPdfFileIntent(String param) {

        Intent intent = new Intent("android.intent.action.VIEW");
        intent.addCategory("android.intent.category.DEFAULT");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri = Uri.fromFile(new File(param));
        intent.setDataAndType(uri, "application/pdf");
        return intent;
    }

    /**
     * Picks the URL from isNetMaterial and returns an unstarted task; callers must call start()
     * and keep its id.
     */
    private BaseDownloadTask createDownloadTask() {
        LJPLog.e("tester2");
        String url;
        if (isNetMaterial) {
            // The item id as a plain string is the only request parameter.
            String params = "" + mDataDetailBean.getId();
            url = Backend.url("https://api.materials.example/v2/CourseBook/Down?" + Util.GetStringFromMap(params));
        } else {
            url = mDataDetailBean.getOuterLinkUrl();
        }

        // The holder keeps the activity only weakly, so its toasts are skipped once the activity
        // is gone.
        final ViewHolder holder = new ViewHolder(new WeakReference<>(this), pb, tv_Status, tv_speed);

        // setPath with false treats mPath as a file, not a directory; the headers carry the stored
        // user id and access token; progress is reported at most 300 times and speed recalculated
        // no more than every 400 ms.
        return FileDownloader.getImpl().create(url)
                .setPath(mPath, false)
                .addHeader("UserId", UserSPF.getInstance().getUserId() + "")
                .addHeader("AccessToken", UserSPF.getInstance().getAccessToken())
                .addHeader("Product", "7")
                .setCallbackProgressTimes(300)
                .setMinIntervalUpdateSpeed(400)
                .setTag(holder)
                .setListener(new DataFileDownLoadListener());
    }

    /**
     * Non-static so callbacks can update mDataDetailBean and the DB; every callback reads the
     * ViewHolder back from the task tag.
     */
    private class DataFileDownLoadListener extends FileDownloadSampleListener {

        private boolean isUpdateDownloadingStatus;
        /**
         * Keeps the last total seen in progress(), because completed() receives no byte counts.
         */
        private int lTotalBytes;

        @Override
        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            super.pending(task, soFarBytes, totalBytes);
            ((ViewHolder) task.getTag()).updatePending(task);
        }

        @Override
        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            super.progress(task, soFarBytes, totalBytes);

            lTotalBytes = totalBytes;
            if (!isUpdateDownloadingStatus) {
                // 更新为正在下载
                mDataDetailBean.setDownloadStatus(1);
                // Marks the record as downloading.
                mManagerDBController.updateDownloadRecord(mDataDetailBean);
            }
            ((ViewHolder) task.getTag()).updateProgress(soFarBytes, totalBytes,task.getSpeed());

        }

        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
            super.error(task, e);
            // Shows the failure dialog, then the holder marks the status and prints the stack
            // trace.
            showErrorDialog();
            ((ViewHolder) task.getTag()).updateError(e, task.getSpeed());
        }

        @Override
        protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes,
                                 int totalBytes) {
            super.connected(task, etag, isContinue, soFarBytes, totalBytes);
            mDataDetailBean.setDownloadStatus(0);
            // A record with status 0 is added on each connection, including ones made from the
            // start button.
            mManagerDBController.addDownloadRecord(mDataDetailBean);
            ((ViewHolder) task.getTag()).updateConnected(etag, task.getFilename());
        }

        @Override
        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            super.paused(task, soFarBytes, totalBytes);
            // Paused counts are saved so the record shows how much arrived.
            mDataDetailBean.setDownloadedSize(soFarBytes);
            mDataDetailBean.setFileSize(totalBytes);
            LJPLog.e(
                    "-------------------------------" + mDataDetailBean.toString());
            mManagerDBController.updateDownloadSize(mDataDetailBean);
            ((ViewHolder) task.getTag()).updatePaused(task.getSpeed());
        }

        @Override
        protected void completed(final BaseDownloadTask task) {
            super.completed(task);

            mIsDownloadComplete = true;
            // 更新下载量
            if(lTotalBytes!=0) {
                mDataDetailBean.setDownloadedSize(lTotalBytes);
                mDataDetailBean.setFileSize(lTotalBytes);
            }

            // 更新为下载成功
            mDataDetailBean.setDownloadStatus(2);
            mManagerDBController.updateDownloadRecord(mDataDetailBean);
            if (groupPosition != -1) {
                // The group position itself is the event, for subscribers to refresh that group.
                EventBus.getDefault().post(groupPosition);
            }

            ((ViewHolder) task.getTag()).updateCompleted(task);
            showToastShort("存储至:" + mPath);

            Uri data = Uri.parse(mDataDetailBean.getPath());
            // Uses the current activity as context and forwards id, path, name, share link and the
            // isWangxiao flag.
            Intent PDFintent = new Intent(BaseActivity.getCurrentActivity(), PDFViewActivity.class);
            PDFintent.putExtra("id", mDataDetailBean.getId());
            PDFintent.putExtra("filePath", mDataDetailBean.getPath());
            PDFintent.putExtra("fileName", mDataDetailBean.getBookName());
            PDFintent.putExtra("shareLink", mDataDetailBean.getShareLink());
            PDFintent.putExtra("isWangxiao", mIsWangxiao);
            startActivity(PDFintent);
            // Finishing here keeps the download screen out of the back stack behind the viewer.
            finish();
        }

        @Override
        protected void warn(BaseDownloadTask task) {
            // The holder toasts that the task is already downloading.
            super.warn(task);
            ((ViewHolder) task.getTag()).updateWarn();
        }
    }

    /**
     * Creates the one-button dialog lazily; its button only dismisses it.
     */
    private void showErrorDialog() {
        if (mDownloadErrorDialog == null) {
            mDownloadErrorDialog = new OneBtnDialog(getCurrentActivity(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    mDownloadErrorDialog.dismiss();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
        // Skips show() while the dialog is already visible, so repeated errors do not stack.
        if (mDownloadErrorDialog != null && !mDownloadErrorDialog.isShowing()) {
            mDownloadErrorDialog.show("温馨提示", "下载失败", "确定");
        }
    }

    /**
     * Back is always consumed; other keys go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:

                if (mIsDownloadComplete) {
                    finish();
                } else {
                    if (mCancelAlertDialog == null) {
                        mCancelAlertDialog = new TwoBtnDialog(getCurrentActivity(), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                NBSActionInstrumentation.onClickEventEnter(v, this);
                                // Confirming pauses the current task before closing the screen.
                                FileDownloader.getImpl().pause(mDownloadId);

                                finish();
                                NBSActionInstrumentation.onClickEventExit();
                            }
                        });
                    }
                    if (!mCancelAlertDialog.isShowing()) {
                        mCancelAlertDialog.show("正在下载，是否取消下载", "取消", "确定");
                    }
                }

                return true;
            default:
                break;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Each lifecycle override wraps the super call with the tracing library's begin and end
        // hooks, in that order.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    /**
     * UI Handler
     */
    private static class ViewHolder {

        /**
         * Used only for toasts, so a finished activity is not kept alive by the task.
         */
        private WeakReference<MyMaterialDownloadActivity> weakReferenceContext;

        private NumberProgressBar pb;
        private TextView downloadStatus;
        private TextView speedTv;

        public ViewHolder(WeakReference<MyMaterialDownloadActivity> weakReferenceContext, final NumberProgressBar pb,
                          final TextView downloadStatus, final TextView speedTv) {

            this.weakReferenceContext=weakReferenceContext;
            this.pb=pb;
            this.downloadStatus=downloadStatus;
            this.speedTv=speedTv;
        }

        private void updateSpeed(int speed) {
            // Speed is shown in KB/s, so 512 shows "(512KB/s)".
            speedTv.setText(String.format("(%dKB/s)", speed));
        }

        private void updateSpeed(int sofar,int total) {
            speedTv.setText(String.format("(%d/%d)", sofar,total));
        }

        public void updatePending(BaseDownloadTask task) {

        }

        public void updateProgress(final int sofar, final int total,final int speed) {

            // A total of -1 means the size is unknown, so the bar and speed are left as they were
            // while the status text still updates.
            if (total != -1) {
                pb.setMax(total);
                pb.setProgress(sofar);
                // 下载速度
                updateSpeed(speed);
            }
            if (downloadStatus != null) {
                downloadStatus.setText(String.format("正在下载"));
            }
        }

        public void updatePaused(final int speed) {
            toast(String.format("下载暂停"));
            updateSpeed(speed);
        }

        public void updateConnected(String etag, String filename) {
            if (downloadStatus != null) {
                downloadStatus.setText("已经连接");
            }
        }

        public void updateWarn() {
            toast(String.format("当前任务正在下载"));
        }

        public void updateError(final Throwable ex, final int speed) {
            if (downloadStatus != null) {
                downloadStatus.setText("下载出错");
            }
            updateSpeed(speed);

            ex.printStackTrace();
        }

        public void updateCompleted(final BaseDownloadTask task) {
            if (downloadStatus != null) {
                downloadStatus.setText(String.format("下载完成"));
            }
            // Completion sets the bar from the task's int-sized byte counts, so it ends at 100%.
            pb.setMax(task.getSmallFileTotalBytes());
            pb.setProgress(task.getSmallFileSoFarBytes());
        }

        private void toast(final String msg) {
            // Both the reference and its referent are checked before making a toast.
            if (weakReferenceContext != null && weakReferenceContext.get() != null) {
                Toast.makeText(weakReferenceContext.get(), msg, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
