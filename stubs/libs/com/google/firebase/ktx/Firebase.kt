// Stand-in for firebase-common-ktx: the Firebase receiver object that the ktx extension properties hang from.
package com.google.firebase.ktx

object Firebase
