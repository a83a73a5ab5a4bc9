/*
 * Converts CourseDetailsModuleEntity to and from a JSON object whose keys are mostly capitalized,
 * such as "Id" and "TryLessonId", using Moshi. fromJson reads keys in any order into nullable
 * locals, then builds the entity, throwing if any required field is absent or explicitly null.
 * Children is decoded through Moshi's list adapter for the same entity type, so nested modules are
 * read recursively. toJson writes all ten keys in a fixed order.
 */
package com.cyrevo.kaoyan.course.data.local.course

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
class CourseDetailsModuleEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CourseDetailsModuleEntity>() {
    /**
     * The position of each name here is the index selectName returns in fromJson, so reordering
     * this list without changing the when branches would store values in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Id", "PackageId", "ParentId", "Name",
        "LessonCount", "TryLessonId", "IsLeaf", "Teachers", "Children", "isExpanded")

    /**
     * One adapter serves all seven String fields, not just id.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        setOf(), "id")

    /**
     * Shared by both IsLeaf and isExpanded.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
        setOf(), "isLeaf")

    /**
     * Element type is the entity itself, which makes Children parsing recursive.
     */
    private val childrenAdapter: JsonAdapter<List<CourseDetailsModuleEntity>?> =
        moshi.adapter<List<CourseDetailsModuleEntity>?>(Types.newParameterizedType(List::class.java,
            CourseDetailsModuleEntity::class.java), setOf(), "children")

    /**
     * The capacity of 47 is exactly the length of the result: 21 characters for the prefix and
     * opening parenthesis, 25 for the type name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("CourseDetailsModuleEntity").append(')')
    }

    override fun fromJson(reader: JsonReader): CourseDetailsModuleEntity {
        reader.beginObject()
        // Locals start as null, so after the loop null means the key never appeared.
        var id: String? = null
        var packageId: String? = null
        var parentId: String? = null
        var name: String? = null
        var lessonCount: String? = null
        var auditionLessonId: String? = null
        var isLeaf: Boolean? = null
        var teachers: String? = null
        var children: List<CourseDetailsModuleEntity>? = null
        var isExpanded: Boolean? = null
        while (reader.hasNext()) {
            // selectName gives the key's index in options, or -1 for a name not listed.
            when (reader.selectName(options)) {
                // An explicit JSON null for a required key fails here at once, instead of being
                // reported later as missing.
                0 -> id = stringAdapter.fromJson(reader) ?: throw (Util.unexpectedNull("id", "Id",
                    reader))
                1 -> packageId = stringAdapter.fromJson(reader) ?: throw
                        (Util.unexpectedNull("packageId", "PackageId", reader))
                2 -> parentId = stringAdapter.fromJson(reader) ?: throw
                        (Util.unexpectedNull("parentId", "ParentId", reader))
                3 -> name = stringAdapter.fromJson(reader) ?: throw
                        (Util.unexpectedNull("name", "Name", reader))
                4 -> lessonCount = stringAdapter.fromJson(reader) ?: throw
                        (Util.unexpectedNull("lessonCount", "LessonCount", reader))
                5 -> auditionLessonId = stringAdapter.fromJson(reader) ?: throw
                        (Util.unexpectedNull("auditionLessonId", "TryLessonId", reader))
                6 -> isLeaf = booleanAdapter.fromJson(reader) ?: throw
                        (Util.unexpectedNull("isLeaf", "IsLeaf", reader))
                7 -> teachers = stringAdapter.fromJson(reader) ?: throw
                        (Util.unexpectedNull("teachers", "Teachers", reader))
                // Children is the only key that accepts null, and it stays null whether the key is
                // absent or null.
                8 -> children = childrenAdapter.fromJson(reader)
                // isExpanded rejects an explicit null but may be left out entirely.
                9 -> isExpanded = booleanAdapter.fromJson(reader) ?: throw
                        (Util.unexpectedNull("isExpanded", "isExpanded", reader))
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and its value lets unknown keys pass without error.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required keys are checked only after the whole object is consumed; for example, an
        // object without "Teachers" throws here, naming both teachers and Teachers.
        return CourseDetailsModuleEntity(
            id = id ?: throw Util.missingProperty("id", "Id", reader),
            packageId = packageId ?: throw Util.missingProperty("packageId", "PackageId", reader),
            parentId = parentId ?: throw Util.missingProperty("parentId", "ParentId", reader),
            name = name ?: throw Util.missingProperty("name", "Name", reader),
            lessonCount = lessonCount ?: throw Util.missingProperty("lessonCount", "LessonCount",
                reader),
            auditionLessonId = auditionLessonId ?: throw Util.missingProperty("auditionLessonId",
                "TryLessonId", reader),
            isLeaf = isLeaf ?: throw Util.missingProperty("isLeaf", "IsLeaf", reader),
            teachers = teachers ?: throw Util.missingProperty("teachers", "Teachers", reader),
            children = children
        ).apply {
            // isExpanded is set after construction, so when the key is absent the entity keeps its
            // own initial value.
            this.isExpanded = isExpanded ?: this.isExpanded
        }
    }

    override fun toJson(writer: JsonWriter, value_: CourseDetailsModuleEntity?): Unit {
        if (value_ == null) {
            // Null values are refused; callers must wrap this adapter with nullSafe to write them.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("PackageId")
        stringAdapter.toJson(writer, value_.packageId)
        writer.name("ParentId")
        stringAdapter.toJson(writer, value_.parentId)
        writer.name("Name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("LessonCount")
        stringAdapter.toJson(writer, value_.lessonCount)
        writer.name("TryLessonId")
        stringAdapter.toJson(writer, value_.auditionLessonId)
        writer.name("IsLeaf")
        booleanAdapter.toJson(writer, value_.isLeaf)
        writer.name("Teachers")
        stringAdapter.toJson(writer, value_.teachers)
        writer.name("Children")
        childrenAdapter.toJson(writer, value_.children)
        writer.name("isExpanded")
        // Writing isExpanded as well lets a write-then-read round trip keep the expanded state.
        booleanAdapter.toJson(writer, value_.isExpanded)
        writer.endObject()
    }
}
