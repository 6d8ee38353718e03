package app.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import androidx.core.content.ContextCompat

/** The permissions that notifications, downloads and setting a ringtone need. */
object PermissionChecker {
    private fun granted(context: Context, permissions: Array<String>) = permissions.all {
        ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
    }

    /** Notifications: a runtime permission from Android 13 on. */
    fun isGranted(context: Context): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
            granted(context, arrayOf(Manifest.permission.POST_NOTIFICATIONS))

    /** Reading the audio files: media audio from Android 13, storage before, and writing it before Q. */
    fun storagePermissions(): Array<String> = when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> arrayOf(Manifest.permission.READ_MEDIA_AUDIO)
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        else -> arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    fun audioPermissions(): Array<String> = storagePermissions()

    fun hasStorage(context: Context): Boolean = granted(context, storagePermissions())

    fun hasAudioPermission(context: Context): Boolean = hasStorage(context)

    /** Changing the default ringtone, notification or alarm sound. */
    fun hasWriteSettings(context: Context?): Boolean = context != null && Settings.System.canWrite(context)

    fun canWriteSettings(context: Context): Boolean = hasWriteSettings(context)

    fun contactsPermissions(): Array<String> =
        arrayOf(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)

    fun hasContacts(context: Context): Boolean = granted(context, contactsPermissions())

    /** Before Q: a sound target (0 alarm, 1 notification, 2 ringtone) needs write settings, a contact (3) the contacts too. */
    fun checkSetTarget(target: Int, context: Context): Boolean =
        hasWriteSettings(context) && (target != 3 || hasContacts(context))
}
