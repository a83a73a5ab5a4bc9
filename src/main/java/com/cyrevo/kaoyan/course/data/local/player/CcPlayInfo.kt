/*
 * Holds required vid and uid strings and a mutable vc, initially null.
 */
package com.cyrevo.kaoyan.course.data.local.player

data class CcPlayInfo(
    val vid: String, val uid: String,
    var vc: String? = null
)
