/* Stand-in for Firebase Analytics' Kotlin extensions (firebase-analytics-ktx, not served by Maven
   Central): the analytics instance of the default app, and the parameters builder. */
package com.google.firebase.analytics.ktx

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.ktx.app

val Firebase.analytics: FirebaseAnalytics
    get() = FirebaseAnalytics.getInstance(Firebase.app.applicationContext)

class ParametersBuilder {
    val bundle = Bundle()

    fun param(key: String, value: Long) {
        bundle.putLong(key, value)
    }
}
