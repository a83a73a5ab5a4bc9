/*
 * Converts between City and a JSON object keyed "ID", "Name" and "Cities", where Cities holds a
 * nested list of City values, so the structure can recurse. fromJson collects the fields into
 * nullable locals and builds the City only after the object closes. toJson writes the three keys
 * in a fixed order.
 */
package com.cyrevo.kaoyan.common.data.local.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CityJsonAdapter(moshi: Moshi) : JsonAdapter<City>() {
    /**
     * selectName returns the position in this list: "ID" gives 0, "Name" 1 and "Cities" 2. The
     * when branches in fromJson depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ID", "Name", "Cities")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")
    private val nullableMutableListOfCityAdapter: JsonAdapter<MutableList<City>?> =
        moshi.adapter(Types.newParameterizedType(MutableList::class.java, City::class.java),
            emptySet(), "city")

    override fun toString(): String {
        // The capacity 26 is the exact length of the result: 21 characters of prefix, 4 for City
        // and 1 for the parenthesis.
        return buildString(26) {
            append("GeneratedJsonAdapter(").append("City").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): City {
        reader.beginObject()
        var id: Int? = null
        var name: String? = null
        var city: MutableList<City>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "ID",
                    reader)

                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                    "Name", reader)

                // Cities may be absent or an explicit null. Either way city stays null and no
                // error is raised.
                2 -> city = nullableMutableListOfCityAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys, such as "Extra" in {"ID":3,"Name":"A","Extra":1}, give -1 and
                    // are dropped along with their value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An explicit null for ID or Name already failed through unexpectedNull. A key that never
        // appeared fails here through missingProperty.
        return City(
            id = id ?: throw Util.missingProperty("id", "ID", reader),
            name = name ?: throw Util.missingProperty("name", "Name", reader),
            city = city
        )
    }

    override fun toJson(writer: JsonWriter, value_: City?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ID")
        intAdapter.toJson(writer, value_.id)
        writer.name("Name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("Cities")
        // The list is passed as a fresh mutable copy to match the adapter's MutableList type.
        nullableMutableListOfCityAdapter.toJson(writer, value_.city?.toMutableList())
        writer.endObject()
    }
}
