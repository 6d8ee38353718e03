/*
 * Ad settings for one placement: three ids, each with an on flag defaulting to true.
 */
package com.obralio.bestringtone.ringtonesfree.model

data class AdItem(
    val placements: String,
    val id: String,
    val idHigh1: String,
    val idHigh2: String,
    val onAds: Boolean = true,
    val onAdsHigh1: Boolean = true,
    val onAdsHigh2: Boolean = true
)
