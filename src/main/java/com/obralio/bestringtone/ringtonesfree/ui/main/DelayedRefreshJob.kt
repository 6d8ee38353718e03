/*
 * Waits 300 ms, then has the activity request notification permission.
 */
package com.obralio.bestringtone.ringtonesfree.ui.main

import kotlinx.coroutines.delay

suspend fun delayedRefreshJob(activity: MainActivity) {
    delay(300L)

    activity.requestNotifyPermissionFor()
}
