/*
 * Background WorkManager job that ends a sale-off: it clears runningSaleOff in BillingPrefs, then
 * broadcasts sale_off_expired, and reports success so the work is not retried.
 */
package com.tp.inappbilling.worker

import android.content.Context
import android.content.Intent
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.billing2.BillingPrefs
import app.iap.AppLogger

class SaleOffWorker(private val context: Context, workerParameters: WorkerParameters) :
  Worker(context, workerParameters) {

  override fun doWork(): Result {
    AppLogger.log("SaleOff saleoff expired")
    BillingPrefs.get(context).runningSaleOff = false
    applicationContext.sendBroadcast(Intent("sale_off_expired"))
    return Result.success()
  }

  companion object
}
