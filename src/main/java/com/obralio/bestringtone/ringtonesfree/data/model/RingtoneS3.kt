package com.obralio.bestringtone.ringtonesfree.data.model

data class RingtoneS3(
    val id: String = "",
    val name: String = "",
    val path: String = "",
    val hometype: String = ""
)
