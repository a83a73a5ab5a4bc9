/*
 * Converts StudentCardResponse to and from a JSON object with Moshi. fromJson reads keys in any
 * order into nullable locals and builds the object only after the whole object is consumed,
 * throwing when a required string is null or absent. toJson writes all seven keys in one fixed
 * order. The product list is handed to a list adapter for StudentProductListResponse, while
 * productList and manager may be null or missing.
 */
package com.cyrevo.kaoyan.course.data.local.card

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class StudentCardResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<StudentCardResponse>() {
  /**
   * selectName returns a key's position in this list, so indices 0 to 6 must stay in step with the
   * when branches in fromJson; reordering keys alone would store values in the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("avatarUrl",
      "name", "phone", "idCard", "productVOList", "schoolName", "leaningManager")

  /**
   * One non-null String adapter serves avatar, name, phone, idCard and schoolName; "avatar" is
   * only the property name passed to Moshi with the request.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(),
      "avatar")

  private val productListAdapter: JsonAdapter<List<StudentProductListResponse>?> =
      moshi.adapter<List<StudentProductListResponse>?>(Types.newParameterizedType(List::class.java,
      StudentProductListResponse::class.java), setOf(), "productList")

  /**
   * A separate nullable adapter lets a JSON null for leaningManager become null instead of an
   * error.
   */
  private val managerAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, setOf(),
      "manager")

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("StudentCardResponse").append(')') }

  override fun fromJson(reader: JsonReader): StudentCardResponse {
    reader.beginObject()
    var avatar: String? = null
    var name: String? = null
    var phone: String? = null
    var idCard: String? = null
    var productList: List<StudentProductListResponse>? = null
    var schoolName: String? = null
    var manager: String? = null
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, so the last occurrence wins.
      when (reader.selectName(options)) {
        // A JSON null for a required field throws at once, e.g. {"avatarUrl":null} fails before
        // later keys are read.
        0 -> avatar = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("avatar", "avatarUrl", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        2 -> phone = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("phone", "phone", reader)
        3 -> idCard = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("idCard", "idCard", reader)
        // Stays null when the key is absent or its value is null.
        4 -> productList = productListAdapter.fromJson(reader)
        5 -> schoolName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("schoolName", "schoolName", reader)
        6 -> manager = managerAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both name and value keeps the reader aligned on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are detected only here, e.g. an object without "phone" throws missingProperty
    // for phone.
    return StudentCardResponse(
        avatar = avatar ?: throw Util.missingProperty("avatar", "avatarUrl", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        phone = phone ?: throw Util.missingProperty("phone", "phone", reader),
        idCard = idCard ?: throw Util.missingProperty("idCard", "idCard", reader),
        productList = productList,
        schoolName = schoolName ?: throw Util.missingProperty("schoolName", "schoolName", reader),
        manager = manager
    )
  }

  override fun toJson(writer: JsonWriter, value_: StudentCardResponse?) {
    if (value_ == null) {
      // Null top-level values are rejected outright rather than written as JSON null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("avatarUrl")
    stringAdapter.toJson(writer, value_.avatar)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("phone")
    stringAdapter.toJson(writer, value_.phone)
    writer.name("idCard")
    stringAdapter.toJson(writer, value_.idCard)
    writer.name("productVOList")
    productListAdapter.toJson(writer, value_.productList)
    writer.name("schoolName")
    stringAdapter.toJson(writer, value_.schoolName)
    writer.name("leaningManager")
    managerAdapter.toJson(writer, value_.manager)
    writer.endObject()
  }
}
