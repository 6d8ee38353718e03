/*
 * Turns Kotlin properties into SharedPreferences entries: a subclass declares each property with
 * booleanPref or a sibling factory, and every read or write of it goes to getValue or setValue.
 * Those resolve the key, either explicit or the property name, and pick the typed
 * SharedPreferences call from the PrefType stored with the delegate. The file is opened on the
 * first such access and shared by all delegates of the instance.
 */
package app.billing2

import android.content.Context
import android.content.SharedPreferences
import kotlin.reflect.KProperty

abstract class PrefStore(context: Context, prefName: String?) {
    private val prefName: String?

    private val preferences: SharedPreferences by lazy {
        context.getSharedPreferences(
            this.prefName ?: javaClass.simpleName,
            Context.MODE_PRIVATE
        )
    }

    fun booleanPref(prefKey: String?, defaultValue: Boolean): PrefProperty<Boolean?> {
        return PrefProperty(prefKey, defaultValue, PrefType.Boolean)
    }

    fun intPref(prefKey: String?, defaultValue: Int): PrefProperty<Int?> {
        return PrefProperty(prefKey, defaultValue, PrefType.Int)
    }

    fun longPref(prefKey: String?, defaultValue: Long): PrefProperty<Long?> {
        return PrefProperty(prefKey, defaultValue, PrefType.Long)
    }

    fun stringPref(prefKey: String?, defaultValue: String?): PrefProperty<String?> {
        return PrefProperty(prefKey, defaultValue, PrefType.String)
    }

    abstract class PrefKeyHolder<T>(val prefKey: String?)

    inner class PrefProperty<T>(prefKey: String?, private val defaultValue: T, private val type: PrefType) :
        PrefKeyHolder<T>(prefKey) {

        // Without an explicit key the property name is used as the preference key
        operator fun getValue(
             thisRef: Any?,
            property: KProperty<*>
        ): T {
            val prefKey = prefKey ?: property.name
            // The type tag, not T, chooses the getter, and the default is cast to match it. A tag
            // and default that disagree would throw ClassCastException on the first read, but the
            // factories always pair them correctly.
            return when (type) {
                PrefType.String -> preferences.getString(prefKey, defaultValue as String?) as T
                PrefType.Int -> preferences.getInt(prefKey, defaultValue as Int) as T
                PrefType.Float -> preferences.getFloat(prefKey, defaultValue as Float) as T
                PrefType.Boolean -> preferences.getBoolean(prefKey, defaultValue as Boolean) as T
                PrefType.Long -> preferences.getLong(prefKey, defaultValue as Long) as T
                PrefType.StringSet -> preferences.getStringSet(
                    prefKey,
                    defaultValue as Set<String>
                ) as T
            }
        }

        operator fun setValue(
            thisRef: Any?,
            property: KProperty<*>,
            value: T
        ) {
            val key = prefKey ?: property.name
            // Each write opens its own editor and calls apply(). This updates the in-memory values
            // at once and saves to disk in the background, so a read right after a write already
            // sees the new value.
            when (type) {
                PrefType.String -> preferences.edit().putString(key, value as String?).apply()
                PrefType.Int -> preferences.edit().putInt(key, value as Int).apply()
                PrefType.Float -> preferences.edit().putFloat(key, value as Float).apply()
                PrefType.Boolean -> preferences.edit().putBoolean(key, value as Boolean).apply()
                PrefType.Long -> preferences.edit().putLong(key, value as Long).apply()
                PrefType.StringSet -> preferences.edit().putStringSet(key, value as Set<String>).apply()
            }
        }
    }

    enum class PrefType {
        String, Int, Float, Boolean, Long, StringSet
    }

    init {
        this.prefName = prefName
    }


}
