/*
 * Converts PolyvConfigResponse to and from a flat JSON object of four string keys. fromJson
 * matches each key against options into a nullable local and, after endObject, throws if any of
 * the four never arrived; toJson rejects a null value and writes the keys in a fixed order.
 */
package com.cyrevo.kaoyan.course.data.local.player

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PolyvConfigResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<PolyvConfigResponse>() {

  /**
   * Positions 0 to 3 are the indices selectName returns and the when branches below match on, so
   * reordering these names requires reordering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("writeToken", "secretKey",
      "readToken", "userId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "writeToken")

  override fun fromJson(reader: JsonReader): PolyvConfigResponse {
    var writeToken: String? = null
    var secretKey: String? = null
    var readToken: String? = null
    var userId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A null field value throws unexpectedNull at once, while a repeated key overwrites the
      // earlier value, so the last occurrence wins.
      when (reader.selectName(options)) {
        0 -> writeToken = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("writeToken", "writeToken", reader)
        1 -> secretKey = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("secretKey", "secretKey", reader)
        2 -> readToken = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("readToken", "readToken", reader)
        3 -> userId = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("userId", "userId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the whole value, nested containers included, so the loop resumes at
          // the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PolyvConfigResponse(
        writeToken = writeToken ?: throw Util.missingProperty("writeToken", "writeToken", reader),
        secretKey = secretKey ?: throw Util.missingProperty("secretKey", "secretKey", reader),
        readToken = readToken ?: throw Util.missingProperty("readToken", "readToken", reader),
        userId = userId ?: throw Util.missingProperty("userId", "userId", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PolyvConfigResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("writeToken")
    stringAdapter.toJson(writer, value_.writeToken)
    writer.name("secretKey")
    stringAdapter.toJson(writer, value_.secretKey)
    writer.name("readToken")
    stringAdapter.toJson(writer, value_.readToken)
    writer.name("userId")
    stringAdapter.toJson(writer, value_.userId)
    writer.endObject()
  }

  /**
   * Capacity 41 equals the built text's length: 21 for the prefix, 19 for the class name, 1 for
   * the closing parenthesis.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("PolyvConfigResponse").append(')')
  }
}
