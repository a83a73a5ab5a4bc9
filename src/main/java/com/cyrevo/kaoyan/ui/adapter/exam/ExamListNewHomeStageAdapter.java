/*
 * Renders exam entries as rows for a staged home list, in the same way as the plain home list. The
 * differences are the stage row layout, left-edge button backgrounds and "测试" wording in place of
 * "答题". On each bind the button is reset to the default look, then set up from the entry's
 * share-gate, unlock and begun flags. A tap first checks login, then either hands a locked
 * share-gated entry to the share listener or opens the paper screen with the product id and exam
 * id. The caller supplies the list and product id when building the adapter, and setData can
 * replace the list afterwards.
 */
package com.cyrevo.kaoyan.ui.adapter.exam;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class ExamListNewHomeStageAdapter extends RecyclerView.Adapter<ExamListNewHomeStageAdapter.ViewHolder> {

   /**
    * Holds the caller's list by reference. Both onBindViewHolder and getItemCount read it
    * directly, so the adapter must be notified whenever the caller changes it.
    */
   List<TikuExamListEntity.ExamInfo> mExamInfoList;
   private Context context;
    private OnExamShareListener onExamShareListener;
    /**
     * Product id fixed when the adapter is built and passed on as "subjectId" when a paper opens.
     */
    private int mProductid =0;

    public ExamListNewHomeStageAdapter(Context context, List<TikuExamListEntity.ExamInfo> examInfoList,int productid) {
        mExamInfoList = examInfoList;
        this.context = context;
        this.mProductid=productid;
    }

    /**
     * Caches the row's child views once per inflation, so that binding only sets values.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout ll_tiku_item;
        TextView tv_item_exam_name;
        TextView iv_edit_share;
        TextView tv_number;
        TextView tv_item_exam_share;
        View v_line;

        public ViewHolder(View itemView) {
            super(itemView);
            ll_tiku_item = (LinearLayout)itemView.findViewById(R.id.ll_tiku_item);
            tv_item_exam_name =(TextView)itemView.findViewById(R.id.tv_item_exam_name);
            iv_edit_share =(TextView)itemView.findViewById(R.id.iv_edit_share);
            tv_number= (TextView)itemView.findViewById(R.id.tv_number);
            tv_item_exam_share = (TextView)itemView.findViewById(R.id.tv_item_exam_share);
            v_line  =itemView.findViewById(R.id.v_line);
        }


    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the stage row layout; that layout must contain every id the holder looks up, or the
        // matching field is null and binding fails.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tiku_examlist_home_new_stage, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TikuExamListEntity.ExamInfo examInfo = mExamInfoList.get(position);
        // Restores the left-edge default background and clears any lock icon left over from the
        // recycled row's previous entry.
        holder.iv_edit_share.setBackgroundResource(R.drawable.bg_button_left);
        holder.iv_edit_share.setCompoundDrawables(null, null, null, null);
        if(examInfo.isNeedsharetounlock()){
            if(!examInfo.isUnlock()){
                holder.tv_item_exam_share.setVisibility(View.VISIBLE);
                // Bounds are set to the drawable's minimum size because setCompoundDrawables uses
                // existing bounds and would otherwise draw nothing.
                Drawable drawable= context.getResources().getDrawable(R.drawable.lock_white);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.iv_edit_share.setCompoundDrawables(null, null, drawable,null);
               int needsharetimes =   examInfo.getNeedsharetimes();
             int cursharetimes =  examInfo.getCursharetimes();
             // Maps destination 1 to 4 onto a share-target hint; other values set no hint text.
             if(examInfo.getDestination()==1){
                 holder.tv_item_exam_share.setText("分享至微信班级群解锁");
             }else if(examInfo.getDestination()==2){
                 holder.tv_item_exam_share.setText("分享至QQ班级群解锁");

             }else if(examInfo.getDestination()==3){
                 holder.tv_item_exam_share.setText("分享至朋友圈解锁");
             }else if(examInfo.getDestination()==4){
                 holder.tv_item_exam_share.setText("分享至QQ空间解锁");
             }
            }else{
                holder.tv_item_exam_share.setVisibility(View.GONE);
                // Begun entries show "继续测试" on the amber left-edge background, while others keep
                // the default and show "开始测试".
                if(examInfo.isBegin()){
                    holder.iv_edit_share.setText("继续测试");
                    holder.iv_edit_share.setBackgroundResource(R.drawable.bg_button_left_ffc400);
                }else{
                    holder.iv_edit_share.setText("开始测试");
                }


            }
        }else{
            holder.tv_item_exam_share.setVisibility(View.GONE);
            if(examInfo.isBegin()){
                holder.iv_edit_share.setText("继续测试");
                holder.iv_edit_share.setBackgroundResource(R.drawable.bg_button_left_ffc400);
            }else{
                holder.iv_edit_share.setText("开始测试");
            }
        }
        // Rebinding installs a new click listener that closes over this position's examInfo,
        // replacing the listener of whatever entry the row showed before.
        holder.ll_tiku_item.setOnClickListener(new NoDoubleClickListener(){
            @Override
            public void onNoDoubleClick(View v) {
                // Logged-out users are sent to login regardless of lock state, and the current
                // context's class is handed to the app first.
                if(!UserSPF.getInstance().isLogin()){
                    MyApp.getInstance().setBackAc(context.getClass());
                    Intent intent=new Intent(context, LoginActivity.class);
                    intent.putExtra("isToLoginAc",true);
                    context.startActivity(intent);

                }else{
                    if(examInfo.isNeedsharetounlock()) {
                        if (!examInfo.isUnlock()) {
                            // Locked, share-gated entries only reach the host through this
                            // listener; with none set, the tap has no effect.
                            if (onExamShareListener != null) {
                                onExamShareListener.examShareClickListener(examInfo);
                            }
                        } else {
                            // Opens the paper with "subjectId" from the adapter and "examid" from
                            // the entry; the ungated branch below builds the same intent.
                            Intent intent = new Intent(context, TikuPaperWebAc.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("subjectId", mProductid);
                            bundle.putInt("examid", examInfo.getId());
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        }
                    }else{
                        Intent intent = new Intent(context, TikuPaperWebAc.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("subjectId", mProductid);
                        bundle.putInt("examid", examInfo.getId());
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }

                }

            }
        });

        // Only the final row drops its divider; with 3 entries, position 2 hides it because size
        // equals position plus 1.
        if (mExamInfoList.size()==position+1){
            holder.v_line.setVisibility(View.GONE);
        }else{
            holder.v_line.setVisibility(View.VISIBLE);
        }

        holder.tv_item_exam_name.setText(examInfo.getName());
        // Wraps the entry's question total in the count label, so 12 becomes "共12道题".
        holder.tv_number.setText("共"+examInfo.getTotalquestioncount()+"道题");




    }


    @Override
    public int getItemCount() {
        return mExamInfoList.size();
    }


    /**
     * Swaps in the new list and forces a full redraw. The parameter is just the replacement list.
     */
    public void setData(List<TikuExamListEntity.ExamInfo> microCourseEntityList) {
        this.mExamInfoList = microCourseEntityList;
        notifyDataSetChanged();
    }


    /**
     * Stored for use at tap time, so registering it late still affects rows that are already
     * bound.
     */
    public void setOnExamShareListener(OnExamShareListener  onExamShareListener){
        this.onExamShareListener =onExamShareListener;
    }
    /**
     * Called with the tapped entry when it is share-gated and not yet unlocked, so the host can
     * decide how to share.
     */
    public interface OnExamShareListener {
        void examShareClickListener(TikuExamListEntity.ExamInfo examInfo);
    }
}
