// Stand-in for firebase-common-ktx's `Firebase` entry object (not served by Maven Central
// here); the product extensions (remoteConfig, messaging) hang off it.
package com.google.firebase.ktx

object Firebase
