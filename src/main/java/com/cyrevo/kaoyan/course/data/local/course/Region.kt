package com.cyrevo.kaoyan.course.data.local.course

/**
 * 线路类型
 * @see [toRegion]
 * @see [com.cyrevo.kaoyan.course.data.local.course.Region.HuBei]
 * @see [com.cyrevo.kaoyan.course.data.local.course.Region.ShanXi]
 * @param type 1 湖北 2 陕西
 */
enum class Region(val type: Int) {
  /**
   * type is the integer value for each entry, and toRegion maps integers back to entries.
   */
  HuBei(1),
  ShanXi(2)
}
