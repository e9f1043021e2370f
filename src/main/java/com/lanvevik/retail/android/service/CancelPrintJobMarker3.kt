/*
 * Declares an empty internal class with no fields, state or behaviour.
 */
package com.lanvevik.retail.android.service

internal class CancelPrintJobMarker3 internal constructor()
