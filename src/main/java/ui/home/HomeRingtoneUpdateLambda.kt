/*
 * Hides the loading spinner and hands the ringtones to the adapter's loadRingtones, with no
 * merging and no event.
 */
package ui.home

import android.view.View
import com.obralio.bestringtone.ringtonesfree.data.model.HomeRingtoneInfo

suspend fun HomeRingtoneUpdateLambda(fragment: HomeFragment, info: HomeRingtoneInfo) {
    fragment.getBinding().progressBarLoading.visibility = View.GONE
    fragment.getRingtoneAdapter().loadRingtones(info.ringtones)
}
