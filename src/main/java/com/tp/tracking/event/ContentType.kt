/*
 * Content sources whose written value differs from the constant name, such as DATA_PRO giving
 * RingPro.
 */
package com.tp.tracking.event

enum class ContentType(val value: String) {
    ADS("Ads"),
    DATA_PRO("RingPro"),
    DATA_SITE("RingSite"),
    RING_GLOBAL("RingGlobal"),
    RING_HASHTAG("RingHashtag"),
    RING_AI("RingAI");

    companion object {
        fun getValue(appType: ContentType): String {
            return appType.value
        }
    }
}
