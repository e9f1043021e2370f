/*
 * Declares an empty class that only this module can construct.
 */
package com.lanvevik.retail.android.service

class MarkerA internal constructor()
{
}
