package com.lanvevik.retail.android.view.fragment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 수신 객체 'this' = SendManualCommandFragment (sendManualCommandAdapter 접근용).
 */
internal suspend fun SendManualCommandFragment.RefreshAdapterAfterAction6() {
    /** UI 스레드에서 어댑터 갱신 */
    withContext(Dispatchers.Main) {
        // The adapter must be notified on the main thread, whichever dispatcher the caller runs
        // on.
        sendManualCommandAdapter.notifyDataSetChanged()
    }
}
