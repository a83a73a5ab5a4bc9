/*
 * Defines a leaf node for the library's expandable tree lists that can also be written to an
 * Android Parcel. It starts collapsed and reports no children. It writes id, title and code in the
 * same order the CREATOR reads them back.
 */
package com.cyrevo.kaoyan.common.data.local.model

import android.os.Parcel
import android.os.Parcelable
import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode

class LinkageThirdEntity(
    val id: String,
    val title: String,
    val code : String? = null
) : BaseExpandNode(), Parcelable {

    init {
        isExpanded = false
    }

    override val childNode: MutableList<BaseNode>?
        get() = null

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(code)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR because Android looks the creator up by that field name. id and title are read
     * with !!, so a Parcel holding null in those slots throws.
     */
    companion object CREATOR : Parcelable.Creator<LinkageThirdEntity> {
        override fun createFromParcel(parcel: Parcel): LinkageThirdEntity {
            return LinkageThirdEntity(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<LinkageThirdEntity?> {
            return arrayOfNulls(size)
        }
    }
}
