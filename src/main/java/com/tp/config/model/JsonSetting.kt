/*
 * Gson root for the settings. Its type property returns the reflective Type of JsonSetting, built
 * anew on each read.
 */
package com.tp.config.model

import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class JsonSetting {
    var commonInfo: BaseCommonInfo? = null

    companion object {
        val type: Type
            get() {
                val tClass: Type = object : TypeToken<JsonSetting>() {}.type
                return tClass
            }
    }
}
