/*
 * Background WorkManager job that marks a sale-off alert as pending in BillingPrefs and then
 * broadcasts the sale_off_in_app action.
 */
package com.tp.inappbilling.worker

import android.content.Context
import android.content.Intent
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.billing2.BillingPrefs
import app.iap.AppLogger

class SaleOffInAppNotifyWorker(
  private val context: Context,
  workerParameters: WorkerParameters,
) : Worker(context, workerParameters) {
  override fun doWork(): Result {
    AppLogger.log("SaleOff show alert")
    // The flag is written before the broadcast, so a receiver that reads BillingPrefs already sees
    // it.
    BillingPrefs.get(context).isPendingSaleOffAlert = true
    applicationContext.sendBroadcast(Intent("sale_off_in_app"))
    return Result.success()
  }

  companion object
}
