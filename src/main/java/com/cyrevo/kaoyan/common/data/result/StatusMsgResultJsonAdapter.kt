/*
 * Converts StatusMsgResult to and from JSON under the keys status, msg and result. fromJson
 * gathers values into locals plus an int mask that records whether result appeared. If it did, the
 * primary constructor is called. Otherwise a reflected default-argument constructor is looked up
 * once, cached in constructorRef and given the mask, so the declared default for data applies.
 * toJson writes all three keys in that order.
 */
package com.cyrevo.kaoyan.common.data.result

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.lang.reflect.Type

class StatusMsgResultJsonAdapter<T>(
    moshi: Moshi,
    types: Array<Type>
) : JsonAdapter<StatusMsgResult<T>>() {
    init {
        require(types.size == 1) {
            "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
        }
    }

    private val options: JsonReader.Options = JsonReader.Options.of(
        "status",
        "msg",
        "result"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "code"
    )

    private val messageAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "message"
    )

    /**
     * Declared nullable so that an explicit JSON null under result passes through as null data
     * rather than throwing.
     */
    private val dataAdapter: JsonAdapter<T?> = moshi.adapter(
        types[0],
        emptySet(),
        "data"
    )

    /**
     * Volatile so a constructor cached by one thread is visible to others; threads racing on first
     * use may each look it up, and the later write replaces the earlier one.
     */
    @Volatile
    private var constructorRef: Constructor<StatusMsgResult<T>>? = null

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("StatusMsgResult").append(')')
    }

    override fun fromJson(reader: JsonReader): StatusMsgResult<T> {
        var code: Int? = null
        var message: String? = null
        var dataNullable: T? = null

        // All bits start set, meaning every defaultable parameter takes its default; bit 2 belongs
        // to data, the third constructor parameter.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "code", "status", reader
                    )
                }
                1 -> {
                    message = messageAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "message", "msg", reader
                    )
                }
                2 -> {
                    // Presence of this key is tracked in the mask because the result can be
                    // null and its absence means the default constructor must be used.
                    dataNullable = dataAdapter.fromJson(reader)
                    // -1 and 0xfffffffb gives -5, so after this key has been read the mask equals
                    // exactly 0xfffffffb.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // True only when result was read; then every argument is known and the primary constructor
        // suffices, otherwise the mask is still -1.
        if (mask0 == 0xfffffffb.toInt()) {
            return StatusMsgResult(
                code = code ?: throw Util.missingProperty("code", "status", reader),
                message = message ?: throw Util.missingProperty("message", "msg", reader),
                data = dataNullable
            )
        }

        // The parameter list mirrors the synthetic constructor: the three properties with data
        // erased to Object, then the int mask and the marker type.
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<StatusMsgResult<T>> = this.constructorRef ?:
                (StatusMsgResult::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Any::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ) as Constructor<StatusMsgResult<T>>).also { this.constructorRef = it }
        // With mask -1, bit 2 is still set, so data takes its declared default, and the trailing
        // null fills the marker slot; code is checked before message.
        return localConstructor.newInstance(
            code ?: throw Util.missingProperty("code", "status", reader),
            message ?: throw Util.missingProperty("message", "msg", reader),
            dataNullable,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: StatusMsgResult<T>?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All three keys are written on every call, and data is passed even when null.
        writer.beginObject()
        writer.name("status")
        intAdapter.toJson(writer, value.code)
        writer.name("msg")
        messageAdapter.toJson(writer, value.message)
        writer.name("result")
        dataAdapter.toJson(writer, value.data)
        writer.endObject()
    }
}
