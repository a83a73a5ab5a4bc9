/*
 * Converts between JSON objects and CourseOfflineResponse, reading the teacher list from the
 * teacherVOList key. The adapters for strings and teacher lists come from the Moshi instance at
 * construction, and one string adapter serves both id and name. fromJson accepts the keys in any
 * order and ignores unknown ones. toJson writes id, name and teacherVOList in that order.
 */
package com.cyrevo.kaoyan.course.data.local.course

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/** A `JsonAdapter` for [CourseOfflineResponse] that uses generated code from moshi-kotlin-codegen. */
public class CourseOfflineResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CourseOfflineResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "teacherVOList")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val mutableListOfCourseTeacherResponseAdapter:
      JsonAdapter<MutableList<CourseTeacherResponse>> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java,
      CourseTeacherResponse::class.java), emptySet(), "teacherList")

  /**
   * 43 matches the 21 prefix characters, the 21-character class name and the closing parenthesis.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("CourseOfflineResponse").append(')') }

  override fun fromJson(reader: JsonReader): CourseOfflineResponse {
    var id: String? = null
    var name: String? = null
    var teacherList: MutableList<CourseTeacherResponse>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // All three fields are required. A JSON null throws unexpectedNull at once, and a key
        // never seen throws missingProperty after the object closes. Both errors name the property
        // and its JSON key.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        2 -> teacherList = mutableListOfCourseTeacherResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("teacherList", "teacherVOList", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CourseOfflineResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        teacherList = teacherList ?: throw Util.missingProperty("teacherList", "teacherVOList",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CourseOfflineResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("teacherVOList")
    mutableListOfCourseTeacherResponseAdapter.toJson(writer, value_.teacherList)
    writer.endObject()
  }
}
