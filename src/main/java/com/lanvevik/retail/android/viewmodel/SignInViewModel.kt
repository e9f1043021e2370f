/*
 * Gives the sign-in screen access to last-login, app-control and utilities records by forwarding
 * each call to a DataRepository that the application's Dagger component injects during
 * construction. Each method returns the repository's result unchanged, so nullability and the
 * meaning of the Long and Int results come from the repository. The class also observes a
 * lifecycle owner: both that owner's ON_DESTROY and the ViewModel's own clearing lead to a single
 * log entry, and it holds no other state.
 */
package com.lanvevik.retail.android.viewmodel

import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import com.lanvevik.retail.android.di.LanveVikApplication
import com.lanvevik.retail.android.repository.DataRepository
import com.lanvevik.retail.android.room.entity.AppControlEntity
import com.lanvevik.retail.android.room.entity.LastLoginEntity
import com.lanvevik.retail.android.room.entity.UtilitiesEntity
import javax.inject.Inject

class SignInViewModel: ViewModel(), LifecycleObserver{

    /**
     * Lateinit: it is set only by the injection in init, and reading it before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var dataRepository: DataRepository

    init{
        initializeDagger()
    }

    /***********************/
    //LAST LOGIN QUERIES
    /***********************/

    fun getLastLogin() : String{
        return dataRepository.getLastLogin()
    }

    /**
     * Returns the repository's entity or null, so callers must handle null, unlike getLastLogin's
     * non-null String.
     */
    fun getLastLoginEntity(): LastLoginEntity? {
        return dataRepository.getLastLoginEntity()
    }

    fun insertLastLogin(lastLoginEntity: LastLoginEntity){
        dataRepository.insertLastLogin(lastLoginEntity)
    }

    fun deleteLastLogin(){
        dataRepository.deleteLastLogin()
    }



    /***********************/
    //APPCONTROL QUERIES
    /***********************/

    /**
     * APP CONTROL QUERIES
     */
    fun getAppControlPlain(): AppControlEntity? {
        return dataRepository.getAppControlPlain()
    }

    fun insertAppControl(appControl: AppControlEntity) : Long {
        return dataRepository.insertAppControl(appControl)
    }

    fun updateAppControl_PrintTarget(targetName : String, targetPath : String) : Int{
        return dataRepository.updateAppControl_PrintTarget(targetName, targetPath)
    }

    fun updateAppControl_OpenGlMaxTextureSize(openGlMaxTextureSize : Int) : Int{
        return dataRepository.updateAppControl_OpenGlMaxTextureSize(openGlMaxTextureSize)
    }

    /**
     * The settingFlag is written together with the device name and index in one repository call,
     * rather than through a separate updateAppControl_SettingFlag call.
     */
    fun updateAppControl_DeviceName(deviceName:String, deviceIndex:String, settingFlag:String): Int {
        return dataRepository.updateAppControl_DeviceName(deviceName, deviceIndex, settingFlag)
    }

    fun updateAppControl_SettingFlag(settingFlag : String) : Int{
        return dataRepository.updateAppControl_SettingFlag(settingFlag)
    }

    fun updateAppControl_SignInType(signInType : Int) : Int{
        return dataRepository.updateAppControl_SignInType(signInType)
    }




    /***********************/
    //UTILITIES QUERIES
    /***********************/

    fun insertUtilities(utility: UtilitiesEntity) : Long {
        return dataRepository.insertUtilities(utility)
    }

    fun deleteAllUtilities(){
        dataRepository.deleteAllUtilities()
    }




    /***********************/
    //IMPLEMENTATION
    /***********************/

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun unSubscribeViewModel() {
        Log.e("SignInViewModel 1", "Entering the unSubscribeViewModel()")
    }

    /**
     * Runs the same logging hook used for ON_DESTROY before the base class finishes clearing the
     * ViewModel.
     */
    override fun onCleared() {
        unSubscribeViewModel()
        super.onCleared()
    }

    private fun initializeDagger(){
        LanveVikApplication.appComponent.inject(this)
    }
}
