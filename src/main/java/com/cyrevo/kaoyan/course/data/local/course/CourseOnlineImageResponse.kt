/*
 * Holds three image strings read from JSON and lets them pass through Android Parcels.
 * writeToParcel writes big, normal and small in that order, and CREATOR reads them back in the
 * same order, so the two must change together.
 */
package com.cyrevo.kaoyan.course.data.local.course

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CourseOnlineImageResponse constructor(
    @Json(name = "ProductBigImg") val big: String,
    @Json(name = "ProductMidImg") val normal: String,
    @Json(name = "ProductSmallImg") val small: String?
) : Parcelable {

  override fun describeContents() = 0

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(big)
    parcel.writeString(normal)
    parcel.writeString(small)
  }

  public companion object {

    @JvmField
    public val CREATOR: Parcelable.Creator<CourseOnlineImageResponse> = object :
        Parcelable.Creator<CourseOnlineImageResponse> {
      override fun createFromParcel(parcel: Parcel): CourseOnlineImageResponse {
        // The first two reads use !!, so a parcel holding null in either slot throws instead of
        // building the object; only small may be null.
        return CourseOnlineImageResponse(parcel.readString()!!, parcel.readString()!!, parcel.readString())
      }

      override fun newArray(size: Int) = arrayOfNulls<CourseOnlineImageResponse?>(size)
    }
  }
}
