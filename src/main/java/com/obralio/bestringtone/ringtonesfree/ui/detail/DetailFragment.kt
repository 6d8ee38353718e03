package com.obralio.bestringtone.ringtonesfree.ui.detail

import android.view.View
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import ads.manager.AdLoadCallback
import app.dialog.SetRingtoneDialog
import com.obralio.bestringtone.ringtonesfree.TpMetricsLoggerHelper as MetricsLoggerHelper
import com.obralio.bestringtone.ringtonesfree.R
import com.obralio.bestringtone.ringtonesfree.data.db.entity.Ringtone
import com.obralio.bestringtone.ringtonesfree.model.RingSetType
import com.obralio.bestringtone.ringtonesfree.model.SetRingtoneResult
import com.tp.tracking.event.SettingStateType
import com.tp.tracking.event.StatusType
import com.tp.tracking.event.UIType
import kotlinx.coroutines.delay

class DetailFragment : BaseFragment<DetailBinding>() {

    private val vm: DetailViewModel by viewModels()

    private var currentRingtone: Ringtone? = null

    private val set_ringtone_dialog_listener = object : SetRingtoneDialog.Listener {
        override fun onOptionSelected(dialog: DialogFragment, option: Int) {
            dialog.dismiss()
            selectSetTarget(option)
        }

        override fun onClose() {
            recordSettingState(SettingStateType.CANCEL)
        }

    }



    fun setRingtoneFailure(result: SetRingtoneResult) {
        // FAIL is recorded even when the result has no ring set type; only the toast depends on
        // it.
        recordSettingState(SettingStateType.FAIL)
        result.ringSetType?.let {
            Toast.makeText(requireContext(), it.getToast(false), Toast.LENGTH_SHORT).show()
        }

    }

    fun downloadVisibility(downloaded: Boolean) {
        // Shows either the downloaded indicator or the download button.
        binding.ivDownloaded.visibility = if (downloaded) View.VISIBLE else View.GONE
        binding.btnDownload.visibility = if (downloaded) View.GONE else View.VISIBLE
    }

    suspend fun downloadedCheck(ringtone: Ringtone): Boolean {
        val ringtoneDao = vm.ringtoneDao
        // Downloaded means the DAO reports no download is needed.
        return !ringtoneDao.needsDownload(ringtone.id)
    }

    fun favoriteIcon(favorite: Boolean) {
        val resId = if (favorite) R.drawable.ic_favorite_on else R.drawable.ic_favorite_off
        binding.ivFavorite.setImageResource(resId)
    }

    suspend fun favoriteCheck(ringtone: Ringtone): Boolean {
        val ringtoneDao = vm.ringtoneDao
        return ringtoneDao.isFavorite(ringtone.id)
    }

    suspend fun prepareSetRingtone(ringtone: Ringtone) {
        val ringtoneDao = vm.ringtoneDao
        // Reloads from the DAO so later tracking uses the stored state, not the passed-in object.
        val updatedRingtone = ringtoneDao.getRingtone(ringtone.id)
        currentRingtone = updatedRingtone
    }

    private fun onPageChange(position: Int) {
    }

    private suspend fun refreshData(position: Int) {
        // Position 0 skips the jump to the next page and back.
        if (position == 0) {
            onPageChange(position)
            return
        }
        // Update the ViewPager to show the next ringtone
        binding.viewPager.setCurrentItem(position + 1, false)
        // Update the ViewPager to show the current ringtone
        delay(200)
        binding.viewPager.setCurrentItem(position, false)
    }

    fun selectSetTarget(option: Int) {
        val ringSetType = RingSetType.getBy(option)
        when (ringSetType) {
            RingSetType.RING -> {
                vm.pendingSetType.postUnengaged(RingSetType.RING)
                vm.setCallRingtone()
            }

            RingSetType.ALARM -> {
                vm.pendingSetType.postUnengaged(RingSetType.ALARM)
                vm.setAlarmSound()
            }

            RingSetType.NOTIFICATION -> {
                vm.pendingSetType.postUnengaged(RingSetType.NOTIFICATION)
                vm.setNotificationSound()
            }

            // ALL posts a single pending type and then runs all three setters, so the pending
            // value stays ALL rather than one of the individual targets.
            RingSetType.ALL -> {
                vm.pendingSetType.postUnengaged(RingSetType.ALL)
                vm.setCallRingtone()
                vm.setAlarmSound()
                vm.setNotificationSound()
            }

            else -> {
                // Options that map to no known type return here, so no setting metric is recorded
                // for them.
                return
            }
        }
        MetricsLogger.record("r_ui_sett")
    }

    private fun recordSettingState(state: SettingStateType) {
        // Nothing is tracked until prepareSetRingtone has stored a ringtone, so cancel or fail
        // before that goes unrecorded.
        val ring = currentRingtone?.toTrackingRing() ?: return
        hashTag?.let { ring.setHashTagName(it) }
        tracker().sendSettingState(ring, state, UIType.DETAIL.value)
        MetricsLoggerHelper.recordSettingState(ring, state, uiType)
    }

    fun trackRingtone(
        ringtone: Ringtone,
    ) {
        // A ringtone with an empty id sends no favorite event.
        if (ringtone.id.isEmpty()) return
        val trackRing = ringtone.toTrackingRing()
        vm.hashTagName?.let { trackRing.setHashTagName(it) }
        // Only favorite == 1 counts as OK; any other value sends NOK, and a missing source UI
        // falls back to DETAIL.
        tracker().sendFavoriteEvent(
            trackRing,
            ringtone.buildCode(),
            if (ringtone.favorite == 1) StatusType.OK else StatusType.NOK,
            ringtone.fromUI?.value ?: UIType.DETAIL.value
        )
        MetricsLoggerHelper.recordEventFavorite(
            trackRing,
            if (ringtone.favorite == 1) StatusType.OK else StatusType.NOK,
            ringtone.fromUI ?: UIType.DETAIL
        )
    }

    private class DetailFragmentEmptyHelper : AdLoadCallback()


}
