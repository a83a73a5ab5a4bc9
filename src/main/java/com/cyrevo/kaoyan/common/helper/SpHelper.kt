/*
 * Keeps lists of news-related strings as JSON arrays in the "news" preferences file, using
 * utilcode SPStaticUtils. Each method gets Moshi from Koin and builds a List<String> adapter. It
 * then either parses the stored text, using "[]" when nothing is stored, or writes a serialised
 * list back.
 */
package com.cyrevo.kaoyan.common.helper

import com.blankj.utilcode.util.SPStaticUtils
import com.blankj.utilcode.util.SPUtils
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import org.koin.java.KoinJavaComponent.inject
import java.io.IOException

object SpHelper {

    @Throws(IOException::class)
    fun getNewsSearchHistory(): MutableList<String> {
        // The Moshi instance is resolved through Koin here, so Koin must be started before any
        // method of this object is called.
        val moshi = inject<Moshi>(Moshi::class.java).value
        val type = Types.newParameterizedType(MutableList::class.java, String::class.java)
        val str = SPStaticUtils.getString(NEWS_SEARCH_HISTORY_KEY, "[]", SPUtils.getInstance(NEWS))
        val adapter = moshi.adapter<MutableList<String>>(type)
        // Malformed stored text throws the declared IOException. A stored JSON null yields null,
        // which the next step turns into an empty mutable list.
        val list = adapter.fromJson(str)
        return if (list.isNullOrEmpty()) {
            mutableListOf()
        } else list
    }

    /**
     * Replaces the whole stored value, so callers must pass the complete list, for example the old
     * entries plus the new term.
     */
    fun putNewsSearchHistory(keyList: List<String>) {
        val moshi = inject<Moshi>(Moshi::class.java).value
        val type = Types.newParameterizedType(MutableList::class.java, String::class.java)
        val adapter = moshi.adapter<List<String>>(type)
        SPStaticUtils.put(
            NEWS_SEARCH_HISTORY_KEY,
            adapter.toJson(keyList),
            SPUtils.getInstance(NEWS)
        )
    }

    @Throws(IOException::class)
    fun userIsLikeNews(id: String?): Boolean {
        val moshi = inject<Moshi>(Moshi::class.java).value
        val type = Types.newParameterizedType(MutableList::class.java, String::class.java)
        val str = SPStaticUtils.getString(NEWS_LIKE_HISTORY_KEY, "[]", SPUtils.getInstance(NEWS))
        val adapter = moshi.adapter<MutableList<String>>(type)
        val list = adapter.fromJson(str)
        if (list.isNullOrEmpty()){
            return false
        }
        // Gives true only on an exact match with a stored entry; absent or empty storage gives
        // false.
        if (list?.contains(id) == true) {
            return true
        }
        return false
    }

    @Throws(IOException::class)
    fun putLikeNews(id: String):Boolean {
        val moshi = inject<Moshi>(Moshi::class.java).value
        val type = Types.newParameterizedType(MutableList::class.java, String::class.java)
        val str = SPStaticUtils.getString(NEWS_SEARCH_HISTORY_KEY, "[]", SPUtils.getInstance(NEWS))
        val adapter = moshi.adapter<MutableList<String>>(type)
        val list: MutableList<String>?
        list = adapter.fromJson(str)
        // When parsing yields null nothing is added. Otherwise id is appended even if already
        // present, so repeated calls store duplicates.
        list?.add(id)
        SPStaticUtils.put(
            NEWS_SEARCH_HISTORY_KEY, adapter.toJson(list),
            SPUtils.getInstance(NEWS)
        )
        // Once add has run this is true, so the result only tells whether a list was parsed.
        if (list?.contains(id) == true) {
            return true
        }
        return false
    }



    private const val NEWS = "news"
    private const val NEWS_SEARCH_HISTORY_KEY = "news_search_history"
    private const val NEWS_LIKE_HISTORY_KEY = "news_search_history"
}
