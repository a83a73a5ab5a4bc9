/*
 * Converts CourseTeacherResponse to and from a JSON object with name and avatar keys. fromJson
 * gathers each key into a nullable local, skips unknown keys, and throws if either stays unset
 * after endObject; toJson writes both keys in that fixed order.
 */
package com.cyrevo.kaoyan.course.data.local.course

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CourseTeacherResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CourseTeacherResponse>() {

  /**
   * The order here sets the indices selectName returns, so branches 0 and 1 below must stay
   * aligned with it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "avatar")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  override fun fromJson(reader: JsonReader): CourseTeacherResponse {
    var name: String? = null
    var avatar: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key whose value the adapter turns into null fails at once, while a repeated key simply
        // overwrites the earlier value.
        0 -> name = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("name", "name", reader)
        1 -> avatar = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("avatar", "avatar", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CourseTeacherResponse(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        avatar = avatar ?: throw Util.missingProperty("avatar", "avatar", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CourseTeacherResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("avatar")
    stringAdapter.toJson(writer, value_.avatar)
    writer.endObject()
  }

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("CourseTeacherResponse").append(')')
  }
}
