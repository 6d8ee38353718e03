/*
 * Holds one process-wide ad config together with the placement names used to pick items out of it.
 */
package com.obralio.bestringtone.ringtonesfree.model

object AdsRemoteConfig {
    /**
     * Starts as null, so readers get nothing until some code assigns it, and every reader shares
     * the same instance.
     */
    var adsConfig: AdConfig? = null

    /**
     * When passed to the AdConfig getters, these names must equal an item's placements string
     * exactly, case included.
     */
    const val PLACE_BANNER_SPLASH = "banner_splash"
    const val PLACE_INTERSTITIAL_SPLASH = "inter_splash"
    const val PLACE_OPEN_AD = "open"
    const val PLACE_NATIVE_INTRO1 = "native_intro1"
    const val PLACE_NATIVE_INTRO2 = "native_intro2"
    const val PLACE_NATIVE_WELCOME = "native_welcome"
    const val PLACE_NATIVE_AGE1 = "native_age1"
    const val PLACE_NATIVE_AGE2 = "native_age2"
    const val PLACE_NATIVE_LIST = "native_list"
    const val PLACE_NATIVE_SWIPE_DETAIL = "native_swipe_detail"
    const val PLACE_NATIVE_DETAIL = "native_detail"
    const val PLACE_NATIVE_SET_SUCCESS = "native_set_success"
    const val PLACE_BANNER_HOME = "banner_home"
    const val PLACE_BANNER_DETAIL = "banner_detail"
    const val PLACE_BANNER_MY_LIST = "banner_mylist"
    const val PLACE_INTERSTITIAL = "inter_all"
    const val PLACE_REWARD = "reward"
    const val PLACE_REWARD_INTERSTITIAL = "reward_inter"
}
