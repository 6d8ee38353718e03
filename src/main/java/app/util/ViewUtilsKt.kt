/*
 * Small helpers: defaults for null or empty values, view visibility setters, a delayed runner on
 * the main thread, and a click listener that drops repeat taps. The @JvmName wrappers take the
 * view as their first argument so the same helpers can be called as plain functions.
 */
package app.util

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.View
import app.iap.AppLogger

/**
 * Both null and "" give the default; a blank string such as "  " is not empty, so it is returned
 * as is.
 */
fun String?.stringOrDefault(default: String): String =
    if (this.isNullOrEmpty()) default else this

infix fun Long?.longOrDefault(default: Long): Long {
    return this ?: default
}

fun View.makeGone() {
    visibility = View.GONE
}
fun View.makeVisible() {
    visibility = View.VISIBLE
}

fun View.makeInvisible() {
    visibility = View.INVISIBLE
}

fun View.setVisibleOrGone(show: Boolean) {
    visibility = if (show) View.VISIBLE else View.GONE
}

fun View.setVisibleOrInvisible(show: Boolean) {
    visibility = if (show) View.VISIBLE else View.INVISIBLE
}

/**
 * Whitespace-only strings count as blank, the same as null.
 */
fun String?.isNullOrBlank(): Boolean {
    return this == null || this.isBlank()
}

fun postDelayed(
    delayMillis: Long = 0L,
    action: () -> Unit
): Runnable {
    // A new main-looper Handler per call, so the action always runs on the main thread after the
    // delay.
    val handler = Handler(Looper.getMainLooper())

    // Exceptions from the action are printed and logged, not rethrown, so a failing action does
    // not reach the looper.
    val runnable = Runnable {
        try {
            action()
        } catch (e: Exception) {
            e.printStackTrace()
            AppLogger.logInfo("Handler-PostDelay-Exception: ${e.message}")
        }
    }
    handler.postDelayed(runnable, delayMillis)
    return runnable
}

// The same, called as plain functions
@JvmName("makeGoneOf") fun makeGone(view: View) = view.makeGone()
@JvmName("makeVisibleOf") fun makeVisible(view: View) = view.makeVisible()
@JvmName("makeInvisibleOf") fun makeInvisible(view: View) = view.makeInvisible()
@JvmName("setVisibleOrGoneOf") fun setVisibleOrGone(view: View, show: Boolean) = view.setVisibleOrGone(show)
@JvmName("setOnSingleClickListenerOf") fun setOnSingleClickListener(view: View, action: (View) -> Unit) = view.setOnSingleClickListener(action)

/**
 * A click listener that lets one click through per half second, so a double tap doesn't run the
 * action twice.
 */
fun View.setOnSingleClickListener(action: (View) -> Unit) {
    // Held per listener; 0 lets the first click through. Example: clicks at 1,000, 1,300 and 1,500
    // ms run, are dropped (300 < 500) and run, since a dropped click leaves lastClick unchanged.
    var lastClick = 0L
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        if (lastClick == 0L || now - lastClick >= 500) {
            lastClick = now
            action(view)
        }
    }
}
