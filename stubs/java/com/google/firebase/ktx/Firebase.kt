/*
 * Stand-in for firebase-common-ktx (firebase-auth is not served by any registry here): the Firebase entry object,
 * on which the auth stand-in hangs its `auth` property.
 */
package com.google.firebase.ktx

object Firebase
