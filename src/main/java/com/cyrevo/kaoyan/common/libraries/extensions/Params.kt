/*
 * Network helpers: an MD5 hex digest, a request signature built on it, and a mapper from a failed
 * call's exception to code -1 (unknown host or refused connection), -2 (timeout) or -3 (anything
 * else, with the exception's message or a fallback).
 */
package com.cyrevo.kaoyan.common.libraries.extensions

import com.cyrevo.kaoyan.common.data.error.WDErrorResponse
import com.skydoves.sandwich.ApiResponse
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.security.MessageDigest

/**
 * Appended after the sorted pairs before hashing: {B=2, a=1} hashes a=1&b=2 followed by this
 * value, and keys that are equal after lowercasing keep only the later entry.
 */
private const val SIGN_SECRET = "SIGN_SECRET_PLACEHOLDER"

/**
 * Each byte becomes two lowercase hex digits, so the result is always 32 characters; the bytes
 * hashed are the string's UTF-8 encoding.
 */
fun String.md5(): String =
    MessageDigest.getInstance("MD5").digest(toByteArray()).joinToString("") { "%02x".format(it) }

/** Request signature: keys lower-cased and sorted, "k=v" joined by "&", the secret appended, MD5. */
fun Map<String, Any?>.formatParams(): String =
    (entries.associate { it.key.lowercase() to it.value }.toSortedMap()
        .entries.joinToString("&") { "${it.key}=${it.value}" } + SIGN_SECRET).md5()

@JvmName("formatParamsOf")
fun formatParams(params: Map<String, Any?>): String = params.formatParams()

/** Turns a failed call's exception into the code and message shown to the user. */
fun handleException(response: ApiResponse.Failure.Exception<*>): WDErrorResponse =
    when (val e = response.exception) {
        is UnknownHostException, is ConnectException -> WDErrorResponse("-1", "网络连接失败，请检查网络")
        is SocketTimeoutException -> WDErrorResponse("-2", "网络连接超时，请稍后重试")
        else -> WDErrorResponse("-3", e.message ?: "请求失败")
    }
