/*
 * Function object that sets consentGiven to false on the given AdSettings when invoked.
 */
package com.obralio.bestringtone.ringtonesfree.ui.main

import ads.tracking.AdSettings

class DisableFlagAction(private val adSettings: AdSettings) : () -> Unit {
    override fun invoke() {
        adSettings.consentGiven = false
    }
}
