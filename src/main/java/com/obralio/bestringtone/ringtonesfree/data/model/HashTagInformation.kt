/*
 * Immutable value pairing a hashtag key string with a name string.
 */
package com.obralio.bestringtone.ringtonesfree.data.model

data class HashTagInformation(
    val key: String,
    val name: String
)
