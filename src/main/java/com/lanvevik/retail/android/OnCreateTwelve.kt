/*
 * Declares an empty class that can only be constructed within this module.
 */
package com.lanvevik.retail.android

class OnCreateTwelve internal constructor()
