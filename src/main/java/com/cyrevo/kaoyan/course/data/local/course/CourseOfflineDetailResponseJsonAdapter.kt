/*
 * Converts between JSON objects and CourseOfflineDetailResponse, mapping the JSON keys picture and
 * scheduleList onto the detailImage and catalogue properties. The field adapters are fetched from
 * the Moshi instance once, at construction, and both directions reuse them. fromJson collects
 * values into local variables in whatever key order the input uses and then builds the object.
 * toJson always writes the four keys in one fixed order.
 */
package com.cyrevo.kaoyan.course.data.local.course

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/** A `JsonAdapter` for [CourseOfflineDetailResponse] that uses generated code from moshi-kotlin-codegen. */
public class CourseOfflineDetailResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CourseOfflineDetailResponse>() {
  /**
   * The position of each name is the index that selectName returns in fromJson, so reordering
   * these names means reordering its branches to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("banner", "picture",
      "scheduleList", "count")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "banner")

  private val mutableListOfCourseOfflineCatalogueResponseAdapter:
      JsonAdapter<MutableList<CourseOfflineCatalogueResponse>> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java,
      CourseOfflineCatalogueResponse::class.java), emptySet(), "catalogue")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "count")

  /**
   * 49 is the exact output length: 21 characters of prefix, 27 for the class name and one closing
   * parenthesis.
   */
  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("CourseOfflineDetailResponse").append(')') }

  override fun fromJson(reader: JsonReader): CourseOfflineDetailResponse {
    var banner: String? = null
    var picture: String? = null
    var catalogue: MutableList<CourseOfflineCatalogueResponse>? = null
    var count: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> banner = nullableStringAdapter.fromJson(reader)
        1 -> picture = nullableStringAdapter.fromJson(reader)
        // A key that appears twice keeps its last value. An explicit JSON null for scheduleList or
        // count fails here at once, while an absent key fails only after the object is closed, as
        // a missing property.
        2 -> catalogue = mutableListOfCourseOfflineCatalogueResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("catalogue", "scheduleList", reader)
        3 -> count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // banner and picture stay null when they are absent from the input or given as null.
    return CourseOfflineDetailResponse(
        banner = banner,
        detailImage = picture,
        catalogue = catalogue ?: throw Util.missingProperty("catalogue", "scheduleList", reader),
        count = count ?: throw Util.missingProperty("count", "count", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CourseOfflineDetailResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("banner")
    nullableStringAdapter.toJson(writer, value_.banner)
    writer.name("picture")
    nullableStringAdapter.toJson(writer, value_.detailImage)
    writer.name("scheduleList")
    mutableListOfCourseOfflineCatalogueResponseAdapter.toJson(writer, value_.catalogue.toMutableList())
    writer.name("count")
    intAdapter.toJson(writer, value_.count)
    writer.endObject()
  }
}
