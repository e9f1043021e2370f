package com.lanvevik.retail.android.service

import android.util.Log
import com.lanvevik.retail.android.print.Print
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

/**
 * Main-thread callbacks run on the supplied scope. IO work runs on GlobalScope, so cancelling that
 * scope does not stop it.
 */
class PrintServiceCallBack(private val scope: CoroutineScope,private val service : MobiPrintService) : Print.PrintCallBack {

    override fun success(message: String) {
        GlobalScope.async(Dispatchers.IO) {

            service.successIo()
        }
        scope.async(Dispatchers.Main) {
            service.successMain(message)
        }

        // This runs right after both coroutines are launched, so sInstance is cleared whether or
        // not successIo and successMain have finished.
        synchronized(MobiPrintService.sLock) {
        // To ensure that we are not trying to update more than one instance
        // of the MobiPrintService simultaneously. This read or write happen on
        // the instance singleton object of the service class
        // Only one thread is allowed to enter this block at any given time
            MobiPrintService.sInstance = null
        }
    }

    override fun failure(message: String) {
        // The main handler is launched before the IO one, but the two use different dispatchers,
        // so launch order does not fix which runs first.
        scope.async(Dispatchers.Main) {
            service.failureMain(message)
        }
        GlobalScope.async(Dispatchers.IO) {
            service.failureIo()
        }

        synchronized(MobiPrintService.sLock) {
            // To ensure that we are not trying to update more than one instance
            // of the MobiPrintService simultaneously. This read or write happen on
            // the instance singleton object of the service class
            // Only one thread is allowed to enter this block at any given time
            MobiPrintService.sInstance = null
        }
    }

    override fun disconnect() {
        Log.e(service.TAG, "printer disconnected")
    }

    /**
     * Progress messages only reach the main thread and leave sInstance set.
     */
    override fun message(message: String) {
        scope.async(Dispatchers.Main){
            service.messageMain(message)
        }
    }


}
