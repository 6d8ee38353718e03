package com.obralio.bestringtone.ringtonesfree.data.model

/** Only the status of a cached answer is read: "200" marks one worth serving. */
data class ObjectJsonCache(val status: String? = null)
