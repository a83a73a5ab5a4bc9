/*
 * Converts between StatusResult<T> and JSON objects with the keys Status, ErrorMsg, ErrorCode and
 * Data. Each value goes through a Moshi adapter that is built once per adapter instance. fromJson
 * reads the keys in any order and skips unknown ones. It then picks the primary constructor or a
 * reflective default-argument constructor, depending on whether Data appeared. toJson writes all
 * four keys in a fixed order, and the constructor reference is looked up lazily and reused across
 * calls.
 */
package com.cyrevo.kaoyan.common.data.result

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.lang.reflect.Type

@Suppress("UNCHECKED_CAST")
class StatusResultJsonAdapter<T>(
    moshi: Moshi,
    types: Array<Type>,
) : JsonAdapter<StatusResult<T>>() {
    init {
        // Exactly one type argument is expected, the one for T; for StatusResult<Foo>, types is
        // [Foo].
        require(types.size == 1) {
            "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
        }
    }

    /**
     * selectName returns an index into this list, from 0 for Status to 3 for Data, or -1 for any
     * other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "Status",
        "ErrorMsg",
        "ErrorCode",
        "Data"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "code"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "message"
    )

    /**
     * Built from types[0], so Data is read and written with whatever adapter Moshi supplies for T.
     */
    private val nullableTNullableAnyAdapter: JsonAdapter<T> = moshi.adapter<T>(
        types[0], emptySet(),
        "data"
    )

    @Volatile
    private var constructorRef: Constructor<StatusResult<T>>? = null

    override fun toString(): String =
        buildString(34) {
            append("GeneratedJsonAdapter(").append("StatusResult").append(')')
        }

    override fun fromJson(reader: JsonReader): StatusResult<T> {
        var code: Int? = null
        var message: String? = null
        var resultCode: String? = null
        var data: T? = null
        // Bit 3 stays set while "Data" is absent, so the default-value constructor is used
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    code = intAdapter.fromJson(reader)
                    if (code == null) {
                        throw Util.unexpectedNull("code", "Status", reader)
                    }
                }
                1 -> {
                    message = stringAdapter.fromJson(reader)
                    if (message == null) {
                        throw Util.unexpectedNull("message", "ErrorMsg", reader)
                    }
                }
                2 -> {
                    resultCode = stringAdapter.fromJson(reader)
                    if (resultCode == null) {
                        throw Util.unexpectedNull("resultCode", "ErrorCode", reader)
                    }
                }
                3 -> {
                    data = nullableTNullableAnyAdapter.fromJson(reader)
                    // Clears bit 3 even when Data is an explicit JSON null, so a present null
                    // still takes the primary constructor.
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        // True only when Data was seen: -1 with bit 3 cleared is 0xfffffff7. A missing Status,
        // ErrorMsg or ErrorCode throws missingProperty in either branch, and a repeated key keeps
        // its last value.
        if (mask0 == 0xfffffff7.toInt()) {
            return   StatusResult<T>(
                code ?: throw Util.missingProperty("code", "Status", reader),
                message ?: throw Util.missingProperty("message", "ErrorMsg", reader),
                resultCode ?: throw Util.missingProperty("resultCode", "ErrorCode", reader),
                data as T?
            )
        } else {
            // Kotlin's default-argument constructor takes the four values, the mask and the
            // marker; mask0 is still -1 here, so the class's defaults are used for parameters that
            // declare them.
            val localConstructor: Constructor<StatusResult<T>> = this.constructorRef ?:
            (StatusResult::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                String::class.java, String::class.java, Any::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER) as Constructor<StatusResult<T>>).also { this.constructorRef = it }
            return localConstructor.newInstance(
                code ?: throw Util.missingProperty("code", "Status", reader),
                message ?: throw Util.missingProperty("message", "ErrorMsg", reader),
                resultCode ?: throw Util.missingProperty("resultCode", "ErrorCode", reader),
                data,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: StatusResult<T>?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Status")
        intAdapter.toJson(writer, value_.code)
        writer.name("ErrorMsg")
        stringAdapter.toJson(writer, value_.message)
        writer.name("ErrorCode")
        stringAdapter.toJson(writer, value_.resultCode)
        writer.name("Data")
        // Data is always written; a null value is handed to the T adapter.
        nullableTNullableAnyAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}
