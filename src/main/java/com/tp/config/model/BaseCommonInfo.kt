/*
 * Holds remote app settings with their defaults: ad-type and per-screen ad switches, timing
 * values, server and storage strings, and per-event country lists. JsonSetting carries it as
 * commonInfo, and the class is open so subtypes can add fields.
 */
package com.tp.config.model

open class BaseCommonInfo {
    var activeServer: Boolean = false
    var nativeAdCount: Long = 0
    var waitingShowInter: Long = 30
    var timeDelayLoadInter: Long = 10
    var supportInter: Boolean = true
    var supportNative: Boolean = true
    var storage: String = ""
    var server: String = ""
    var haServers: String = ""
    var haServersCdp: String = ""
    var endpointMnt: String = ""
    var countryCodeURL: String = ""
    var originStoragePattern: String = ""
    var haOrgStorage: String = ""
    var serverFailed: String = ""
    var onNativeAge: Boolean = true

    var countrySupportLocalCollection: String = ""
    /**
     * Unlike the fields around them, these three are val, so Kotlin code cannot reassign them
     * after construction.
     */
    val countrySupportPremiumContent: String = ""
    val latestVersion: String = ""
    val updatePackageName: String = ""

    /**
     * This is the only nullable field. It starts empty but may be null, so readers must check for
     * both.
     */
    var priorityCollection: String? = ""
    /**
     * These two are Int, unlike the Long timing fields above.
     */
    var timeOutLoadInterSplash: Int = 15
    var timeDelayInter: Int = 5

    var supportBannerSplash: Boolean = true
    var supportBannerHome: Boolean = true
    var supportBannerMyList: Boolean = true
    var supportNativeIntro1: Boolean = true
    var supportNativeIntro2: Boolean = true
    var supportNativeAge1: Boolean = true
    var supportNativeAge2: Boolean = true
    var supportNativeList: Boolean = true
    var supportNativeSetSuccess: Boolean = true
    var supportNativeWelcome: Boolean = true
    var supportNativeDetail: Boolean = true

    var supportInterAll: Boolean = true
    var supportInterSplash: Boolean = true
    var supportReward: Boolean = true
    var supportRewardInter: Boolean = true
    var supportOpenAds: Boolean = true

    var countrySupportEventLoadAd: String = ""
    var countrySupportEventShowAd: String = ""
    var countrySupportEventReward: String = ""
    var countrySupportEventClickAd: String = ""
    var countrySupportEventLoadApi: String = ""
    var countrySupportEventLoadConfig: String = ""
    var countrySupportEventLoadCountry: String = ""
    var countrySupportEventLoadFailToken: String = ""
    /**
     * This is the only string with a non-empty default, so this endpoint is used unless a value
     * replaces it.
     */
    var urlCDP: String = "https://cdp-middleware.example/api/profiles"
}
