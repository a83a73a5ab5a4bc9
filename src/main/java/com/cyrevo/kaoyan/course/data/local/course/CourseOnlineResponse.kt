/*
 * Course-list item decoded by Moshi from the order service's keys and passed between screens as a
 * Parcelable. writeToParcel puts the ten string fields into one string list in declaration order,
 * then writes the image. createFromParcel reads them back in that same order, so the list
 * positions and the constructor arguments must stay aligned.
 */
package com.cyrevo.kaoyan.course.data.local.course

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

/**
 * One bought product in the user's online course list (order service "Items").
 */
data class CourseOnlineResponse(
    @Json(name = "AppID") val appId: String,
    @Json(name = "ProductID") val productId: String,
    @Json(name = "ProductName") val productName: String,
    @Json(name = "ProductType") val productType: String,
    @Json(name = "OrderType") val orderType: String?,
    @Json(name = "CourseID") val courseId: String?,
    @Json(name = "CourseAppID") val courseAppId: String?,
    @Json(name = "ValidatBegin") val dateStart: String,
    @Json(name = "ValidatEnd") val dateEnd: String,
    @Json(name = "ProductExtAttr") val productExtra: String?,
    @Json(name = "ProductImg") val image: CourseOnlineImageResponse?
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nulls are written as list entries, so the positions of later fields do not shift.
        parcel.writeStringList(listOf(appId, productId, productName, productType, orderType, courseId, courseAppId, dateStart, dateEnd, productExtra))
        parcel.writeParcelable(image, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CourseOnlineResponse> {
            override fun createFromParcel(parcel: Parcel): CourseOnlineResponse {
                val s = ArrayList<String?>().also { parcel.readStringList(it) }
                // Positions 0 to 3, 7 and 8 hold non-null fields and are asserted with !!; the
                // others may come back null.
                return CourseOnlineResponse(s[0]!!, s[1]!!, s[2]!!, s[3]!!, s[4], s[5], s[6], s[7]!!, s[8]!!, s[9],
                    parcel.readParcelable(CourseOnlineImageResponse::class.java.classLoader))
            }

            override fun newArray(size: Int) = arrayOfNulls<CourseOnlineResponse?>(size)
        }
    }
}
