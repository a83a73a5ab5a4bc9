/*
 * Converts StatusCodeResult to and from a JSON object. Reading stores each recognised key in its
 * own nullable local and builds the result only once the object closes, so the checks for required
 * keys run at the end. Writing emits the six keys in a fixed order, each through its delegate
 * adapter.
 */
package com.cyrevo.kaoyan.common.data.result

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type

/**
 * Reads and writes StatusCodeResult under capitalised keys. Every property except Result and
 * Message must be present and non-null.
 */
class StatusCodeResultJsonAdapter<T>(
    moshi: Moshi,
    types: Array<Type>
) : JsonAdapter<StatusCodeResult<T>>() {
    /**
     * Exactly one type argument is accepted, because types[0] is read below to build the payload
     * delegate; any other count fails before any delegate exists.
     */
    init {
        require(types.size == 1) {
            "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
        }
    }

    /**
     * Each name's position in this list is the index that selectName returns in fromJson, so
     * reordering these strings would send values to the wrong branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "Result",
        "Message",
        "TotalCount",
        "StatusCode",
        "Error",
        "ErrorCode"
    )

    /**
     * Payload delegate resolved from the single type argument; the last argument names the
     * property when Moshi reports a lookup failure.
     */
    private val dataAdapter: JsonAdapter<T> = moshi.adapter(
        types[0],
        emptySet(),
        "data"
    )

    private val messageAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "message"
    )

    /**
     * One Int delegate serves TotalCount, StatusCode and ErrorCode, on both read and write.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "total"
    )

    /**
     * Same String type as messageAdapter, but a null read through it under Error throws
     * unexpectedNull instead of being kept.
     */
    private val errorAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "error"
    )

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("StatusCodeResult").append(')')
    }

    /**
     * If a key repeats, only its last value survives, since each branch simply overwrites its
     * local.
     */
    override fun fromJson(reader: JsonReader): StatusCodeResult<T> {
        var data: T? = null
        var message: String? = null
        var total: Int? = null
        var code: Int? = null
        var error: String? = null
        var errorCode: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null under Result is kept as null data.
                    data = dataAdapter.fromJson(reader)
                }
                1 -> message = messageAdapter.fromJson(reader)
                2 -> {
                    // A JSON null here fails at once with unexpectedNull, while a key that never
                    // appears fails later with missingProperty.
                    total = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "total", "TotalCount", reader
                    )
                }
                3 -> {
                    code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "code", "StatusCode", reader
                    )
                }
                4 -> error = errorAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "error", "Error", reader
                )
                5 -> {
                    errorCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "errorCode", "ErrorCode", reader
                    )
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Missing keys are reported one at a time in the order TotalCount, StatusCode, Error,
        // ErrorCode, so an object lacking both StatusCode and Error throws for StatusCode.
        reader.endObject()
        // A key never read leaves its local null, so an absent required key throws missingProperty
        // here. Result and Message may be absent or null.
        return StatusCodeResult(
            data = data,
            message = message,
            total = total ?: throw Util.missingProperty("total", "TotalCount", reader),
            code = code ?: throw Util.missingProperty("code", "StatusCode", reader),
            error = error ?: throw Util.missingProperty("error", "Error", reader),
            errorCode = errorCode ?: throw Util.missingProperty("errorCode", "ErrorCode", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: StatusCodeResult<T>?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is named on each write, including Result and Message when their values are
        // null; whether a null value keeps its key depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("Result")
        dataAdapter.toJson(writer, value.data)
        writer.name("Message")
        messageAdapter.toJson(writer, value.message)
        writer.name("TotalCount")
        intAdapter.toJson(writer, value.total)
        writer.name("StatusCode")
        intAdapter.toJson(writer, value.code)
        writer.name("Error")
        errorAdapter.toJson(writer, value.error)
        writer.name("ErrorCode")
        intAdapter.toJson(writer, value.errorCode)
        writer.endObject()
    }
}
