/*
 * Lists the ad formats, each paired with the lowercase string value that stands for it.
 */
package com.tp.tracking.event

enum class AdsType(val value: String) {
    REWARDED("rewarded"),
    REWARDED_INTER("rewardedinter"),
    REWARDED_REALTIME("rewardedrealtime"),
    REWARDED_INTER_REALTIME("rewardedinterrealtime"),
    REWARDED_APPLOVIN("rewardedapplovin"),
    INTER("inter"),
    INTER_REALTIME("interrealtime"),
    INTER_APPLOVIN("interapplovin"),
    BANNER("banner"),
    BANNER_APPLOVIN("bannerapplovin"),
    OPEN_ADS("open"),
    NATIVE("native"),
    NATIVE_APPLOVIN("nativeapplovin"),
    NATIVE_FULL("nativefull");

    companion object {
        /**
         * Returns the same string as reading adsType.value directly; for example,
         * getValue(INTER_REALTIME) gives "interrealtime".
         */
        fun getValue(adsType: AdsType) = adsType.value
    }

}
