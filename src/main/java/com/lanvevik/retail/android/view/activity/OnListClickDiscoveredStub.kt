package com.lanvevik.retail.android.view.activity

/**
 * Declares an internal class that has no members, state or behavior.
 */
internal class OnListClickDiscoveredStub
