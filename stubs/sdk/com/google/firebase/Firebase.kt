// Stand-in for firebase-common's `Firebase` entry object (not served by Maven Central here);
// the product extensions (analytics) hang off it.
package com.google.firebase

object Firebase
