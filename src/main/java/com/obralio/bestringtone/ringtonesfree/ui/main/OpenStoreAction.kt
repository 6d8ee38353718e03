/*
 * Opens the stored updatePackageName through UrlOpener, or the app's own package name when that
 * value is empty.
 */
package com.obralio.bestringtone.ringtonesfree.ui.main

import app.util.UrlOpener

class OpenStoreAction(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        val url = activity.preferencesHelper.updatePackageName

        UrlOpener.open(url.ifEmpty { activity.packageName })
    }
}
