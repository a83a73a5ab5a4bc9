/*
 * Turns a list of PolyvPptPageInfo slide pages into rows. Each row is a new WdPPTItemView in a
 * BaseViewHolder, and binding passes the page plus the holder's current position to that view.
 */
package com.cyrevo.kaoyan.feature.player.view.ppt

import android.view.ViewGroup
import com.easefun.polyvsdk.po.ppt.PolyvPptPageInfo
import com.cyrevo.kaoyan.feature.player.adapter.WdPlayerAdapter
import com.cyrevo.kaoyan.feature.player.adapter.WdPlayerAdapter.BaseViewHolder

class WdPPTAdapter : WdPlayerAdapter<PolyvPptPageInfo, BaseViewHolder>() {

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view = WdPPTItemView(parent.context)
        return BaseViewHolder(view)
    }

    override fun convert(holder: BaseViewHolder, item: PolyvPptPageInfo) {
        // The safe cast lets a holder whose itemView is not a WdPPTItemView be skipped instead of
        // crashing.
        val view: WdPPTItemView? = holder.itemView as? WdPPTItemView
        view?.setData(holder.adapterPosition, item)
    }
}
