/*
 * Marker interface with no members, tying a result type to its payload type R.
 */
package com.cyrevo.kaoyan.common.data.result

interface Result<R>
