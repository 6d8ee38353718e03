/*
 * Carries a set type and a saved Uri; both start null.
 */
package com.obralio.bestringtone.ringtonesfree.model

import android.net.Uri

class SetRingtoneResult {

    var ringSetType: RingSetType? = null
    var savedUri: Uri? = null

}
