/*
 * Exception carrying an integer code, cause, message, online flag and optional url.
 */
package com.obralio.bestringtone.ringtonesfree.data.model

data class ErrorResponse(
    val code: Int,
    override val cause: Throwable?,
    override val message: String?,
    val isOnline: Boolean = true,
    val url: String? = null
) : Exception()
