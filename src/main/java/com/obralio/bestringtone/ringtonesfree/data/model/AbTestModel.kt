/*
 * Holds one mutable A/B test value, abIconVipHome, which defaults to 0.
 */
package com.obralio.bestringtone.ringtonesfree.data.model

data class AbTestModel(
    var abIconVipHome: Int = 0
)
