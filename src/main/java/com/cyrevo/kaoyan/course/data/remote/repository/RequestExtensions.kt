package com.cyrevo.kaoyan.course.data.remote.repository

import com.cyrevo.kaoyan.common.data.Request

/**
 * Wraps a request bean as the signed envelope's "data".
 */
internal fun Any.buildRequest(): Request = Request.build<Any> { setRequestData(this@buildRequest) }
