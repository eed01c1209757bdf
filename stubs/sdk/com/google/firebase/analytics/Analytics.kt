// Stand-in for the Firebase Analytics Kotlin extension (not served by Maven Central here);
// it returns the in-memory FirebaseAnalytics stand-in.
package com.google.firebase.analytics

import com.google.firebase.Firebase

val Firebase.analytics: FirebaseAnalytics
    get() = FirebaseAnalytics.instance()
