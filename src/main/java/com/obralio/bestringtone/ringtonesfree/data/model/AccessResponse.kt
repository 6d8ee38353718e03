/*
 * Wraps a UserProfileBody together with a message and an integer status.
 */
package com.obralio.bestringtone.ringtonesfree.data.model

data class AccessResponse(
    val data: UserProfileBody,
    val message: String,
    val status: Int
)
