/*
 * Shows a list of PopEntity items in a dialog sized to 80% of mWidth and marks the entry whose
 * product id matches the stored tiku subject. Tapping a row passes its position to the registered
 * OnItemClickListener, moves the check mark to that row and closes the dialog. Only the
 * constructor that takes a list supplies data; with the other constructors the list stays empty
 * and init attaches no adapter. The check flags live on the caller's PopEntity objects, and init
 * resets them from the stored subject each time the dialog is created.
 */
package com.cyrevo.kaoyan.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.cyrevo.commonlibrary.model.PopEntity;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.spf.UserSPF;
import com.cyrevo.kaoyan.ui.base.BaseDialog;

import java.util.ArrayList;
import java.util.List;

public class TikuListDialog extends BaseDialog {
    @BindView(R.id.lv_dialog)
    ListView lv_dialog;
    /**
     * Replaced by reference in the list constructor, so setChecked calls change the caller's own
     * PopEntity objects.
     */
    List<PopEntity> mDataList = new ArrayList<>();

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    private OnItemClickListener mOnItemClickListener;

    public TikuListDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * The only constructor that fills the list; a null list is tolerated by init, which then skips
     * the adapter.
     */
    public TikuListDialog(Context context, List<PopEntity> dataList) {
        super(context);
        mDataList = dataList;
    }

    public TikuListDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tiku_list_view);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // For example, an mWidth of 1080 gives a window width of 864, and the background is made
        // transparent.
        getWindow().setLayout((int) (mWidth * 8.0f / 10), ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        getWindow().setWindowAnimations(R.style.dialog_animation);
        // With a null or empty list there is no adapter and no click handler, so the dialog shows
        // an empty list.
        if (mDataList != null && mDataList.size() > 0) {
            // Together these leave checked only the entries whose product id equals the stored
            // subject, whatever state the entities were in before.
            clearEntityChecked();
            setEntityChecked();
            lv_dialog.setAdapter(new ListDialogAdapter());
            lv_dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    NBSActionInstrumentation.onItemClickEnter(view,position,this);
                    // Without a listener, a tap does nothing: the check mark does not move and the
                    // dialog stays open.
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(position);
                        // The check moves after the listener has run, so the listener sees the old
                        // check state; the entities keep the new state after dismissal.
                        clearEntityChecked();
                        mDataList.get(position).setChecked(true);
                        dismiss();
                    }
                    NBSActionInstrumentation.onItemClickExit();
                }
            });
        }
    }

    /**
     * Reads mDataList live, so the row count and contents always follow the current list.
     */
    class ListDialogAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mDataList.size();
        }

        @Override
        public Object getItem(int position) {
            return mDataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Rows are recycled through a ViewHolder stored as the view's tag, so findViewById
            // runs only when a row is first inflated.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_dialog_tiku, parent, false);
                viewHolder = new ViewHolder();
                viewHolder.option = (TextView) convertView.findViewById(R.id.tv_tiku_subject_name);
                viewHolder.iv_select = (ImageView) convertView.findViewById(R.id.iv_select);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            PopEntity entity = mDataList.get(position);
            viewHolder.option.setText(entity.getShortname());
            // Both branches set visibility and text colour, so a recycled row never keeps the
            // check state of the item it showed before.
            if (entity.isChecked()) {
                viewHolder.iv_select.setVisibility(View.VISIBLE);
                viewHolder.option.setTextColor(mContext.getResources().getColor(R.color.toolbar_bg));
            } else {
                viewHolder.iv_select.setVisibility(View.GONE);
                viewHolder.option.setTextColor(mContext.getResources().getColor(R.color.black_333333));
            }
            return convertView;
        }
    }

    static class ViewHolder {
        TextView option;
        ImageView iv_select;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }


    /**
     * Resets each flag, then sets it when getProductid equals UserSPF's tiku subject; several
     * entries with the same id would all end up checked.
     */
    public void setEntityChecked() {
        for (int i = 0; i < mDataList.size(); i++) {
            mDataList.get(i).setChecked(false);
            if (mDataList.get(i).getProductid() == UserSPF.getInstance().getTikuSubject()) {
                mDataList.get(i).setChecked(true);
            }
        }
    }

    /**
     * Clears every flag; init and the click handler call it before a new check is set.
     */
    public void clearEntityChecked() {
        for (int i = 0; i < mDataList.size(); i++) {
            mDataList.get(i).setChecked(false);
        }

    }
}
