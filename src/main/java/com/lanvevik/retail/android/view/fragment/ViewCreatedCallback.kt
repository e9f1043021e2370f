/*
 * Declares an empty class with no members, constructible only inside this module.
 */
package com.lanvevik.retail.android.view.fragment

class ViewCreatedCallback internal constructor()
