/*
 * Fills one row of the purchased course package list from a MyClassEntity. Each row gets a title,
 * a cover image loaded through GlideUtils with corner size dim6, a product type label from
 * CourseUtils, a teacher name taken from JSON extra attributes, and a validity period. An item
 * click listener can be stored through the setter for use by callers.
 */
package com.cyrevo.module.course.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.cyrevo.commonlibrary.util.GlideUtils;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.ui.base.BaseAdapter;
import com.cyrevo.module.course.model.MyClassEntity;
import com.cyrevo.module.course.utils.CourseUtils;
import com.cyrevo.network_mvp.childmvp.model.ProductExtraBean;

import java.lang.reflect.Type;

public class MyCoursePackageListAdapter extends BaseAdapter<MyClassEntity> {
    OnItemMyClassListListener onItemMyClassListListener;

    public MyCoursePackageListAdapter(Context mContext, int mViewResLayout) {
        super(mContext, mViewResLayout);
    }

    @Override
    public void operation(ViewGroup convertView, ViewHolder vh, final MyClassEntity entity, final int position) {
        ImageView ivPic = (ImageView) vh.findViewById(R.id.iv_pic);
        TextView tvProductType = (TextView) vh.findViewById(R.id.tv_product_type);
        TextView tvTeacherName = (TextView) vh.findViewById(R.id.tv_teacher_name);
        TextView tvTime = (TextView) vh.findViewById(com.galverel.R.id.tv_time);
        vh.setText(R.id.tv_title, entity.getProductName());
        GlideUtils.display(mContext, entity.getProductImg().getProductSmallImg(), ivPic, mContext.getResources().getDimensionPixelSize(com.galverel.R.dimen.dim6));
        tvProductType.setText(CourseUtils.getProductTypeString(entity.getProductType()));
        Gson gson = new Gson();
        Type type = new TypeToken<ProductExtraBean>() {
        }.getType();
        // The extra attributes are a JSON string parsed into ProductExtraBean; gson is a fresh
        // non-null Gson, so the instrumentation wrapper branch is the one taken.
        ProductExtraBean productExtraBean = (ProductExtraBean) (!(gson instanceof Gson) ? gson.fromJson(entity.getProductExtAttr(), type)
                : NBSGsonInstrumentation.fromJson(gson, entity.getProductExtAttr(), type));
        // A null bean, for example from an empty or null JSON string, clears the teacher text, so
        // a recycled row never keeps an earlier teacher.
        if(productExtraBean!=null){
            tvTeacherName.setText(productExtraBean.getTeacher());
        }else {
            tvTeacherName.setText("");
        }
        // Each timestamp is cut at its first space, keeping only the part before it, and the two
        // parts are joined by "至"; both values must contain a space, since indexOf returning -1
        // makes substring throw StringIndexOutOfBoundsException.
        tvTime.setText(entity.getValidatBegin().substring(0,entity.getValidatBegin().indexOf(" "))+"至"+entity.getValidatEnd().substring(0,entity.getValidatEnd().indexOf(" ")));
    }


    public void setOnItemMyClassListListener(OnItemMyClassListListener onItemMyClassListListener) {
        this.onItemMyClassListListener = onItemMyClassListListener;
    }

    //监听
    public interface OnItemMyClassListListener {
        void onItemClick(int position);
    }
}
