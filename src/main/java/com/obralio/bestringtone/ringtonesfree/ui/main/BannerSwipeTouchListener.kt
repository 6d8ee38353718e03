/*
 * Touch listener for the activity's banner. On finger down it records the Y position. On finger up
 * it either slides the banner off the top and hides it, or forwards the gesture as a click.
 */
package com.obralio.bestringtone.ringtonesfree.ui.main

import android.view.MotionEvent
import android.view.View

class BannerSwipeTouchListener(private val activity: MainActivity) : View.OnTouchListener {

    private var lastTouchY: Float = 0f

    private fun hideBanner(activity: MainActivity) {
        activity.binding.layoutBanner.visibility = View.INVISIBLE
    }

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                // The !! cannot fail here, because a null event yields a null action and matches
                // no branch.
                lastTouchY = event!!.y
            }

            MotionEvent.ACTION_UP -> {
                // A swipe up of more than 50px dismisses the banner, anything else is a click
                val delta = lastTouchY - event!!.y
                // Y grows downward, so a press at 400 released at 320 gives a delta of 80 and
                // dismisses the banner. A release at 380 gives 20 and counts as a click.
                if (delta > 50) {
                    activity.binding.layoutBanner.animate()
                        .translationY(-activity.binding.layoutBanner.height.toFloat())
                        .alpha(0f)
                        .setDuration(300)
                        .withEndAction {
                            // INVISIBLE rather than GONE, so the banner keeps its layout space
                            // after the fade.
                            hideBanner(activity)
                        }
                        .start()
                } else {
                    v?.performClick()
                }
            }
        }
        // Every event is consumed, including moves and unmatched actions.
        return true
    }
}
