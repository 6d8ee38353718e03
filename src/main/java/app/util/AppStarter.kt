package app.util

import android.app.Application

/**
 * Keeps the application for the helpers that are called without a context (NetworkUtils,
 * UrlOpener.open(url)). MainApplication calls init first thing in onCreate.
 */
object AppStarter {
    lateinit var app: Application
        private set

    fun init(app: Application) {
        this.app = app
    }
}
