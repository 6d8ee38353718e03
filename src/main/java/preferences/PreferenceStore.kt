/*
 * Backs Kotlin delegated properties with SharedPreferences: a subclass declares a field such as
 * `var n by prefInt(null, 0)`, and each read or write of it goes through PreferenceProperty, which
 * picks the typed getter or putter from its ValueType. The preferences file is opened lazily on
 * first access, and every write is committed synchronously.
 */
package preferences

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import kotlin.reflect.KProperty

@SuppressLint("ApplySharedPref")
abstract class PreferenceStore(context: Context, name: String = "Ads_Preferences") {

	enum class ValueType {
		String,
		Int,
		Float,
		Boolean,
		Long,
		StringSet
	}

	abstract class BasePreference<T>(val key: String?)

	/**
	 * Deferred so that constructing a subclass does not touch storage; the file named by name
	 * (default Ads_Preferences) opens in private mode on the first get or set.
	 */
	private val preferencesLazy = lazy { context.getSharedPreferences(name, Context.MODE_PRIVATE) }
	private val preferences: SharedPreferences get() = preferencesLazy.value
	inner class PreferenceProperty<T>(key: String?, private val defaultValue: T,
		private val type: ValueType
	) : BasePreference<T>(key) {
		/**
		 * A null key falls back to the property name, so for `var n by prefInt(null, 0)` the value
		 * lives under "n". If that entry holds another type, the typed getter throws
		 * ClassCastException, the entry is removed and the default, here 0, is returned.
		 */
		operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
			return try {
				(when (type) {
					ValueType.String -> preferences.getString(key ?: property.name, defaultValue as String?)
					ValueType.Int -> preferences.getInt(key ?: property.name, defaultValue as Int)
					ValueType.Float -> preferences.getFloat(key ?: property.name, defaultValue as Float)
					ValueType.Boolean -> preferences.getBoolean(key ?: property.name, defaultValue as Boolean)
					ValueType.Long -> preferences.getLong(key ?: property.name, defaultValue as Long)
					ValueType.StringSet -> preferences.getStringSet(key ?: property.name, defaultValue as Set<String>)
				} as T)
			} catch (e: ClassCastException) {
				preferences.edit().remove(key ?: property.name).commit()
				defaultValue
			}
		}
		/**
		 * Uses commit rather than apply, so the write reaches disk before setValue returns, at the
		 * cost of blocking the calling thread.
		 */
		operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
			when (type) {
				ValueType.String -> preferences.edit().putString(
					key ?: property.name,
					value as String?
				).commit()

				ValueType.Int -> preferences.edit().putInt(
					key ?: property.name,
					value as Int
				).commit()

				ValueType.Float -> preferences.edit().putFloat(
					key ?: property.name,
					value as Float
				).commit()

				ValueType.Boolean -> preferences.edit().putBoolean(
					key ?: property.name,
					value as Boolean
				).commit()

				ValueType.Long -> preferences.edit().putLong(
					key ?: property.name,
					value as Long
				).commit()

				ValueType.StringSet -> preferences.edit().putStringSet(
					key ?: property.name,
					value as Set<String>
				).commit()
			}
		}
	}

	fun booleanPreference(key: String?, defaultValue: Boolean) = PreferenceProperty(key, defaultValue, ValueType.Boolean)

	fun floatPreference(key: String?, defaultValue: Float) = PreferenceProperty(key, defaultValue, ValueType.Float)

	fun prefBool(key: String?, defaultValue: Boolean) = booleanPreference(key, defaultValue)

	fun prefString(key: String?, defaultValue: String) = PreferenceProperty(key, defaultValue, ValueType.String)

	fun prefInt(key: String?, defaultValue: Int) = PreferenceProperty(key, defaultValue, ValueType.Int)

	fun prefLong(key: String?, defaultValue: Long) = PreferenceProperty(key, defaultValue, ValueType.Long)

	fun prefStringSet(key: String?, defaultValue: Set<String>) = PreferenceProperty(key, defaultValue, ValueType.StringSet)

}
