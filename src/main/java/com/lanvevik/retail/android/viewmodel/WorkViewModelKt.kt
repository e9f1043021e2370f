/*
 * WORK_NAME is the unique key that WorkViewModel.start enqueues its periodic work under.
 */
package com.lanvevik.retail.android.viewmodel

const val WORK_NAME = "MobiPrint"
const val TAG_OUTPUT = "OUTPUT"
