/*
 * Reads the device's Android ID from secure settings for the given context.
 */
package app.iap

import android.content.Context
import android.provider.Settings

object DeviceIds {
    @JvmStatic
    fun getAndroidId(mContext: Context): String {
        return Settings.Secure.getString(mContext.contentResolver, Settings.Secure.ANDROID_ID)
    }
}
