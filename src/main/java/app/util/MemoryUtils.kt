/*
 * Reads memory figures from the system activity service; memoryByGB divides totalMem bytes by
 * 1024³, so 4294967296 bytes gives 4.0.
 */
package app.util

import android.app.ActivityManager
import android.content.Context

fun Context.getMemoryInfo(): ActivityManager.MemoryInfo {
    val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

    val memoryInfo = ActivityManager.MemoryInfo()

    activityManager.getMemoryInfo(memoryInfo)
    return memoryInfo
}

fun Context.memoryByGB(): Double =
    getMemoryInfo().totalMem / (1024.0 * 1024 * 1024)
