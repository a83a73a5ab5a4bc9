/*
 * Draws a vertical approval timeline. Each step shows its time split over two lines, a title, a
 * status icon and a connector line coloured by status, an optional remark and an optional button
 * for submitting relearn data. The data list goes to BaseAdapter, and the inherited mData is read
 * to spot the last step. The package id given to the constructor is the same for every row and is
 * passed to SubmitRelearnDataActivity as "package_id".
 */
package com.cyrevo.kaoyan.ui.adapter.course;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.ui.activity.myself.course.SubmitRelearnDataActivity;
import com.cyrevo.kaoyan.ui.base.BaseAdapter;
import com.cyrevo.network_mvp.childmvp.model.ApprovalProgressBean;

import java.util.List;

public class ApprovalProgressAdapter extends BaseAdapter<ApprovalProgressBean> {

        private String mPackageId;
        /**
         * Hides the inherited mContext and holds the same constructor argument that is passed to
         * super.
         */
        private Context mContext;

        public ApprovalProgressAdapter(String packageId, List<ApprovalProgressBean> data, Context mContext, @LayoutRes int mViewResLayout) {
                super(data, mContext, mViewResLayout);
                this.mPackageId = packageId;
                this.mContext = mContext;
        }

        @Override
        public void operation(ViewGroup convertView, ViewHolder vh, ApprovalProgressBean data, int position) {
                TextView tv_approval_time = vh.findViewById(R.id.tv_approval_time);
                View line = vh.findViewById(R.id.approval_line);
                ImageView iv_approval_status = vh.findViewById(R.id.iv_approval_status);
                TextView tv_approval_title = vh.findViewById(R.id.tv_approval_title);
                TextView tv_submit_data = vh.findViewById(R.id.tv_submit_data);
                TextView tv_approval_remark = vh.findViewById(R.id.tv_approval_remark);

                // The views are looked up first, but a null entry returns before any of them is
                // changed.
                if (data == null)
                        return;

                String approveDataTime = data.getApproveDataTime();
                // A value with a space is shown with the space replaced by a line break. An empty
                // or null value makes the view INVISIBLE, not GONE, so it keeps its space and the
                // titles stay aligned.
                if (!TextUtils.isEmpty(approveDataTime)) {
                        tv_approval_time.setVisibility(View.VISIBLE);
                        // Date and time go on separate lines
                        if (approveDataTime.contains(" "))
                                tv_approval_time.setText(approveDataTime.replace(" ", "\n"));
                        else
                                tv_approval_time.setText(approveDataTime);
                } else {
                        tv_approval_time.setVisibility(View.INVISIBLE);
                }
                tv_approval_title.setText(data.getApproveTitle());

                // Only status 1 is drawn as done, with the past icon and a purple line and title.
                // Any other value is drawn as pending, with the future icon and grey colours.
                if (data.getStatus() == 1) {
                        iv_approval_status.setImageResource(R.drawable.past);
                        line.setBackgroundResource(R.color.color_8168ed);
                        tv_approval_title.setTextColor(mContext.getResources().getColor(R.color.color_8168ed));
                } else {
                        iv_approval_status.setImageResource(R.drawable.future);
                        line.setBackgroundResource(R.color.black_666666);
                        tv_approval_title.setTextColor(mContext.getResources().getColor(R.color.grey_999999));
                }
                // The last step has no step below it to connect to, so its line is hidden. With
                // three items, position 2 hides it.
                if (mData.size() - 1 == position)
                        line.setVisibility(View.GONE);
                // The submit button is shown only when isEdit is 1.
                if (data.getIsEdit() == 1) {
                        tv_submit_data.setVisibility(View.VISIBLE);
                } else {
                        tv_submit_data.setVisibility(View.GONE);
                }

                // The listener is set on every bind, even while the button is hidden. It sends the
                // adapter-wide package id, not a per-step value.
                tv_submit_data.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                NBSActionInstrumentation.onClickEventEnter(v, this);
                                Intent intent = new Intent(mContext, SubmitRelearnDataActivity.class);
                                intent.putExtra("package_id", mPackageId);
                                mContext.startActivity(intent);
                                NBSActionInstrumentation.onClickEventExit();
                        }
                });


                // A remark that is null or empty is removed from the layout with GONE.
                if (!TextUtils.isEmpty(data.getRemark())) {
                        tv_approval_remark.setVisibility(View.VISIBLE);
                        tv_approval_remark.setText(data.getRemark());
                } else {
                        tv_approval_remark.setVisibility(View.GONE);
                }
        }
}
