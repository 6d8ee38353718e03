package com.obralio.bestringtone.ringtonesfree.country

import android.content.Context
import app.preferences.RingtonePreferences

/**
 * The user's country as the app keeps it: RingtonePreferences.country ("setting_country"), which
 * the country checks read. The search box's "set country=XX" command writes it.
 */
class CountryPreferences private constructor(context: Context) {
    private val preferences = RingtonePreferences(context.applicationContext)

    fun saveCountry(country: String) {
        preferences.country = country
    }

    fun country(): String = preferences.country

    companion object {
        fun getInstance(context: Context) = CountryPreferences(context)
    }
}
