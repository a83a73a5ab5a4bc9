/*
 * Moshi adapter that maps the keys ProductBigImg, ProductMidImg and ProductSmallImg to big, normal
 * and small. fromJson reads the keys in any order, skips unknown ones, and throws if either of the
 * first two is null or absent. toJson always writes all three keys in a fixed order.
 */
package com.cyrevo.kaoyan.course.data.local.course

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** A `JsonAdapter` for [CourseOnlineImageResponse] written in the form moshi-kotlin-codegen generates. */
public class CourseOnlineImageResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CourseOnlineImageResponse>() {
  /**
   * The position of each name here is the case number that selectName returns in fromJson, so a
   * reorder must change both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ProductBigImg", "ProductMidImg",
      "ProductSmallImg")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "big")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "small")

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("CourseOnlineImageResponse").append(')') }

  override fun fromJson(reader: JsonReader): CourseOnlineImageResponse {
    var big: String? = null
    var normal: String? = null
    var small: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> big = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("big", "ProductBigImg", reader)
        1 -> normal = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("normal", "ProductMidImg", reader)
        // small stays null when its key is absent or its value is null.
        2 -> small = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that appears twice keeps its last value. A required key that never appeared throws a
    // JsonDataException naming both the property and the JSON key.
    return CourseOnlineImageResponse(
        big = big ?: throw Util.missingProperty("big", "ProductBigImg", reader),
        normal = normal ?: throw Util.missingProperty("normal", "ProductMidImg", reader),
        small = small
    )
  }

  override fun toJson(writer: JsonWriter, value_: CourseOnlineImageResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ProductBigImg")
    stringAdapter.toJson(writer, value_.big)
    writer.name("ProductMidImg")
    stringAdapter.toJson(writer, value_.normal)
    writer.name("ProductSmallImg")
    nullableStringAdapter.toJson(writer, value_.small)
    writer.endObject()
  }
}
