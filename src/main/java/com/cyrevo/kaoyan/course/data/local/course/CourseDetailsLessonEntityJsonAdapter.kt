/*
 * Converts CourseDetailsLessonEntity to and from JSON objects keyed by PascalCase names, using
 * Moshi adapters built once per instance. Reading gathers each recognised key into a local
 * nullable variable, skips unknown keys, and builds the entity only after the object closes,
 * rejecting absent required fields. Writing emits all twenty keys in the order of the options
 * table, handing each value to the shared adapter for its type. Both directions use the same key
 * for each property, so an entity written out can be read back.
 */
package com.cyrevo.kaoyan.course.data.local.course

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class CourseDetailsLessonEntityJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CourseDetailsLessonEntity>() {
    /**
     * Each key's position is the index that selectName returns and that the when branches in
     * fromJson match, e.g. "LessonId" is 3. Reordering or inserting a key without updating those
     * branches would route values to the wrong property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "PackageId", "TeacherName", "LessonName", "LessonId", "LessonType",
        "Status", "Message", "PolyVid", "PolyUid", "CCVid", "CCUid", "EastVid",
        "IsTrailLesson", "CcappKey", "LiveStatus", "LiveChannelID", "LiveUId",
        "LiveBeginTime", "LiveEndTime", "MerchantCode",
    )

    /**
     * One adapter per value type serves every property of that type; stringAdapter also reads and
     * writes lessonId, status and message. The name argument is only the first such property.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "packageId")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "teacherName")
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "lessonType")
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isTrailLesson")
    /**
     * Boxed types are used here so a JSON null reads as null instead of failing, which the
     * primitive adapters above would not allow.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "liveStatus")
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "liveStartTime")

    override fun toString(): String {
        return buildString(47) {
            append("GeneratedJsonAdapter(").append("CourseDetailsLessonEntity").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): CourseDetailsLessonEntity {
        // Every local starts as null so that "key not seen" can be told apart after the loop. If a
        // key appears twice, the later value overwrites the earlier one.
        var packageId: String? = null
        var teacherName: String? = null
        var lessonName: String? = null
        var lessonId: String? = null
        var lessonType: Int? = null
        var status: String? = null
        var message: String? = null
        var plvVId: String? = null
        var plvUId: String? = null
        var ccId: String? = null
        var ccUid: String? = null
        var eastId: String? = null
        var isTrailLesson: Boolean? = null
        var ccKey: String? = null
        var liveStatus: Int? = null
        var liveChannelId: String? = null
        var liveUserId: String? = null
        var liveStartTime: Long? = null
        var liveEndTime: Long? = null
        var merchantCode: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of the matching key in options, or -1 when the name is
            // not listed.
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the name and its value must be consumed, otherwise the reader would be
                    // left mid-pair.
                    reader.skipName()
                    reader.skipValue()
                }
                // A required field fails in one of two ways: an explicit JSON null throws here,
                // while a missing key is caught only after endObject.
                0 -> packageId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("packageId", "PackageId", reader)
                // Optional fields treat an explicit null and an absent key the same way.
                1 -> teacherName = nullableStringAdapter.fromJson(reader)
                2 -> lessonName = nullableStringAdapter.fromJson(reader)
                3 -> lessonId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("lessonId", "LessonId", reader)
                4 -> lessonType = intAdapter.fromJson(reader) ?: throw unexpectedNull("lessonType", "LessonType", reader)
                5 -> status = stringAdapter.fromJson(reader) ?: throw unexpectedNull("status", "Status", reader)
                6 -> message = stringAdapter.fromJson(reader) ?: throw unexpectedNull("message", "Message", reader)
                7 -> plvVId = nullableStringAdapter.fromJson(reader)
                8 -> plvUId = nullableStringAdapter.fromJson(reader)
                9 -> ccId = nullableStringAdapter.fromJson(reader)
                10 -> ccUid = nullableStringAdapter.fromJson(reader)
                11 -> eastId = nullableStringAdapter.fromJson(reader)
                12 -> isTrailLesson = booleanAdapter.fromJson(reader)
                    ?: throw unexpectedNull("isTrailLesson", "IsTrailLesson", reader)
                13 -> ccKey = nullableStringAdapter.fromJson(reader)
                14 -> liveStatus = nullableIntAdapter.fromJson(reader)
                15 -> liveChannelId = nullableStringAdapter.fromJson(reader)
                16 -> liveUserId = nullableStringAdapter.fromJson(reader)
                // The JSON key LiveBeginTime fills liveStartTime.
                17 -> liveStartTime = nullableLongAdapter.fromJson(reader)
                18 -> liveEndTime = nullableLongAdapter.fromJson(reader)
                19 -> merchantCode = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Required properties are checked in argument order, so when several are missing only the
        // first, packageId, is reported.
        return CourseDetailsLessonEntity(
            packageId = packageId ?: throw missingProperty("packageId", "PackageId", reader),
            teacherName = teacherName,
            lessonName = lessonName,
            lessonId = lessonId ?: throw missingProperty("lessonId", "LessonId", reader),
            lessonType = lessonType ?: throw missingProperty("lessonType", "LessonType", reader),
            status = status ?: throw missingProperty("status", "Status", reader),
            message = message ?: throw missingProperty("message", "Message", reader),
            plvVId = plvVId,
            plvUId = plvUId,
            ccId = ccId,
            ccUid = ccUid,
            eastId = eastId,
            isTrailLesson = isTrailLesson ?: throw missingProperty("isTrailLesson", "IsTrailLesson", reader),
            ccKey = ccKey,
            liveStatus = liveStatus,
            liveChannelId = liveChannelId,
            liveUserId = liveUserId,
            liveStartTime = liveStartTime,
            liveEndTime = liveEndTime,
            merchantCode = merchantCode,
        )
    }

    /**
     * Null entities are refused; a nullable field of this type needs the adapter wrapped with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: CourseDetailsLessonEntity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("PackageId")
        stringAdapter.toJson(writer, value_.packageId)
        writer.name("TeacherName")
        nullableStringAdapter.toJson(writer, value_.teacherName)
        writer.name("LessonName")
        nullableStringAdapter.toJson(writer, value_.lessonName)
        writer.name("LessonId")
        stringAdapter.toJson(writer, value_.lessonId)
        writer.name("LessonType")
        intAdapter.toJson(writer, value_.lessonType)
        writer.name("Status")
        stringAdapter.toJson(writer, value_.status)
        writer.name("Message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("PolyVid")
        nullableStringAdapter.toJson(writer, value_.plvVId)
        writer.name("PolyUid")
        nullableStringAdapter.toJson(writer, value_.plvUId)
        writer.name("CCVid")
        nullableStringAdapter.toJson(writer, value_.ccId)
        writer.name("CCUid")
        nullableStringAdapter.toJson(writer, value_.ccUid)
        writer.name("EastVid")
        nullableStringAdapter.toJson(writer, value_.eastId)
        writer.name("IsTrailLesson")
        booleanAdapter.toJson(writer, value_.isTrailLesson)
        writer.name("CcappKey")
        nullableStringAdapter.toJson(writer, value_.ccKey)
        writer.name("LiveStatus")
        nullableIntAdapter.toJson(writer, value_.liveStatus)
        writer.name("LiveChannelID")
        nullableStringAdapter.toJson(writer, value_.liveChannelId)
        writer.name("LiveUId")
        nullableStringAdapter.toJson(writer, value_.liveUserId)
        // Mirrors the read side, so liveStartTime goes out under LiveBeginTime and a round trip
        // keeps the value.
        writer.name("LiveBeginTime")
        nullableLongAdapter.toJson(writer, value_.liveStartTime)
        writer.name("LiveEndTime")
        nullableLongAdapter.toJson(writer, value_.liveEndTime)
        writer.name("MerchantCode")
        nullableStringAdapter.toJson(writer, value_.merchantCode)
        writer.endObject()
    }
}
