/*
 * Converts a course material between the Kotlin entity and a JSON object with capitalized keys
 * such as "Id" and "DownloadUrl". fromJson matches each key against a fixed options table and
 * keeps the values in local nullable slots. It then builds the entity, failing if any required key
 * was absent. toJson writes all six keys in one fixed order, using string adapters taken from the
 * Moshi instance given at construction.
 */
package com.cyrevo.kaoyan.course.data.local.course

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CourseDetailsMaterialsEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CourseDetailsMaterialsEntity>() {

    /**
     * The index order here is what fromJson's branches match: 0 is "Id", 4 is "DownloadUrl" and 5
     * is "ModuleId". Reordering this list without changing the branches would store values in the
     * wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("Id", "Name", "Url", "PackageId", "DownloadUrl", "ModuleId")

    /**
     * Used for the five non-null fields; a JSON null read through it comes back as null, which
     * fromJson turns into an error.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")
    /**
     * Used only for DownloadUrl, so a null download link becomes a null field rather than an
     * error.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "downloadUrl")

    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("CourseDetailsMaterialsEntity").append(')')
    }

    override fun fromJson(reader: JsonReader): CourseDetailsMaterialsEntity {
        // Each slot starts null so a key that never appeared can be told apart at construction
        // time; if a key repeats, the later value wins.
        var id: String? = null
        var name: String? = null
        var url: String? = null
        var packageId: String? = null
        var downloadUrl: String? = null
        var moduleId: String? = null

        reader.beginObject()

        while (reader.hasNext()) {
            // selectName gives the key's index in options, or -1 for a key not listed there.
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the name and its value are consumed, so {"Id":"a","Extra":1} simply
                    // ignores Extra and moves on.
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit null on a required key fails here at once, reporting both the Kotlin
                // and the JSON name.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id", "Id", reader
                )

                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "name", "Name", reader
                )

                2 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "url", "Url", reader
                )

                3 -> packageId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "packageId", "PackageId", reader
                )

                4 -> downloadUrl = nullableStringAdapter.fromJson(reader)

                5 -> moduleId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "moduleId", "ModuleId", reader
                )
            }
        }

        reader.endObject()

        // A required key that never appeared fails here, while an absent DownloadUrl simply stays
        // null.
        return CourseDetailsMaterialsEntity(
            id = id ?: throw Util.missingProperty("id", "Id", reader),
            name = name ?: throw Util.missingProperty("name", "Name", reader),
            url = url ?: throw Util.missingProperty("url", "Url", reader),
            packageId = packageId ?: throw Util.missingProperty(
                "packageId",
                "PackageId",
                reader
            ),
            downloadUrl = downloadUrl,
            moduleId = moduleId ?: throw Util.missingProperty(
                "moduleId", "ModuleId", reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value_: CourseDetailsMaterialsEntity?) {
        // This adapter refuses null; a nullSafe wrapper is needed to write a JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("Id")
        stringAdapter.toJson(writer, value_.id)

        writer.name("Name")
        stringAdapter.toJson(writer, value_.name)

        writer.name("Url")
        stringAdapter.toJson(writer, value_.url)

        writer.name("PackageId")
        stringAdapter.toJson(writer, value_.packageId)

        writer.name("DownloadUrl")
        nullableStringAdapter.toJson(writer, value_.downloadUrl)

        writer.name("ModuleId")
        stringAdapter.toJson(writer, value_.moduleId)

        writer.endObject()
    }
}
