/*
 * Drives a RecyclerView of exam papers for one subject, whose product id is given at construction.
 * onBindViewHolder styles each row by its share-to-unlock state: a paper that needs sharing and is
 * still locked shows a lock icon and a label naming where to share, while any other paper shows a
 * pen icon and no label. A tap first requires login; a logged-in tap on a locked paper goes to an
 * OnExamShareListener, and any other paper opens TikuPaperWebAc with the subject id and exam id.
 * setData swaps in a new list and redraws every row.
 */
package com.cyrevo.kaoyan.ui.adapter.exam;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyrevo.commonlibrary.util.NoDoubleClickListener;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.app.base.MyApp;
import com.cyrevo.kaoyan.spf.UserSPF;
import com.cyrevo.kaoyan.ui.activity.login.LoginActivity;
import com.cyrevo.kaoyan.ui.activity.todo.TikuPaperWebAc;
import com.cyrevo.network_mvp.childmvp.model.TikuExamListEntity;

import java.util.List;

public class ExamListNewAdapter extends RecyclerView.Adapter<ExamListNewAdapter.ViewHolder> {

    /**
     * Package-private and replaced wholesale by setData; binding and getItemCount read whichever
     * list it points at.
     */
    List<TikuExamListEntity.ExamInfo> mExamInfoList;
    private Context context;
    /**
     * Sent as subjectId to the paper screen for every exam in this list.
     */
    private int mProductid = 0;

    /**
     * May stay null; taps on locked papers then do nothing.
     */
    private OnExamShareListener onExamShareListener;


    public ExamListNewAdapter(Context context, List<TikuExamListEntity.ExamInfo> microCourseEntityList, int Productid) {
        this.mExamInfoList = microCourseEntityList;
        this.context = context;
        mProductid = Productid;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tiku_examlist_new, parent, false);
        ViewHolder holder = new ViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        final TikuExamListEntity.ExamInfo examInfo = mExamInfoList.get(position);

        // Every branch sets both the icon and the label visibility because holders are reused
        // across rows with different states.
        if (examInfo.isNeedsharetounlock()) {
            if (!examInfo.isUnlock()) {
                holder.tv_item_exam_share.setVisibility(View.VISIBLE);
                holder.iv_edit_share.setImageResource(R.drawable.lock_practice);

                int Needsharetimes = examInfo.getNeedsharetimes();
                int Cursharetimes = examInfo.getCursharetimes();

                // Destination codes 1 to 4 choose which share target the label names; codes
                // outside that range set no text here.
                if (examInfo.getDestination() == 1) {
                    holder.tv_item_exam_share.setText("分享至微信班级群解锁");
                } else if (examInfo.getDestination() == 2) {
                    holder.tv_item_exam_share.setText("分享至QQ班级群解锁");
                } else if (examInfo.getDestination() == 3) {
                    holder.tv_item_exam_share.setText("分享至朋友圈解锁");
                } else if (examInfo.getDestination() == 4) {
                    holder.tv_item_exam_share.setText("分享至QQ空间解锁");
                }


            } else {
                holder.iv_edit_share.setImageResource(R.drawable.pen_practice);
                holder.tv_item_exam_share.setVisibility(View.GONE);
            }

        } else {
            holder.tv_item_exam_share.setVisibility(View.GONE);

            //正常打开
            holder.iv_edit_share.setImageResource(R.drawable.pen_practice);

        }

        holder.ll_tiku_item.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {

                // Login is checked before any unlock state: the current screen's class is stored
                // on the app object, LoginActivity opens with isToLoginAc set, and the tap ends
                // there.
                if (!UserSPF.getInstance().isLogin()) {
                    MyApp.getInstance().setBackAc(context.getClass());
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("isToLoginAc", true);
                    context.startActivity(intent);
                    return;
                }

                // The same locked test as in binding, read again at tap time from the examInfo
                // captured for this row.
                if (examInfo.isNeedsharetounlock()) {
                    if (!examInfo.isUnlock()) {
                        if (onExamShareListener != null) {
                            onExamShareListener.examShareClickListener(examInfo);
                        }

                    } else {
                        // Unlocked papers and papers that never needed sharing open the same way,
                        // with subjectId from the adapter and examid from the row.
                        Intent intent = new Intent(context, TikuPaperWebAc.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("subjectId", mProductid);
                        bundle.putInt("examid", examInfo.getId());
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(context, TikuPaperWebAc.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("subjectId", mProductid);
                    bundle.putInt("examid", examInfo.getId());
                    intent.putExtras(bundle);
                    context.startActivity(intent);

                }


            }
        });


        // The last row hides its divider: with 3 items, position 2 gives position + 1 equal to the
        // size 3.
        if (mExamInfoList.size() == position + 1) {
            holder.v_line.setVisibility(View.GONE);
        } else {
            holder.v_line.setVisibility(View.VISIBLE);
        }

        holder.tv_item_exam_name.setText(examInfo.getName());

    }

    @Override
    public int getItemCount() {
        return mExamInfoList.size();
    }

    /**
     * Replaces the reference rather than copying it, then notifyDataSetChanged rebinds every
     * visible row.
     */
    public void setData(List<TikuExamListEntity.ExamInfo> microCourseEntityList) {
        mExamInfoList = microCourseEntityList;
        notifyDataSetChanged();
    }

    public void setOnExamShareListener(OnExamShareListener onExamShareListener) {
        this.onExamShareListener = onExamShareListener;

    }

    /**
     * Looks its views up once when created; onBindViewHolder only fills them.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_tiku_item;
        TextView tv_item_exam_name;
        ImageView iv_edit_share;
        TextView tv_item_exam_share;
        View v_line;

        public ViewHolder(View itemView) {
            super(itemView);
            ll_tiku_item = itemView.findViewById(R.id.ll_tiku_item);
            tv_item_exam_name = itemView.findViewById(R.id.tv_item_exam_name);
            iv_edit_share = itemView.findViewById(R.id.iv_edit_share);
            tv_item_exam_share = itemView.findViewById(R.id.tv_item_exam_share);
            v_line = itemView.findViewById(R.id.v_line);

        }
    }


    /**
     * Called with the tapped paper when it still needs sharing to unlock and the user is logged
     * in.
     */
    public interface OnExamShareListener {
        public void examShareClickListener(TikuExamListEntity.ExamInfo examInfo);
    }
}
