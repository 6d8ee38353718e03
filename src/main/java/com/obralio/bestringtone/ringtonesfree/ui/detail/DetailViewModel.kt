/*
 * Backs a ringtone detail screen. It downloads a ringtone into a cache, then copies the cached
 * file into a ringtone folder or MediaStore. It also toggles favorites, parses hashtag strings and
 * asks a repository to set a ringtone for a chosen type. All work runs in viewModelScope on
 * Dispatchers.IO, and results come back through MutableLiveData posted from those coroutines.
 * downloadCache and callCopyFileOrRetryDownload share downloadingFlag: the copy coroutine polls
 * until a download callback clears the flag, so the download should be started first.
 * hashtagString, stored by extractHashtagList, is later written onto the previous currentRingtone
 * by onSetRingtone.
 */
package com.obralio.bestringtone.ringtonesfree.ui.detail

import android.net.Uri
import android.os.Build
import android.os.Environment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ui.BaseViewModel
import com.obralio.bestringtone.ringtonesfree.MainApplication
import com.obralio.bestringtone.ringtonesfree.data.db.entity.Ringtone
import com.obralio.bestringtone.ringtonesfree.data.model.HashTagInformation
import com.obralio.bestringtone.ringtonesfree.data.repository.ContactRingtoneRepository
import com.obralio.bestringtone.ringtonesfree.data.repository.RingtoneRepository2
import com.obralio.bestringtone.ringtonesfree.model.RingSetType
import com.obralio.bestringtone.ringtonesfree.model.SetRingtoneResult
import com.tp.tracking.event.SetRingType
import dao.RingtoneDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.iap.AppLogger
import app.util.FileUtils
import app.util.HomeState
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject

class DetailViewModel @Inject constructor(
    private val ringDao: RingtoneDao,
    private val appSession: HomeState,
    private val downloadRepository: RingtoneRepository2,
    private val setRingtoneRepository: ContactRingtoneRepository
) : BaseViewModel() {

    /**
     * Set to 4 by the download requests and to 5 by the favorite action.
     */
    private var folderType: Int? = null
    /**
     * Recorded when a copy is requested and used to compute waitingTimeDown once the copy
     * succeeds.
     */
    private var downloadStartTime: Long? = null
    var hashtagString: String? = null
    /**
     * Starts from the session's ringtone and is replaced by downloadCache and onSetRingtone.
     */
    var currentRingtone = appSession.currentRingtone

    var currentPath: String? = ""
    /**
     * Starts true, so a copy requested before any download completes keeps waiting until a
     * download callback sets it to false.
     */
    private val downloadingFlag = AtomicBoolean(true)
    val cachedRingDao = ringDao
    val favoriteRingtoneLiveData = MutableLiveData<Ringtone>()
    val copiedRingtoneLiveData = MutableLiveData<Ringtone>()
    val downloadFailedLiveData = MutableLiveData<Boolean>()
    val setRingtoneSuccessLiveData = MutableLiveData<SetRingtoneResult>()
    val setRingtoneFailureLiveData = MutableLiveData<SetRingtoneResult>()

    /**
     * Request download ringtone
     */
    fun sendRequestDownloadDone(ringtone: Ringtone) {
        folderType = 4
        viewModelScope.launch(Dispatchers.IO) {
            // Only forwards the ringtone to the repository; nothing is posted back to the screen.
            downloadRepository.sendRequestDownloadDone(ringtone)
        }
    }

    /**
     * Full logic download ringtone
     */
    fun setDownload(ringtone: Ringtone) {
        folderType = 4
        viewModelScope.launch(Dispatchers.IO) {
            // The callback is empty, so the outcome of updateDownload is not reported to any
            // LiveData.
            downloadRepository.updateDownload(ringtone) {

            }
        }
    }

    /**
     *  Favorite action: posts the updated ringtone and bumps the badge count when it is a favorite
     */
    fun setFavorite(ringtone: Ringtone) {
        folderType = 5
        viewModelScope.launch(Dispatchers.IO) {
            downloadRepository.updateFavorite(ringtone) { item ->
                favoriteRingtoneLiveData.postValue(item)
                // Checks the favorite flag of the ringtone passed in, not of the item returned; a
                // missing badge value counts as 0, so it becomes 1.
                if (ringtone.favorite == 1)
                    appSession.badgeCount.postValue((appSession.badgeCount.value ?: 0) + 1)
            }
        }
    }

    fun callCopyFileOrRetryDownload(downloadRingtone: Ringtone, nameFolder: String) {
        downloadStartTime = System.currentTimeMillis()
        viewModelScope.launch(Dispatchers.IO) {
            // Checks the flag every 500 ms and only continues once a download callback or a failed
            // copy has cleared it.
            while (downloadingFlag.get()) {
                delay(500)
                AppLogger.debug(">>>>>>>>>>>await download")
            }
            val filname = FileUtils.buildFileName(downloadRingtone.name)
            // Fallback target: with no stored file, a file in external storage under the Ringtones
            // directory on Android Q and later, or under nameFolder before that; otherwise the
            // ringtone's own file.
            val pathSource =
                if (downloadRingtone.file.isNullOrEmpty()) File(
                    FileUtils.ensureDirectory(
                        Environment.getExternalStorageDirectory(),
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) Environment.DIRECTORY_RINGTONES else nameFolder
                    ), filname
                ) else File(downloadRingtone.file!!)


            var fileCopy: File? = pathSource
            val mainApp = MainApplication.instance

            val cachedFile = FileUtils.findCachedRingtone(mainApp, downloadRingtone)
            // A cache hit needs an existing, non-empty file; anything else goes to the retry
            // branch.
            if (cachedFile != null && cachedFile.exists() && cachedFile.length() != 0L) {
                AppLogger.debug(">>>>>>>>>>>>finish downCache, start callCopyFile")
                try {
                    // Android Q and later save through MediaStore, while older versions write the
                    // file into nameFolder.
                    fileCopy = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        FileUtils.saveToMediaStore(mainApp, cachedFile, downloadRingtone).apply {
                            AppLogger.debug(">>>>>>>>>>>>>>>>fileCopyAndroidQ: $this, fileSize: ${this?.length()}")
                        }
                    } else {
                        FileUtils.saveRingtoneFile(
                            downloadRingtone,
                            cachedFile,
                            nameFolder
                        ).apply {
                            AppLogger.debug(">>>>>>>>>>>>>>>>fileCopy: $this, fileSize: ${this?.length()}")

                        }
                    }
                    // Cleared after the save finishes, whatever the result, so any other waiting
                    // copy can continue.
                    downloadingFlag.set(false)
                    // Only a non-empty copy counts as success; the ringtone then points at the
                    // copy and is marked as not online.
                    if (fileCopy != null && fileCopy.length() > 0.toLong()) {
                        downloadRingtone.file = fileCopy.absolutePath
                        downloadRingtone.onlineRing = 0

                        // Download duration in milliseconds
                        val endTime = System.currentTimeMillis()
                        // downloadStartTime is set before the coroutine starts, so it is non-null
                        // here; for example, a start of 1000 and an end of 3500 give 2500 ms.
                        downloadRingtone.waitingTimeDown = (endTime - downloadStartTime!!).toInt()

                        copiedRingtoneLiveData.postValue(downloadRingtone)
                        AppLogger.debug(">>>>>>>>>>>>>>>>Finish CopyFile: ${downloadRingtone.toString()}")
                    } else {
                        downloadFailedLiveData.postValue(true)
                    }
                } catch (e: Exception) {
                    AppLogger.error("Error File copy failed : ${e.message}")
                    downloadingFlag.set(false)
                    downloadFailedLiveData.postValue(true)
                }
            } else {
                // download lai.
                AppLogger.debug(">>>>>>>>>>>>finish CopyCacheFile False, start downloadRetry")
                // Runs inside this coroutine's scope, and the callback clears the flag on both
                // outcomes.
                downloadRepository.retryDownload(
                    downloadRingtone,
                    RingSetType(RingSetType.RingType.DOWNLOAD),
                    this
                ) { success, ringtone ->
                    downloadingFlag.set(false)
                    if (success) {
                        copiedRingtoneLiveData.postValue(ringtone)
                        AppLogger.debug(">>>>>>>CopyOrDownloadRetrySuccess: ringtone: $ringtone")
                    } else {
                        downloadFailedLiveData.postValue(true)
                        // The copy step never ran in this branch, so fileCopy still holds the
                        // fallback path computed above.
                        downloadRingtone.file = fileCopy?.absolutePath
                        downloadRingtone.onlineRing = 0
                        AppLogger.debug(">>>>>>>>>>>>>downloadRetryFalse")
                    }
                }

            }
        }
    }

    fun downloadCache(settingRingtone: Ringtone) {
        AppLogger.debug(">>>>>>>>>>>>>Download Cache start....")
        // Set before any check, so a copy requested from now on waits for this download.
        downloadingFlag.set(true)
        currentRingtone = settingRingtone
        // Prefers url, and uses path when url is null or empty.
        val name =
            if (settingRingtone.url.isNullOrEmpty()) settingRingtone.path else settingRingtone.url
        AppLogger.debug(">>>>>>>>>>>>>Download Cache filename: $name, settingRingtone: $settingRingtone")

        // An empty url and path returns without launching a download, and the flag is cleared.
        if (name.isNullOrEmpty()) {
            downloadingFlag.set(false)
            return
        }

        viewModelScope.launch(Dispatchers.IO) {
            downloadRepository.downloadFile(
                settingRingtone,
                RingSetType(RingSetType.RingType.DOWNLOAD),
                this
            ) { success, _ ->
                downloadingFlag.set(false)
                AppLogger.debug(">>>>>>>>>>>>>downloadCache ${if (success) "Success" else "Failed"}")
            }
        }
    }

    /**
     * Expects entries such as "a:1;b:2" and keeps only the parts that contain exactly one colon,
     * so "a" or "a:b:c" is dropped.
     */
    fun extractHashtagList(hashtagNames: String?): List<HashTagInformation> {
        // The literal text "null" is treated the same as a missing value.
        if (hashtagNames.isNullOrBlank() || hashtagNames == "null") {
            return mutableListOf()
        }
        val hashTagInformationList = mutableListOf<HashTagInformation>()
        val list = hashtagNames.split(";").map {
            val parts = it.split(":")
            if (parts.size == 2) {
                HashTagInformation(parts[0].trim(), parts[1].trim())
            } else {
                null
            }
        }.filterNotNull().toList()
        hashTagInformationList.addAll(list)

        try {
            // Reset on every call and left null when no entry parses; otherwise it holds only the
            // keys, for example "a;b".
            hashtagString = null
            val hashtags = hashTagInformationList.joinToString(";") { it.key }
            if (hashtags.isNotEmpty()) {
                hashtagString = hashtags
                AppLogger.debug("RT-2361 333 extractHashtagList: hashtagNames: $hashtagString")
            }
        } catch (e: Exception) {
            AppLogger.error("RT-2361 Detail extractHashtagList: Error parsing hashtags: ${e.message}")
        }
        // Three or more entries drop the first two, and fewer drop the first: [a,b,c] gives [c],
        // [a,b] gives [b], and [a] gives an empty list.
        return if (hashTagInformationList.size >= 3) hashTagInformationList.drop(2) else hashTagInformationList.drop(
            1
        )
    }

    fun onSetRingtone(type: Int, settingRingtone: Ringtone, uri: Uri?) {
        // Copies the last parsed hashtags onto the ringtone that is about to be replaced, not onto
        // settingRingtone.
        hashtagString?.let { currentRingtone.hashtagName = it }
        currentRingtone = settingRingtone
        // 0 is alarm, 1 is a notification (tracked as SMS), 2 is the ringtone and 3 is a contact;
        // any other value sets nothing and starts no coroutine.
        val ringType = when (type) {
            0 -> {
                settingRingtone.setRingType = SetRingType.ALARM
                RingSetType.RingType.ALARM
            }

            1 -> {
                settingRingtone.setRingType = SetRingType.SMS
                RingSetType.RingType.NOTIFICATION
            }

            2 -> {
                settingRingtone.setRingType = SetRingType.RINGTONE
                RingSetType.RingType.RINGTONE
            }

            3 -> {
                settingRingtone.setRingType = SetRingType.CONTACT
                RingSetType.RingType.CONTACT
            }

            else -> null
        }

        ringType?.let {
            viewModelScope.launch(Dispatchers.IO) {
                // The uri is passed through unchanged; the result is posted to the success or
                // failure LiveData depending on the callback flag.
                setRingtoneRepository.setContactRingtone(
                    settingRingtone,
                    RingSetType(it),
                    uri
                ) { success, ringResult ->
                    if (success) {
                        setRingtoneSuccessLiveData.postValue(ringResult)
                        AppLogger.debug(">>>>>>>Set Ringtone Success: ringtone: $ringResult")
                    } else {
                        setRingtoneFailureLiveData.postValue(ringResult)
                        AppLogger.debug(">>>>>>>>>>>>>Set Ringtone Failure")
                    }
                }
            }
        }
    }
}
