/*
 * Serves a UI layer with reads and writes of app control settings, last login, accounts, printers,
 * utilities and license records through an injected DataRepository. Apart from two LiveData
 * getters, the methods hand their arguments to the repository and return its result as is.
 * getAppControlRx keeps one LiveData for the ViewModel's lifetime, and getAccountRx keeps one per
 * most recent email. The init block performs Dagger injection before any method can be reached.
 * Tear-down, triggered by ON_DESTROY or onCleared, collects the repository's tracked disposables
 * into a local CompositeDisposable and clears them.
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
 * Extending ViewModel keeps one instance across its owner's configuration changes, and
 * implementing LifecycleObserver lets the ON_DESTROY handler fire once this object is registered
 * with a lifecycle.
 */
class PrinterSettingFragmentViewModel : ViewModel(), LifecycleObserver {
    /**
     * Injected from the init block; touching it before injection throws
     * UninitializedPropertyAccessException, so initializers declared above init must leave it
     * alone.
     */
    @Inject
    lateinit var dataRepository: DataRepository

    private var liveDataAppControl: LiveData<AppControlEntity>? = null
    private var liveDataAccount: LiveData<AccountsEntity>? = null
    /**
     * Remembers which email produced liveDataAccount, so getAccountRx can tell whether the cached
     * LiveData matches the requested account.
     */
    private var liveDataAccountEmail: String? = null
    /**
     * Stays empty until unSubscribeViewModel adds the repository's disposables to it, letting one
     * clear() end them all.
     */
    private val compositeDisposable = CompositeDisposable()

    init {
        // Runs after the property initializers above, so the caches and compositeDisposable exist
        // before injection.
        initializeDagger()
    }

    //    App Control
    fun getAppControlPlain(): AppControlEntity? {
        return dataRepository.getAppControlPlain()
    }

    fun getAppControlRx(): LiveData<AppControlEntity>?{
        // The repository is asked only on the first call; afterwards the same LiveData is
        // returned, so observers share one source and no further query is issued.
        if(liveDataAppControl==null){
            liveDataAppControl=MutableLiveData()
            liveDataAppControl=dataRepository.getAppControlRx()
        }
        return liveDataAppControl
    }

    /**
     * Inserts return the repository's Long unchanged, and every update method below returns its
     * Int unchanged too.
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
        // A null email short-circuits to null and the repository is never called.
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
            // The next call compares against this stored email: asking for "x" twice reuses one
            // LiveData, but switching to "y" fetches and stores a fresh one, and observers left on
            // the old instance still see "x".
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
    fun getAllUtilitiesRx(): Flowable<List<UtilitiesEntity>> {
        // Not cached, so each call returns the repository's Flowable directly; anything subscribed
        // to it is outside this class's compositeDisposable.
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
     * The Long overload below shares this name, and the argument type picks the version:
     * updateLicenseIsTimePassed(3) passes id 3, while updateLicenseIsTimePassed(3L) passes 3 as a
     * timestamp.
     */
    fun updateLicenseIsTimePassed(id:Int):Int{
        return dataRepository.updateLicenseIsTimePassed(id)
    }

    fun updateLicenseIsTimePassed(timestamp: Long):Int{
        return dataRepository.updateLicenseIsTimePassed(timestamp)
    }

    /**
     * May run on ON_DESTROY and then again from onCleared; a repeated pass simply re-adds the
     * disposables the repository still lists and clears them once more.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun unSubscribeViewModel(){
        Log.e("PrinterSettingViewModel","Entering the unSubscribeViewModel()")
        Log.e("PrinterSettingViewModel","App was finished")
        // Gathers every entry of the repository's allCompositeDisposable, including subscriptions
        // this ViewModel did not create, so all of them end here.
        dataRepository.allCompositeDisposable.forEach {
            compositeDisposable.addAll(it)
        }
        // clear() disposes and drops each added item while keeping the container open, so later
        // additions still work; after dispose() they would be disposed immediately.
        compositeDisposable.clear()
    }

    override fun onCleared() {
        // Invoked by the ViewModelStore, so disposal still happens when ON_DESTROY never reached
        // this observer.
        unSubscribeViewModel()
        super.onCleared()
    }

    private fun initializeDagger(){
        // Supplies dataRepository from the application-wide component, which every other method
        // needs before it can be called.
        LanveVikApplication.appComponent.inject(this)
    }
}
