/*
 * Declares an empty class that defines no members and keeps no state.
 */
package com.lanvevik.retail.android.view.activity

class OnToggleChanged1
