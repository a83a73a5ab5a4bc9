/*
 * Reads and writes one purchased product entry, a StudentProductListResponse, as a JSON object
 * with Moshi. Both fields are required strings read through one shared String adapter, and unknown
 * keys are skipped.
 */
package com.cyrevo.kaoyan.course.data.local.card

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StudentProductListResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<StudentProductListResponse>() {
  /**
   * Index 0 is createTime and index 1 is productName, matching the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("createTime", "productName")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(),
      "createTime")

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("StudentProductListResponse").append(')') }

  override fun fromJson(reader: JsonReader): StudentProductListResponse {
    reader.beginObject()
    var createTime: String? = null
    var productName: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null createTime or productName throws unexpectedNull immediately.
        0 -> createTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createTime",
            "createTime", reader)
        1 -> productName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productName",
            "productName", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent keys throw here, e.g. {"productName":"x"} throws missingProperty for createTime.
    return StudentProductListResponse(
        createTime = createTime ?: throw Util.missingProperty("createTime", "createTime", reader),
        productName = productName ?:
            throw Util.missingProperty("productName", "productName", reader)
    )
  }

  /**
   * Writes both keys in the same order as the options list; a null value throws instead of
   * producing JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: StudentProductListResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("createTime")
    stringAdapter.toJson(writer, value_.createTime)
    writer.name("productName")
    stringAdapter.toJson(writer, value_.productName)
    writer.endObject()
  }
}
