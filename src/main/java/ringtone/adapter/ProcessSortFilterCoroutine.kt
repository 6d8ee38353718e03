/*
 * Filters ringtones by a numeric type, swaps them into the adapter, optionally adds native ads,
 * then animates on the main thread. Loading is cleared before the empty check, so an empty result
 * stops loading but leaves the old list shown.
 */
package ringtone.adapter

import app.billing.BillingManager
import com.obralio.bestringtone.ringtonesfree.MainApplication
import com.obralio.bestringtone.ringtonesfree.data.db.entity.Ringtone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ProcessSortFilterCoroutine(
    private val sortedFilterType: Int,
    private val list: List<Ringtone>,
    private val adapter: RingtoneAdapter
) {
    suspend operator fun invoke() {
        // 1. Tính toán Filter
        val filtered = when (sortedFilterType) {
            // Type 1 keeps hometype new, 2 trends, 3 ringVip 1; any other value keeps everything.
            1 -> list.filter { it.hometype == "new" }
            2 -> list.filter { it.hometype == "trends" }
            3 -> list.filter { it.ringVip == 1 }
            else -> list
        }

        adapter.viewModel.setLoading(false)

        // 2. Nếu rỗng thì dừng lại
        if (filtered.isEmpty()) return

        val isMergeBus =
            (MainApplication.instance.configManager.commonInfo.supportNative &&
                    !BillingManager.getInstance().isVipEnabled)

        // 3. Cập nhật dữ liệu
        adapter.ringtones.clear()
        adapter.ringtones.addAll(filtered)

        if (isMergeBus) {
            // Index resets to 0 so ads are placed from the start of the fresh list.
            adapter.adStartIndex = 0
            adapter.insertNativeAds()
        }

        // Gọi animation trên MainThread (nhờ withContext)
        withContext(Dispatchers.Main.immediate) {
            LayoutAnimationCoroutine(adapter).execute()
        }
    }
}
