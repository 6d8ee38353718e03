/*
 * Holds app settings that Gson reads from JSON into the no-argument constructor, so every
 * initializer below is the value kept when a key is missing. The class is Serializable, so one
 * instance can be written with Java serialization.
 */
package com.obralio.bestringtone.ringtonesfree.model

import com.google.gson.annotations.SerializedName
import com.tp.config.model.BaseCommonInfo
import java.io.Serializable

class CommonInfo : BaseCommonInfo(), Serializable {

    @SerializedName("enableVip")
    var enableVip: Boolean = false

    @SerializedName("offAdsReview")
    var offAdsReview: Boolean = false

    /**
     * With no SerializedName here, Gson matches the JSON key to the field name; the same holds for
     * countrySupportDataRingSite and supportIap.
     */
    var recordTrackingRealtimeAd: Boolean = false

    @SerializedName("isRingtoneCoordinator")
    var isRingtoneCoordinator: Boolean = true

    @SerializedName("enableInAppUpdate")
    val enableInAppUpdate: Boolean = true

    val countrySupportDataRingSite: String = ""

    @SerializedName("countryNotNativeList")
    var countryNotNativeList: String = ""

    @SerializedName("countryNotSupportBannerDetail")
    var countryNotSupportBannerDetail: String = ""

    @SerializedName("timeWaitLoadReward")
    var timeWaitLoadReward: Int = 5

    var supportIap: Boolean = true

    @SerializedName("packageName")
    var packageName: String = ""

    @SerializedName("adUnitInterSplash")
    var adUnitInterSplash: String = ""

    @SerializedName("adUnitReward")
    var adUnitReward: String = ""

    @SerializedName("adUnitInter")
    var adUnitInter: String = ""

    @SerializedName("adUnitNativeAge1")
    var adUnitNativeAge1: String = ""

    @SerializedName("adUnitNativeAge2")
    var adUnitNativeAge2: String = ""

    @SerializedName("adUnitBannerHome")
    var adUnitBannerHome: String = ""

    @SerializedName("adUnitBannerDetail")
    var adUnitBannerDetail: String = ""

    @SerializedName("apiKey")
    val apiKey: String =
        "YOUR_API_KEY"

    @SerializedName("packageNameCDP")
    val packageNameCDP: String = "com.obralio.bestringtone.ringtonesfree"

    /** The two colours of a selected list row's gradient (outer, inner). */
    var layer2_1 = Layer(0xFF3F51B5.toInt())
    var layer1_1 = Layer(0xFF7986CB.toInt())

    /**
     * Must be Serializable too, or serializing CommonInfo throws NotSerializableException at the
     * Layer fields. 0xFF3F51B5 is a Long literal (4282339765), so toInt keeps its ARGB bits as
     * -12627531.
     */
    class Layer(var color: Int = 0) : Serializable

}
