/*
 * Ringtone is a Room row in the "ringtone" table that is also read from JSON under the Gson and
 * Moshi names given on its fields. Beside the catalog data it carries playback, download and UI
 * state that only feeds analytics. setLoadingRing times a load in place, and toTrackingRing copies
 * the row into a TrackingRing event model, deriving content type, source screen, VIP status and a
 * hash code.
 */
package com.obralio.bestringtone.ringtonesfree.data.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.tp.tracking.event.ContentType
import com.tp.tracking.event.HomeType
import com.tp.tracking.event.PlayStateType
import com.tp.tracking.event.SetRingType
import com.tp.tracking.event.StatusType
import com.tp.tracking.event.UIType
import com.tp.tracking.model.TrackingRing
import app.config.CountryProvider
import app.util.AppConfig
import app.iap.AppLogger
import app.util.isNullOrBlank
import app.util.stringOrDefault
import java.lang.reflect.Type
import java.util.Locale

/**
 * loadingTime holds a start timestamp while isLoading is true and an elapsed duration after it
 * ends. onlineRing is read as online only when it equals 1.
 */
@JsonClass(generateAdapter = true)
@Entity(tableName = "ringtone")
data class Ringtone(
    @PrimaryKey
    @SerializedName("id")
    @Json(name = "id")
    var id: String = "",
    @SerializedName("name")
    @Json(name = "name")
    var name: String = "",
    @SerializedName("hashtag")
    @Json(name = "hashtag")
    var hashtag: String = "",

    @SerializedName("hashtagNames")
    @Json(name = "hashtagNames")
    var hashtagNames: String = "",
    @SerializedName("url")
    @Json(name = "url")
    var url: String? = null,
    @Json(name = "path")
    var path: String? = null,
    @Json(name = "isOnline")
    var onlineRing: Int = 1,
    @Json(name = "index")
    var index: Int? = 0,
    @Json(name = "isFavorite")
    var favorite: Int = 0,
    @Json(name = "currentPosition")
    var currentPosition: Int? = -1,
    @Json(name = "file")
    var file: String? = null,
    @Json(name = "loadingTime")
    var loadingTime: Long? = -1,
    @Json(name = "isLoading")
    var isLoading: Boolean? = false,
    @Json(name = "duration")
    var duration: Int? = 0,
    @Json(name = "createdDate")
    var createdDate: Long? = 0,
    @Json(name = "hometype")
    var hometype: String = HomeType.NONE.value,
    @SerializedName("isVip")
    @Json(name = "isVip")
    var ringVip: Int? = CONTENT_NORMAL,
    @Json(name = "code")
    var code: Int? = 0,
    var ringStorage: String? = null,
    var setRingType: SetRingType = SetRingType.RINGTONE,
    var ringindex: Int = -1,
    var playInDetail: StatusType = StatusType.NOK,
    var retryPlay: StatusType = StatusType.NOK,
    var retryDown: StatusType = StatusType.NOK,
    var waitingTimeDown: Int = -1,
    var ringInGroup: String? = null,
    var pageindex: Int = -1,
    var fromUI: UIType? = null,
    var playState: PlayStateType? = null,
    @Json(name = "datatype")
    var datatype: String? = null,

    @SerializedName("categories")
    @Json(name = "categories")
    var categories: String? = null,
    var hashtagName: String? = null
) {

    // Returns this so calls can be chained. Example: start at 1000 ms and stop at 1350 ms, and
    // loadingTime becomes 350.
    fun setLoadingRing(loading: Boolean): Ringtone {
        if (loading) {
            loadingTime = System.currentTimeMillis()
        } else {
            // Turns the stored start time into the elapsed loading time
            loadingTime?.takeIf { it > 0 }?.run {
                loadingTime = System.currentTimeMillis() - this
            }
        }
        isLoading = loading
        return this
    }

    // Builds a new TrackingRing on each call, and may also set this row's code through buildCode.
    fun toTrackingRing(): TrackingRing {
        return TrackingRing().also {
            it.id = id
            it.name = name
            it.hometype = hometype.stringOrDefault("none")
            it.isOnline = onlineRing == 1
            it.currentPosition = currentPosition
            it.loadingTime = loadingTime
            it.duration = duration
            it.waitingTimeDown = waitingTimeDown
            it.pageindex = pageindex
            it.hashTagName = hashtagName
            // With categories present but no matching category id, contentType keeps
            // TrackingRing's own default.
            if (categories.isNullOrBlank()) {
                it.contentType = ContentType.DATA_SITE
            } else {
                val country: String =
                    CountryProvider.countryCode().uppercase(Locale.getDefault())
                AppLogger.log("-----> Update contentType = AI sing = " + name + ", country = " + country + ", dataType: " + datatype)
                val isUSData = datatype != null && datatype!!.isNotEmpty()
                // Only datatype "dataglobal" picks otherCountryTypeIds. A null or any other
                // datatype uses countryTypeIds, both keyed by the uppercased country code.
                val categoriesDefine =
                    if (isUSData && datatype == "dataglobal") AppConfig.otherCountryTypeIds else AppConfig.countryTypeIds
                var categoryId = ""
                // A country missing from the map leaves categoryId empty, which rules out RING_AI
                // below.
                categoriesDefine[country]?.let {
                    categoryId = it
                }
                // This is a substring test on the raw categories string, not a match against a
                // parsed list.
                if (categories != null && categoryId.isNotEmpty() && categories!!.contains(
                        categoryId
                    )
                ) {
                    AppLogger.log("-----> Update contentType = AI sing = " + name + ", categoryId AI = " + categoryId)
                    it.contentType = ContentType.RING_AI
                }
            }
            if (datatype != null) {
                it.datatype = datatype
            } else {
                it.datatype = "none"
            }
            if (fromUI != null) {
                it.fromUI =
                    when (fromUI) {
                        UIType.TOPDOWN,
                        UIType.NEWRINGTONE,
                        UIType.TRENDS,
                        -> UIType.COLLECTION

                        else -> fromUI
                    }
            }
            it.inDetail = playInDetail
            it.retryPlay = retryPlay
            it.retryDown = retryDown
            it.setRingType = setRingType
            // A blank group name is not copied.
            if (!ringInGroup.isNullOrBlank()) {
                it.ringInGroup = ringInGroup
            }
            it.playState = playState
            it.storage = ringStorage
            // Only ringVip 1 maps to OK, so CONTENT_VIP_2 and null both report NOK.
            it.isVip = if (ringVip == 1) StatusType.OK else StatusType.NOK
            // buildCode returns a non-null Int, so hashCode is always assigned.
            buildCode()?.run {
                it.hashCode = this
            }
        }
    }

    companion object {
        const val CONTENT_NORMAL = 0
        const val CONTENT_VIP_1 = 1
        const val CONTENT_VIP_2 = 2

        /**
         * Each access creates a new TypeToken for Gson to deserialize a single Ringtone or a list
         * of them.
         */
        val type: Type
            get() = object : TypeToken<Ringtone>() {}.type


        val listType: Type
            get() = object : TypeToken<List<Ringtone>>() {}.type
    }


    // Falls back to the url's hash when no code is set
    fun buildCode(): Int {
        // A null code is not 0, so it is never filled from the url and 0 is returned instead.
        if (code == 0 && url != null) {
            // Stores the hash on the row, so later calls return the same value without rehashing.
            code = url.hashCode()
        }
        return code ?: 0
    }
}
