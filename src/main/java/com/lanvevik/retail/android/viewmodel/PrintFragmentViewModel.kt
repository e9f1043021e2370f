/*
 * Gives a UI layer access to app control settings, last login, accounts, printers, utilities and
 * license records, all held by an injected DataRepository. Nearly every method forwards its
 * arguments to the repository and returns the result unchanged. The two LiveData getters cache
 * what they return, so repeated calls hand observers the same instance; the account cache is keyed
 * by the last email asked for. Dagger injection runs in the init block, so the repository is in
 * place before any method is called. On ON_DESTROY, or when the ViewModel is cleared, every
 * disposable the repository tracks is gathered into a local CompositeDisposable and cleared.
 */
package com.lanvevik.retail.android.viewmodel

import android.util.Log

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel

import com.lanvevik.retail.android.di.LanveVikApplication
import com.lanvevik.retail.android.repository.DataRepository
import com.lanvevik.retail.android.room.entity.AccountsEntity
import com.lanvevik.retail.android.room.entity.AppControlEntity
import com.lanvevik.retail.android.room.entity.LastLoginEntity
import com.lanvevik.retail.android.room.entity.LicenseEntity
import com.lanvevik.retail.android.room.entity.PrintersEntity
import com.lanvevik.retail.android.room.entity.UtilitiesEntity

import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

/**
 * Being a ViewModel lets one instance outlive its owner's configuration changes, and being a
 * LifecycleObserver lets unSubscribeViewModel also fire on ON_DESTROY once this object is added to
 * a lifecycle.
 */
class PrintFragmentViewModel : ViewModel(), LifecycleObserver {
    /**
     * Set by initializeDagger during construction; reading it earlier throws
     * UninitializedPropertyAccessException, so no property initializer above the init block may
     * use it.
     */
    @Inject
    lateinit var dataRepository: DataRepository

    private var liveDataAppControl: LiveData<AppControlEntity>? = null
    private var liveDataAccount: LiveData<AccountsEntity>? = null
    /**
     * The email that produced liveDataAccount, which getAccountRx compares against to decide
     * whether the cached LiveData still fits.
     */
    private var liveDataAccountEmail: String? = null
    /**
     * Filled only inside unSubscribeViewModel, where it collects the repository's disposables so
     * that a single clear() ends them together.
     */
    private val compositeDisposable = CompositeDisposable()

    init {
        // Property initializers run before this block, so the cache fields and compositeDisposable
        // already exist when injection happens.
        initializeDagger()
    }

    //    App Control
    fun getAppControlPlain(): AppControlEntity? {
        return dataRepository.getAppControlPlain()
    }

    fun getAppControlRx(): LiveData<AppControlEntity>?{
        // Only the first call queries the repository; later calls return the stored instance, so
        // all observers share one source and no further query starts.
        if(liveDataAppControl==null){
            liveDataAppControl=MutableLiveData()
            liveDataAppControl=dataRepository.getAppControlRx()
        }
        return liveDataAppControl
    }

    /**
     * Insert methods return the repository's Long unchanged, and the update methods below likewise
     * pass back its Int result.
     */
    fun insertAppControl(appControl: AppControlEntity): Long {
        return dataRepository.insertAppControl(appControl)
    }

    fun updateAppControl_IsConnected(isConnected: Boolean): Int {
        return dataRepository.updateAppControl_IsConnected(isConnected)
    }

    fun updateAppControl_Config(
        autoPrint: Boolean,
        autoReturn: Boolean,
        numberOfCopies: Int,
        resize: Boolean,
        pageSize: String,
        invertImage: Boolean
    ): Int {
        return dataRepository.updateAppControl_Config(
            autoPrint,
            autoReturn,
            numberOfCopies,
            resize,
            pageSize,
            invertImage
        )
    }

    fun updateAppControl_Bluetooth(
        isBluetooth: Boolean,
        isConnected: Boolean,
        bluetoothType: Int,
        manufacturer: String,
        printerModel: String,
        printerNickName: String,
        macAddress: String
    ): Int {
        return dataRepository.updateAppControl_Bluetooth(
            isBluetooth,
            isConnected,
            bluetoothType,
            manufacturer,
            printerModel,
            printerNickName,
            macAddress
        )
    }

    fun updateAppControl_BluetoothUnpair(
        isBluetooth: Boolean,
        isConnected: Boolean,
        bluetoothType: Int,
        macAddress: String
    ): Int {
        return dataRepository.updateAppControl_BluetoothUnpair(isBluetooth, isConnected, bluetoothType, macAddress)
    }

    fun updateAppControl_Wifi(
        isBluetooth: Boolean,
        isConnected: Boolean,
        manufacturer: String,
        printerModel: String,
        printerNickName: String,
        ip: String,
        port: String,
        macAddress: String
    ): Int {
        return dataRepository.updateAppControl_Wifi(
            isBluetooth,
            isConnected,
            manufacturer,
            printerModel,
            printerNickName,
            ip,
            port,
            macAddress
        )
    }

    fun updateAppControl_PrintTarget(targetName: String, targetPath: String): Int {
        return dataRepository.updateAppControl_PrintTarget(targetName, targetPath)
    }

    fun updateAppControl_AutoPrint(autoPrint:Boolean):Int{
        return dataRepository.updateAppControl_AutoPrint(autoPrint)
    }

    fun updateAppControl_AutoReturn(autoReturn:Boolean):Int{
        return dataRepository.updateAppControl_AutoReturn(autoReturn)
    }

    fun updateAppControl_InvertImage(invertImage:Boolean):Int{
        return dataRepository.updateAppControl_InvertImage(invertImage)
    }

    fun updateAppControl_NumberOfCopies(numberOfCopies:Int):Int{
        return dataRepository.updateAppControl_NumberOfCopies(numberOfCopies)
    }

    fun updateAppControl_PageSize(pageSize:String):Int{
        return dataRepository.updateAppControl_PageSize(pageSize)
    }

    fun updateAppControl_DPI(dpi: Int):Int{
        return dataRepository.updateAppControl_DPI(dpi)
    }

    fun updateAppControl_PageSizeListFromConnectedPrinter():Int{
        return dataRepository.updateAppControl_PageSizeListFromConnectedPrinter()
    }

    fun updateAppControl_Resize(resize:Boolean):Int{
        return dataRepository.updateAppControl_Resize(resize)
    }

    fun updateAppControl_HeaderFooterMargin(headerMargin: Int, footerMargin: Int):Int{
        return dataRepository.updateAppControl_HeaderFooterMargin(headerMargin, footerMargin)
    }

    fun updateAppControl_HeaderMargin(headerMargin: Int):Int{
        return dataRepository.updateAppControl_HeaderMargin(headerMargin)
    }

    fun updateAppControl_FooterMargin(footerMargin: Int):Int{
        return dataRepository.updateAppControl_FooterMargin(footerMargin)
    }

    fun updateAppControl_IsBrotherPrinterOn(isBrotherPrinterOn:Boolean):Int{
        return dataRepository.updateAppControl_IsBrotherPrinterOn(isBrotherPrinterOn)
    }

    //    Last Login
    fun getLastLogin(): String? {
        return dataRepository.getLastLogin()
    }

    fun insertLastLogin(lastLoginEntity: LastLoginEntity){
        dataRepository.insertLastLogin(lastLoginEntity)
    }

    //    Account
    fun getAccount(email: String?): AccountsEntity? {
        // A null email returns null without touching the repository.
        return email?.let { dataRepository.getAccount(it) }
    }

    /**
     * The cached LiveData is reused while later calls pass the same email; a different email
     * queries the repository again.
     */
    fun getAccountRx(email: String): LiveData<AccountsEntity>?{
        if(liveDataAccount==null || liveDataAccountEmail!=email){
            liveDataAccount=MutableLiveData()
            liveDataAccount=dataRepository.getAccountRx(email)
            // Storing the email after the fetch is what lets the next check hit the cache: "a"
            // then "a" reuses one LiveData, then "b" fetches a new one, while observers still
            // attached to the old instance keep watching account "a".
            liveDataAccountEmail=email
        }
        return liveDataAccount
    }

    fun insertAccount(account: AccountsEntity): Long {
        return dataRepository.insertAccount(account)
    }

    fun updateAccountUpdatedAt(email: String, updatedAt: Long){
        dataRepository.updateAccountUpdatedAt(email,updatedAt)
    }

    //    Printer
    fun getPrinterPlain(address: String): PrintersEntity? {
        return dataRepository.getPrinterPlain(address)
    }

    fun insertPrinter(printer: PrintersEntity): Long {
        return dataRepository.insertPrinter(printer)
    }

    fun updatePrinter(address: String, manufacturer: String, printerModel: String):Int{
        return dataRepository.updatePrinter(address, manufacturer, printerModel)
    }

    //    Utilities. create, delete & select
    fun getAllUtilitiesRx():Flowable<List<UtilitiesEntity>>{
        // Nothing is cached here, so each call returns whatever Flowable the repository gives;
        // subscriptions made on it are not tracked by this class's compositeDisposable.
        return dataRepository.getAllUtilitiesRx()
    }

    fun getAllUtilitiesPlain():List<UtilitiesEntity>{
        return dataRepository.getAllUtilitiesPlain()
    }

    fun getUtilityByModelPlain(brand: String, model: String):List<UtilitiesEntity>{
        return dataRepository.getUtilityByModelPlain(brand, model)
    }

    fun getSelectedUtilityPlain():List<UtilitiesEntity>{
        return dataRepository.getSelectedUtilityPlain()
    }

    fun getSelectedUtilityPageSizePlain():UtilitiesEntity?{
        return dataRepository.getSelectedUtilityPageSizePlain()
    }

    fun updateUtilityValue(id:Int, value:String):Int{
        return dataRepository.updateUtilityValue(id, value)
    }

    fun insertUtilities(utility:UtilitiesEntity):Long{
        return dataRepository.insertUtilities(utility)
    }

    fun deleteAllUtilities(){
        dataRepository.deleteAllUtilities()
    }

//    License
    fun getLastLicenseTimestamp():LicenseEntity?{
        return dataRepository.getLastLicenseTimestamp()
    }

    fun getCountLicenseTimestamp(timestamp:Long):Int{
        return dataRepository.getCountLicenseTimestamp(timestamp)
    }

    fun getLeftHour(timestamp:Long):Int{
        return dataRepository.getLeftHour(timestamp)
    }

    fun insertLicense(licenseEntity: LicenseEntity):Long{
        return dataRepository.insertLicense(licenseEntity)
    }

    /**
     * Overloaded with the Long version below, and Kotlin picks by argument type:
     * updateLicenseIsTimePassed(7) passes id 7, while updateLicenseIsTimePassed(7L) passes 7 as a
     * timestamp.
     */
    fun updateLicenseIsTimePassed(id:Int):Int{
        return dataRepository.updateLicenseIsTimePassed(id)
    }

    fun updateLicenseIsTimePassed(timestamp: Long):Int{
        return dataRepository.updateLicenseIsTimePassed(timestamp)
    }

    /**
     * Can run twice, once on ON_DESTROY and again from onCleared; the second pass re-adds whatever
     * the repository still lists and clears it again.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun unSubscribeViewModel(){
        Log.e("Print ViewModel 1","Entering the unSubscribeViewModel()")
        Log.e("Print ViewModel 2","App was finished")
        // Takes every disposable in the repository's allCompositeDisposable, not just those this
        // ViewModel started, so each subscription tracked there ends, whoever created it.
        dataRepository.allCompositeDisposable.forEach {
            compositeDisposable.addAll(it)
        }
        // clear() disposes and removes everything added but keeps the container usable, so a later
        // pass can add and clear again; after dispose() instead, anything added would be disposed
        // at once.
        compositeDisposable.clear()
    }

    override fun onCleared() {
        // The ViewModelStore calls this, so tear-down happens even when no lifecycle ever
        // delivered ON_DESTROY.
        unSubscribeViewModel()
        super.onCleared()
    }

    private fun initializeDagger(){
        // Fills dataRepository through the application-wide component; every other method in the
        // class depends on this having run.
        LanveVikApplication.appComponent.inject(this)
    }
}
