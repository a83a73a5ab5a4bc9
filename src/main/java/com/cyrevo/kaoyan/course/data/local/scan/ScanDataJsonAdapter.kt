/*
 * Reads and writes ScanData as a JSON object with keys "type" and "data", passing each value to an
 * adapter obtained from the given Moshi. fromJson walks the object's names in any order, keeps the
 * last value seen for a repeated key, skips unknown keys, and then builds ScanData. It throws if
 * "type" is null or absent. toJson writes both keys in a fixed order.
 */
package com.cyrevo.kaoyan.course.data.local.scan

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ScanDataJsonAdapter(moshi: Moshi) : JsonAdapter<ScanData>() {

    /**
     * The index order here must match the when branches in fromJson: 0 is "type" and 1 is "data".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "data")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "type")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "data")

    override fun toString(): String {
        return buildString (30) {
            append("GeneratedJsonAdapter(").append("ScanData").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): ScanData {
        reader.beginObject()

        var type: Int? = null
        var data: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A JSON null is rejected here because the Int property cannot hold null.
                0 -> type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                    "type", reader)
                // An explicit null and a missing key both leave data null.
                1 -> data = nullableStringAdapter.fromJson(reader)
                -1 -> { // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // type can still be null here only if the key never appeared, because an explicit null has
        // already thrown.
        return ScanData(type = type ?: throw Util.missingProperty("type", "type", reader),
            data = data )
    }

    override fun toJson(writer: JsonWriter, value_: ScanData?) {
        // A null value is refused rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        intAdapter.toJson(writer, value_.type)
        writer.name("data")
        nullableStringAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}
