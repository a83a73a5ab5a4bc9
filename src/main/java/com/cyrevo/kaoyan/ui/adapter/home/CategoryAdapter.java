/*
 * Binds home category entries through BaseQuickAdapter, choosing a top icon from the entry's
 * string id and drawing it above the title in tv_project. convert writes the chosen resource back
 * into the entity with setDrawable. Only entries whose drawable ends up non-zero get their title
 * and icon set.
 */
package com.cyrevo.kaoyan.ui.adapter.home;

import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cyrevo.kaoyan.R;
import com.cyrevo.network_mvp.childmvp.model.HomeCategoryEntity;

import java.util.List;

public class CategoryAdapter extends BaseQuickAdapter<HomeCategoryEntity, BaseViewHolder> {
    public CategoryAdapter(int layoutResId) {
        super(layoutResId);
    }

    public CategoryAdapter(int layoutResId, List<HomeCategoryEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeCategoryEntity item) {

        // Ids 2, 7, 8 and unknown ids set nothing here, so they keep whatever drawable the entity
        // already held.
        if ("1".equals(item.getId())) {
            item.setDrawable(R.drawable.home_zhenti);
        } else if ("2".equals(item.getId())) {
        } else if ("3".equals(item.getId())) {
            item.setDrawable(R.drawable.home_class);
        } else if ("4".equals(item.getId())) {
            item.setDrawable(R.drawable.home_special);
        } else if ("5".equals(item.getId())) {
            item.setDrawable(R.drawable.home_calendar);
        } else if ("6".equals(item.getId())) {
            item.setDrawable(R.drawable.home_wiki);
        } else if ("7".equals(item.getId())) {
        } else if ("8".equals(item.getId())) {
        }
        // A 0 drawable means no icon, and then the text view is left as it was, including any
        // title from a recycled row.
        if (item.getDrawable() != 0) {
            Drawable drawable2 = ContextCompat.getDrawable(getContext(), item.getDrawable());
            AppCompatTextView textView = (AppCompatTextView) helper.getView(R.id.tv_project);
            textView.setText(item.getTitle());
            textView.setCompoundDrawablesWithIntrinsicBounds(null, drawable2, null, null);
        }
    }
}
