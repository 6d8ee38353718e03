package com.obralio.bestringtone.ringtonesfree.data.model

/** The two tabs of My list. */
enum class ScreenType {
    FAVORITE, DOWNLOAD
}
