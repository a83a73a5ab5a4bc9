/*
 * Converts between the course-details JSON object and CourseDetailsResponse in both directions
 * with Moshi. Reading walks the object key by key, matches each key against a fixed table of 21
 * JSON names, decodes the value with a delegate adapter chosen by type, and holds it in a local
 * variable. Once the object ends, every required local is checked and the response is built from
 * them. Writing emits the same 21 keys, in the same order, from the response's properties. The
 * delegate adapters are looked up once from the constructor's Moshi instance and are shared by
 * reading and writing.
 */
package com.cyrevo.kaoyan.course.data.local.course

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
class CourseDetailsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CourseDetailsResponse>() {
    /**
     * The position of each name here is what fromJson's when branches match on: index 0 is
     * PackageId and index 20 is info. Adding or reordering a name means renumbering those
     * branches. Matching is on the exact JSON name, so TrylessonId and TryLesson are separate
     * keys.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "PackageId", "PackageName", "RealPrice", "Hits", "ImagePath", "Description", "ServiceDate", "DiscountType",
        "LicenseId", "LicenseStatus", "PackageUrl", "Teachers", "TeacherList", "Books", "Modules",
        "TrylessonId", "TryLesson", "IsPurchased", "Materials", "LessonCount", "info"
    )
    /**
     * One String adapter serves every string key, not only PackageId.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "packageId")
    /**
     * Looked up with the primitive int class and shared by RealPrice and LicenseStatus.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "price")
    /**
     * Each list adapter is built from a parameterized MutableList type, so elements decode as the
     * named entity class rather than as generic maps.
     */
    private val mutableListOfCourseDetailsTeacherEntityAdapter: JsonAdapter<MutableList<CourseDetailsTeacherEntity>> =
        moshi.adapter(Types.newParameterizedType(MutableList::class.java, CourseDetailsTeacherEntity::class.java), emptySet(), "teacherList")
    private val mutableListOfCourseDetailsBookEntityAdapter: JsonAdapter<MutableList<CourseDetailsBookEntity>> =
        moshi.adapter(Types.newParameterizedType(MutableList::class.java, CourseDetailsBookEntity::class.java), emptySet(), "bookList")
    private val mutableListOfCourseDetailsModuleEntityAdapter: JsonAdapter<MutableList<CourseDetailsModuleEntity>> =
        moshi.adapter(Types.newParameterizedType(MutableList::class.java, CourseDetailsModuleEntity::class.java), emptySet(), "moduleList")
    /**
     * This is the only delegate typed as nullable, because TryLesson is the one key whose JSON
     * null is accepted rather than rejected.
     */
    private val nullableCourseDetailsLessonEntityAdapter: JsonAdapter<CourseDetailsLessonEntity?> =
        moshi.adapter(CourseDetailsLessonEntity::class.java, emptySet(), "auditionLesson")
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isBuy")
    private val mutableListOfCourseDetailsMaterialsEntityAdapter: JsonAdapter<MutableList<CourseDetailsMaterialsEntity>> =
        moshi.adapter(Types.newParameterizedType(MutableList::class.java, CourseDetailsMaterialsEntity::class.java), emptySet(), "materialsList")

    override fun toString(): String = "GeneratedJsonAdapter(CourseDetailsResponse" + ')'

    /**
     * A JSON null on any key except TryLesson throws as soon as it is read. A required key that
     * never appears throws only after the whole object has been consumed. For example,
     * {"RealPrice": null} throws unexpectedNull naming price and RealPrice, while an object
     * without RealPrice reaches the constructor call and throws missingProperty. A repeated key
     * simply overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): CourseDetailsResponse {
        // Every local starts as null so that null means "not seen yet". The Int and Boolean locals
        // are nullable, and so boxed, for the same reason.
        var packageId: String? = null
        var packageName: String? = null
        var price: Int? = null
        var hits: String? = null
        var cover: String? = null
        var desc: String? = null
        var serviceDate: String? = null
        var discountType: String? = null
        var licenseId: String? = null
        var licenseStatus: Int? = null
        var packageUrl: String? = null
        var allTeachers: String? = null
        var teacherList: MutableList<CourseDetailsTeacherEntity>? = null
        var bookList: MutableList<CourseDetailsBookEntity>? = null
        var moduleList: MutableList<CourseDetailsModuleEntity>? = null
        var auditionLessonId: String? = null
        var auditionLesson: CourseDetailsLessonEntity? = null
        var isBuy: Boolean? = null
        var materialsList: MutableList<CourseDetailsMaterialsEntity>? = null
        var lessonCount: String? = null
        var dateValidity: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 when the key is not in the
            // table.
            when (reader.selectName(this.options)) {
                0 -> packageId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("packageId", "PackageId", reader)
                1 -> packageName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("packageName", "PackageName", reader)
                // Several properties take their values from JSON keys with different names: price
                // from RealPrice, cover from ImagePath, desc from Description and dateValidity
                // from info.
                2 -> price = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price", "RealPrice", reader)
                3 -> hits = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hits", "Hits", reader)
                4 -> cover = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cover", "ImagePath", reader)
                5 -> desc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("desc", "Description", reader)
                6 -> serviceDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("serviceDate", "ServiceDate", reader)
                7 -> discountType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("discountType", "DiscountType", reader)
                8 -> licenseId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("licenseId", "LicenseId", reader)
                9 -> licenseStatus = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("licenseStatus", "LicenseStatus", reader)
                10 -> packageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("packageUrl", "PackageUrl", reader)
                11 -> allTeachers = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("allTeachers", "Teachers", reader)
                12 -> teacherList = mutableListOfCourseDetailsTeacherEntityAdapter.fromJson(reader) ?: throw Util.unexpectedNull("teacherList", "TeacherList", reader)
                13 -> bookList = mutableListOfCourseDetailsBookEntityAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookList", "Books", reader)
                14 -> moduleList = mutableListOfCourseDetailsModuleEntityAdapter.fromJson(reader) ?: throw Util.unexpectedNull("moduleList", "Modules", reader)
                15 -> auditionLessonId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("auditionLessonId", "TrylessonId", reader)
                // No null check is made here, so an explicit null and an absent TryLesson both
                // leave auditionLesson null.
                16 -> auditionLesson = nullableCourseDetailsLessonEntityAdapter.fromJson(reader)
                17 -> isBuy = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isBuy", "IsPurchased", reader)
                18 -> materialsList = mutableListOfCourseDetailsMaterialsEntityAdapter.fromJson(reader) ?: throw Util.unexpectedNull("materialsList", "Materials", reader)
                19 -> lessonCount = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lessonCount", "LessonCount", reader)
                20 -> dateValidity = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dateValidity", "info", reader)
                -1 -> {
                    // On -1 the name has not been consumed yet, so it is skipped first and then
                    // its value, whatever its shape. Unknown keys are ignored instead of causing
                    // an error.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace so the reader is positioned after this object for the caller.
        reader.endObject()
        // The required locals are checked in this argument order, so when several keys are missing
        // the error names the first one listed here; for example, PackageId is reported before
        // RealPrice.
        return CourseDetailsResponse(
            packageId = packageId ?: throw Util.missingProperty("packageId", "PackageId", reader),
            packageName = packageName ?: throw Util.missingProperty("packageName", "PackageName", reader),
            price = price ?: throw Util.missingProperty("price", "RealPrice", reader),
            hits = hits ?: throw Util.missingProperty("hits", "Hits", reader),
            cover = cover ?: throw Util.missingProperty("cover", "ImagePath", reader),
            desc = desc ?: throw Util.missingProperty("desc", "Description", reader),
            serviceDate = serviceDate ?: throw Util.missingProperty("serviceDate", "ServiceDate", reader),
            discountType = discountType ?: throw Util.missingProperty("discountType", "DiscountType", reader),
            licenseId = licenseId ?: throw Util.missingProperty("licenseId", "LicenseId", reader),
            licenseStatus = licenseStatus ?: throw Util.missingProperty("licenseStatus", "LicenseStatus", reader),
            packageUrl = packageUrl ?: throw Util.missingProperty("packageUrl", "PackageUrl", reader),
            allTeachers = allTeachers ?: throw Util.missingProperty("allTeachers", "Teachers", reader),
            teacherList = teacherList ?: throw Util.missingProperty("teacherList", "TeacherList", reader),
            bookList = bookList ?: throw Util.missingProperty("bookList", "Books", reader),
            moduleList = moduleList ?: throw Util.missingProperty("moduleList", "Modules", reader),
            auditionLessonId = auditionLessonId ?: throw Util.missingProperty("auditionLessonId", "TrylessonId", reader),
            auditionLesson = auditionLesson,
            isBuy = isBuy ?: throw Util.missingProperty("isBuy", "IsPurchased", reader),
            materialsList = materialsList ?: throw Util.missingProperty("materialsList", "Materials", reader),
            lessonCount = lessonCount ?: throw Util.missingProperty("lessonCount", "LessonCount", reader),
            dateValidity = dateValidity ?: throw Util.missingProperty("dateValidity", "info", reader)
        )
    }

    /**
     * Each name is written immediately before its value, because JsonWriter rejects a value inside
     * an object that has no preceding name.
     */
    override fun toJson(writer: JsonWriter, value_: CourseDetailsResponse?) {
        // Null is rejected rather than written as JSON null. Wrapping this adapter with nullSafe()
        // handles null before this method is reached.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("PackageId")
        stringAdapter.toJson(writer, value_.packageId)
        writer.name("PackageName")
        stringAdapter.toJson(writer, value_.packageName)
        writer.name("RealPrice")
        intAdapter.toJson(writer, value_.price)
        writer.name("Hits")
        stringAdapter.toJson(writer, value_.hits)
        writer.name("ImagePath")
        stringAdapter.toJson(writer, value_.cover)
        writer.name("Description")
        stringAdapter.toJson(writer, value_.desc)
        writer.name("ServiceDate")
        stringAdapter.toJson(writer, value_.serviceDate)
        writer.name("DiscountType")
        stringAdapter.toJson(writer, value_.discountType)
        writer.name("LicenseId")
        stringAdapter.toJson(writer, value_.licenseId)
        writer.name("LicenseStatus")
        intAdapter.toJson(writer, value_.licenseStatus)
        writer.name("PackageUrl")
        stringAdapter.toJson(writer, value_.packageUrl)
        writer.name("Teachers")
        stringAdapter.toJson(writer, value_.allTeachers)
        writer.name("TeacherList")
        // toMutableList builds a new list matching the adapter's MutableList type. The copy is
        // what gets written, so the response's own list is never passed to the adapter.
        mutableListOfCourseDetailsTeacherEntityAdapter.toJson(writer, value_.teacherList.toMutableList())
        writer.name("Books")
        mutableListOfCourseDetailsBookEntityAdapter.toJson(writer, value_.bookList.toMutableList())
        writer.name("Modules")
        mutableListOfCourseDetailsModuleEntityAdapter.toJson(writer, value_.moduleList.toMutableList())
        writer.name("TrylessonId")
        stringAdapter.toJson(writer, value_.auditionLessonId)
        writer.name("TryLesson")
        // Whether a null auditionLesson appears as TryLesson: null or is left out depends on the
        // writer's serializeNulls setting. In either case, fromJson reads it back as null.
        nullableCourseDetailsLessonEntityAdapter.toJson(writer, value_.auditionLesson)
        writer.name("IsPurchased")
        booleanAdapter.toJson(writer, value_.isBuy)
        writer.name("Materials")
        mutableListOfCourseDetailsMaterialsEntityAdapter.toJson(writer, value_.materialsList.toMutableList())
        writer.name("LessonCount")
        stringAdapter.toJson(writer, value_.lessonCount)
        writer.name("info")
        stringAdapter.toJson(writer, value_.dateValidity)
        // The set of keys written above mirrors the options table exactly, so a change to one must
        // be made in the other.
        writer.endObject()
    }
}
