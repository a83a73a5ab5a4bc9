/*
 * Moshi adapter that maps TotalCount and Items to total and course, a mutable list of
 * CourseOnlineResponse. In fromJson both keys are required: a null value or a missing key throws,
 * and unknown keys are skipped. toJson writes both keys in that order.
 */
package com.cyrevo.kaoyan.course.data.local.course

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/** A `JsonAdapter` for [CourseOnlineListResponse] written in the form moshi-kotlin-codegen generates. */
public class CourseOnlineListResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CourseOnlineListResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("TotalCount", "Items")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "total")

  /**
   * The list adapter is requested by the parameterized type, so the element adapter comes from the
   * same Moshi instance.
   */
  private val mutableListOfCourseOnlineResponseAdapter: JsonAdapter<MutableList<CourseOnlineResponse>> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java,
      CourseOnlineResponse::class.java), emptySet(), "course")

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("CourseOnlineListResponse").append(')') }

  override fun fromJson(reader: JsonReader): CourseOnlineListResponse {
    var total: Int? = null
    var course: MutableList<CourseOnlineResponse>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null value for either key throws at once, before the rest of the object is read.
        0 -> total = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total", "TotalCount", reader)
        1 -> course = mutableListOfCourseOnlineResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("course", "Items", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its whole value, including any nested array or object, are skipped.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An empty Items array gives an empty list, not an error; only an absent key throws here.
    return CourseOnlineListResponse(
        total = total ?: throw Util.missingProperty("total", "TotalCount", reader),
        course = course ?: throw Util.missingProperty("course", "Items", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CourseOnlineListResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("TotalCount")
    intAdapter.toJson(writer, value_.total)
    writer.name("Items")
    mutableListOfCourseOnlineResponseAdapter.toJson(writer, value_.course)
    writer.endObject()
  }
}
