/*
 * Writes a ringtone file into the media store, then makes it a contact's custom ringtone or the
 * phone's default of a chosen type, and reports the outcome through a callback. setContactRingtone
 * first picks the file, then gets a content Uri for it: a helper on Q and later, or a MediaStore
 * query followed by an update or insert before Q. It then writes that Uri into the contact row or
 * sets it as the system default. Before a default is replaced, keepFormerDefault saves the phone's
 * current default in preferences only if nothing is saved yet.
 */
package com.obralio.bestringtone.ringtonesfree.data.repository

import android.annotation.SuppressLint
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.ContactsContract
import android.provider.MediaStore
import app.iap.AppLogger
import app.preferences.RingtonePreferences
import app.util.FileUtils
import com.obralio.bestringtone.ringtonesfree.data.db.entity.Ringtone
import com.obralio.bestringtone.ringtonesfree.model.RingSetType
import com.obralio.bestringtone.ringtonesfree.model.SetRingtoneResult
import java.io.File
import javax.inject.Inject

class SetRingtoneRepositoryImpl @Inject constructor(
    private val context: Context,
) : ContactRingtoneRepository {

    /**
     * The callback gets (true, result with savedUri and type) on success and (false, result
     * holding only the type) on an insert or set error or a null Uri. Any other exception gives
     * (false, empty result). A contact type with a null contactUri writes nothing but still
     * reports success.
     */
    @SuppressLint("Range")
    override suspend fun setContactRingtone(
        ringtone: Ringtone,
        ringSetType: RingSetType,
        contactUri: Uri?,
        callback: (Boolean, SetRingtoneResult?) -> Unit
    ) {
        try {
            var uri: Uri? = null
            val result = SetRingtoneResult()
            result.ringSetType = ringSetType
            // A stored file path wins; only without one is a path built from the ringtone's name.
            val file = if (ringtone.file != null) {
                File(ringtone.file)
            } else {
                // Get directory type based on set type to come with scoped storage.
                val path = FileUtils.ensureDirectory(
                    Environment.getExternalStorageDirectory(),
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // On Q and later the shared Ringtones directory is used; earlier versions
                        // use the folder of the set type.
                        Environment.DIRECTORY_RINGTONES
                    } else {
                        ringSetType.folder
                    }
                )
                val name = FileUtils.buildFileName(ringtone.name)
                File(path, name)
            }
            val values = ContentValues()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Whether a row already exists is left to the helper; a null return ends in
                // failure at the Uri check below.
                uri = FileUtils.registerMediaFile(context, file)
            } else {
                // Only the flag matching the type string is true: for "is_alarm", IS_ALARM is true
                // while IS_RINGTONE and IS_NOTIFICATION are false.
                values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3")
                values.put(
                    MediaStore.Audio.Media.IS_RINGTONE,
                    "is_ringtone" == ringSetType.type
                )
                values.put(
                    MediaStore.Audio.Media.IS_NOTIFICATION,
                    "is_notification" == ringSetType.type
                )
                values.put(
                    MediaStore.Audio.Media.IS_ALARM,
                    "is_alarm" == ringSetType.type
                )
                values.put(MediaStore.Audio.Media.IS_MUSIC, false)
                values.put(MediaStore.Audio.Media.ARTIST, "ringtones")
                values.put(MediaStore.MediaColumns.DATA, file.absolutePath)
                values.put(MediaStore.MediaColumns.TITLE, file.name)
                values.put(MediaStore.MediaColumns.SIZE, file.length())
                val contentUri =
                    MediaStore.Audio.Media.getContentUriForPath(file.absolutePath)
                // Looking up the row by absolute path lets a file set before be updated instead of
                // inserted again.
                val cursor: Cursor? = context.contentResolver.query(
                    contentUri!!, null,
                    MediaStore.MediaColumns.DATA + "=?", arrayOf(file.absolutePath), null
                )
                if (cursor != null && cursor.moveToFirst() && cursor.count > 0) {
                    val id: String
                    id = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns._ID))
                    // The row Uri is the content Uri with the found _ID appended.
                    uri = ContentUris.withAppendedId(contentUri, id.toLong())
                    try {
                        context.contentResolver.update(uri, values, null, null)
                    } finally {
                        cursor.close()
                    }
                } else {
                    cursor?.close()
                    // The insert may return null, which the Uri check below turns into failure.
                    try {
                        uri = context.contentResolver.insert(contentUri, values)
                    } catch (ex: IllegalArgumentException) {
                        AppLogger.error(ex, "SetRingtoneRepository setRingtone Error insert URI Ringtone")
                        callback(false, result)
                        return
                    }
                }
            }
            // Neither the media row of Q and later nor the update or insert before Q produced a
            // Uri, so there is nothing to assign.
            if (uri == null) {
                callback(false, result)
                return
            }
            if (RingSetType(RingSetType.RingType.CONTACT).type == ringSetType.type) {
                if (contactUri != null) {
                    val contentValues = ContentValues(1)
                    contentValues.put(ContactsContract.Contacts.CUSTOM_RINGTONE, uri.toString())
                    context.contentResolver.update(contactUri, contentValues, null, null)
                }
            } else {
                try {
                    // This must run before the new default is set, so it reads the phone's
                    // previous default and not the app's Uri.
                    keepFormerDefault(ringSetType.mediaType)
                    RingtoneManager.setActualDefaultRingtoneUri(
                        context,
                        ringSetType.mediaType,
                        uri
                    )
                } catch (ex: IllegalArgumentException) {
                    AppLogger.error(ex, "SetRingtoneRepository Error set ringtone")
                    callback(false, result)
                    return
                }
            }
            result.savedUri = uri
            result.ringSetType = ringSetType
            callback(true, result)
        } catch (e: SecurityException) {
            AppLogger.error(e, "SetRingtoneRepository setRingtone Error")
            callback(false, SetRingtoneResult())
        } catch (e: Exception) {
            AppLogger.error(e, "SetRingtoneRepository setRingtone Error")
            callback(false, SetRingtoneResult())
        }
    }

    /** The phone's default of that type, kept the first time the app replaces it; the profile's reset puts it back. */
    private fun keepFormerDefault(type: Int) {
        // Each type is paired with its own preference property, so the ringtone, notification and
        // alarm defaults are saved apart.
        val prefs = RingtonePreferences(context)
        val kept = when (type) {
            RingtoneManager.TYPE_RINGTONE -> prefs::default_ringtone_uri
            RingtoneManager.TYPE_NOTIFICATION -> prefs::default_notify_ringtone_uri
            RingtoneManager.TYPE_ALARM -> prefs::default_alarm_uri
            else -> return
        }
        // A non-empty value means the first replaced default is already saved, and later calls
        // must not overwrite it with an app Uri.
        if (kept.get().isNotEmpty()) return
        // With no current default the method returns without saving, so the next call tries again.
        kept.set(RingtoneManager.getActualDefaultRingtoneUri(context, type)?.toString() ?: return)
    }
}
