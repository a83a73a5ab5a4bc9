/*
 * Converts one offline course schedule entry between JSON and CourseOfflineCatalogueResponse using
 * Moshi. fromJson walks the object once, matching each key against the options table by index,
 * decoding its value with the adapter for its type and keeping it in a nullable local. When the
 * object ends, it builds the response and fails if any required key never appeared. toJson writes
 * the same fifteen keys back in table order. Several JSON names differ from property names, for
 * example scheduleId to id and commentStatus to evaluateStatus, so both directions must keep the
 * same mapping.
 */
package com.cyrevo.kaoyan.course.data.local.course

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CourseOfflineCatalogueResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CourseOfflineCatalogueResponse>() {

    /**
     * The position of each name here is the index that selectName returns and that the when
     * branches in fromJson switch on. Inserting or reordering a name shifts every later index, so
     * the branches must change with it, or values land in the wrong property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "scheduleId", "classesName", "subjectName", "courseTime", "timeQuantum",
        "courseName", "teacherName", "courseLocation", "videoUrl",
        "product", "productType", "studentId", "signStatus",
        "courseStatus", "commentStatus",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    /**
     * Only courseLocation and videoUrl go through this adapter, so they are the only fields where
     * a JSON null is accepted.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "location")
    private val courseProductEntityAdapter: JsonAdapter<CourseProductEntity> = moshi.adapter(CourseProductEntity::class.java, emptySet(), "product")
    private val courseProductTypeEntityAdapter: JsonAdapter<CourseProductTypeEntity> = moshi.adapter(CourseProductTypeEntity::class.java, emptySet(), "productType")
    /**
     * Uses the primitive boolean type. A null decoded by this adapter is caught by the
     * unexpectedNull checks in fromJson.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "signStatus")

    override fun toString(): String =
        StringBuilder(52).append("GeneratedJsonAdapter(").append("CourseOfflineCatalogueResponse").append(')').toString()

    override fun fromJson(reader: JsonReader): CourseOfflineCatalogueResponse {
        // Each local stays null until its key is read, which is how the build step after the loop
        // tells an absent key from a present one. If a key appears twice, the later value
        // overwrites the earlier one.
        var id: String? = null
        var classesName: String? = null
        var subjectName: String? = null
        var courseDate: String? = null
        var courseTime: String? = null
        var courseName: String? = null
        var teacherName: String? = null
        var location: String? = null
        var videoUrl: String? = null
        var product: CourseProductEntity? = null
        var productType: CourseProductTypeEntity? = null
        var studentId: String? = null
        var signStatus: Boolean? = null
        var courseStatus: Boolean? = null
        var evaluateStatus: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of the matching entry in options, or -1 for any name
            // not in the table.
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                0 -> {
                    // A present key with a JSON null fails here through unexpectedNull, naming
                    // both the property and the JSON key. An absent key is reported later through
                    // missingProperty.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "scheduleId", reader)
                }
                1 -> {
                    classesName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("classesName", "classesName", reader)
                }
                2 -> {
                    subjectName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subjectName", "subjectName", reader)
                }
                3 -> {
                    // courseTime JSON field -> courseDate property
                    courseDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("courseDate", "courseTime", reader)
                }
                4 -> {
                    // timeQuantum JSON field -> courseTime property
                    courseTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("courseTime", "timeQuantum", reader)
                }
                5 -> {
                    courseName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("courseName", "courseName", reader)
                }
                6 -> {
                    teacherName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("teacherName", "teacherName", reader)
                }
                // An absent or null courseLocation or videoUrl leaves the property null, with no
                // error in either case.
                7 -> { location = nullableStringAdapter.fromJson(reader) }
                8 -> { videoUrl = nullableStringAdapter.fromJson(reader) }
                9 -> {
                    product = courseProductEntityAdapter.fromJson(reader) ?: throw Util.unexpectedNull("product", "product", reader)
                }
                10 -> {
                    productType = courseProductTypeEntityAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productType", "productType", reader)
                }
                11 -> {
                    studentId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("studentId", "studentId", reader)
                }
                12 -> {
                    signStatus = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("signStatus", "signStatus", reader)
                }
                13 -> {
                    courseStatus = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("courseStatus", "courseStatus", reader)
                }
                14 -> {
                    evaluateStatus = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("evaluateStatus", "commentStatus", reader)
                }
            }
        }
        reader.endObject()

        // Every required property is checked in turn. For example, an object without studentId
        // throws missingProperty for studentId even when all other keys are valid.
        return CourseOfflineCatalogueResponse(
            id = id ?: throw Util.missingProperty("id", "scheduleId", reader),
            classesName = classesName ?: throw Util.missingProperty("classesName", "classesName", reader),
            subjectName = subjectName ?: throw Util.missingProperty("subjectName", "subjectName", reader),
            courseDate = courseDate ?: throw Util.missingProperty("courseDate", "courseTime", reader),
            courseTime = courseTime ?: throw Util.missingProperty("courseTime", "timeQuantum", reader),
            courseName = courseName ?: throw Util.missingProperty("courseName", "courseName", reader),
            teacherName = teacherName ?: throw Util.missingProperty("teacherName", "teacherName", reader),
            location = location,
            videoUrl = videoUrl,
            product = product ?: throw Util.missingProperty("product", "product", reader),
            productType = productType ?: throw Util.missingProperty("productType", "productType", reader),
            studentId = studentId ?: throw Util.missingProperty("studentId", "studentId", reader),
            signStatus = signStatus ?: throw Util.missingProperty("signStatus", "signStatus", reader),
            courseStatus = courseStatus ?: throw Util.missingProperty("courseStatus", "courseStatus", reader),
            evaluateStatus = evaluateStatus ?: throw Util.missingProperty("evaluateStatus", "commentStatus", reader),
        )
    }

    /**
     * Null is rejected outright rather than written as JSON null. Callers that need nulls must
     * wrap the adapter with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: CourseOfflineCatalogueResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("scheduleId"); stringAdapter.toJson(writer, value_.id)
        writer.name("classesName"); stringAdapter.toJson(writer, value_.classesName)
        writer.name("subjectName"); stringAdapter.toJson(writer, value_.subjectName)
        // The courseDate property goes out under courseTime and the courseTime property under
        // timeQuantum, reversing the mapping in fromJson so a written object reads back unchanged.
        writer.name("courseTime"); stringAdapter.toJson(writer, value_.courseDate)
        writer.name("timeQuantum"); stringAdapter.toJson(writer, value_.courseTime)
        writer.name("courseName"); stringAdapter.toJson(writer, value_.courseName)
        writer.name("teacherName"); stringAdapter.toJson(writer, value_.teacherName)
        writer.name("courseLocation"); nullableStringAdapter.toJson(writer, value_.location)
        writer.name("videoUrl"); nullableStringAdapter.toJson(writer, value_.videoUrl)
        writer.name("product"); courseProductEntityAdapter.toJson(writer, value_.product)
        writer.name("productType"); courseProductTypeEntityAdapter.toJson(writer, value_.productType)
        writer.name("studentId"); stringAdapter.toJson(writer, value_.studentId)
        writer.name("signStatus"); booleanAdapter.toJson(writer, value_.signStatus)
        writer.name("courseStatus"); booleanAdapter.toJson(writer, value_.courseStatus)
        // The evaluateStatus property is written under the commentStatus key, matching branch 14
        // of fromJson.
        writer.name("commentStatus"); booleanAdapter.toJson(writer, value_.evaluateStatus)
        writer.endObject()
    }
}
