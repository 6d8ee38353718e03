/*
 * Toggles a ringtone's favorite state in the database, updates the badge count and last-favorited
 * id in the adapter's view model, then logs the change. countFavorite picks add or remove;
 * countOnline picks whether the row is updated in place or inserted or deleted.
 */
package ringtone.adapter

import dao.RingtoneDao
import com.obralio.bestringtone.ringtonesfree.TpMetricsLoggerHelper
import com.obralio.bestringtone.ringtonesfree.data.db.entity.Ringtone
import com.tp.tracking.event.StatusType

class UpdateFavoriteCoroutine(
    private val dao: RingtoneDao,
    private val ringtone: Ringtone,
    private val adapter: RingtoneAdapter
) {
    suspend operator fun invoke() {
        val id = ringtone.id
        // Query trạng thái hiện tại
        val countFav = dao.countFavorite(id)
        val countOnline = dao.countOnline(id)

        // Logic Toggle
        if (countFav > 0) {
            // Xóa Favorite
            ringtone.favorite = 0
            // In both branches onlineRing is 0 when an online row exists and 1 otherwise.
            ringtone.onlineRing = if (countOnline > 0) 0 else 1

            if (countOnline > 0) {
                dao.updateFavorite(id, 0, 0)
            } else {
                dao.deleteRingtone(ringtone)
            }
        } else {
            // Thêm Favorite
            ringtone.favorite = 1
            ringtone.onlineRing = if (countOnline > 0) 0 else 1

            if (countOnline > 0) {
                dao.updateFavorite(id, ringtone.favorite, 0)
            } else {
                dao.insertRingtone(ringtone)
            }
        }

        // Cập nhật số lượng badge
        if (ringtone.favorite == 1 && adapter.viewModel.getLastFavoriteId() != ringtone.id) {
            // The badge grows only when favoriting an id other than the last one, so removing and
            // re-adding the same ringtone does not count twice; removal never decreases it.
            val currentCount = adapter.viewModel.favoriteBadgeCount().value ?: 0
            adapter.viewModel.favoriteBadgeCount().value = currentCount + 1
        }

        adapter.viewModel.setLastFavoriteId(ringtone.id)

        // Log Analytics
        val ring = ringtone.toTrackingRing()
        val status = if (ringtone.favorite == 1) StatusType.OK else StatusType.NOK

        adapter.analyticsTracker.sendFavoriteEvent(
            ring, ringtone.url.hashCode(), status, adapter.uiType.value
        )
        TpMetricsLoggerHelper.recordEventFavorite(ring, status, adapter.uiType)
    }
}
