/*
 * Converts between JSON objects and CourseDetailsTeacherEntity for Moshi. fromJson reads the
 * object key by key into five nullable locals, then checks that each one was set before building
 * the entity. toJson writes the five properties back under the same JSON keys in a fixed order.
 * The key table and one String adapter are built once in the constructor and used in both
 * directions.
 */
package com.cyrevo.kaoyan.course.data.local.course

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CourseDetailsTeacherEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CourseDetailsTeacherEntity>() {

    /**
     * The positions here are the indexes that selectName returns, so they must match the branches
     * 0 to 4 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("TeacherId", "TeacherName", "Title", "SmallPic", "Description")
    /**
     * This one String adapter serves all five fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    override fun fromJson(reader: JsonReader): CourseDetailsTeacherEntity {
        var id: String? = null
        var name: String? = null
        var title: String? = null
        var avatar: String? = null
        var desc: String? = null

        reader.beginObject()
        // Key order in the input does not matter, and a repeated key overwrites the earlier value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null is rejected here, while a key that never appears is caught
                // after the loop.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                    "TeacherId", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                    "TeacherName", reader)
                2 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                    "Title", reader)
                3 -> avatar = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("avatar",
                    "SmallPic", reader)
                4 -> desc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("desc",
                    "Description", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // An extra key such as "Rank": 3 has its name and then its value dropped, so
                    // parsing goes on with the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // If any of the five keys is missing from the object, parsing fails here instead of
        // returning a partial entity.
        if(id == null) throw Util.missingProperty("id", "TeacherId", reader)
        if(name == null) throw Util.missingProperty("name", "TeacherName",  reader)
        if(title == null) throw Util.missingProperty("title", "Title", reader)
        if(avatar == null) throw Util.missingProperty("avatar", "SmallPic",  reader)
        if(desc == null) throw Util.missingProperty("desc", "Description",  reader)
        return CourseDetailsTeacherEntity(id, name, title, avatar, desc)
    }

    override fun toJson(writer: JsonWriter, value_: CourseDetailsTeacherEntity?) {
        // Null input is refused, so a caller that needs to write null must wrap this adapter with
        // nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("TeacherId")
        stringAdapter.toJson(writer, value_.id)
        writer.name("TeacherName")
        stringAdapter.toJson(writer, value_.name)
        writer.name("Title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("SmallPic")
        stringAdapter.toJson(writer, value_.avatar)
        writer.name("Description")
        stringAdapter.toJson(writer, value_.desc)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(48) {
            append("GeneratedJsonAdapter(").append("CourseDetailsTeacherEntity").append(')')
        }
    }

}
