/*
 * Shows a list of downloads whose rows are read from a cursor by column index, and turns taps on a
 * row's status area into starts, cancels or deletes. getView binds each row through bindNewView,
 * which also attaches the touch and select listeners. statusClicked, startAllClicked,
 * pauseDownloadStatus and downloadingDelete send work to one of two download managers. The manager
 * from the live package is used only when a row's type (column 5) is 1 and its vod id (column 9)
 * is empty; the regular manager handles every other row. Select mode is shared state: isSelect
 * shows the checkboxes, and mSelectPosition holds the chosen adapter positions.
 */
package com.cyrevo.kaoyan.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.database.Cursor;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.CursorAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.easefun.polyvsdk.PolyvDownloaderManager;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.constants.Constant;
import com.cyrevo.kaoyan.dialog.OneBtnDialog;
import com.cyrevo.kaoyan.manager.DownloadManager;
import com.cyrevo.kaoyan.spf.UserSPF;
import com.cyrevo.kaoyan.utils.DownloadConfig;
import com.cyrevo.kaoyan.utils.DownloadUtil;
import com.cyrevo.kaoyan.utils.FastClick;
import com.cyrevo.kaoyan.utils.Tools;
import com.cyrevo.kaoyan.utils.Util;
import com.cyrevo.network_mvp.childmvp.model.Downloads;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

/**
 * Column 0 is used as the row id throughout, column 1 as the status, column 5 as the type, and
 * columns 8 and 9 as the vid and vod id.
 */
public class DownloadAdapter extends CursorAdapter implements View.OnClickListener {
    /**
     * cancelCC rejects this id with an IllegalArgumentException before it reaches the manager.
     */
    private static final int INVALID_ID = -1;
    DownloadManager mDownloadManager;
    private com.cyrevo.kaoyan.manager.live.DownloadManager zhiBoDownloadManager;
    Context context;
    private OneBtnDialog oneBtnDialog;
    boolean isSelect = false;
    /**
     * Holds adapter positions, not row ids, so each entry refers to whatever row sits at that
     * index when the set is read.
     */
    private Set<Integer> mSelectPosition = new HashSet<>();
    private Intent service;
    public OnCheckClickListener mOnCheckClickListener;
    public OnTouchClickListener mOnTouchClickListener;
    private ServiceConnection serviceConnection;

    public interface OnCheckClickListener {
        public void onSelectItemClick();

    }

    public interface OnTouchClickListener {
        public void onTouchItemClick(Cursor c);

    }

    public DownloadAdapter(Context context, Cursor cursor) {
        // With autoRequery set to true, CursorAdapter requeries its cursor when the underlying
        // content changes, so rows are redrawn as the download table updates.
        super(context, cursor, true);
        this.context = context;
        mSelectPosition = new HashSet<Integer>();

        mDownloadManager = DownloadManager.getInstance(context.getApplicationContext());
        // The live-package manager is built with the maximum download count from user preferences,
        // which is the same value showLimitDialog reports.
        zhiBoDownloadManager = com.cyrevo.kaoyan.manager.live.DownloadManager.getInstance(context.getApplicationContext(), UserSPF.getInstance().getDownloadCount());

    }

    public void setSelectMode(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public void addSelectPosition(int position) {
        mSelectPosition.add(position);
    }

    public void deleteSelectPosition(int position) {
        mSelectPosition.remove(position);
    }

    /**
     * Adds every index from 0 to getCount() - 1, then notifies the list so each visible checkbox
     * is redrawn as checked.
     */
    public void addSelectALL() {
        for (int i = 0; i < this.getCount(); i++) {
            addSelectPosition(i);
        }
        notifyDataSetChanged();
    }

    public void clearSelect() {
        // Calling removeAll with the set itself empties it. The following notify unchecks the
        // visible rows.
        mSelectPosition.removeAll(mSelectPosition);
        notifyDataSetChanged();
    }

    /**
     * Returns the live set rather than a copy, so callers see later toggles and can change the
     * selection directly.
     */
    public Set<Integer> getSelectPosition() {
        return mSelectPosition;
    }

    @Override
    public int getCount() {
        int cursorCount = super.getCount();
        return cursorCount;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Cursor cursor = (Cursor) getItem(position);
        if (convertView == null) {
            convertView = newView(context, cursor, parent);
        }
        bindNewView(convertView, position, cursor);
        return convertView;
    }

    /**
     * Fills one row from the cursor as it is positioned now and attaches the listeners. The cursor
     * must already be moved to this row, as getView does.
     */
    private void bindNewView(final View parent, final int position, Cursor cursor) {
        final CheckedTextView ct_select = (CheckedTextView) parent.findViewById(R.id.ct_select);
        final TextView down_status = (TextView) parent.findViewById(R.id.iv_down_status);
        final TextView down_status_todown = (TextView) parent.findViewById(R.id.tv_down_status);
        final LinearLayout status_layout = (LinearLayout) parent.findViewById(R.id.iv_down_status_layout);
        final RelativeLayout select_layout = (RelativeLayout) parent.findViewById(R.id.ct_select_layout);
        // In select mode the checkbox mirrors set membership, and the status area is disabled. A
        // disabled View does not dispatch to its OnTouchListener, so taps cannot start or cancel a
        // download while items are being selected.
        if (isSelect) {
            ct_select.setVisibility(View.VISIBLE);
            if (mSelectPosition.contains(position)) {
                ct_select.setChecked(true);
            } else {
                ct_select.setChecked(false);
            }
            status_layout.setEnabled(false);
        } else {
            ct_select.setVisibility(View.GONE);
            status_layout.setEnabled(true);
        }

        // The click toggles set membership based on the checkbox's current state, then flips the
        // checkbox, so the two stay in step. The listener is notified afterwards, once the set
        // already reflects the change.
        select_layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (ct_select.isChecked()) {
                    deleteSelectPosition(position);
                } else {
                    addSelectPosition(position);
                }
                ct_select.setChecked(!ct_select.isChecked());
                if (mOnCheckClickListener != null) {
                    mOnCheckClickListener.onSelectItemClick();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The listener reads this tag back at touch time and re-fetches the cursor, because the
        // cursor captured here is shared and gets moved by later getItem calls for other rows.
        status_layout.setTag(position);
        status_layout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_DOWN acts, and FastClick filters repeated taps. Returning false
                // leaves the event unconsumed, so the view's normal touch handling still runs.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (!FastClick.isFastDoubleClickTwo()) {
                            int position = (int) v.getTag();
                            Cursor cursor = (Cursor) getItem(position);
                            statusClicked(cursor);
                        }
                        break;
                }

                return false;
            }
        });

        // When there is no network, no status text is written. Instead the row's status is set to
        // 1, the value that is shown as paused.
        if (Tools.isNetworkConnected(context)) {
            // 根据下载状态显示状态文字和按钮图标
            int status = cursor.getInt(1);
            switch (status) {
                case 2:
                    down_status_todown.setText(R.string.donwload_status_button_pedding);
                    down_status.setBackgroundResource(R.drawable.pause);
                    break;
                case 3:
                    down_status_todown.setText(R.string.donwload_status_running);
                    down_status.setBackgroundResource(R.drawable.pause);
                    break;
                case 1:
                    down_status_todown.setText(R.string.donwload_status_button_paused);
                    down_status.setBackgroundResource(R.drawable.small_download);
                    break;
                // Status 4 writes the successful text onto the icon view and sets no background on
                // it.
                case 4:
                    down_status.setText(R.string.donwload_status_button_successful);
                    break;
                case 0:
                    down_status_todown.setText(R.string.donwload_status_button_failed);
                    down_status.setBackgroundResource(R.drawable.small_download);
                    break;
            }
        } else {
            mDownloadManager.updateStatus(1, cursor);
        }

        int total_bytes = cursor.getInt(3);
        int current_bytes = cursor.getInt(7);

        // For type 3, the displayed size is scaled to the file size in column 13. For example, 50
        // of 200 bytes gives a rate of 0.25, and with a file size of 8,000,000 the label shows the
        // formatted 2,000,000 of 8,000,000. A file size of 0 shows 0 on both sides.
        if (cursor.getInt(5) == 3) {
            long filesize = cursor.getLong(13);

            long updateProgress2 = 0;

            if (filesize != 0) {
                float rate = ((float) current_bytes / (float) total_bytes);

                updateProgress2 = (long) (filesize * rate);
            }

            // zip显示大小都是按照文件压缩包大小来算

            TextView lesson_size = (TextView) parent.findViewById(R.id.lesson_size);
            lesson_size.setText(Util.formatBytes(updateProgress2) + "/" + Util.formatBytes(filesize));
        } else {
            TextView lesson_size = (TextView) parent.findViewById(R.id.lesson_size);
            lesson_size.setText(Util.formatBytes(current_bytes) + "/" + Util.formatBytes(total_bytes));
        }

        ProgressBar pb = (ProgressBar) parent.findViewById(R.id.download_progress);

        // The progress bar always uses the raw byte columns, even for type 3 rows whose label
        // shows scaled sizes.
        pb.setMax(total_bytes);
        pb.setProgress(current_bytes);
        pb.clearFocus();
        status_layout.requestFocus();
        status_layout.setClickable(true);
        // set filename
        String downloadFileName = cursor.getString(4);
        TextView pd_title = (TextView) parent.findViewById(R.id.tv_down_title);
        pd_title.setText(downloadFileName);

    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // attachToRoot is false because the list attaches the row itself, and the parent is still
        // needed to resolve the layout params.
        return LayoutInflater.from(context).inflate(R.layout.item_downloading_layout, parent, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {

    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        Cursor c = (Cursor) getItem((int) v.getTag());
        switch (v.getId()) {
            case R.id.iv_down_status_layout:


                break;
        }
        NBSActionInstrumentation.onClickEventExit();

    }

    /**
     * 点击下载按钮或正在下载图标按钮
     */
    public void statusClicked(Cursor c) {
        String vid = c.getString(8);
        String vodId = c.getString(9);
        int type = c.getInt(5);

        switch (c.getInt(1)) {
            case 1:
            case 0:
                if (Tools.isNetworkConnected(context)) {
                    // A download starts only when there is a network connection and Util.enough
                    // returns true. When the check fails nothing happens here, and no toast is
                    // shown.
                    if (Util.enough(context)) {

                        // This picks the manager. For example, type 1 with vod id "" goes to the
                        // live-package manager, while type 1 with a non-empty vod id, or any other
                        // type, goes to the regular manager. Each manager's thread pool is checked
                        // first, and if it is over its maximum the limit dialog is shown instead.
                        if (type == 1 && TextUtils.isEmpty(vodId)) {
                            if (zhiBoDownloadManager.mThreadPool.isOverMaxThreadCount()) {
                                showLimitDialog();
                            } else
                                zhiBoDownloadManager.execute(c.getLong(0), vid, vodId, type);
                        } else {
                            if (mDownloadManager.mThreadPool.isOverMaxThreadCount()) {
                                showLimitDialog();
                            } else
                                mDownloadManager.execute(c.getLong(0), vid, vodId, type);
                        }
                    }
                } else {
                    // The toast reads "Network unavailable, please check your network connection!"
                    Toast.makeText(context, "网络不可用,请确认网络连接!", Toast.LENGTH_SHORT).show();
                }

                break;
            case 3:
                if (Tools.isNetworkConnected(context)) {
                    // Passing false for one means cancel: for type 1 rows this calls cancelCC
                    // rather than deleteCC.
                    cancel(c.getLong(0), type, false, vodId);
                } else {
                    Toast.makeText(context, "网络不可用,请确认网络连接!", Toast.LENGTH_SHORT).show();
                }

                break;
            case 2:

                if (Tools.isNetworkConnected(context)) {
                    cancel(c.getLong(0), type, false, vodId);
                    // The cancel comes first, and then the row's status is written as 1, so a
                    // pending row ends up shown as paused.
                    mDownloadManager.updateStatus(1, c);

                } else {
                    Toast.makeText(context, "网络不可用,请确认网络连接!", Toast.LENGTH_SHORT).show();
                }
                break;
            case 4:
                Constant.PLAYING_LESSON_ID = (int) c.getLong(0);

                break;
        }
    }

    /**
     * Creates the dialog once and reuses it. Its button only dismisses it, and the message
     * ("Notice: the current maximum download count is N") reads the count fresh on every show.
     */
    private void showLimitDialog() {
        if (oneBtnDialog == null) {
            oneBtnDialog = new OneBtnDialog(context, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    oneBtnDialog.dismiss();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
        oneBtnDialog.show("提示", "当前设置最大下载数为" + UserSPF.getInstance().getDownloadCount(), "我知道了！");
    }

    /**
     * 对下载的文件进行比对分类。然后再进行相应的执行
     */
    public void startAllClicked(Cursor c) {
        String vid = c.getString(8);
        String vodId = c.getString(9);
        int type = c.getInt(5);
        int status = c.getInt(1);
        switch (status) {
            case 1:
            case 2:
            case 0:
                if (Tools.isNetworkConnected(context)) {
                    if (Util.enough(context)) {
                        if (type == 1 && TextUtils.isEmpty(vodId)) {
                            if (zhiBoDownloadManager.mThreadPool.isOverMaxThreadCount()) {
                                showLimitDialog();
                            } else
                                zhiBoDownloadManager.execute(c.getLong(0), vid, vodId, type);
                        } else {
                            if (mDownloadManager.mThreadPool.isOverMaxThreadCount()) {
                                showLimitDialog();
                            } else
                                mDownloadManager.execute(c.getLong(0), vid, vodId, type);
                        }
                    }
                } else {
                    Toast.makeText(context, "网络不可用,请确认网络连接!", Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }

    /**
     * Maps the row type to a manager call. Type 0 uses cancel and type 2 uses cancelPy. Type 1
     * uses the same empty-vod-id test as starting, and then calls the delete variant when one is
     * true or the cancel variant when it is false. Any other type does nothing.
     */
    public void cancel(long id, int type, boolean one, String tszId) {
        switch (type) {
            case 0:
                mDownloadManager.cancel(id);
                break;
            case 1:
                if (type == 1 && TextUtils.isEmpty(tszId)) {
                    if (one)
                        zhiBoDownloadManager.deleteCC(id);
                    else
                        zhiBoDownloadManager.cancelCC(id);
                } else {
                    if (one)
                        mDownloadManager.deleteCC(id);
                    else
                        mDownloadManager.cancelCC(id);
                }
                break;
            case 2:
                mDownloadManager.cancelPy(id);
        }
    }

    /**
     * For any id other than INVALID_ID, returns whatever mDownloadManager.execute(lesson_id)
     * returns.
     */
    public boolean cancelCC(long lesson_id, String userId) {
        if (lesson_id == INVALID_ID) {
            throw new IllegalArgumentException();
        }
        return mDownloadManager.execute(lesson_id);
    }

    /**
     * Pauses the row first, so a running or failed download is stopped through the delete variant
     * before its files and database row are removed. The extra arguments come from columns 2, 5, 8
     * and 10.
     */
    public void downloadingDelete(final int position) {
        Cursor cursor = (Cursor) getItem(position);
        pauseDownloadStatus(cursor);
        deleteLesson(cursor.getLong(0), // id
                cursor.getString(2), // uri
                cursor.getInt(5),
                cursor.getString(8),
                cursor.getInt(10));

    }

    /**
     * 删除视频文件及记录
     */
    private void deleteLesson(long id, String uri, Integer type, String vid, int be) {
        try {
            if (type != null) {
                switch (type) {
                    case 1: {
                        if (uri != null && !uri.equals("")) {
                            // Type 1 stores a name relative to DOWNLOAD_DIR. Both the archive and
                            // the directory it was unpacked into are removed.
                            File file = new File(DownloadConfig.DOWNLOAD_DIR, uri);
                            if (file.exists())
                                file.delete();
                            DownloadUtil.delete(new File(DownloadUtil.getUnzipDir(file)));
                        }

                    }
                    break;
                    case 2: {
                        PolyvDownloaderManager.clearPolyvDownload(vid, be).deleteVideo();
                    }
                    break;
                    default: {
                        // For other types the uri is treated as a full file path.
                        if (!TextUtils.isEmpty(uri)) {
                            new File(uri).delete();
                        }
                    }
                    break;
                }
            }

            context.getContentResolver().delete(Downloads.Execute.CONTENT_URI, "_id=" + id, null);
            Util.setFreeSpace(context);
        } catch (ExceptionInInitializerError e) {

        }

    }

    /**
     * Only statuses 3 and 0 are acted on, and both use the delete variant (one = true). Status 3
     * needs a network connection and only shows the toast when offline. Status 0 is cancelled
     * either way, and the toast is shown after it when offline.
     */
    private void pauseDownloadStatus(final Cursor cursor) {
        if (cursor != null && cursor.getCount() != 0) {
            String tsdID = cursor.getString(9);
            int type = cursor.getInt(5);
            int status = cursor.getInt(1);
            if (status == 3) {
                if (Tools.isNetworkConnected(context)) {
                    cancel(cursor.getLong(0), type, true, tsdID);
                } else {
                    Toast.makeText(context, "网络不可用,请确认网络连接!", Toast.LENGTH_SHORT).show();
                }

            } else if (status == 0) {
                cancel(cursor.getLong(0), type, true, tsdID);
                if (!Tools.isNetworkConnected(context)) {
                    Toast.makeText(context, "网络不可用,请确认网络连接!", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    public void setOnCheckClickListener(OnCheckClickListener l) {
        this.mOnCheckClickListener = l;
    }

    public void setOnTouchClickListener(OnTouchClickListener l) {
        this.mOnTouchClickListener = l;
    }

}
