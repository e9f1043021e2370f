/*
 * Schedules the license worker to run every 24 hours under a fixed unique name, using the
 * WorkManager instance obtained from the application when the ViewModel is built.
 */
package com.lanvevik.retail.android.viewmodel

import android.app.Application
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.lanvevik.retail.android.workmanager.LicenseWorkManager
import java.util.concurrent.TimeUnit

class WorkViewModel(application: Application) : ViewModel(){
    private val TAG = this::class.java.simpleName
    //사전준비
    private val workManager = WorkManager.getInstance(application)

    internal fun start(){
        Log.e(TAG, "위크매니저 시작")
        val request = PeriodicWorkRequest.Builder(LicenseWorkManager::class.java, 24, TimeUnit.HOURS).build()
        // KEEP leaves any work already enqueued under this name untouched, so repeated start()
        // calls do not restart the 24-hour period.
        workManager.enqueueUniquePeriodicWork(WORK_NAME, ExistingPeriodicWorkPolicy.KEEP, request)

    }
}
