/*
 * A generic response whose nullable fields default to an empty message, status 0 and an empty
 * mutable list.
 */
package com.obralio.bestringtone.ringtonesfree.data.model

data class BaseResponse<T> (
    val message: String? = "",
    val status: Int? = 0,
    val data: MutableList<T>? = mutableListOf()
)
