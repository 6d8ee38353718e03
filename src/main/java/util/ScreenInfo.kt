package util

import android.content.res.Resources
import android.util.DisplayMetrics

/** The device screen, for the feedback's device info. */
object ScreenInfo {
    fun displayMetrics(): DisplayMetrics = Resources.getSystem().displayMetrics

    fun width(): Int = displayMetrics().widthPixels

    fun height(): Int = displayMetrics().heightPixels
}
