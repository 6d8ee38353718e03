/*
 * Holds the names a ringtone row binds to, exposing the next ringtone's name as an
 * ObservableField, and forwards next clicks to the PlaybackCallback.
 */
package app.ringtone.item

import androidx.databinding.ObservableField

import com.obralio.bestringtone.ringtonesfree.data.db.entity.Ringtone

import callback.PlaybackCallback

class RingtoneItemViewModel(ringtone: Ringtone?, nextRingtone: Ringtone?, private val listener: PlaybackCallback) {
    private var ringtone: Ringtone? = ringtone
    private val nextName = ObservableField(nextRingtone?.name)
    private val currentName = ObservableField(ringtone?.name)

    fun onNextClicked() {
        listener.onNextClick()
    }

    fun getNextName(): ObservableField<String?> {
        return nextName
    }
}
