/*
 * Gives the preloading screen read, insert, update and delete access to the utilities data by
 * forwarding each call to an injected DataRepository and returning its result. Dagger injection
 * runs in init, so the repository is usable as soon as the ViewModel exists. This ViewModel holds
 * no subscriptions, so its teardown only logs.
 */
package com.lanvevik.retail.android.viewmodel

import android.util.Log

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel

import com.lanvevik.retail.android.di.LanveVikApplication
import com.lanvevik.retail.android.repository.DataRepository
import com.lanvevik.retail.android.room.entity.UtilitiesEntity

import javax.inject.Inject

class PreLoadingViewModel : ViewModel(), LifecycleObserver {

    @Inject
    lateinit var dataRepository: DataRepository

    init {
        initializeDagger()
    }

    /**
     * These plain reads go to the repository on every call; nothing is cached here.
     */
    fun getAllUtilitiesPlain() = dataRepository.getAllUtilitiesPlain()

    fun getUtilityByModelPlain(brand: String, model: String) = dataRepository.getUtilityByModelPlain(brand, model)

    fun getSelectedUtilityPlain() = dataRepository.getSelectedUtilityPlain()
    fun getSelectedUtilityPageSizePlain() = dataRepository.getSelectedUtilityPageSizePlain()

    /**
     * The id and value are passed straight through, and the returned Int comes from the repository
     * unchecked.
     */
    fun updateUtilityValue(id: Int, value: String): Int {
        return dataRepository.updateUtilityValue(id, value)
    }

    fun insertUtilities(utility: UtilitiesEntity): Long {
        return dataRepository.insertUtilities(utility)
    }

    fun deleteAllUtilities(){
        return dataRepository.deleteAllUtilities()
    }

    /**
     * Runs on ON_DESTROY when the ViewModel is registered as an observer and again from onCleared,
     * so the log line may appear twice.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun unSubscribeViewModel() {
        Log.e("PreLoadingViewModel 1", "Entering the unSubscribeViewModel()")
    }


    override fun onCleared() {
        unSubscribeViewModel()
        super.onCleared()
    }

    private fun initializeDagger() {
        LanveVikApplication.appComponent.inject(this)
    }


}
