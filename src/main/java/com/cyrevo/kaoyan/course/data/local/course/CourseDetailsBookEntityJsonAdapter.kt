/*
 * Converts CourseDetailsBookEntity objects to and from JSON with Moshi, where the JSON keys are
 * capitalised and RealPrice maps to the Kotlin property price. fromJson reads the four keys into
 * locals and builds the entity only after the object is closed, while toJson writes them back in
 * the same order. All four fields are required strings handled by one shared adapter.
 */
package com.cyrevo.kaoyan.course.data.local.course

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CourseDetailsBookEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CourseDetailsBookEntity>() {

    /**
     * selectName returns the position in this list, so 0 is Id and 3 is Author; the when branches
     * in fromJson rely on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Id", "Name", "RealPrice", "Author")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    override fun toString(): String {
        // 45 is the exact length of the result: 21 for the prefix, 23 for the type name, and one
        // for the parenthesis.
        return StringBuilder(45).append("GeneratedJsonAdapter(").append("CourseDetailsBookEntity").append(')').toString()
    }

    override fun fromJson(reader: JsonReader): CourseDetailsBookEntity {
        reader.beginObject()

        var id: String? = null
        var name: String? = null
        var price: String? = null
        var author: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    // A JSON null under any of the four keys fails immediately at that key, while
                    // an absent key is caught later in the constructor call.
                    if (id == null) throw Util.unexpectedNull("id", "Id", reader)
                }
                1 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) throw Util.unexpectedNull("name", "Name", reader)
                }
                2 -> {
                    price = stringAdapter.fromJson(reader)
                    if (price == null) throw Util.unexpectedNull("price", "RealPrice", reader)
                }
                3 -> {
                    author = stringAdapter.fromJson(reader)
                    if (author == null) throw Util.unexpectedNull("author", "Author", reader)
                }
                -1 -> {
                    // Keys outside the four, for which selectName returns -1, are consumed name
                    // first, then value, and discarded.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // For example, {"Id":"1","Name":"A","Author":"B"} has no RealPrice, so price stays null
        // and missingProperty names price and RealPrice.
        return CourseDetailsBookEntity(
            id = id ?: throw Util.missingProperty("id", "Id", reader),
            name = name ?: throw Util.missingProperty("name", "Name", reader),
            price = price ?: throw Util.missingProperty("price", "RealPrice", reader),
            author = author ?: throw Util.missingProperty("author", "Author", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CourseDetailsBookEntity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        writer.name("Id")
        stringAdapter.toJson(writer, value_.id)

        writer.name("Name")
        stringAdapter.toJson(writer, value_.name)

        writer.name("RealPrice")
        stringAdapter.toJson(writer, value_.price)

        writer.name("Author")
        stringAdapter.toJson(writer, value_.author)

        writer.endObject()
    }
}
