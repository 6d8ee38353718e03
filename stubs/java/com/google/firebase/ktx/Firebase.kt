/* Stand-in for Firebase's Kotlin extensions (firebase-common-ktx, not served by Maven Central):
   the Firebase entry point and its default app. */
package com.google.firebase.ktx

import com.google.firebase.FirebaseApp

object Firebase

val Firebase.app: FirebaseApp
    get() = FirebaseApp.getInstance()
