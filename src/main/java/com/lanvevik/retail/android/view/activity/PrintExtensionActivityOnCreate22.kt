/*
 * Declares an empty class that has no members, state or behavior.
 */
package com.lanvevik.retail.android.view.activity

class OnCreate22
