/*
 * A singleton of mostly stateless helpers for reading streams and assets, normalizing strings into
 * keys and file names, applying gradient shaders to text, converting units and page counts,
 * checking the time of day and looking up audio in MediaStore. Only a few helpers touch shared
 * state. updateRingtoneDownload writes through the application's ringtone DAO and then replaces
 * the session's topRingtones list. isRefreshDue and claimIntervalSlot read timestamps from the
 * application preferences, and claimIntervalSlot also writes one. These helpers need
 * MainApplication.instance to be set before they are called, and updateRingtoneDownload blocks the
 * calling thread until its database work ends.
 */
package app.util

import android.annotation.SuppressLint
import android.content.ContentUris
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.text.TextUtils
import android.util.TypedValue
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.obralio.bestringtone.ringtonesfree.MainApplication
import app.di.DrawableIdsB
import app.iap.AppLogger
import app.preferences.RingtonePreferences
import com.obralio.bestringtone.ringtonesfree.data.db.entity.Ringtone
import com.obralio.bestringtone.ringtonesfree.data.model.HashTagInformation
import com.tp.config.model.BaseCommonInfo
import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.lang.reflect.Type
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.zip.CRC32
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

object AppUtils {
    val signingKey = "YOUR_SIGNING_KEY"

    /**
     * Returns each line without its terminator; a null stream gives an empty list, and an
     * IOException partway through is logged and returns the lines read so far. The stream is
     * always closed here, so callers must not reuse it.
     */
    fun readLines(inputStream: InputStream?): List<String> {
        if (inputStream == null) {
            return java.util.ArrayList()
        }
        val bufferedReader = BufferedReader(InputStreamReader(inputStream))
        val list = java.util.ArrayList<String>()
        try {
            while (true) {
                val readLine = bufferedReader.readLine() ?: break
                list.add(readLine)
            }
        } catch (e: IOException) {
            AppLogger.error(e.message.toString())
        } finally {
            try {
                inputStream.close()
            } catch (e2: IOException) {
                AppLogger.error(e2.message.toString())
            }
        }
        return list
    }

    // Trims characters <= ' ' from both ends.
    private fun String.trimControlChars(): String {
        // head moves past leading characters <= ' ' until a visible one is found, then the flag
        // switches and tail moves back instead; e.g. "  ab " ends with head=2, tail=3 and returns
        // "ab", while an all-blank string lets head pass tail and returns "".
        var head = 0
        var tail = this.length - 1
        var trimmingLeading = false
        while (head <= tail) {
            val ch = this[if (trimmingLeading) tail else head]
            val isWhitespace = ch <= ' '
            if (!trimmingLeading) {
                if (!isWhitespace) trimmingLeading = true else head++
            } else {
                if (!isWhitespace) break
                tail--
            }
        }
        return this.substring(head, tail + 1)
    }

    /**
     * Trims, then deletes every character in the regex class, so "Hello, World!" becomes "Hello
     * World"; letters, digits and inner spaces are kept.
     */
    fun trimSpecialChars(key: String?): String? {
        if (key == null) {
            return null
        }
        return key.trimControlChars().replace("[-+^\\\\,\"*&^%\$@!~=;:<>/?.()]".toRegex(), "")
    }

    /**
     * All three stops are the same white, so the shader paints solid white; the null positions
     * array spaces the stops evenly and CLAMP repeats the edge colour beyond the gradient line.
     */
    fun applyWhiteGradient(textView: AppCompatTextView) {
        val measureText = textView.paint.measureText(textView.text.toString())
        textView.paint.setShader(
            LinearGradient(
                measureText,
                0f,
                textView.textSize,
                0f,
                intArrayOf(
                    Color.parseColor("#FFFFFF"),
                    Color.parseColor("#FFFFFF"),
                    Color.parseColor("#FFFFFF")
                ),
                null as FloatArray?,
                Shader.TileMode.CLAMP
            )
        )
    }

    /**
     * Empty text returns early and leaves any existing shader in place; otherwise the gradient
     * runs diagonally, e.g. text 200px wide goes from (0,0) to (200,120).
     */
    fun applyColorGradient(textView: TextView, colorArr: IntArray) {
        val text = textView.text
        if (text == null || text.isEmpty()) {
            return
        }
        val measureText = textView.paint.measureText(textView.text.toString())
        textView.paint.setShader(
            LinearGradient(
                0f,
                0f,
                measureText,
                measureText - 80.0f,
                colorArr,
                null,
                Shader.TileMode.CLAMP
            )
        )
    }

    /**
     * Strings of length 2 or less, such as "" or "[]", skip Gson and yield an empty list, and a
     * parse failure also yields an empty list, so callers never see the exception.
     */
    fun <T> fromJsonList(s: String, type: Type): List<T> {
        return if (s.length > 2) {
            try {
                Gson().fromJson<List<T>>(s, type)
            } catch (e: Exception) {
                e.printStackTrace()
                ArrayList()
            }
        } else ArrayList()
    }

    /**
     * Blocks the caller with runBlocking until the DAO work finishes, then returns the same
     * instance with onlineRing already set to 0 or 1.
     */
    fun updateRingtoneDownload(ringtone: Ringtone): Ringtone {
        runBlocking {
            withContext(Dispatchers.Default) {
                updateRingtoneDownloadBody(ringtone)
            }
        }
        return ringtone
    }

    /**
     * countOnline decides onlineRing (0 when it finds none, 1 otherwise), and countById decides
     * between updating an existing row and inserting; the two insert paths call different DAO
     * methods. After the write, the session's topRingtones is reloaded from getOnlineRingtones so
     * it reflects this change.
     */
    private suspend fun updateRingtoneDownloadBody(ringtone: Ringtone) {
        val ringDao = MainApplication.instance.ringDao
        val downloadedCount = withContext(Dispatchers.IO) {
            ringDao.countOnline(ringtone.id)
        }
        val favoriteCount = withContext(Dispatchers.IO) {
            ringDao.countById(ringtone.id)
        }
        if (downloadedCount == 0) {
            ringtone.onlineRing = 0
            if (favoriteCount > 0) {
                withContext(Dispatchers.IO) {
                    ringDao.updateRingtone(ringtone)
                }
            } else {
                withContext(Dispatchers.IO) {
                    ringDao.insertNewRingtone(ringtone)
                }
            }
        } else {
            ringtone.onlineRing = 1
            if (favoriteCount > 0) {
                withContext(Dispatchers.IO) {
                    ringDao.updateRingtone(ringtone)
                }
            } else {
                withContext(Dispatchers.IO) {
                    ringDao.insertRingtone(ringtone)
                }
            }
        }
        val appSession = MainApplication.instance.appSession
        val loadRingtoneList = withContext(Dispatchers.IO) {
            ringDao.getOnlineRingtones()
        }
        appSession.topRingtones = loadRingtoneList
    }

    /**
     * URLEncoder turns spaces into "+", which are then swapped for "%20"; a literal "+" was
     * already encoded as "%2B", so it is not affected, e.g. " rock song " gives "rock%20song". On
     * failure the untrimmed input is returned.
     */
    fun encodeUrlComponent(_in: String): String {
        return try {
            URLEncoder.encode(_in.trim(), "UTF-8").replace("+", "%20")
        } catch (e: Exception) {
            _in
        }
    }

    /**
     * Kotlin string concatenation appends a null argument as the text "null".
     */
    fun concatStrings(vararg params: String?): String {
        var result = ""
        for (str in params) {
            result += str
        }
        return result
    }

    /**
     * Order is fixed: the first high id, then the second, then id, which is always present and
     * always last.
     */
    fun buildIdList(
        idHigh1: String,
        idHigh2: String,
        id: String,
        onHigh1: Boolean,
        onHigh2: Boolean,
    ): MutableList<String> {
        val result = mutableListOf<String>()
        if (onHigh1) result.add(idHigh1)
        if (onHigh2) result.add(idHigh2)
        result.add(id)
        return result
    }

    /**
     * Creates each segment in turn, ignoring the mkdirs result; a null base with at least one
     * segment returns null.
     */
    fun ensureDirectory(base: File?, vararg segments: String): File? {
        var current = base
        for (segment in segments) {
            if (current == null) return null
            val next = File(current, segment)
            if (!next.exists()) {
                next.mkdirs()
            }
            current = next
        }
        if (!current!!.exists()) {
            current.mkdirs()
        }
        return current
    }

    /**
     * Matches by substring after upper-casing both sides with Locale.ROOT, so the configured value
     * is treated as a list of country codes joined in a single string.
     */
    fun isCountrySupportLocalCollection(commonInfo: BaseCommonInfo, appPreferencesHelper: RingtonePreferences): Boolean {
        val ROOT = Locale.ROOT
        return commonInfo.countrySupportLocalCollection.uppercase(ROOT)
            .contains(appPreferencesHelper.country.uppercase(ROOT))
    }

    fun isCountrySupportPremiumContent(commonInfo: BaseCommonInfo, appPreferencesHelper: RingtonePreferences): Boolean {
        val ROOT = Locale.ROOT
        return commonInfo.countrySupportPremiumContent.uppercase(ROOT)
            .contains(appPreferencesHelper.country.uppercase(ROOT))
    }

    /**
     * applyDimension multiplies by the display density and toInt truncates, e.g. 10dp at density
     * 2.75 gives 27.5, which becomes 27.
     */
    fun dpToPx(resource: Resources, dp: Float): Int {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resource.displayMetrics).toInt()
    }

    fun dpToPx(context: Context, dp: Float): Int = dpToPx(context.resources, dp)

    // Parses "name:value;name:value" pairs, skipping malformed entries.
    fun parseHashTags(hashtagNames: String?): MutableList<HashTagInformation> {
        val result = mutableListOf<HashTagInformation>()
        // The literal "null" is treated like a missing value.
        if (hashtagNames == null || hashtagNames.isBlank() || hashtagNames == "null") return result
        val splits = hashtagNames.split(";")
        val filtered = mutableListOf<HashTagInformation>()
        for (part in splits) {
            // Only parts with exactly one colon are kept, so "a" or "a:b:c" are skipped.
            val tokens = part.split(":")
            if (tokens.size == 2) filtered.add(HashTagInformation(tokens[0].trim(), tokens[1].trim()))
        }
        result.addAll(filtered.toMutableList())
        // Leading entries are dropped: with three or more, the first two go ("a:1;b:2;c:3" returns
        // only c:3); otherwise the first goes ("a:1;b:2" returns only b:2), and one entry returns
        // an empty list.
        if (result.size >= 3) return result.drop(2).toMutableList()
        return result.drop(1).toMutableList()
    }

    fun getDefaultIcon(position: Int): Int {
        // Negative positions give a negative remainder, which is mapped to the first icon; e.g. 10
        // picks index 2 and -3 picks index 0.
        val x = position % 8
        return defaultIcons[if (x < 0) 0 else x]
    }

    fun getGmtOffset(): String {
        // For example, an offset of +07:00 gives "GMT+07:00", and UTC "GMT+00:00".
        return "GMT" + OffsetDateTime.now().format(DateTimeFormatter.ofPattern("xxx"))
    }

    fun readAssetText(context: Context, fileName: String): String? {
        return try {
            // use closes the reader even on failure; an IOException is printed and returns null
            // rather than an empty string.
            context.assets.open(fileName).bufferedReader(Charsets.UTF_8).use { it.readText() }
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }

    private val defaultIcons: Array<Int> = arrayOf(
        DrawableIdsB.defaultIcon1, DrawableIdsB.defaultIcon2, DrawableIdsB.defaultIcon3, DrawableIdsB.defaultIcon4,
        DrawableIdsB.defaultIcon5, DrawableIdsB.defaultIcon6, DrawableIdsB.defaultIcon7, DrawableIdsB.defaultIcon8
    )

    /**
     * Pages hold 20 items and the count rounds up with a minimum of 1: 41 gives 2 plus 1 for the
     * remainder, so 3, and 0 gives 1.
     */
    fun getPageCount(indexItem: Int): Int {
        var i = indexItem / 20
        if (indexItem % 20 > 0) {
            i++
        }
        return if (i == 0) 1 else i
    }

    @SuppressLint("Range")
    fun getAudioUriFromPath(context: Context, filePath: String): Uri? {
        // The lookup searches only the primary external volume, matching the DATA column exactly
        // against filePath, and builds the result by appending the first row's _ID to that
        // volume's content URI.
        val uri = MediaStore.Audio.Media.getContentUri("external_primary")
        val cursor = context.contentResolver.query(
            MediaStore.Audio.Media.getContentUri("external_primary"), null,
            "${MediaStore.Audio.AudioColumns.DATA}=?", arrayOf(filePath), null
        )
        var returnValue: Uri? = null
        try {
            if (cursor != null && cursor.moveToFirst() && cursor.count > 0) {
                val id = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media._ID))
                // The cursor is closed early on success; the finally block checks isClosed so it
                // is not closed twice and still closes it on the no-match or error paths.
                cursor.close()
                returnValue = ContentUris.withAppendedId(uri, id.toLong())
            }
        } catch (e: IllegalArgumentException) {
            AppLogger.error(">>>>>>>>>While getting path for file")
        } finally {
            try {
                if (cursor != null && !cursor.isClosed) {
                    cursor.close()
                }
            } catch (e: Exception) {
                AppLogger.error(">>>>>>>>>While closing cursor", e)
            }
        }
        return returnValue
    }

    /**
     * Lower-casing with Locale.ROOT makes keys that differ only in case produce the same checksum;
     * an empty key leaves the CRC untouched and returns 0.
     */
    fun computeCrc32(key: String): Long {
        val crc32 = CRC32()
        crc32.reset()
        if (!TextUtils.isEmpty(key)) {
            val lowerCase = key.lowercase(Locale.ROOT)
            crc32.update(lowerCase.toByteArray(Charsets.UTF_8))
        }
        return crc32.value
    }

    /**
     * Every line, including the last, is followed by "\n", so "\r\n" endings become "\n" and a
     * trailing newline is always added; errors are logged and the partial text is returned.
     */
    fun readStreamToString(inputStream: InputStream?): String {
        if (inputStream == null) {
            return ""
        }
        val bufferedReader = BufferedReader(InputStreamReader(inputStream))
        val sb = StringBuilder()
        try {
            while (true) {
                val readLine = bufferedReader.readLine() ?: break
                sb.append(readLine)
                sb.append("\n")
            }
        } catch (e: IOException) {
            AppLogger.exception(e, "IOException")
        } finally {
            try {
                inputStream.close()
            } catch (e: IOException) {
                AppLogger.exception(e, "IOException")
            }
        }
        return sb.toString()
    }

    // Points the config URL at the EU or Asia storage region depending on the country.
    fun localizeConfigUrl(countryCode: String, originUrl: String): String {
        val str =
            ",al,ad,at,by,be,ba,bg,hr,cy,cz,dk,ee,fo,fi,fr,de,gi,gr,hu,is,ie,im,it,rs,lv,li,lt,lu,mk,mt,md,mc,me,nl,no,pl,pt,ro,ru,sm,rs,sk,si,es,se,ch,ua,gb,va,rs,ml,so,ng,ci,uz,au,ye,mr,bf,ly,sn,"
        val str2 =
            ",af,am,az,bh,bd,bt,bn,kh,cx,cc,io,ge,id,ir,iq,il,jo,kz,kw,kg,la,lb,mo,my,mv,mn,mm,np,kp,om,ps,ph,qa,sa,sg,lk,sy,tj,th,tr,tm,ae,vn,tw,jp,kr,hk,cn,"
        // The first list is checked first, so a code found in it takes that branch; e.g. "DE"
        // lowercases to "de", giving "/configstorageeu/" and "eu-west-2". Codes in neither list
        // leave the URL unchanged.
        return if (str.contains(countryCode.lowercase(Locale.getDefault()))) {
            originUrl.replace("/configstorage/", "/configstorageeu/")
                .replace("us-west-2", "eu-west-2")
        } else if (str2.contains(countryCode.lowercase(Locale.getDefault()))) {
            originUrl.replace("/configstorage/", "/configstorageasia/")
                .replace("us-west-2", "ap-southeast-1")
        } else {
            originUrl
        }
    }

    fun isAfternoon(): Boolean {
        // Field 11 is Calendar.HOUR_OF_DAY, so this covers 12:00 to 17:59 local time.
        val i = Calendar.getInstance()[11]
        return 12 <= i && i < 18
    }

    fun isMorning(): Boolean {
        // Covers 00:00 to 11:59 local time.
        val i = Calendar.getInstance()[11]
        return 0 <= i && i < 12
    }

    fun isAndroid14Oppo(): Boolean {
        val branch = Build.BRAND
        val sdkVersion = Build.VERSION.SDK_INT
        // The brand is compared ignoring case, and SDK 34 is Android 14.
        val isAndroid14Oppo = branch.equals("OPPO", true) && sdkVersion >= 34
        AppLogger.info(
            "hihi ---> branch: $branch, sdkVersion: $sdkVersion, isAndroid14Oppo: $isAndroid14Oppo"
        )
        return isAndroid14Oppo
    }

    fun isRefreshDue(): Boolean {
        val p = MainApplication.instance.appPreferencesHelper
        // waitingFirstOpen is in minutes, converted to milliseconds by multiplying by 60000.
        return System.currentTimeMillis() - p.firstOpenTime >= p.waitingFirstOpen * 60000L
    }

    fun claimIntervalSlot(): Boolean {
        val p = MainApplication.instance.appPreferencesHelper
        // The interval is 3 hours, 10,800,000 ms; returning true also stores the current time, so
        // a successful claim blocks further ones for the next 3 hours.
        return if (System.currentTimeMillis() - p.lastShowWelcome >= 3 * 60 * 60000) {
            p.lastShowWelcome = System.currentTimeMillis(); true
        } else {
            false
        }
    }

    fun loadRingtoneImage(imageView: ImageView, uri: Uri?) {
        val defaultImage = DrawableIdsB.defaultRingtoneImage
        try {
            // A null uri loads the default drawable, which also serves as placeholder and error
            // image, and any exception while building the request sets that drawable directly.
            Glide.with(imageView.context)
                .load((if (uri == null) defaultImage else uri) as Any?)
                .placeholder(defaultImage)
                .error(defaultImage)
                .into(imageView)
        } catch (e: Exception) {
            imageView.setImageResource(defaultImage)
        }
    }

    fun toFileSafeName(keyword: String?): String {
        var value = ""
        if (keyword != null) {
            // Trims, lowercases in the default locale and strips the same punctuation as
            // trimSpecialChars, so "Rock & Roll" becomes "rock  roll" and then "rock__roll".
            value = keyword
                .trimControlChars()
                .lowercase(Locale.getDefault())
                .replace("[-+^\\\\,\"*&^%\$@!~=;:<>/?.()]".toRegex(), "")
            val replace = value.replace(" ", "_")
            // One non-overlapping pass, so "rock__roll" becomes "rock_roll".
            value = replace.replace("__", "_")
        }
        return value
    }

    /**
     * Returns the current UTC time as an ISO-8601 string.
     */
    fun getIsoTimestamp(): String {
        try {
            return if (Build.VERSION.SDK_INT >= 26) {
                Instant.now().toString()
            } else {
                val now = DateHelper.now()
                now.toString()
            }
        } catch (e: Exception) {
            // The fallback formats the current time in UTC to whole seconds with a literal 'Z',
            // without the fractional seconds Instant.toString can include.
            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ROOT)
            sdf.timeZone = TimeZone.getTimeZone("UTC")
            return sdf.format(Date())
        }
    }

    /**
     * Keeps the text before the first "v", e.g. "abcv2" gives "abc"; appId must contain "v",
     * because indexOf returns -1 otherwise and substring(0, -1) throws.
     */
    fun prefixBeforeVersion(appId: String): String = appId.substring(0, appId.indexOf("v"))
    /**
     * Keeps the text before the first "sec", with the same rule that the substring must be
     * present.
     */
    fun prefixBeforeSec(appId: String): String = appId.substring(0, appId.indexOf("sec"))
}
