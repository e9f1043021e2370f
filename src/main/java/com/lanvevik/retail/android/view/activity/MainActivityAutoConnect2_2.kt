package com.lanvevik.retail.android.view.activity

/**
 * Empty class with no constructor parameters, members or behavior.
 */
internal class MainActivityAutoConnect2_2
