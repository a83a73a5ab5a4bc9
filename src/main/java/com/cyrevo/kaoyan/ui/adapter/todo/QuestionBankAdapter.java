/*
 * Drives a classic ListView or GridView with question bank categories, using the Android
 * BaseAdapter and the view-holder pattern. Each row shows only the category name. Rows are
 * inflated once and reused through the convertView tag.
 */
package com.cyrevo.kaoyan.ui.adapter.todo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyrevo.kaoyan.R;
import com.cyrevo.network_mvp.childmvp.model.QuestionBankResponse;

import java.util.List;

/**
 * adapter 练习
 */
public class QuestionBankAdapter extends BaseAdapter{

    private Context context;

    /**
     * Held by reference, so later changes to the caller's list appear only after the host view is
     * notified.
     */
    private List<QuestionBankResponse.QuestionBankEntity> list;

    public QuestionBankAdapter(Context context, List<QuestionBankResponse.QuestionBankEntity> list){
        this.context = context;
        this.list = list;
    }
    @Override
    public int getCount() {
        // Both branches give the list size, so an empty list yields 0 rows; a null list would
        // throw.
        return list.isEmpty() ? 0 : list.size();
    }

    @Override
    public QuestionBankResponse.QuestionBankEntity getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the row id, so ids are not stable across data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A fresh view gets a new holder stored in its tag; a recycled view reuses the holder from
        // its tag, avoiding repeated findViewById calls.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_questionbank, parent, false);

            holder.tv_item_questionbank_type= (TextView) convertView.findViewById(R.id.tv_item_questionbank_type);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        QuestionBankResponse.QuestionBankEntity model = getItem(position);

        // Every bind overwrites the name, so recycled views never show a previous item's text.
        holder.tv_item_questionbank_type.setText(model.getName());

        return convertView;
    }

    /**
     * Holds the single text view for the category name.
     */
    class ViewHolder {
        TextView tv_item_questionbank_type;
    }
}
