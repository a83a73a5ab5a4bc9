/*
 * Runs the in-app update. checkUpdate compares the installed version code with the upgrade number
 * in the VersionInfo given to the constructor and, when the upgrade number is higher, shows an
 * optional or a forced prompt. Confirming, when there is a network connection and install
 * permission, opens a DownloadDialog and starts a thread that streams the package into the app's
 * external download folder. That thread shares progress, sizes and the cancel flag with the main
 * thread through fields, and posts messages to a Handler. The Handler updates the dialog and, when
 * the download finishes, starts the package installer.
 */
package com.cyrevo.kaoyan.update;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.PathUtils;
import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.dialog.OneBtnDialog;
import com.cyrevo.kaoyan.dialog.TwoBtnDialog;
import com.cyrevo.kaoyan.utils.Tools;
import com.cyrevo.network_mvp.childmvp.model.VersionInfo;
import com.cyrevo.kaoyan.net.Backend;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

/**
 * app更新管理类
 *
 */
public class UpdateManager<T> {
    /**
     * 下载Apk地址
     */
    public static final String APK_DOWNLOAG_URL = "http://download.example/app/app.apk";
    /**
     * The file name the package is written under. installApk opens the same name in mSavePath, so
     * the two must agree.
     */
    private static final String APK_NAME = "WenDuKaoYan.apk";
    /* 下载中 */
    private static final int DOWNLOAD = 1;
    private static final String DOWNLOAD_DIRECTORY = "download";
    /* 下载结束 */
    private static final int DOWNLOAD_FINISH = 2;
    private UpdateManager<T>.DownloadApkThread mDownloadApkThread;
    HashMap<String, String> mHashMap;
    @SuppressWarnings("unused")
    private int mVersionCode;
    /* 已下载大小 */
    private String mDownSize;
    /* 文件总大小 */
    private String mTotalSize;
    private String mSavePath;
    /**
     * Percent downloaded, from 0 to 100. The download thread writes it and the handler reads it.
     */
    private int progress;
    /**
     * Set by the download dialog's cancel button. The download loop checks it after each chunk it
     * writes, so cancelling stops at the next chunk and skips the install.
     */
    private boolean cancelUpdate = false;
    /* 已是最新版本时是否提示 */
    private boolean mIsShowNoNewVersionDialog;

    private Activity mActivity;
    private DownloadDialog mDownloadDialog;

    private ProgressBar mProgressBar;
    private TextView mTextProgress;
    /**
     * 自定义实现的更新提示弹出框
     */
    private TwoBtnDialog mNoticeDialog;
    private OneBtnDialog forceUpdateDialog;
    /**
     * 最新版本的Bean
     */
    private VersionInfo versionBean;

    /**
     * A Handler built with no arguments binds to the looper of the thread that creates this
     * manager. The manager must therefore be created on the main thread, so that the view updates
     * below run there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 更新进度
            switch (msg.what) {
                case DOWNLOAD:
                    mProgressBar.setProgress(progress);
                    mTextProgress.setText(Math.round(progress) + "%");
                    // The title shows downloaded and total sizes as formatted by bytes2kb, for
                    // example "正在更新(1.5MB/20.0MB)".
                    mDownloadDialog.getTv_title().setText("正在更新(" + mDownSize + "/" + mTotalSize + ")");
                    break;
                case DOWNLOAD_FINISH:
                    // 安装文件
                    installApk(mActivity);
                    break;
                default:
                    break;
            }

        };

    };

    public UpdateManager(Activity activity, T versionBean, boolean isShowNoNewVersionDialog) {
        this.mActivity = activity;
        // T is only cast here, so anything other than a VersionInfo fails at construction.
        this.versionBean = (VersionInfo) versionBean;
        this.mIsShowNoNewVersionDialog = isShowNoNewVersionDialog;
    }

    /**
     * 检测软件更新
     * 判断当前版本与新板本
     */
    public void checkUpdate() {
        int xxVersion = com.cyrevo.kaoyan.utils.Tools.getVersionCode(mActivity);
        int yyVersion = versionBean.getUpgrade_number();
        // An update is offered only when the installed code is strictly lower than the server's
        // number. An equal or higher code counts as current, and the "already latest" dialog
        // appears only if the constructor flag was true.
        if (xxVersion < yyVersion) {
            showNoticeDialog();
        } else {
            if (mIsShowNoNewVersionDialog) {
                OneBtnDialog dialog = new OneBtnDialog(mActivity, null);
                dialog.show("温馨提示", "已经是最新版本！", "确定");
            }
        }
    }

    /**
     * 显示软件更新对话框
     */
    public void showNoticeDialog() {
        // A value of 0 gives a two-button prompt the user may decline, and 1 a single-button
        // prompt built with false. Any other value shows nothing.
        int giveUp = versionBean.getMandatory_update();
        if (giveUp == 0) {
            // Each prompt is created once and then reused. The isShowing checks keep repeated
            // calls from showing it again while it is already open.
            if (mNoticeDialog == null) {
                mNoticeDialog = new TwoBtnDialog(mActivity, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.dg_cancel:
                                mNoticeDialog.dismiss();
                                break;
                            case R.id.dg_confirm:
                                if (!Tools.isNetworkConnected(mActivity)) {
                                    // 无网络连接
                                    Toast.makeText(mActivity, "网络开小差啦", Toast.LENGTH_SHORT)
                                            .show();
                                    return;
                                } else {
                                    // Only when setInstallPermission returns true does the prompt
                                    // close and the download start; otherwise the prompt stays
                                    // open for another tap.
                                    if (Tools.setInstallPermission(mActivity)) {
                                        mNoticeDialog.dismiss();
                                        // 显示下载对话框
                                        showDownloadDialog();
                                    }

                                }
                                break;

                            default:
                                break;
                        }
                    }
                });
                // The back key cannot dismiss the prompt, so only its buttons close it.
                mNoticeDialog.setCancelable(false);
            }

            if (!mNoticeDialog.isShowing()) {
                mNoticeDialog.show("检查到新版本" + versionBean.getVersion_number(), versionBean.getDescription(), "取消", "马上更新");
            }
        } else if (giveUp == 1) {
            if (forceUpdateDialog == null) {
                forceUpdateDialog = new OneBtnDialog(mActivity, false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!Tools.isNetworkConnected(mActivity)) {// 无网络连接
                            Toast.makeText(mActivity, R.string.network_not_available,
                                    Toast.LENGTH_SHORT).show();
                            return;
                        } else {
                            if (Tools.setInstallPermission(mActivity)) {
                                forceUpdateDialog.dismiss();
                                // 显示下载对话框
                                showDownloadDialog();
                            }
                        }
                    }
                });
            }
            if (!forceUpdateDialog.isShowing()) {
                forceUpdateDialog.show("检查到新版本" + versionBean.getVersion_number(), versionBean.getDescription(), "马上更新");
            }
        }



    }

    /**
     * 显示软件下载对话框
     */
    public void showDownloadDialog() {
        // 构造软件下载对话框
        mDownloadDialog = new DownloadDialog(mActivity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the dialog and setting the flag lets the download thread stop after its
                // current chunk. Because the finish message is never sent, the installer is not
                // started.
                mDownloadDialog.dismiss();
                cancelUpdate = true;
            }
        });
        mDownloadDialog.setCancelable(false);
        // 显示软件下载对话框
        mDownloadDialog.show();
        // For a forced update the cancel button is hidden, which leaves no way to stop the
        // download. This must follow show, because the button exists only after onCreate.
        if (versionBean.getMandatory_update() == 1) {
            mDownloadDialog.setInvisible();
        }
        // Read after show for the same reason: the dialog fills these views in onCreate.
        mProgressBar = mDownloadDialog.getmProgressBar();
        mTextProgress = mDownloadDialog.getUpdate_percent();
        // 下载文件
        downloadApk();
    }

    /**
     * 下载apk文件
     */
    private void downloadApk() {
        // 启动新线程下载软件
        mDownloadApkThread = new DownloadApkThread();
        mDownloadApkThread.start();
    }

    /**
     * 字节转mb
     */
    private static String bytes2kb(long size) {
        // The size is divided by 1,048,576 and rounded up to two decimals. Above 1 MB it is
        // printed in MB; otherwise it is recomputed in KB. For example, 1,572,864 bytes gives
        // "1.5MB", and exactly 1,048,576 gives 1.0, which is not above 1, so it prints "1024.0KB".
        BigDecimal filesize = new BigDecimal(size);
        BigDecimal megabyte = new BigDecimal(1024 * 1024);
        float returnValue = filesize.divide(megabyte, 2, BigDecimal.ROUND_UP)
                .floatValue();
        if (returnValue > 1) {
            return (returnValue + "MB");
        } else {
            BigDecimal kilobyte = new BigDecimal(1024);
            float returnValue1 = filesize.divide(kilobyte, 2, BigDecimal.ROUND_UP)
                    .floatValue();
            return (returnValue1 + "KB");
        }
    }

    /**
     * 下载文件线程
     */
    private class DownloadApkThread extends Thread {

        @Override
        public void run() {
            try {

                // Each run writes into the app's external download folder. Any earlier file of the
                // same name is deleted first, so the package is always written fresh.
                mSavePath = PathUtils.getExternalAppDownloadPath();
                // 创建文件
                File apkfile = new File(mSavePath, APK_NAME);
                if (apkfile.exists()) {
                    apkfile.delete();
                }
                FileOutputStream fos = new FileOutputStream(apkfile);
                URL url = new URL(Backend.url(versionBean.getPackage_url()));
                HttpURLConnection conn = (HttpURLConnection) NBSInstrumentation.openConnection(url.openConnection());

                conn.connect();
                // The total size is formatted once from the server's reported length. The
                // per-chunk progress below is measured against that same value.
                int length = conn.getContentLength();
                mTotalSize = bytes2kb(length);
                InputStream is = conn.getInputStream();
                int count = 0;
                byte buf[] = new byte[1024];
                // Reads up to 1,024 bytes per pass. Each pass updates count, the size text and
                // progress (for example, 512,000 of 1,024,000 bytes gives 50), then posts DOWNLOAD
                // before writing. A read of zero or less ends the loop with DOWNLOAD_FINISH;
                // cancelling ends it without that message.
                do {
                    int len = is.read(buf);
                    count += len;
                    mDownSize = bytes2kb(count);
                    // 计算进度条位置
                    progress = (int) (((float) count / length) * 100);
                    // 更新进度
                    mHandler.sendEmptyMessage(DOWNLOAD);
                    if (len <= 0) {
                        // 下载完成
                        mHandler.sendEmptyMessage(DOWNLOAD_FINISH);
                        break;
                    }
                    // 写入文件
                    fos.write(buf, 0, len);
                } while (!cancelUpdate);// 点击取消就停止下载.
                // Reached on normal completion and on cancel. After either, the dialog is
                // dismissed below the try block.
                fos.close();
                is.close();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
            // 取消下载对话框显示
            mDownloadDialog.dismiss();
        }
    }

    /**
     * 安装apk
     */
    public void installApk(Context context) {
        // If no file was written, for example after a failed download, nothing happens and the
        // user gets no message.
        File apkfile = new File(mSavePath, APK_NAME);
        if (!apkfile.exists()) {
            return;
        }
        // 通过Intent安装APK文件
        Intent i = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets the install screen start from any Context, not only an Activity.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // From Android N, a plain file URI may not be handed to other apps. The package is shared
        // through FileProvider instead, whose authority here must match a provider declared for
        // the app, with temporary read and write grants.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // provider authorities
            Uri apkUri = FileProvider.getUriForFile(context, "com.cyrevo.kaoyan.fileprovider", apkfile);
            // Granting Temporary Permissions to a URI
            i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            i.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            i.setDataAndType(Uri.fromFile(apkfile), "application/vnd.android.package-archive");
        }
        context.startActivity(i);
    }
}
