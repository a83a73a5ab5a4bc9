/*
 * Names the ways a divider can be drawn: drawable, paint or color.
 */
package com.cyrevo.kaoyan.common.utils.decoration

enum class DividerType {
    DRAWABLE,
    PAINT,
    COlOR
}
