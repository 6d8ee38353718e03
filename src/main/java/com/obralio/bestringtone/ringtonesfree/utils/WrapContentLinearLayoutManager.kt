/*
 * Linear layout manager that shortens long smooth scrolls and keeps running after index errors
 * during layout. smoothScrollToPosition may first jump to 15 items from the target, then runs one
 * shared PositionSmoothScroller, which takes its direction from this manager and its speed from
 * scrollDistance. onLayoutChildren logs IndexOutOfBoundsException instead of throwing it.
 */
package com.obralio.bestringtone.ringtonesfree.utils

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import app.iap.AppLogger

class WrapContentLinearLayoutManager(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int
) :
    LinearLayoutManager(context, attrs, defStyleAttr, defStyleRes) {
    /**
     * Read by PositionSmoothScroller as the numerator of its per-pixel speed.
     */
    internal val scrollDistance = 50f
    /**
     * One scroller is reused for every call, and its target is overwritten each time.
     */
    private val smoothScroller: LinearSmoothScroller = PositionSmoothScroller(
        context,
        this
    )

    private val tag = WrapContentLinearLayoutManager::class.java.simpleName

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, i: Int) {
        AppLogger.debug("kaka --- HImeet a IOOBE in RecyclerView")
        val lastItem = findLastVisibleItemPosition()
        // Null when i lies within 15 of both the first and the last visible position; e.g. first=10,
        // last=20, i=30 gives 30-15=15.
        val targetPosition: Int? =
            if (i <= findFirstVisibleItemPosition() + 15 && lastItem - 15 <= i) {
                null
            } else if (lastItem > i) {
                // When the target lies before the last visible item, land 15 past it so the final
                // smooth scroll runs backward to i.
                i + 15
            } else {
                i - 15
            }

        smoothScroller.targetPosition = i

        // Far targets: jump near the position first, then scroll smoothly the rest of the way.
        if (targetPosition == null) {
            startSmoothScroll(smoothScroller)
        } else {
            scrollToPositionWithOffset(targetPosition, 0)
            startSmoothScroll(smoothScroller)
        }
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            // The failed layout pass is not retried here; the exception is only logged.
            AppLogger.error("meet a IOOBE in RecyclerView")
        }
    }
}
