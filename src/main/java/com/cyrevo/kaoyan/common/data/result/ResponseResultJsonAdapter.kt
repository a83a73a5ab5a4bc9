/*
 * Reads and writes ResponseResult<T> as a JSON object with keys code, msg, resultcode, resultmsg
 * and data, using Moshi adapters built once in the constructor. fromJson gathers each value into a
 * local and records in an int mask whether data appeared. It then builds the object through the
 * plain constructor, or through a defaults constructor found by reflection once and cached in
 * constructorRef. toJson writes all five keys back in a fixed order.
 */
package com.cyrevo.kaoyan.common.data.result

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.lang.reflect.Type

class ResponseResultJsonAdapter<T>(
        moshi: Moshi, types: Array<Type>
) : JsonAdapter<ResponseResult<T>>() {
    /**
     * This runs before the property initializers below, so a wrong type count fails here before
     * types[0] is read; only the single type parameter T needs a type.
     */
    init {
        require(types.size == 1) {
            "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
        }
    }

    /**
     * selectName returns a key's index in this list, 0 for code through 4 for data, which the when
     * in fromJson matches on; -1 means any other key.
     */
    private val options = JsonReader.Options.of("code", "msg", "resultcode", "resultmsg", "data")

    /**
     * One String adapter serves code, msg and resultcode; it yields null for a JSON null, which
     * fromJson rejects for those three keys.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "code")

    private val resultMessageAdapter = moshi.adapter<String>(String::class.java, emptySet(), "resultMessage")

    private val dataAdapter = moshi.adapter<T>(types[0], emptySet(), "data")

    /**
     * A capacity of 22 covers the fixed text around the name, so 14 + 22 = 36 is the exact length
     * of the result.
     */
    override fun toString(): String =
            buildString("ResponseResult".length + 22) {
                append("GeneratedJsonAdapter(")
                append("ResponseResult")
                append(')')
            }

    override fun fromJson(reader: JsonReader): ResponseResult<T> {
        // All 32 bits start set; bit 4 (0x10) stands for data and is cleared only when a data key
        // is read, so a data key holding JSON null still counts as given.
        var mask = -1

        var code: String? = null
        var msg: String? = null
        var resultCode: String? = null
        var resultMsg: String? = null
        var data: T? = null

        // Keys may come in any order, and a repeated key overwrites the earlier value.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    code = stringAdapter.fromJson(reader)
                    if (code == null) {
                        throw Util.unexpectedNull("code", "code", reader)
                    }
                }
                1 -> {
                    msg = stringAdapter.fromJson(reader)
                    if (msg == null) {
                        throw Util.unexpectedNull("message", "msg", reader)
                    }
                }
                2 -> {
                    resultCode = stringAdapter.fromJson(reader)
                    if (resultCode == null) {
                        throw Util.unexpectedNull("resultCode", "resultcode", reader)
                    }
                }
                3 -> {
                    // There is no null check here, so resultmsg may be absent or null.
                    resultMsg = resultMessageAdapter.fromJson(reader)
                }
                4 -> {
                    data = dataAdapter.fromJson(reader)
                    mask = mask and 0xffff_ffef.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // This is equal only when data was read (-1 and 0xffffffef = 0xffffffef), so every
        // argument is known; a missing code, msg or resultcode still throws, but only after the
        // whole object has been read.
        if (mask == 0xffff_ffef.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            return ResponseResult(
                    code ?: throw Util.missingProperty("code", "code", reader),
                    msg ?: throw Util.missingProperty("message", "msg", reader),
                    resultCode ?: throw Util.missingProperty("resultCode", "resultcode", reader),
                    resultMsg,
                    data as T?
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val constructor = this.constructorRef ?:
            (ResponseResult::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Object::class.java,
                    Int::class.java,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
            ) as Constructor<ResponseResult<T>>).also { this.constructorRef = it }
            // The mask goes on with bit 4 still set, which tells the constructor to use data's
            // default rather than the null passed here; the trailing null fills the marker
            // parameter.
            return constructor.newInstance(
                    code ?: throw Util.missingProperty("code", "code", reader),
                    msg ?: throw Util.missingProperty("message", "msg", reader),
                    resultCode ?: throw Util.missingProperty("resultCode", "resultcode", reader),
                    resultMsg,
                    data,
                    mask,
                    /*DefaultConstructorMarker*/null
            )
        }
    }

    @Volatile
    private var constructorRef: Constructor<ResponseResult<T>>? = null

    /**
     * A null value throws instead of writing JSON null. Property names map back to the JSON names,
     * such as message to msg and resultCode to resultcode, in the order of options.
     */
    override fun toJson(writer: JsonWriter, value: ResponseResult<T>?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.name("msg")
        stringAdapter.toJson(writer, value.message)
        writer.name("resultcode")
        stringAdapter.toJson(writer, value.resultCode)
        writer.name("resultmsg")
        resultMessageAdapter.toJson(writer, value.resultMessage)
        writer.name("data")
        dataAdapter.toJson(writer, value.data)
        writer.endObject()
    }
}
