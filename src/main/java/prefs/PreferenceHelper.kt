/*
 * Gives lazily created, process-wide access to long values in the private "ringtone"
 * SharedPreferences.
 */
package prefs

import android.content.Context
import android.content.SharedPreferences

/** Plain values of the app's "ringtone" store (the local notifications' running count). */
class PreferenceHelper private constructor(context: Context) {
    /**
     * Uses the application context, so the singleton keeps no activity alive.
     */
    private val preferences: SharedPreferences =
        context.applicationContext.getSharedPreferences("ringtone", Context.MODE_PRIVATE)

    fun getLong(key: String, defaultValue: Long): Long = preferences.getLong(key, defaultValue)

    fun putLong(key: String, value: Long) = preferences.edit().putLong(key, value).apply()

    companion object {
        @Volatile
        private var instance: PreferenceHelper? = null

        // Double-checked with @Volatile, so concurrent first calls still create one instance.
        fun getInstance(context: Context): PreferenceHelper =
            instance ?: synchronized(this) { instance ?: PreferenceHelper(context).also { instance = it } }
    }
}
