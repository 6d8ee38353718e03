/*
 * Copies ringtone audio between the app cache, shared external storage and the MediaStore audio
 * table. buildFileName turns a ringtone name into the .mp3 name used by the cache lookup, the
 * external copy and the MediaStore entry, so one ringtone resolves to the same name in each place.
 * The three MediaStore methods follow one order: look up a row whose DATA path matches, insert a
 * row marked IS_PENDING if none is found, copying bytes into it where there is a source, and then
 * clear IS_PENDING with an update. Smaller helpers create directories, delete files while
 * swallowing errors and measure a view's position on screen.
 */
package app.util

import android.annotation.SuppressLint
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.view.View
import com.obralio.bestringtone.ringtonesfree.MainApplication
import com.obralio.bestringtone.ringtonesfree.data.db.entity.Ringtone
import com.obralio.bestringtone.ringtonesfree.model.RingSetType
import okhttp3.ResponseBody
import ads.tracking.AdSettings
import app.iap.AppLogger
import geometry.ClickBounds
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.text.Normalizer
import java.util.regex.Pattern

object FileUtils {
    private val TAG = "FileUtils"
    private val downloadFolder = RingSetType(RingSetType.RingType.DOWNLOAD).folder

    /**
     * Resolved on first use from the application instance rather than from a Context argument.
     */
    val cacheDir by lazy {
        MainApplication.instance.cacheDir
    }

    /**
     * Chosen once from total device memory: 3.5 GB gives 8192 and exactly 2.0 GB gives 4096.
     */
    private val bufferSize =
        if (MainApplication.instance.memoryByGB() > 2) 8192 else 4096


    /**
     * Created lazily with mkdir, which makes only one level; that works because cacheDir already
     * exists.
     */
    private val ringDir: File by lazy {
        val ringDir = File(cacheDir, downloadFolder)

        if (!ringDir.exists()) {
            ringDir.mkdir()
        }

        ringDir
    }

    /**
     * NFD splits each accented letter into a base letter plus combining marks, and the regex
     * strips the marks, so "Café" becomes "Cafe". The letters đ and Đ do not decompose this way,
     * so they are replaced explicitly. In the catch block, content refers to the untouched
     * parameter.
     */
    private fun stripAccents(content: String): String {
        return try {
            val content = Normalizer.normalize(content, Normalizer.Form.NFD)
            val pattern = Pattern.compile("\\p{InCombiningDiacriticalMarks}+")
            pattern.matcher(content).replaceAll("").replace("đ", "d").replace("Đ", "D")
        } catch (e: Exception) {
            content
        }
    }


    /**
     * Example: "Love Song - Artist.mp3" has no slash, loses ".mp3", has " - " turned into a space
     * and its spaces turned into underscores, giving "Love_Song_Artist.mp3". ".mp3" is cut only
     * when it does not start the string, and "music" is removed case-sensitively.
     */
    fun buildFileName(ringName: String): String {
        var fileName = stripAccents(ringName)
        if (fileName.contains("/")) {
            fileName = fileName.substring(fileName.lastIndexOf("/") + 1)
        }
        if (fileName.indexOf(".mp3") > 0) {
            fileName = fileName.substring(0, fileName.indexOf(".mp3"))
        }
        fileName = fileName.replace("music", "")
        fileName = fileName.replace(" - ", " ").replace(" ", "_") + ".mp3"
        return fileName
    }

    /**
     * Appends each name in turn, creating missing levels as it goes; a null parent with at least
     * one name returns null. With no names, the parent itself is created if missing and returned,
     * so it must then be non-null.
     */
    fun ensureDirectory(parent: File?, vararg directories: String): File? {
        var dir = parent
        for (directory in directories) {
            if (dir == null) {
                return null
            }
            dir = File(dir, directory)
            if (!dir.exists()) {
                dir.mkdirs()
            }
        }

        if (!dir!!.exists()) {
            dir.mkdirs()
        }
        return dir
    }


    // True once the ratio of the two ad counters reaches 0.7
    fun isStorageFull(): Boolean {
        // A zero banner count returns false before the division runs, so the divisor is never
        // zero.
        return if (AdSettings.bannerCount == 0) {
            false
        } else {
            val datePressed = AdSettings.interstitialCount / AdSettings.bannerCount
            if (datePressed < 0.7) {
                false
            } else {
                true
            }
        }
    }

    /**
     * Target is external storage / nameFolder / buildFileName(name). An existing non-empty copy is
     * returned without being rewritten. When the cache file is missing or empty, nothing is copied
     * and null is returned.
     */
    fun saveRingtoneFile(
        ringtone: Ringtone,
        fileCache: File?,
        nameFolder: String
    ): File? {
        val ringDownload =
            ensureDirectory(Environment.getExternalStorageDirectory(), nameFolder)
        val fileNameCopy = buildFileName(ringtone.name)
        val fileCopy = File(ringDownload, fileNameCopy)
        if (fileCopy.exists() && fileCopy.length() > 0) {
            return fileCopy
        }
        try {
            fileCopy.createNewFile()
            val unlockedIS = if (fileCache != null && fileCache.exists() && fileCache.length() > 0) {
                fileCache.inputStream()
            } else {
                null
            }
            unlockedIS?.use { inputStream ->
                FileOutputStream(fileCopy).use { outputStream ->
                    val buffer = ByteArray(1024)
                    var length: Int
                    // The loop copies in 1 KB chunks until read returns -1 at end of stream.
                    while (inputStream.read(buffer).also { length = it } > 0) {
                        outputStream.write(buffer, 0, length)
                    }
                    outputStream.flush()
                }

                return File(ringDownload, fileNameCopy)
            }
        } catch (e: Exception) {
            AppLogger.logError("Error save ${e.message}")
            // Removes a partial copy; otherwise its non-zero length would make a later call return
            // it as finished.
            deleteFile(fileCopy)
        }
        return null
    }

    /**
     * Range is suppressed because getColumnIndex can return -1, which lint flags when it is passed
     * to getString.
     */
    @SuppressLint("Range")
    fun saveToMediaStore(
        context: Context,
        fileCache: File,
        ringtone: Ringtone
    ): File? {
        val ringDownload =
            ensureDirectory(
                Environment.getExternalStorageDirectory(),
                Environment.DIRECTORY_RINGTONES
            )
        val fileNameCopy = buildFileName(ringtone.name)
        AppLogger.log("==========>fileCache: ${fileCache.name}, fileNameCopy: $fileNameCopy")
        val fileCopy = File(
            ringDownload,
            fileNameCopy
        )
        if (fileCopy.exists() && fileCopy.length() > 0) {
            return fileCopy
        }

        // IS_PENDING 1 hides the new row from other apps until the bytes are written and the flag
        // is cleared below.
        val values = ContentValues()
        values.put(
            MediaStore.Audio.AudioColumns.DATE_TAKEN,
            System.currentTimeMillis()
        )
        values.put(MediaStore.Audio.AudioColumns.DISPLAY_NAME, fileNameCopy)
        values.put(
            MediaStore.Audio.AudioColumns.RELATIVE_PATH,
            Environment.DIRECTORY_RINGTONES
        )
        values.put(MediaStore.Audio.AudioColumns.IS_PENDING, 1)

        val cursor = context.contentResolver.query(
            MediaStore.Audio.Media.getContentUri(
                MediaStore.VOLUME_EXTERNAL_PRIMARY
            ),
            null,
            MediaStore.Audio.Media.DATA + "=?",
            arrayOf(fileCache.absolutePath),
            null
        )
        // The lookup matches by the cache file's path, not by the target path. A null cursor, or
        // one with no first row, means no existing entry, so a new row is inserted.
        var uri: Uri?
        if (cursor === null || !cursor.moveToFirst() || cursor.count <= 0) {
            cursor?.close()
            uri = context.contentResolver.insert(
                MediaStore.Audio.Media.getContentUri(
                    MediaStore.VOLUME_EXTERNAL_PRIMARY
                ), values
            )!!
            if (fileCopy.exists() && fileCopy.length() > 0) {
                values.put(MediaStore.Audio.AudioColumns.IS_PENDING, 0)
                return File(ringDownload, fileNameCopy)
            } else {
                try {
                    // Bytes go into the MediaStore row through a writable descriptor;
                    // AutoCloseOutputStream closes the descriptor together with the stream.
                    FileInputStream(fileCache.absolutePath).use { input ->
                        val pfdOutput =
                            context.contentResolver.openFileDescriptor(
                                uri,
                                "w"
                            )
                        pfdOutput?.use { pfd ->
                            ParcelFileDescriptor.AutoCloseOutputStream(pfd).use { output ->
                                input.copyTo(output)
                            }
                        }
                    }
                } catch (e: Exception) {
                    AppLogger.logError("Error save ${e.message}")
                    // Deletes the half-written row so that no pending entry is left behind.
                    context.contentResolver.delete(uri, null, null)
                    values.clear()
                    return null
                }
            }
        } else {
            AppLogger.log("==========> Ringtone ready existed on Database > Update")
            // An existing row's _ID is appended to the collection URI; no bytes are copied into
            // it.
            val id = cursor.getString(
                cursor.getColumnIndex(MediaStore.Audio.AudioColumns._ID)
            )
            cursor.close()
            uri = ContentUris.withAppendedId(
                MediaStore.Audio.Media.getContentUri(
                    MediaStore.VOLUME_EXTERNAL_PRIMARY
                ),
                id.toLong()
            )
        }
        try {
            values.clear()
            values.put(MediaStore.Audio.AudioColumns.IS_PENDING, 0)
            // Clearing IS_PENDING publishes the entry. The returned File is built from the
            // external Ringtones path rather than read back from MediaStore.
            context.contentResolver.update(uri!!, values, null, null)
            return File(ringDownload, fileNameCopy)
        } catch (e: Exception) {
            AppLogger.logError("Error save ${e.message}")
            context.contentResolver.delete(uri!!, null, null)
            values.clear()
        }
        return null
    }

    /**
     * Recreates the directory if it was removed after the lazy property first created it.
     */
    fun getRingFile(nameFile: String): File {
        if (!ringDir.exists()) {
            ringDir.mkdir()
        }

        return File(ringDir, nameFile)
    }

    /**
     * Any exception from delete is swallowed, and a null or missing file is a no-op.
     */
    fun deleteFile(file: File?) {
        try {
            if (file != null && file.exists()) {
                file.delete()
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Streams a network response body into a MediaStore audio row named after downloadFile and
     * returns that row's URI.
     */
    @SuppressLint("Range")
    fun saveResponseToMediaStore(
        context: Context,
        body: ResponseBody?,
        downloadFile: File
    ): Uri? {
        val values = ContentValues()
        val contentUri = MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
        values.put(
            MediaStore.Audio.AudioColumns.DATE_TAKEN,
            System.currentTimeMillis()
        )
        values.put(MediaStore.Audio.AudioColumns.RELATIVE_PATH, Environment.DIRECTORY_RINGTONES)
        values.put(MediaStore.Audio.AudioColumns.DISPLAY_NAME, downloadFile.name)
        values.put(MediaStore.Audio.AudioColumns.IS_PENDING, 1)
        val cursor = context.contentResolver.query(
            contentUri,
            null,
            MediaStore.Audio.Media.DATA + "=?",
            arrayOf(downloadFile.absolutePath),
            null
        )
        var uri: Uri? = null
        if (cursor === null || !cursor.moveToFirst() || cursor.count <= 0) {
            cursor?.close()
            try {
                uri = context.contentResolver.insert(contentUri, values)
                // With a null body, or a null URI from insert, the row stays empty but is still
                // published below.
                if (body != null && uri != null) {
                    val pfdOutput = context.contentResolver.openFileDescriptor(uri, "w")
                    pfdOutput?.use {
                        ParcelFileDescriptor.AutoCloseOutputStream(it).use { outputStream ->
                            body.byteStream().copyTo(outputStream)
                        }
                    }

                }
            } catch (e: Exception) {
                AppLogger.logError("Error save ${downloadFile.absolutePath}")
                uri?.let { context.contentResolver.delete(it, null, null) }
                values.clear()
                return null
            }

        } else {
            // When a row with this path already exists, the body is not read; only the pending
            // flag is cleared.
            val mediaId = cursor.getString(
                cursor.getColumnIndex(MediaStore.Audio.AudioColumns._ID)
            )
            cursor.close()
            uri = ContentUris.withAppendedId(
                contentUri,
                mediaId.toLong()
            )

        }

        values.clear()
        values.put(MediaStore.Audio.AudioColumns.IS_PENDING, 0)
        // uri is null only when insert returned null; the update is then skipped and null is
        // returned.
        uri?.let {
            context.contentResolver.update(it, values, null, null)
        }

        return uri
    }

    /**
     * Registers a file that already exists on disk by storing its absolute path in DATA; no bytes
     * are copied. Returns the URI of the new or existing row.
     */
    @SuppressLint("Range")
    fun registerMediaFile(context: Context, downloadFile: File): Uri? {
        val contentUri = MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
        val values = ContentValues()
        values.put(
            MediaStore.Audio.AudioColumns.DATE_TAKEN,
            System.currentTimeMillis()
        )
        values.put(MediaStore.Audio.AudioColumns.RELATIVE_PATH, Environment.DIRECTORY_RINGTONES)
        values.put(MediaStore.Audio.AudioColumns.DISPLAY_NAME, downloadFile.name)
        values.put(MediaStore.Audio.AudioColumns.DATA, downloadFile.absolutePath)
        values.put(MediaStore.Audio.AudioColumns.IS_PENDING, 1)

        val cursor = context.contentResolver.query(
            contentUri,
            null,
            MediaStore.Audio.Media.DATA + "=?",
            arrayOf(downloadFile.absolutePath),
            null
        )
        val uri: Uri?
        if (cursor === null || !cursor.moveToFirst() || cursor.count <= 0) {
            cursor?.close()
            try {
                uri = context.contentResolver.insert(contentUri, values)
            } catch (e: Exception) {
                AppLogger.logError("Error save ${downloadFile.absolutePath}")
                values.clear()
                return null
            }

        } else {
            val mediaId = cursor.getString(
                cursor.getColumnIndex(MediaStore.Audio.AudioColumns._ID)
            )
            cursor.close()
            uri = ContentUris.withAppendedId(
                contentUri,
                mediaId.toLong()
            )

        }
        values.clear()
        values.put(MediaStore.Audio.AudioColumns.IS_PENDING, 0)
        context.contentResolver.update(uri!!, values, null, null)
        return uri
    }

    /**
     * Looks only in the Context's cache download folder under the buildFileName name. Only a
     * non-empty file counts as cached, and any exception yields null.
     */
    fun findCachedRingtone(context: Context, ringtone: Ringtone): File? {
        try {
            val ringDownloadCache =
                ensureDirectory(context.cacheDir, RingSetType(RingSetType.RingType.DOWNLOAD).folder)
            val fileNameCopy = buildFileName(ringtone.name)
            val fileCopy = File(ringDownloadCache, fileNameCopy)
            if (fileCopy.exists() && fileCopy.length() > 0) {
                return fileCopy
            }
        } catch (e: Exception) {
            return null
        }
        return null
    }

    /**
     * getLocationOnScreen fills location with x then y. The ClickBounds constructor receives x, y,
     * width and height in that order.
     */
    fun getScreenRect(view: View): ClickBounds {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        return ClickBounds(location[0], location[1], view.width, view.height)
    }

    /**
     * Same result as getScreenRect.
     */
    fun of(view: View): ClickBounds = getScreenRect(view)
}
