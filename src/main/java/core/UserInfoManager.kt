package core

import android.content.Context
import android.content.SharedPreferences
import com.tp.tracking.event.AgeUser
import com.tp.tracking.model.TrackingRing

/**
 * User facts the tracking events carry, kept in their own preferences: the age range, the ids
 * already downloaded and the install campaign (utm_* and anid). initialize() must run first.
 */
class UserInfoManager private constructor(private val prefs: SharedPreferences) {

    /**
     * The stored AgeUser value, or null if none was saved.
     */
    fun getAgeUser(): Int? = if (prefs.contains(KEY_AGE)) prefs.getInt(KEY_AGE, AgeUser.AGE_NONE.value) else null

    fun saveAgeUser(ageUser: AgeUser) {
        prefs.edit().putInt(KEY_AGE, ageUser.value).apply()
    }

    /**
     * True the first time a ringtone id is asked for; the id is then remembered.
     */
    fun isFirstDownload(ringtone: TrackingRing): Boolean {
        val id = ringtone.id ?: return false
        val downloaded = prefs.getStringSet(KEY_DOWNLOADED, emptySet())!!
        if (id in downloaded) return false
        prefs.edit().putStringSet(KEY_DOWNLOADED, downloaded + id).apply()
        return true
    }

    companion object {
        private const val PREFS_NAME = "tracking_user_info"
        private const val KEY_AGE = "age_user"
        private const val KEY_DOWNLOADED = "downloaded_ring_ids"

        private var instance: UserInfoManager? = null

        fun initialize(context: Context) {
            instance = UserInfoManager(context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE))
        }

        fun getInstance(): UserInfoManager = checkNotNull(instance) { "UserInfoManager.initialize was not called" }

        fun preferences(): SharedPreferences = getInstance().prefs

        fun getUserInfo(): SharedPreferences = preferences()
    }
}
