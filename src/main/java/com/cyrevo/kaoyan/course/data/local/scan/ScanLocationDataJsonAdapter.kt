/*
 * Converts ScanLocationData to and from a JSON object with keys "schoolName" and "className". One
 * String adapter serves both keys, since both properties are non-null strings. fromJson reads
 * names in any order, keeps the last value for a repeated key, and skips unknown keys. It throws
 * if either key is null or absent. toJson writes the two keys in a fixed order.
 */
package com.cyrevo.kaoyan.course.data.local.scan

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ScanLocationDataJsonAdapter(moshi: Moshi) : JsonAdapter<ScanLocationData>() {

    private val options: JsonReader.Options = JsonReader.Options.of("schoolName", "className")

    /**
     * Reused for className too, as both properties share the same type and nullability.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "schoolName")

    override fun toString(): String {
        return buildString (38) {
            append("GeneratedJsonAdapter(").append("ScanLocationData").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): ScanLocationData {
        reader.beginObject()

        var schoolName: String? = null
        var className: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // Example: {"className":"A","x":1,"schoolName":"B"} sets className, skips x, then
                // sets schoolName, giving ScanLocationData("B", "A").
                0 -> schoolName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("schoolName",
                    "schoolName", reader)
                1 -> className = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("className",
                    "className", reader)
                -1 -> { // Unknown name, skip it.
                    // Both calls are needed so the reader moves past the unknown key and its whole
                    // value, even a nested one.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // schoolName is checked first, so an object lacking both keys reports schoolName as
        // missing.
        return ScanLocationData(schoolName = schoolName ?: throw Util.missingProperty("schoolName",
            "schoolName", reader), className = className ?: throw Util.missingProperty("className",
            "className", reader))
    }

    override fun toJson(writer: JsonWriter, value_: ScanLocationData?) {
        // A null value is refused rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("schoolName")
        stringAdapter.toJson(writer, value_.schoolName)
        writer.name("className")
        stringAdapter.toJson(writer, value_.className)
        writer.endObject()
    }
}
