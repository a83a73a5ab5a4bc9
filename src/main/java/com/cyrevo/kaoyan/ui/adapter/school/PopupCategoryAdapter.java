/*
 * Binds UniversityTypeCategory items through BaseAdapter's operation callback. Each row's
 * tv_country_name gets the category name and a colour that marks the selected entry. Selection is
 * a name string compared with TextUtils.equals, so rows are matched by name rather than by
 * position. setIsCenter switches centred text on and forces a rebind, while setSelectedText only
 * stores the value.
 */
package com.cyrevo.kaoyan.ui.adapter.school;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.ui.base.BaseAdapter;
import com.cyrevo.network_mvp.childmvp.model.school.UniversityTypeCategory;

import java.util.List;

public class PopupCategoryAdapter extends BaseAdapter<UniversityTypeCategory> {


    private boolean mCenter = false;
    private Context mContext;

    List<UniversityTypeCategory> list;

    public PopupCategoryAdapter(List<UniversityTypeCategory> data, Context context, int viewRes) {
        super(data, context, viewRes);
        mContext = context;
        // Keeps its own reference to the same list handed to the base class, and operation reads
        // names from it by position.
        list = data;
        mCenter = false;
    }


    @Override
    public void operation(ViewGroup parent, BaseAdapter<UniversityTypeCategory>.ViewHolder holder, UniversityTypeCategory universityTypeCategory, int position) {

        TextView textView = (TextView) holder.findViewById(R.id.tv_country_name);

        // TextUtils.equals treats two nulls as equal, so if no selection was set, a category whose
        // name is null is also drawn in the highlight colour.
        if (TextUtils.equals(selectedText, universityTypeCategory.getName())) {
            textView.setTextColor(mContext.getResources().getColor(R.color.color_5565ff));
        } else {
            textView.setTextColor(mContext.getResources().getColor(R.color.grey_6a6d80));
        }

        (holder).setText(R.id.tv_country_name, list.get(position).getName());

        // Centre gravity is applied only while mCenter is true, and the false case sets no gravity
        // at all.
        if (mCenter) {
            ((TextView) (holder).findViewById(R.id.tv_country_name)).setGravity(Gravity.CENTER);
        }

    }

    public void setIsCenter(boolean isCenter) {
        mCenter = isCenter;
        this.notifyDataSetChanged();
    }

    private String selectedText;

    /**
     * Does not call notifyDataSetChanged, so the new highlight appears only after rows are
     * rebound, for example by setIsCenter or a caller's notify.
     */
    public void setSelectedText(String selectedText) {
        this.selectedText = selectedText;
    }
}
