/*
 * Converts CodeMsgDataResult to and from JSON objects with Moshi, for one type argument T. The
 * constructor gets one adapter per field from the Moshi instance. fromJson streams the object's
 * names, fills local slots and then builds the result, while toJson writes all three names in a
 * fixed order.
 */
package com.cyrevo.kaoyan.common.data.result

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type

class CodeMsgDataResultJsonAdapter<T>(
    moshi: Moshi,
    types: Array<Type>,
) : JsonAdapter<CodeMsgDataResult<T>>() {
    /**
     * T is the only type variable, so exactly one Type must arrive, because the data adapter below
     * reads types[0].
     */
    init {
        require(types.size == 1) {
            "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
        }
    }

    /**
     * selectName returns a name's position in this list: 0 for data, 1 for msg, 2 for code, and -1
     * for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "msg", "code")
    private val dataAdapter: JsonAdapter<T> = moshi.adapter(types[0], emptySet(), "data")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "message")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "code")

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("CodeMsgDataResult").append(')')
    }

    override fun fromJson(reader: JsonReader): CodeMsgDataResult<T> {
        var _data: T? = null
        var message: String? = null
        var code: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // There is no null check here, so a JSON null and an absent data key both leave
                // data as null.
                0 -> _data = dataAdapter.fromJson(reader)
                1 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "msg",
                    reader)
                2 -> code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
                    reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // msg and code must have appeared, and a missing one throws with both its Kotlin name and
        // its JSON name.
        return CodeMsgDataResult(
            data = _data,
            message = message ?: throw Util.missingProperty("message", "msg", reader),
            code = code ?: throw Util.missingProperty("code", "code", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CodeMsgDataResult<T>?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value_.data)
        writer.name("msg")
        stringAdapter.toJson(writer, value_.message)
        writer.name("code")
        intAdapter.toJson(writer, value_.code)
        writer.endObject()
    }
}
