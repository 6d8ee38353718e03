/*
 * Stores ringtone rows through the DAO and downloads ringtone audio into local files, reporting
 * each outcome through a caller-supplied callback as well as the returned, mutated Ringtone. The
 * database and file work runs inside withContext(Dispatchers.IO), and each method edits the passed
 * Ringtone in place, setting onlineRing, createdDate, favorite and file. The download methods
 * resolve a link, fetch it with apiClient.downloadFile, and branch on Success, ApiResultError or
 * ApiResultException. They then write the body with writeBodyToFile or, in retryDownload on
 * Android Q and later, through FileUtils.saveResponseToMediaStore. retryDownload keeps its target
 * file in an instance field, so calls on the same instance share that state.
 */
package com.obralio.bestringtone.ringtonesfree.data.repository

import android.os.Build
import android.os.Environment
import com.obralio.bestringtone.ringtonesfree.MainApplication
import com.obralio.bestringtone.ringtonesfree.data.db.entity.Ringtone
import com.obralio.bestringtone.ringtonesfree.data.network.ApiClient
import com.obralio.bestringtone.ringtonesfree.model.RingSetType
import com.tp.tracking.event.HomeType
import network.result.ApiResultError
import network.result.ApiResultException
import network.result.ApiResultFormatter
import network.result.Result
import app.config.BaseUrlProvider
import dao.RingtoneDao
import network.RequestFactory
import app.iap.AppLogger
import app.util.FileUtils
import app.util.HomeState
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DownloadRepositoryImpl @Inject constructor(private val apiClient: ApiClient,
                                                 private val ringtoneDao: RingtoneDao,
                                                 private val appSession: HomeState
) : RingtoneRepository2 {
    /**
     * Holds the target file of the most recent retryDownload call on this
     * instance; each call overwrites it.
     */
    private var downloadedFile: File? = null

    /**
     * The onlineRing value comes from countOnline: a zero count gives onlineRing 0, any other
     * count gives 1. An existing row, found by countById, is updated; otherwise the no-online
     * branch uses insertNewRingtone and the online branch uses insertRingtone. Example:
     * countOnline 0 and countById 2 give onlineRing 0 and updateRingtone. The callback runs in the
     * caller's context once the IO block finishes.
     */
    override suspend fun updateDownload(ringtone: Ringtone, callback: (Ringtone) -> Unit): Ringtone {
        // An empty hometype is replaced with HomeType.NONE's value before the row is written.
        if(ringtone.hometype.isEmpty()) {
            ringtone.hometype = HomeType.NONE.value
        }
        withContext(Dispatchers.IO) {
            val countOnlineById = ringtoneDao.countOnline(ringtone.id)
            val countById = ringtoneDao.countById(ringtone.id)
            if (countOnlineById == 0) {
                ringtone.onlineRing = 0
                ringtone.createdDate = System.currentTimeMillis()
                if (countById > 0) {
                    ringtoneDao.updateRingtone(ringtone)
                } else {
                    ringtoneDao.insertNewRingtone(ringtone)
                }
            } else {
                ringtone.onlineRing = 1
                ringtone.createdDate = System.currentTimeMillis()
                if (countById > 0) {
                    ringtoneDao.updateRingtone(ringtone)
                } else {
                    ringtoneDao.insertRingtone(ringtone)
                }
            }
        }
        callback(ringtone)
        return ringtone
    }

    /**
     * On Android Q and later the body goes through the MediaStore helper, where a non-null path
     * means success; earlier versions stream it with writeBodyToFile. The callback is invoked from
     * inside the IO context, so it runs on an IO thread.
     */
    override suspend fun retryDownload(ringtone: Ringtone, ringSetType: RingSetType, scope: CoroutineScope, callback: (Boolean, Ringtone) -> Unit): Ringtone {
        withContext(Dispatchers.IO) {
            val fileName = FileUtils.buildFileName(ringtone.name)
            // When ringtone.file is null, downloadedFile keeps the value left by the previous call
            // on this instance.
            ringtone.file?.let { downloadedFile = File(it) }
            // A missing or zero-length file causes a new path under external storage. That path
            // uses DIRECTORY_RINGTONES on Q and later, and the RingSetType's folder otherwise.
            if (downloadedFile == null || !downloadedFile!!.exists() || downloadedFile!!.length() <= 0) {
                downloadedFile = File(
                    FileUtils.ensureDirectory(
                        Environment.getExternalStorageDirectory(),
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) Environment.DIRECTORY_RINGTONES else ringSetType.folder
                    ), fileName
                )
            }
            // The url field is preferred, and path is used only when url is null or empty.
            val linkDownload = if (ringtone.url.isNullOrEmpty()) ringtone.path else ringtone.url
            // file is cleared before the request. Every result branch below then sets it either to
            // the saved absolute path or to null.
            ringtone.file = ""
            var urlDownload = RequestFactory.getInstance().urlBuilder().downloadUrl(linkDownload.toString()).build()
            // A built URL that lacks an http scheme is made absolute with the base URL, and the
            // fixed query string is appended.
            if (!urlDownload.startsWith("http")) {
                urlDownload = BaseUrlProvider.getBaseUrl() + urlDownload + "?error=storage"
            }
            when (val result = apiClient.downloadFile(urlDownload)) {
                is Result.Success -> {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        val pathSave = FileUtils.saveResponseToMediaStore(MainApplication.instance, result.data, downloadedFile!!)
                        if (pathSave != null) {
                            AppLogger.logError(">>>>>>>>>>>>>>>isSaveFileDownloadRetrySuccessAndroidQ")
                            ringtone.file = downloadedFile?.absolutePath
                            ringtone.onlineRing = 0
                            callback(true, ringtone)
                        } else {
                            ringtone.file = null
                            callback(false, ringtone)
                            AppLogger.logError(">>>>>>>>>>>>>>>isSaveFileFalse")
                        }
                    } else {
                        val isSaveFileDownloadRetrySuccess = writeBodyToFile(result.data, downloadedFile!!)
                        if (isSaveFileDownloadRetrySuccess) {
                            AppLogger.logError(">>>>>>>>>>>>>>>isSaveFileDownloadRetrySuccess")
                            ringtone.file = downloadedFile?.absolutePath
                            ringtone.onlineRing = 0
                            callback(true, ringtone)
                        } else {
                            ringtone.file = null
                            callback(false, ringtone)
                            AppLogger.logError(">>>>>>>>>>>>>>>isSaveFileFalse")
                        }
                    }
                }
                is ApiResultError -> {
                    ringtone.file = null
                    callback(false, ringtone)
                    AppLogger.logError(">>>>>>>>>>>>>>>isSaveFileFalse: ${ApiResultFormatter.formatError(result)}")
                }
                is ApiResultException -> {
                    ringtone.file = null
                    callback(false, ringtone)
                    AppLogger.logError(">>>>>>>>>>>>>>>download OnException: ${ApiResultFormatter.formatException(result)}")
                }
            }
        }
        return ringtone
    }

    /**
     * enqueue returns at once, so this function finishes before the server answers. The response
     * is only logged, and nothing is reported back to the caller.
     */
    override suspend fun sendRequestDownloadDone(ringtone: Ringtone) {
        withContext(Dispatchers.IO) {
            val tempUrl = RequestFactory.getInstance().urlBuilder()
                .downloadDoneUrl(ringtone.id, RingSetType(RingSetType.RingType.DOWNLOAD).shortName, ringtone.datatype).build()
            val call = apiClient.sendRequestDownloadDone(tempUrl)
            call.enqueue(object : Callback<String> {
                override fun onFailure(call: Call<String>, t: Throwable) {
                    AppLogger.logError(t.message, "Send RequestDown error")
                }

                override fun onResponse(call: Call<String>, response: Response<String>) {
                    if (response.isSuccessful) {
                        AppLogger.logDebug("Send RequestDown download success")
                    } else {
                        AppLogger.logError("Send RequestDown not success: $call")
                    }
                }
            })
        }
    }

    /**
     * Unlike retryDownload, the target comes from FileUtils.getRingFile, the URL gets no base-URL
     * prefix, and any failure deletes the target file. The callback runs on the IO dispatcher.
     */
    override suspend fun downloadFile(ringtone: Ringtone, ringSetType: RingSetType, scope: CoroutineScope, callback: (Boolean, Ringtone) -> Unit): Ringtone {
        withContext(Dispatchers.IO) {
            val fileName = FileUtils.buildFileName(ringtone.name)
            val downloadedFile = FileUtils.getRingFile(fileName)
            AppLogger.logDebug("=============> downloadedFile: $downloadedFile")
            val linkDownload = if (ringtone.url.isNullOrEmpty()) ringtone.path else ringtone.url
            // Only the exception branch resets file to null. After a failed write or an
            // ApiResultError it stays as the empty string set here.
            ringtone.file = ""
            val urlDownload = RequestFactory.getInstance().urlBuilder().downloadUrl(linkDownload.toString()).build()
            AppLogger.logDebug("=============> urlDownload: $urlDownload")
            when (val result = apiClient.downloadFile(urlDownload)) {
                is Result.Success -> {
                    val isSaveFileDownloadRetrySuccess = writeBodyToFile(result.data, downloadedFile)
                    if (isSaveFileDownloadRetrySuccess) {
                        ringtone.file = downloadedFile.absolutePath
                        callback(true, ringtone)
                        AppLogger.logDebug(">>>>>>>>>>>>>>>>DownFileCacheSuccess:" + downloadedFile + ", size: " + downloadedFile.length())
                    } else {
                        FileUtils.deleteFile(downloadedFile)
                        callback(false, ringtone)
                        AppLogger.logError(">>>>>>>>>>>>>>>AppUtils.deleteFileCache")
                    }
                }
                is ApiResultError -> {
                    FileUtils.deleteFile(downloadedFile)
                    callback(false, ringtone)
                    AppLogger.logError(">>>>>>>>>>>>>>>download OnError: ${ApiResultFormatter.formatError(result)}")
                }
                is ApiResultException -> {
                    FileUtils.deleteFile(downloadedFile)
                    ringtone.file = null
                    callback(false, ringtone)
                    AppLogger.logError(">>>>>>>>>>>>>>>download OnException: ${ApiResultFormatter.formatException(result)}")
                }
            }
        }
        return ringtone
    }

    /**
     * Whether any row exists for the id decides the favorite flag: no row gives favorite 1, an
     * existing row gives favorite 0. The online count picks updateRingtone versus an insert and
     * sets onlineRing to 0 when online rows exist, else 1. Example: countById 0 and countOnline 1
     * give favorite 1, onlineRing 0 and updateRingtone.
     */
    override suspend fun updateFavorite(ringtone: Ringtone, callback: (Ringtone) -> Unit): Ringtone {
        if(ringtone.hometype.isEmpty()) {
            ringtone.hometype = HomeType.NONE.value
        }
        withContext(Dispatchers.IO) {
            val count = ringtoneDao.countById(ringtone.id)
            val countOnlineById = ringtoneDao.countOnline(ringtone.id)
            if (count <= 0) {
                ringtone.favorite = 1
                ringtone.onlineRing = if (countOnlineById > 0) 0 else 1
                ringtone.createdDate = System.currentTimeMillis()
                if (countOnlineById > 0) {
                    ringtoneDao.updateRingtone(ringtone)
                } else {
                    ringtoneDao.insertNewRingtone(ringtone)
                }
            } else {
                ringtone.favorite = 0
                ringtone.onlineRing = if (countOnlineById > 0) 0 else 1
                ringtone.createdDate = System.currentTimeMillis()
                if (countOnlineById > 0) {
                    ringtoneDao.updateRingtone(ringtone)
                } else {
                    ringtoneDao.insertRingtone(ringtone)
                }
            }
        }
        // The favorites list is reloaded after the write, so appSession.favorites reflects this
        // change before the callback fires.
        withContext(Dispatchers.Main) {
            val listFilter = ringtoneDao.getFavoriteRingtones()
            appSession.favorites = listFilter
        }
        callback(ringtone)
        return ringtone
    }

    /**
     * The body's stream is copied to fileDownload, and the result is true only if copying,
     * flushing and closing all succeed. A null body returns false without creating a file.
     */
    private fun writeBodyToFile(body: ResponseBody?, fileDownload: File): Boolean {
        if (body == null) return false
        var inputStream: InputStream? = null
        var outputStream: FileOutputStream? = null

        try {
            inputStream = body.byteStream()
            outputStream = FileOutputStream(fileDownload)

            // Bytes are copied through a 4096-byte buffer until read returns -1. Example: a
            // 10000-byte body could arrive as reads of 4096, 4096 and 1808 before -1.
            val fileReader = ByteArray(4096)
            var read: Int
            while (true) {
                read = inputStream.read(fileReader)
                if (read == -1) {
                    break
                }
                outputStream.write(fileReader, 0, read)
            }
            outputStream.flush()
            return true
        } catch (e: IOException) {
            return false
        } finally {
            // A failure while closing counts as a failed save
            try {
                inputStream?.close()
                // The input stream is closed first. If that close throws, the output stream is not
                // closed here.
                outputStream?.close()
            } catch (e: IOException) {
                // A return in finally overrides the earlier return true, so a close error turns
                // success into false.
                return false
            }
        }
    }
}
