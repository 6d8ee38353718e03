/*
 * Refreshes the whole ringtone list, then sets and replays a layout animation on the adapter's
 * RecyclerView when recyclerViewRef still yields one; otherwise only the data refresh happens.
 */
package ringtone.adapter

import android.view.animation.AnimationUtils
import app.di.AttrIds

// Thuần tuý chỉ phải thực hiện ở MainThread
class LayoutAnimationCoroutine(
    private val adapter: RingtoneAdapter
) {
    fun execute() {
        adapter.notifyDataSetChanged()
        val recyclerView = adapter.recyclerViewRef?.get()
        if (recyclerView != null) {
            recyclerView.layoutAnimation =
                AnimationUtils.loadLayoutAnimation(recyclerView.context, AttrIds.attrShape)
        }
        adapter.recyclerViewRef?.get()?.scheduleLayoutAnimation()
    }
}
