/*
 * Smooth scroller that gets its scroll direction from WrapContentLinearLayoutManager and its pace
 * from that manager's scrollDistance.
 */
package com.obralio.bestringtone.ringtonesfree.utils

import android.content.Context
import android.graphics.PointF
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller

class PositionSmoothScroller(context: Context?, private val manager: WrapContentLinearLayoutManager) :
    LinearSmoothScroller(context) {
    override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
        return manager.computeScrollVectorForPosition(targetPosition)
    }

    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
        // Returns milliseconds per pixel, e.g. 50 / 420 dpi ≈ 0.119, so a larger scrollDistance
        // scrolls more slowly.
        return manager.scrollDistance / displayMetrics.densityDpi
    }
}
