/*
 * Runs the same callback whether the feedback post succeeds or fails, so the caller continues
 * either way.
 */
package com.obralio.bestringtone.ringtonesfree.ui.main

import app.iap.AppLogger
import app.util.FeedbackSender

class FeedbackSendCallback(private val callback: () -> Unit) : FeedbackSender.ResultCallback {
    override fun onSuccess(data: String) {
        AppLogger.log("MainViewModel send feedback success")
        callback()
    }
    /**
     * Failure is not logged, and the error text is dropped.
     */
    override fun onFail(error: String) = callback()
}
