/*
 * Handles the answer to a notification-permission prompt. When the answer is allowed, it either
 * opens the app's notification settings or launches the POST_NOTIFICATIONS request, depending on
 * openSettings. When it is refused, it tracks the refusal with the stored permission state and
 * turns off the notification preference.
 */
package com.obralio.bestringtone.ringtonesfree.ui.main

import android.Manifest
import com.tp.tracking.event.StatusType

class NotificationPermissionCallback(
    private val openSettings: Boolean,
    private val activity: MainActivity,
) : (Boolean) -> Unit {
    override fun invoke(allowed: Boolean) {
        if (allowed) {
            if (openSettings) {
                activity.openAppNotificationSettingsFor()
            } else {
                activity.notifyPermissionLauncherFor().launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        } else {
            activity.trackNotifyPermissionFor(
                StatusType.NOK,
                activity.preferencesHelper.notifyPermissionState(),
                StatusType.OK,
                StatusType.NOK,
            )
            // The preference is cleared only after tracking, so the tracked state is the value
            // from before the refusal.
            activity.preferencesHelper.notifyPermissionEnabled = false
        }
    }
}
