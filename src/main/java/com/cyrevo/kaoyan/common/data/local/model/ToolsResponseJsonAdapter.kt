/*
 * Reads and writes ToolsResponse as a flat JSON object of ten string fields, using one String
 * adapter for all of them. fromJson gathers each value into a nullable local as keys arrive in any
 * order. It builds the object only once the JSON object closes, and fails if any field was null or
 * never seen. toJson writes the ten keys back under their JSON names in a fixed order. A round
 * trip therefore keeps the names but not the input's key order.
 */
package com.cyrevo.kaoyan.common.data.local.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ToolsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ToolsResponse>() {
    /**
     * selectName returns the position in this list, so "id" gives 0 and "ios" gives 9. The when
     * branches in fromJson depend on this exact order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "thumb", "catid",
        "title", "instruction", "listorder", "application", "starturl", "url", "ios")
    /**
     * A single adapter serves all ten fields because each one is a String.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")

    override fun toString(): String {
        // 35 is the exact length of the result: 21 characters of prefix, 13 for ToolsResponse and
        // 1 for the parenthesis.
        return buildString(35) {
            append("GeneratedJsonAdapter(").append("ToolsResponse").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): ToolsResponse {
        reader.beginObject()
        var id: String? = null
        var cover: String? = null
        var catId: String? = null
        var title: String? = null
        var desc: String? = null
        var order: String? = null
        var application: String? = null
        var startUrl: String? = null
        var url: String? = null
        var ios: String? = null
        while (reader.hasNext()) {
            // Each branch rejects an explicit JSON null at once and names both the Kotlin property
            // and the JSON key, such as desc and instruction. A repeated key simply overwrites the
            // earlier value.
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> cover = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cover", "thumb", reader)
                2 -> catId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("catId", "catid", reader)
                3 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                4 -> desc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("desc", "instruction", reader)
                5 -> order = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order", "listorder", reader)
                6 -> application = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("application", "application", reader)
                7 -> startUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startUrl", "starturl", reader)
                8 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
                9 -> ios = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ios", "ios", reader)
                -1 -> {
                    // Keys outside the ten, including ones with different case such as "Title",
                    // return -1 and are skipped along with their value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reaching here means the object closed, so any local still null was never sent. For
        // example, a response missing "ios" throws missingProperty for ios here even if the other
        // nine fields parsed.
        return ToolsResponse(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            cover = cover ?: throw Util.missingProperty("cover", "thumb", reader),
            catId = catId ?: throw Util.missingProperty("catId", "catid", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            desc = desc ?: throw Util.missingProperty("desc", "instruction", reader),
            order = order ?: throw Util.missingProperty("order", "listorder", reader),
            application = application ?: throw Util.missingProperty("application", "application",
                reader),
            startUrl = startUrl ?: throw Util.missingProperty("startUrl", "starturl", reader),
            url = url ?: throw Util.missingProperty("url", "url", reader),
            ios = ios ?: throw Util.missingProperty("ios", "ios", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ToolsResponse?) {
        // A null ToolsResponse cannot be written directly; the message points to nullSafe() for
        // that case.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys go out in the same order as options, under the JSON names rather than the property
        // names, so cover is written as "thumb".
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("thumb")
        stringAdapter.toJson(writer, value_.cover)
        writer.name("catid")
        stringAdapter.toJson(writer, value_.catId)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("instruction")
        stringAdapter.toJson(writer, value_.desc)
        writer.name("listorder")
        stringAdapter.toJson(writer, value_.order)
        writer.name("application")
        stringAdapter.toJson(writer, value_.application)
        writer.name("starturl")
        stringAdapter.toJson(writer, value_.startUrl)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("ios")
        stringAdapter.toJson(writer, value_.ios)
        writer.endObject()
    }
}
