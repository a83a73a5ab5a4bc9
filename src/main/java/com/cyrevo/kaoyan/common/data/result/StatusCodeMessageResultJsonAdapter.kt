/*
 * Converts StatusCodeMessageResult<T> to and from a JSON object with keys Data, message and
 * StatusCode. fromJson reads the keys in any order into locals, skips unknown ones, and rejects a
 * JSON null for message or StatusCode. A bit in mask records whether Data appeared. If it did, the
 * plain constructor is called; otherwise a defaults constructor, found by reflection and cached in
 * constructorRef, lets data take its default. toJson writes the three keys back in the same order.
 */
package com.cyrevo.kaoyan.common.data.result

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.lang.reflect.Type

class StatusCodeMessageResultJsonAdapter<T>(
        moshi: Moshi, types: Array<Type>
) : JsonAdapter<StatusCodeMessageResult<T>>() {
    /**
     * This is checked before types[0] is read below, since only T needs a type.
     */
    init {
        require(types.size == 1) {
            "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
        }
    }

    /**
     * The index order 0 Data, 1 message, 2 StatusCode matches the branches in fromJson.
     */
    private val options = JsonReader.Options.of("Data", "message", "StatusCode")

    private val dataAdapter = moshi.adapter<T>(types[0], emptySet(), "data")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "message")

    /**
     * The Int adapter gives a boxed value that is null for a JSON null, hence the check in
     * fromJson.
     */
    private val codeAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "code")

    /**
     * 23 + 22 = 45 is the exact length of the string built here.
     */
    override fun toString(): String =
            buildString("StatusCodeMessageResult".length + 22) {
                append("GeneratedJsonAdapter(")
                append("StatusCodeMessageResult")
                append(')')
            }

    override fun fromJson(reader: JsonReader): StatusCodeMessageResult<T> {
        // Bit 0 stands for data, the first constructor parameter, and is cleared only when a Data
        // key is read.
        var mask = -1

        var data: T? = null
        var message: String? = null
        var code: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    data = dataAdapter.fromJson(reader)
                    mask = mask and 0xffff_fffe.toInt()
                }
                1 -> {
                    message = stringAdapter.fromJson(reader)
                    if (message == null) {
                        throw Util.unexpectedNull("message", "message", reader)
                    }
                }
                2 -> {
                    code = codeAdapter.fromJson(reader)
                    if (code == null) {
                        throw Util.unexpectedNull("code", "StatusCode", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // {"Data":5,"message":"ok","StatusCode":0} clears bit 0, giving 0xfffffffe and the direct
        // call; without Data the mask stays -1 and the else branch runs.
        if (mask == 0xffff_fffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            return StatusCodeMessageResult(
                    data as T?,
                    message ?: throw Util.missingProperty("message", "message", reader),
                    code ?: throw Util.missingProperty("code", "StatusCode", reader)
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val constructor = this.constructorRef ?:
            (StatusCodeMessageResult::class.java.getDeclaredConstructor(
                    Object::class.java, String::class.java, Int::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER
            ) as Constructor<StatusCodeMessageResult<T>>).also {
                this.constructorRef = it
            }
            // A mask of -1 keeps bit 0 set, so data takes its default rather than the null local;
            // the trailing null fills the marker parameter.
            return constructor.newInstance(
                    data,
                    message ?: throw Util.missingProperty("message", "message", reader),
                    code ?: throw Util.missingProperty("code", "StatusCode", reader),
                    mask,
                    /*DefaultConstructorMarker*/null
            )
        }
    }

    /**
     * This is filled on the first use of the reflective path and reused afterwards; a race between
     * threads only repeats the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<StatusCodeMessageResult<T>>? = null

    /**
     * A null value throws instead of writing JSON null, and the key names and their order match
     * options.
     */
    override fun toJson(writer: JsonWriter, value: StatusCodeMessageResult<T>?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Data")
        dataAdapter.toJson(writer, value.data)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("StatusCode")
        codeAdapter.toJson(writer, value.code)
        writer.endObject()
    }
}
