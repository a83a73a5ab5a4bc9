/*
 * Converts CodeResult to and from JSON with Moshi. Unlike the nullable-data variant, the payload
 * is keyed "result" and must be present and non-null when reading. Field adapters are built once
 * at construction and reused by every fromJson and toJson call.
 */
package com.cyrevo.kaoyan.common.data.result

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type

class CodeResultJsonAdapter<T>(moshi: Moshi, types: Array<Type>) : JsonAdapter<CodeResult<T>>() {

    /**
     * Exactly one Type must arrive, since dataAdapter reads types[0] for T.
     */
    init {
        require(types.size == 1) {
            "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
        }
    }

    /**
     * selectName returns the position in this list: "result" 0, "msg" 1, "code" 2, or -1 for
     * anything else.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("result", "msg", "code")

    private val dataAdapter: JsonAdapter<T> = moshi.adapter(types[0], emptySet(), "data")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "message")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "code")

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("CodeResult").append(')')
    }

    override fun fromJson(reader: JsonReader): CodeResult<T> {
        var data_: T? = null
        var message: String? = null
        var code: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null payload throws here, while a missing key is caught after the loop.
                0 -> data_ = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_",
                    "result",
                    reader)
                1 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
                    "msg",
                    reader)
                2 -> code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code",
                    "code",
                    reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the value in full, including nested arrays or objects, so
                    // hasNext sees the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Fields stay null until they are seen; for example, {"msg":"ok","code":0} reaches here
        // with data_ null and throws a missing-property error for result.
        return CodeResult(
            data = data_ ?: throw Util.missingProperty("data_", "result", reader),
            message = message ?: throw Util.missingProperty("message", "msg", reader),
            code = code ?: throw Util.missingProperty("code", "code", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CodeResult<T>?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        dataAdapter.toJson(writer, value_.data)
        writer.name("msg")
        stringAdapter.toJson(writer, value_.message)
        writer.name("code")
        intAdapter.toJson(writer, value_.code)
        writer.endObject()
    }
}
