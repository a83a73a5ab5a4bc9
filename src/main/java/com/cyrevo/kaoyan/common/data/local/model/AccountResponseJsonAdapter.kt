/*
 * Converts between JSON objects and AccountResponse with Moshi, and renames several keys on the
 * way: phone fills mobile, aimSchoolId and aimSchoolName fill the ...Str properties, and complete
 * fills aimIsEdit. The constructor fetches one adapter per value type from the Moshi instance, and
 * both fromJson and toJson send every field through those four adapters. fromJson gathers each
 * value into a nullable local and builds the object only after the whole JSON object is consumed,
 * so all 28 keys are required and none may be null. toJson writes the same 28 wire names, so its
 * output is accepted by fromJson.
 */
package com.cyrevo.kaoyan.common.data.local.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JsonAdapter for [AccountResponse].
 */
public class AccountResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AccountResponse>() {
  /**
   * The position of each name here is the number selectName returns, and each when branch in
   * fromJson is tied to it: position 1 is phone and position 21 is complete. Inserting or
   * reordering a name without renumbering the branches would store values in the wrong property. A
   * key not in this list yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("userId", "phone", "studentId",
      "examYear", "aimSchoolId", "aimSchoolName", "aimMajorId", "aimMajorName", "avatar", "name",
      "gender", "provinceId", "provinceName", "cityId", "cityName", "status", "schoolId",
      "schoolName", "grade", "majorId", "majorName", "complete", "userStatus", "createTime", "vip",
      "wechatName", "appleName", "integrityStatus")

  /**
   * Each type gets one adapter, shared by every field of that type; the last argument only names a
   * field for lookup errors and does not limit the adapter to that field.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "userId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "mobile")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "studentId")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "aimIsEdit")

  /**
   * The capacity of 37 is the exact length of the built text: 21 characters for
   * GeneratedJsonAdapter(, 15 for AccountResponse and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("AccountResponse").append(')') }

  public override fun fromJson(reader: JsonReader): AccountResponse {
    // Each local stays null until its key is read, so a null after the loop means the key never
    // appeared; missingProperty reports that case, while a null value in the JSON is caught
    // earlier by unexpectedNull.
    var userId: Int? = null
    var mobile: String? = null
    var studentId: Long? = null
    var examYear: Int? = null
    var aimSchoolIdStr: String? = null
    var aimSchoolNameStr: String? = null
    var aimMajorId: String? = null
    var aimMajorName: String? = null
    var avatar: String? = null
    var name: String? = null
    var gender: Int? = null
    var provinceId: Int? = null
    var provinceName: String? = null
    var cityId: Int? = null
    var cityName: String? = null
    var status: Int? = null
    var schoolId: Int? = null
    var schoolName: String? = null
    var grade: Int? = null
    var majorId: Int? = null
    var majorName: String? = null
    var aimIsEdit: Boolean? = null
    var userStatus: Int? = null
    var createTime: String? = null
    var vip: Boolean? = null
    var wechatName: String? = null
    var appleName: String? = null
    var integrityStatus: Int? = null
    // Fails if the next token is not the start of an object, so a top-level array or primitive is
    // rejected before any field is read.
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName consumes the name when it matches and returns its index; on -1 the name is left
      // unread. A key that appears twice keeps its last value.
      when (reader.selectName(options)) {
        // Example: {"userId": 7} reaches index 0 and stores 7. A value the adapter returns as null
        // throws at once, naming both the property and the JSON key, and no further keys are read.
        0 -> userId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "userId",
            reader)
        // The wire key phone fills mobile, and the error names both so a failure can be traced
        // from either side.
        1 -> mobile = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mobile", "phone",
            reader)
        2 -> studentId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("studentId",
            "studentId", reader)
        3 -> examYear = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("examYear",
            "examYear", reader)
        4 -> aimSchoolIdStr = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("aimSchoolIdStr", "aimSchoolId", reader)
        5 -> aimSchoolNameStr = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("aimSchoolNameStr", "aimSchoolName", reader)
        6 -> aimMajorId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("aimMajorId",
            "aimMajorId", reader)
        7 -> aimMajorName = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("aimMajorName", "aimMajorName", reader)
        8 -> avatar = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("avatar", "avatar",
            reader)
        9 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        10 -> gender = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gender", "gender",
            reader)
        11 -> provinceId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("provinceId",
            "provinceId", reader)
        12 -> provinceName = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("provinceName", "provinceName", reader)
        13 -> cityId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cityId", "cityId",
            reader)
        14 -> cityName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cityName",
            "cityName", reader)
        15 -> status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
            reader)
        16 -> schoolId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("schoolId",
            "schoolId", reader)
        17 -> schoolName = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("schoolName", "schoolName", reader)
        18 -> grade = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("grade", "grade",
            reader)
        19 -> majorId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("majorId",
            "majorId", reader)
        20 -> majorName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("majorName",
            "majorName", reader)
        // The wire key complete fills aimIsEdit; toJson writes the value back under complete.
        21 -> aimIsEdit = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("aimIsEdit",
            "complete", reader)
        22 -> userStatus = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userStatus",
            "userStatus", reader)
        23 -> createTime = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("createTime", "createTime", reader)
        24 -> vip = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vip", "vip",
            reader)
        25 -> wechatName = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("wechatName", "wechatName", reader)
        26 -> appleName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appleName",
            "appleName", reader)
        27 -> integrityStatus = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("integrityStatus", "integrityStatus", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well leaves the reader at the next name; skipping only the name
          // would make the next selectName land on a value.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace, so the required-property checks below run only after the whole
    // object has been read.
    reader.endObject()
    // Each ?: throw turns a key that never appeared into a missingProperty error, and the first
    // absent property in this argument order is the one reported. Example: an object that lacks
    // only vip fails on vip.
    return AccountResponse(
      userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
      mobile = mobile ?: throw Util.missingProperty("mobile", "phone", reader),
      studentId = studentId ?: throw Util.missingProperty("studentId", "studentId", reader),
      examYear = examYear ?: throw Util.missingProperty("examYear", "examYear", reader),
      aimSchoolIdStr = aimSchoolIdStr ?: throw Util.missingProperty("aimSchoolIdStr", "aimSchoolId",
          reader),
      aimSchoolNameStr = aimSchoolNameStr ?: throw Util.missingProperty("aimSchoolNameStr",
          "aimSchoolName", reader),
      aimMajorId = aimMajorId ?: throw Util.missingProperty("aimMajorId", "aimMajorId", reader),
      aimMajorName = aimMajorName ?: throw Util.missingProperty("aimMajorName", "aimMajorName",
          reader),
      avatar = avatar ?: throw Util.missingProperty("avatar", "avatar", reader),
      name = name ?: throw Util.missingProperty("name", "name", reader),
      gender = gender ?: throw Util.missingProperty("gender", "gender", reader),
      provinceId = provinceId ?: throw Util.missingProperty("provinceId", "provinceId", reader),
      provinceName = provinceName ?: throw Util.missingProperty("provinceName", "provinceName",
          reader),
      cityId = cityId ?: throw Util.missingProperty("cityId", "cityId", reader),
      cityName = cityName ?: throw Util.missingProperty("cityName", "cityName", reader),
      status = status ?: throw Util.missingProperty("status", "status", reader),
      schoolId = schoolId ?: throw Util.missingProperty("schoolId", "schoolId", reader),
      schoolName = schoolName ?: throw Util.missingProperty("schoolName", "schoolName", reader),
      grade = grade ?: throw Util.missingProperty("grade", "grade", reader),
      majorId = majorId ?: throw Util.missingProperty("majorId", "majorId", reader),
      majorName = majorName ?: throw Util.missingProperty("majorName", "majorName", reader),
      aimIsEdit = aimIsEdit ?: throw Util.missingProperty("aimIsEdit", "complete", reader),
      userStatus = userStatus ?: throw Util.missingProperty("userStatus", "userStatus", reader),
      createTime = createTime ?: throw Util.missingProperty("createTime", "createTime", reader),
      vip = vip ?: throw Util.missingProperty("vip", "vip", reader),
      wechatName = wechatName ?: throw Util.missingProperty("wechatName", "wechatName", reader),
      appleName = appleName ?: throw Util.missingProperty("appleName", "appleName", reader),
      integrityStatus = integrityStatus ?: throw Util.missingProperty("integrityStatus",
          "integrityStatus", reader)
    )
  }

  /**
   * value_ is nullable only to fit the JsonAdapter signature; a null is refused instead of being
   * written as JSON null, and callers that need null output wrap this adapter with nullSafe.
   */
  public override fun toJson(writer: JsonWriter, value_: AccountResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writes all 28 properties on every call, in the same order as the options list, using the
    // wire names rather than the property names.
    writer.beginObject()
    writer.name("userId")
    intAdapter.toJson(writer, value_.userId)
    // mobile goes out under phone, the key fromJson reads at index 1.
    writer.name("phone")
    stringAdapter.toJson(writer, value_.mobile)
    writer.name("studentId")
    longAdapter.toJson(writer, value_.studentId)
    writer.name("examYear")
    intAdapter.toJson(writer, value_.examYear)
    writer.name("aimSchoolId")
    stringAdapter.toJson(writer, value_.aimSchoolIdStr)
    writer.name("aimSchoolName")
    stringAdapter.toJson(writer, value_.aimSchoolNameStr)
    writer.name("aimMajorId")
    stringAdapter.toJson(writer, value_.aimMajorId)
    writer.name("aimMajorName")
    stringAdapter.toJson(writer, value_.aimMajorName)
    writer.name("avatar")
    stringAdapter.toJson(writer, value_.avatar)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("gender")
    intAdapter.toJson(writer, value_.gender)
    writer.name("provinceId")
    intAdapter.toJson(writer, value_.provinceId)
    writer.name("provinceName")
    stringAdapter.toJson(writer, value_.provinceName)
    writer.name("cityId")
    intAdapter.toJson(writer, value_.cityId)
    writer.name("cityName")
    stringAdapter.toJson(writer, value_.cityName)
    writer.name("status")
    intAdapter.toJson(writer, value_.status)
    writer.name("schoolId")
    intAdapter.toJson(writer, value_.schoolId)
    writer.name("schoolName")
    stringAdapter.toJson(writer, value_.schoolName)
    writer.name("grade")
    intAdapter.toJson(writer, value_.grade)
    writer.name("majorId")
    intAdapter.toJson(writer, value_.majorId)
    writer.name("majorName")
    stringAdapter.toJson(writer, value_.majorName)
    // aimIsEdit goes out under complete, the key fromJson reads at index 21.
    writer.name("complete")
    booleanAdapter.toJson(writer, value_.aimIsEdit)
    writer.name("userStatus")
    intAdapter.toJson(writer, value_.userStatus)
    writer.name("createTime")
    stringAdapter.toJson(writer, value_.createTime)
    writer.name("vip")
    booleanAdapter.toJson(writer, value_.vip)
    writer.name("wechatName")
    stringAdapter.toJson(writer, value_.wechatName)
    writer.name("appleName")
    stringAdapter.toJson(writer, value_.appleName)
    writer.name("integrityStatus")
    intAdapter.toJson(writer, value_.integrityStatus)
    // Closes the object opened above; beginObject and endObject must stay paired or the writer's
    // nesting will not balance.
    writer.endObject()
  }
}
