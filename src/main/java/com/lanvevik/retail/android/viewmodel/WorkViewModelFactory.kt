/*
 * Builds WorkViewModel with the Application it was given, since the default ViewModelProvider
 * cannot supply that constructor argument.
 */
package com.lanvevik.retail.android.viewmodel

import android.app.Application
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class WorkViewModelFactory(private val application: Application) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        Log.e("WorkViewModelFactory", "#\n" +
                "##################################\n" +
                "# WorkViewModelFactory 진입\n" +
                "##################################")
        // isAssignableFrom also accepts supertypes, so asking for ViewModel::class.java yields a
        // WorkViewModel too. Any unrelated class is logged and falls through to the exception.
        if (modelClass.isAssignableFrom(WorkViewModel::class.java)) {
            Log.e("WorkViewModelFactory", "뷰모델 정상적으로 리턴")
            @Suppress("UNCHECKED_CAST")
            return WorkViewModel(application) as T
        }else{
            Log.e("WorkViewModelFactory", "뷰모델 반환 실패")
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }

}
