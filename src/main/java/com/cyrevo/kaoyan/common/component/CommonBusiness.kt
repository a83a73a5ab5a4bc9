/*
 * Name constants built by prefixing HOST, so MAIN is "common_main".
 */
package com.cyrevo.kaoyan.common.component

object CommonBusiness {

    internal const val HOST = "common"

    const val MAIN = "$HOST" + "_main"

    const val BROWSER = "$HOST" + "_browser"//浏览器

    const val TOOLS = "$HOST" + "_tools"
}
