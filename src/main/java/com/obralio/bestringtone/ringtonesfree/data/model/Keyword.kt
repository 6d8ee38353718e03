package com.obralio.bestringtone.ringtonesfree.data.model

data class Keyword(val id: String, val name: String?)
