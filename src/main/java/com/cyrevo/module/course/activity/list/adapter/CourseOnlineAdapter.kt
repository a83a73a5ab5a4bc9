/*
 * Binds each online course response to an item_myclasslist row, filling in the title, the
 * product-type label, the teacher, a start-to-end date range and a thumbnail.
 */
package com.cyrevo.module.course.activity.list.adapter

import com.blankj.utilcode.util.GsonUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cyrevo.commonlibrary.util.GlideUtils
import com.cyrevo.kaoyan.R
import com.cyrevo.kaoyan.course.data.local.course.CourseOnlineResponse
import com.cyrevo.module.course.utils.CourseUtils
import com.cyrevo.network_mvp.childmvp.model.ProductExtraBean

class CourseOnlineAdapter : BaseQuickAdapter<CourseOnlineResponse, BaseViewHolder>(R.layout.item_myclasslist, null) {

    override fun convert(holder: BaseViewHolder, item: CourseOnlineResponse) {
        holder.setText(R.id.tv_title, item.productName)
                .setText(R.id.tv_product_type, CourseUtils.getProductTypeString(item.productType))
        // productExtra holds a JSON string; if parsing gives null or the teacher is missing, the
        // teacher label is left empty.
        val productExtra = GsonUtils.fromJson(item.productExtra, ProductExtraBean::class.java)
        holder.setText(R.id.tv_teacher_name, productExtra?.teacher ?: "")

        // Keeps only the text before the first space of each timestamp, so both dateStart and
        // dateEnd are expected to contain a space.
        val startDate:String = item.dateStart.substring(0,item.dateStart.indexOf(" "));
        val endDate:String = item.dateEnd.substring(0,item.dateEnd.indexOf(" "));

        holder.setText(R.id.tv_time,"${startDate}" + "至" + "${endDate}")

        GlideUtils.display(context, item.image?.small, holder.getView(R.id.iv_pic), context.resources.getDimensionPixelSize(R.dimen.dim6))
    }

}
