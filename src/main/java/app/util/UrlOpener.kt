package app.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.iap.AppLogger

object UrlOpener {
    /**
     * Opens url in the app that handles it; a bare package name opens its store page. When
     * nothing handles it, fallback is tried. Returns false when neither opened.
     */
    fun open(context: Context, url: String, fallback: String?): Boolean {
        for (target in listOfNotNull(url, fallback)) {
            val uri = if (target.contains(":")) target else "market://details?id=$target"
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            try {
                context.startActivity(intent)
                return true
            } catch (e: Exception) {
                AppLogger.log("UrlOpener: no app for $uri")
            }
        }
        return false
    }

    fun open(url: String): Boolean = open(AppStarter.app, url, null)
}
