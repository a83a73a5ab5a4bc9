/*
 * Binds each ToolsResponse into an item_tools row by setting the title text and loading the cover
 * image through Coil.
 */
package com.cyrevo.kaoyan.common.ui.tools

import android.widget.ImageView

import coil.Coil
import coil.request.ImageRequest

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cyrevo.kaoyan.common.R
import com.cyrevo.kaoyan.common.data.local.model.ToolsResponse

class ToolsAdapter(data: MutableList<ToolsResponse>? = null) : BaseQuickAdapter<ToolsResponse, BaseViewHolder>(R.layout.item_tools,data) {
    override fun convert(holder: BaseViewHolder, item: ToolsResponse) {
        holder.setText(R.id.tv_name,item.title)
            .getView<ImageView>(R.id.iv_cover).apply {
                val data = item.cover
                // The request targets this ImageView, so Coil's shared loader sets the image once
                // the load finishes. Binding itself never waits for the network.
                Coil.imageLoader(context).enqueue(ImageRequest.Builder(context)
                    .data(data) //图片地址
                    .target(this) //ImageView对象
                    .build())
            }
    }
}
