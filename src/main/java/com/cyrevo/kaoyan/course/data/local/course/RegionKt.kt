/*
 * Maps an integer code to Region; any unmatched value yields HuBei.
 */
@file:JvmName("RegionKt")

package com.cyrevo.kaoyan.course.data.local.course

fun Int.toRegion() = when (this) {
  Region.HuBei.type -> Region.HuBei
  Region.ShanXi.type -> Region.ShanXi
  else -> Region.HuBei
}
