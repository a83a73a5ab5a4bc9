/*
 * Shows course calendar entries in a RecyclerView, one row per entry with course name, time and
 * room, a status label and a teacher avatar. setData swaps the backing list and setExpand toggles
 * between showing every entry and only the first. Both trigger a full rebind through
 * notifyDataSetChanged, and getItemCount applies the expand rule.
 */
package com.cyrevo.kaoyan.ui.adapter.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.bumptech.glide.Glide;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.course.data.local.course.CourseCalendarResponse;

import java.util.ArrayList;
import java.util.List;

public class CalendarAdapter extends RecyclerView.Adapter<CalendarAdapter.ViewHolder> {
    /**
     * Starts empty rather than null so getItemCount works before setData; setData stores the
     * caller's list by reference.
     */
    private List<CourseCalendarResponse> mData = new ArrayList<>();
    private boolean expand = false;

    public void setExpand(boolean expand) {
        this.expand = expand;
        notifyDataSetChanged();
    }

    public void setData(List<CourseCalendarResponse> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_course_current, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CourseCalendarResponse item = mData.get(position);
        holder.tvName.setText(item.getClassCourseName());
        // Builds one styled line: the time, a spaced bar and the room name, with the bar and the
        // room both tinted wd_color_content. appendSpace takes pixels, hence the dp2px conversion.
        SpanUtils.with(holder.tvInfo)
                .append(item.getClassTime())
                .appendSpace(ConvertUtils.dp2px(3))
                .append("|")
                .setForegroundColor(ColorUtils.getColor(R.color.wd_color_content))
                .appendSpace(ConvertUtils.dp2px(3))
                .append(item.getClassRoomName())
                .setForegroundColor(ColorUtils.getColor(R.color.wd_color_content))
                .create();

        // The evaluate button is hidden only for status 2, the status that shows the finished
        // label below.
        holder.btnEvaluate.setVisibility(item.getClassStatus() == 2 ? View.GONE : View.VISIBLE);

        switch (item.getClassStatus()) {
            case 0:
                holder.tvStatus.setText(R.string.course_status_not_start);
                break;
            case 1:
                holder.tvStatus.setText(R.string.course_status_start);
                break;
            case 2:
                holder.tvStatus.setText(R.string.course_status_finish);
                break;
            // Other status values leave tvStatus untouched, so a recycled row keeps whatever label
            // it last had.
            default:
                break;
        }

        // 头像
        Glide.with(holder.ivAvatar)
                .load(item.getTeacherAvatar())
                .circleCrop()
                .placeholder(R.drawable.ic_avatar)
                .error(R.drawable.ic_avatar)
                .into(holder.ivAvatar);
    }

    @Override
    public int getItemCount() {
        // When collapsed with data, a single row is shown: 5 entries give 1 row unless expand is
        // true, and then all 5 are shown; an empty list gives 0 either way.
        return expand || mData.isEmpty() ? mData.size() : 1;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        AppCompatImageView ivAvatar;
        AppCompatTextView tvStatus;
        AppCompatTextView tvName;
        AppCompatTextView tvInfo;
        AppCompatButton btnEvaluate;

        public ViewHolder(View itemView) {
            super(itemView);
            this.ivAvatar = itemView.findViewById(R.id.iv_avatar);
            this.tvStatus = itemView.findViewById(R.id.tv_status);
            this.tvName = itemView.findViewById(R.id.tv_name);
            this.tvInfo = itemView.findViewById(R.id.tv_info);
            this.btnEvaluate = itemView.findViewById(R.id.btn_evaluate);
        }
    }
}
