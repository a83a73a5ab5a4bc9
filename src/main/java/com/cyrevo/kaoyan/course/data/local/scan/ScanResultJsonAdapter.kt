/*
 * Maps ScanResult to and from a JSON object. The id property travels under the key
 * "scheduleDetailId", while classesId keeps its own name. fromJson accepts keys in any order and
 * skips unknown ones. It requires a non-null "scheduleDetailId", but "classesId" may be null or
 * missing. toJson writes the two keys in that fixed order, so reading its output back yields an
 * equal ScanResult.
 */
package com.cyrevo.kaoyan.course.data.local.scan

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ScanResultJsonAdapter(moshi: Moshi) : JsonAdapter<ScanResult>() {

    private val options: JsonReader.Options = JsonReader.Options.of("scheduleDetailId", "classesId")

    /**
     * A non-null String adapter, because the id may never be null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "classesId")

    override fun toString(): String {
        return buildString (32) {
            append("GeneratedJsonAdapter(").append("ScanResult").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): ScanResult {
        reader.beginObject()

        var id: String? = null
        var classesId: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // The error names both the property "id" and the JSON key, because the two differ
                // here.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                    "scheduleDetailId", reader)
                // {"scheduleDetailId":"7","classesId":null} yields ScanResult("7", null), the same
                // result as omitting classesId.
                1 -> classesId = nullableStringAdapter.fromJson(reader)
                -1 -> { // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // id can still be null here only if "scheduleDetailId" never appeared, because an explicit
        // null has already thrown.
        return ScanResult(id = id ?: throw Util.missingProperty("id", "scheduleDetailId", reader),
            classesId = classesId)
    }

    override fun toJson(writer: JsonWriter, value_: ScanResult?) {
        // A null value is refused rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("scheduleDetailId")
        stringAdapter.toJson(writer, value_.id)
        writer.name("classesId")
        nullableStringAdapter.toJson(writer, value_.classesId)
        writer.endObject()
    }
}
