package com.obralio.bestringtone.ringtonesfree.data.model

import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

/**
 * The settings fallback file: per country, a page of ringtones.
 */
class JsonSetting {
    var serverInfo: List<Settings>? = null

    companion object {
        val type: Type
            get() = object : TypeToken<JsonSetting>() {}.type
    }
}
