/*
 * Converts CourseCalendarResponse objects to and from JSON with Moshi, mapping twenty JSON keys
 * onto constructor arguments. Six of them use different Kotlin names: courseTimeStr to courseDate,
 * scheduleDetailId to scheduleId, teacherAvatarUrl to teacherAvatar, channel to region, content to
 * resources, and remark to remarks. fromJson reads the object once into local variables and builds
 * the response only after the whole object is consumed, failing on any absent or null required
 * field. toJson writes the same keys back in the options order. The child adapters are looked up
 * once, at construction, and both directions share them.
 */
package com.cyrevo.kaoyan.course.data.local.course

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CourseCalendarResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CourseCalendarResponse>() {

    /**
     * Key order here is the contract with fromJson: selectName returns the position of the matched
     * key, so index 0 is classCourseName and 19 is remark. Inserting or reordering a key means
     * renumbering every branch of the when below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "classCourseName",
        "className",
        "classRoomName",
        "classTime",
        "courseTimeStr",
        "scheduleDetailId",
        "productName",
        "studentName",
        "subjectName",
        "teacherName",
        "teacherAvatarUrl",
        "classStatus",
        "signedStatus",
        "evaluateStatus",
        "courseStatus",
        "vid",
        "channel",
        "classesId",
        "content",
        "remark"
    )

    /**
     * Serves the nine required string fields; fromJson checks each result for null and throws, so
     * a JSON null under a required key is rejected at that key.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "classCourseName")
    /**
     * Serves the six optional string fields (productName, studentName, vid, classesId, resources,
     * remarks), whose results are stored with no null check.
     */
    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "productName")
    /**
     * Looked up with the primitive int type for classStatus, the one required number, while the
     * adapters below use the boxed classes for signedStatus, evaluateStatus, channel and
     * courseStatus.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(java.lang.Integer.TYPE, emptySet(), "classStatus")
    private val nullableIntAdapter: JsonAdapter<Int> = moshi.adapter(Integer::class.java, emptySet(), "signedStatus")
    private val nullableBooleanAdapter: JsonAdapter<Boolean> = moshi.adapter(java.lang.Boolean::class.java, emptySet(), "courseStatus")

    /**
     * Capacity 44 is the exact length of the result: 21 characters of prefix, 22 of type name, and
     * the closing parenthesis.
     */
    override fun toString(): String {
        return StringBuilder(44).append("GeneratedJsonAdapter(").append("CourseCalendarResponse").append(')').toString()
    }

    override fun fromJson(reader: JsonReader): CourseCalendarResponse {
        reader.beginObject()

        // Every local starts as null, so after the loop null means the key never appeared;
        // required ones are checked in the constructor call, and optional ones pass through as
        // null.
        var classCourseName: String? = null
        var className: String? = null
        var classRoomName: String? = null
        var classTime: String? = null
        var courseDate: String? = null
        var scheduleId: String? = null
        var productName: String? = null
        var studentName: String? = null
        var subjectName: String? = null
        var teacherName: String? = null
        var teacherAvatar: String? = null
        var classStatus: Int? = null
        var signedStatus: Int? = null
        var evaluateStatus: Int? = null
        var courseStatus: Boolean? = null
        var vid: String? = null
        var region: Int? = null
        var classesId: String? = null
        var resources: String? = null
        var remarks: String? = null

        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one, so
            // {"classStatus":1,"classStatus":3} yields classStatus 3.
            when (reader.selectName(options)) {
                0 -> {
                    classCourseName = stringAdapter.fromJson(reader)
                    // A present key with a null value fails here, naming both the Kotlin property
                    // and the JSON key; this is how the case is told apart from a missing key,
                    // which is reported later.
                    if (classCourseName == null) throw Util.unexpectedNull("classCourseName", "classCourseName", reader)
                }
                1 -> {
                    className = stringAdapter.fromJson(reader)
                    if (className == null) throw Util.unexpectedNull("className", "className", reader)
                }
                2 -> {
                    classRoomName = stringAdapter.fromJson(reader)
                    if (classRoomName == null) throw Util.unexpectedNull("classRoomName", "classRoomName", reader)
                }
                3 -> {
                    classTime = stringAdapter.fromJson(reader)
                    if (classTime == null) throw Util.unexpectedNull("classTime", "classTime", reader)
                }
                4 -> {
                    courseDate = stringAdapter.fromJson(reader)
                    // Property and key differ here, so the error names courseDate and
                    // courseTimeStr separately; scheduleId and teacherAvatar follow the same
                    // pattern.
                    if (courseDate == null) throw Util.unexpectedNull("courseDate", "courseTimeStr", reader)
                }
                5 -> {
                    scheduleId = stringAdapter.fromJson(reader)
                    if (scheduleId == null) throw Util.unexpectedNull("scheduleId", "scheduleDetailId", reader)
                }
                // Optional fields take whatever the adapter returns with no check, so an absent
                // key leaves them null in the built response.
                6 -> productName = nullableStringAdapter.fromJson(reader)
                7 -> studentName = nullableStringAdapter.fromJson(reader)
                8 -> {
                    subjectName = stringAdapter.fromJson(reader)
                    if (subjectName == null) throw Util.unexpectedNull("subjectName", "subjectName", reader)
                }
                9 -> {
                    teacherName = stringAdapter.fromJson(reader)
                    if (teacherName == null) throw Util.unexpectedNull("teacherName", "teacherName", reader)
                }
                10 -> {
                    teacherAvatar = stringAdapter.fromJson(reader)
                    if (teacherAvatar == null) throw Util.unexpectedNull("teacherAvatar", "teacherAvatarUrl", reader)
                }
                11 -> {
                    classStatus = intAdapter.fromJson(reader)
                    if (classStatus == null) throw Util.unexpectedNull("classStatus", "classStatus", reader)
                }
                12 -> signedStatus = nullableIntAdapter.fromJson(reader)
                13 -> evaluateStatus = nullableIntAdapter.fromJson(reader)
                14 -> courseStatus = nullableBooleanAdapter.fromJson(reader)
                15 -> vid = nullableStringAdapter.fromJson(reader)
                16 -> region = nullableIntAdapter.fromJson(reader)
                17 -> classesId = nullableStringAdapter.fromJson(reader)
                18 -> resources = nullableStringAdapter.fromJson(reader)
                19 -> remarks = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // An unrecognised key, for which selectName gives -1, has its name and then
                    // its value consumed and discarded.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        // The object is closed before any required field is checked, so a missing-property error
        // is raised only after the entire object has been read.
        reader.endObject()

        // Each required field is checked with an elvis throw. For example, an object lacking
        // scheduleDetailId arrives here with scheduleId null and fails with missingProperty naming
        // scheduleId and scheduleDetailId.
        return CourseCalendarResponse(
            classCourseName = classCourseName ?: throw Util.missingProperty("classCourseName", "classCourseName", reader),
            className = className ?: throw Util.missingProperty("className", "className", reader),
            classRoomName = classRoomName ?: throw Util.missingProperty("classRoomName", "classRoomName", reader),
            classTime = classTime ?: throw Util.missingProperty("classTime", "classTime", reader),
            courseDate = courseDate ?: throw Util.missingProperty("courseDate", "courseTimeStr", reader),
            scheduleId = scheduleId ?: throw Util.missingProperty("scheduleId", "scheduleDetailId", reader),
            productName = productName,
            studentName = studentName,
            subjectName = subjectName ?: throw Util.missingProperty("subjectName", "subjectName", reader),
            teacherName = teacherName ?: throw Util.missingProperty("teacherName", "teacherName", reader),
            teacherAvatar = teacherAvatar ?: throw Util.missingProperty("teacherAvatar", "teacherAvatarUrl", reader),
            classStatus = classStatus ?: throw Util.missingProperty("classStatus", "classStatus", reader),
            signedStatus = signedStatus,
            evaluateStatus = evaluateStatus,
            courseStatus = courseStatus,
            vid = vid,
            region = region,
            classesId = classesId,
            resources = resources,
            remarks = remarks
        )
    }

    override fun toJson(writer: JsonWriter, value_: CourseCalendarResponse?) {
        // Null input is rejected rather than written as JSON null, so this adapter on its own
        // handles only non-null responses.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        // Keys are written in the options order under their JSON names rather than the Kotlin
        // property names, so output read back by fromJson maps to the same fields.
        writer.name("classCourseName")
        stringAdapter.toJson(writer, value_.classCourseName)

        writer.name("className")
        stringAdapter.toJson(writer, value_.className)

        writer.name("classRoomName")
        stringAdapter.toJson(writer, value_.classRoomName)

        writer.name("classTime")
        stringAdapter.toJson(writer, value_.classTime)

        writer.name("courseTimeStr")
        stringAdapter.toJson(writer, value_.courseDate)

        writer.name("scheduleDetailId")
        stringAdapter.toJson(writer, value_.scheduleId)

        writer.name("productName")
        nullableStringAdapter.toJson(writer, value_.productName)

        writer.name("studentName")
        nullableStringAdapter.toJson(writer, value_.studentName)

        writer.name("subjectName")
        stringAdapter.toJson(writer, value_.subjectName)

        writer.name("teacherName")
        stringAdapter.toJson(writer, value_.teacherName)

        writer.name("teacherAvatarUrl")
        stringAdapter.toJson(writer, value_.teacherAvatar)

        writer.name("classStatus")
        intAdapter.toJson(writer, value_.classStatus)

        writer.name("signedStatus")
        nullableIntAdapter.toJson(writer, value_.signedStatus)

        writer.name("evaluateStatus")
        nullableIntAdapter.toJson(writer, value_.evaluateStatus)

        writer.name("courseStatus")
        nullableBooleanAdapter.toJson(writer, value_.courseStatus)

        writer.name("vid")
        nullableStringAdapter.toJson(writer, value_.vid)

        writer.name("channel")
        nullableIntAdapter.toJson(writer, value_.region)

        writer.name("classesId")
        nullableStringAdapter.toJson(writer, value_.classesId)

        writer.name("content")
        nullableStringAdapter.toJson(writer, value_.resources)

        writer.name("remark")
        nullableStringAdapter.toJson(writer, value_.remarks)

        writer.endObject()
    }
}
