/*
 * Flag callers can read but only this class can set; it starts false.
 */
package com.obralio.bestringtone.ringtonesfree.data.model

class SwitchAppModel {
    var requireSwitchApp = false
        private set
}
