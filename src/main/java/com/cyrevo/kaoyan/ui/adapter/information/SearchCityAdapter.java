/*
 * Lists cities through the project's generic adapter, which holds the SortModel data and the row
 * layout. operation writes each model's name into the city-name TextView. getAutofillOptions
 * reports no autofill choices.
 */
package com.cyrevo.kaoyan.ui.adapter.information;

import android.content.Context;
import android.view.ViewGroup;

import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.ui.base.BaseAdapter;
import com.cyrevo.kaoyan.widgets.sortlistview.SortModel;

import java.util.List;

public class SearchCityAdapter extends BaseAdapter<SortModel> {
    public SearchCityAdapter(Context mContext, int mViewResLayout) {
        super(mContext, mViewResLayout);
    }
    public SearchCityAdapter(List<SortModel> mData, Context mContext, int mViewResLayout) {
        super(mData, mContext, mViewResLayout);
    }


    @Override
    public void operation(ViewGroup convertView, ViewHolder vh, SortModel s, int position) {
        vh.setText(R.id.tv_city_name,s.getName());
    }

    @Override
    public CharSequence[] getAutofillOptions() {
        // An empty array tells the framework that this adapter offers no autofill options.
        return new CharSequence[0];
    }

}
