/*
 * Holds one list of ad items for each ad format and looks one up by placement name. Each getter
 * returns the first item whose placements string equals the name exactly. It returns null when
 * that list is null or has no match, and later duplicates are never returned.
 */
package com.obralio.bestringtone.ringtonesfree.model

data class AdConfig(
    val open_ad: List<AdItem>?,
    val inter: List<AdItem>?,
    val banner: List<AdItem>?,
    val native: List<AdItem>?,
    val reward: List<AdItem>?,
    val reward_inter: List<AdItem>?,
) {
    fun getOpenAdItemByPlacement(placement: String): AdItem? {
        return open_ad?.firstOrNull { it.placements == placement }
    }
    fun getInterAdItemByPlacement(placement: String): AdItem? {
        return inter?.firstOrNull { it.placements == placement }
    }

    fun getBannerItemByPlacement(placement: String): AdItem? {
        return banner?.firstOrNull { it.placements == placement }
    }

    fun getNativeAdItemByPlacement(placement: String): AdItem? {
        return native?.firstOrNull { it.placements == placement }
    }

    fun getRewardAdItemByPlacement(placement: String): AdItem? {
        return reward?.firstOrNull { it.placements == placement }
    }

    fun getRewardInterAdItemByPlacement(placement: String): AdItem? {
        return reward_inter?.firstOrNull { it.placements == placement }
    }
}
