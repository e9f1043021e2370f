/*
 * Gives a Bluetooth printer screen one place to reach app-control settings, accounts, printers,
 * utilities, licences and the last login, passing almost every call straight to an injected
 * DataRepository and returning its Long or Int results unchanged. Dagger fills the repository
 * while the object is being constructed, so every method depends on that injection having
 * succeeded. The app-control and account LiveData are cached in fields, so repeated calls return
 * the same object instead of querying again. When the observed lifecycle reaches ON_DESTROY, or
 * the ViewModel is cleared, the repository's disposables are gathered into one CompositeDisposable
 * and cleared together.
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
 * Implementing LifecycleObserver lets the ON_DESTROY handler below run once this object is added
 * as an observer to a lifecycle; onCleared covers the ViewModel's own end.
 */
class BluetoothFragmentViewModel : ViewModel(), LifecycleObserver {

    //CompositeDisposable contains RxJava disposables
    private val compositeDisposable = CompositeDisposable()

    /**
     * Stays null until the first getAppControlRx call and then lasts for the rest of the
     * ViewModel's life.
     */
    private var liveDataAppControl: LiveData<AppControlEntity>? = null
    /**
     * Filled by getAccountRx() and reused while later calls pass the same email; a different
     * email queries the repository again.
     */
    private var liveDataAccount: LiveData<AccountsEntity>? = null
    /**
     * Holds the email that the cached account LiveData was built for, so getAccountRx can tell
     * whether the cache still matches.
     */
    private var liveDataAccountEmail: String? = null

    //DataRepository to be used to access database
    @Inject
    lateinit var dataRepository: DataRepository

    //Construct the ViewModel
    init {
        // Injection runs inside the constructor, so dataRepository is set before any method can be
        // called; if injection fails, the lateinit field throws on first use.
        initializeDagger()
    }

    /**
     * Reads the row synchronously instead of through LiveData, so the caller gets whatever the
     * repository returns at the moment of the call, null included.
     */
    fun getAppControlPlain(): AppControlEntity? {
        return dataRepository.getAppControlPlain()
    }

    fun getAppControlRx(): LiveData<AppControlEntity>? {
        if (liveDataAppControl == null) {
            // This empty MutableLiveData is overwritten on the next line, so only the repository's
            // LiveData is ever cached.
            liveDataAppControl = MutableLiveData()
            liveDataAppControl = dataRepository.getAppControlRx()
        }
        // After the first call, the repository is never asked again; every caller gets the same
        // LiveData instance.
        return liveDataAppControl
    }

    fun insertAppControl(appControl: AppControlEntity): Long {
        return dataRepository.insertAppControl(appControl)
    }

    /**
     * Like the other update methods, this returns the repository's Int result unchanged, without
     * checking it.
     */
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
        return dataRepository.updateAppControl_Config(autoPrint, autoReturn, numberOfCopies, resize, pageSize, invertImage)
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

    /**
     * Takes a narrower set of fields than updateAppControl_Bluetooth: no manufacturer, model or
     * nickname.
     */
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

    fun updateAppControl_PrintTarget(
        targetName: String,
        targetPath: String
    ): Int {
        return dataRepository.updateAppControl_PrintTarget(targetName, targetPath)
    }

    fun updateAppControl_AutoPrint(autoPrint: Boolean): Int {
        return dataRepository.updateAppControl_AutoPrint(autoPrint)
    }

    fun updateAppControl_AutoReturn(autoReturn: Boolean): Int {
        return dataRepository.updateAppControl_AutoReturn(autoReturn)
    }

    fun updateAppControl_InvertImage(invertImage: Boolean): Int {
        return dataRepository.updateAppControl_InvertImage(invertImage)
    }

    fun updateAppControl_NumberOfCopies(numberOfCopies: Int): Int {
        return dataRepository.updateAppControl_NumberOfCopies(numberOfCopies)
    }

    fun updateAppControl_PageSize(pageSize: String): Int {
        return dataRepository.updateAppControl_PageSize(pageSize)
    }

    fun updateAppControl_DPI(dpi: Int): Int {
        return dataRepository.updateAppControl_DPI(dpi)
    }

    /**
     * Takes no arguments, so the values written are chosen entirely inside the repository.
     */
    fun updateAppControl_PageSizeListFromConnectedPrinter(): Int {
        return dataRepository.updateAppControl_PageSizeListFromConnectedPrinter()
    }

    fun updateAppControl_Resize(resize: Boolean): Int {
        return dataRepository.updateAppControl_Resize(resize)
    }

    /**
     * Sets both margins in one repository call, instead of calling HeaderMargin and then
     * FooterMargin.
     */
    fun updateAppControl_HeaderFooterMargin(headerMargin: Int, footerMargin: Int): Int {
        return dataRepository.updateAppControl_HeaderFooterMargin(headerMargin, footerMargin)
    }

    fun updateAppControl_HeaderMargin(headerMargin: Int): Int {
        return dataRepository.updateAppControl_HeaderMargin(headerMargin)
    }

    fun updateAppControl_FooterMargin(footerMargin: Int): Int {
        return dataRepository.updateAppControl_FooterMargin(footerMargin)
    }

    fun updateAppControl_IsBrotherPrinterOn(isBrotherPrinterOn: Boolean): Int {
        return dataRepository.updateAppControl_IsBrotherPrinterOn(isBrotherPrinterOn)
    }

    fun getLastLogin(): String? {
        return dataRepository.getLastLogin()
    }

    fun insertLastLogin(lastLoginEntity: LastLoginEntity) {
        dataRepository.insertLastLogin(lastLoginEntity)
    }

    fun getAccount(email: String?): AccountsEntity? {
        // A null email returns null right away, so the repository is never queried with null.
        if (email == null) {
            return null
        }

        return dataRepository.getAccount(email)
    }

    fun getAccountRx(email: String): LiveData<AccountsEntity>? {
        // Example: a first call with "a@x" builds and caches the LiveData, a second "a@x" returns
        // that same object, and then "b@y" queries again and replaces the cache; observers still
        // holding the "a@x" LiveData keep it, but this ViewModel no longer returns it.
        if (liveDataAccount == null || liveDataAccountEmail != email) {
            // Overwritten on the next line, like the app-control case, so the cache only ever
            // holds the repository's LiveData.
            liveDataAccount = MutableLiveData()
            liveDataAccount = dataRepository.getAccountRx(email)
            liveDataAccountEmail = email
        }
        return liveDataAccount
    }

    fun insertAccount(account: AccountsEntity): Long {
        return dataRepository.insertAccount(account)
    }

    fun updateAccountUpdatedAt(email: String, updatedAt: Long) {
        dataRepository.updateAccountUpdatedAt(email, updatedAt)
    }

    fun getPrinterPlain(address: String): PrintersEntity? {
        return dataRepository.getPrinterPlain(address)
    }

    fun getAllPrinterPlain(): List<PrintersEntity>? {
        return dataRepository.getAllPrinterPlain()
    }

    fun insertPrinter(printer: PrintersEntity): Long {
        return dataRepository.insertPrinter(printer)
    }

    fun updatePrinter(address: String, manufacturer: String, printerModel: String): Int {
        return dataRepository.updatePrinter(address, manufacturer, printerModel)
    }

    /**
     * The Flowable is handed back as is; subscribing to it and disposing of that subscription are
     * left to the caller, and neither is tracked by compositeDisposable here.
     */
    fun getAllUtilitiesRx(): Flowable<List<UtilitiesEntity>>? {
        return dataRepository.getAllUtilitiesRx()
    }

    fun getAllUtilitiesPlain(): List<UtilitiesEntity>? {
        return dataRepository.getAllUtilitiesPlain()
    }

    fun getUtilityByModelPlain(brand: String, model: String): List<UtilitiesEntity>? {
        return dataRepository.getUtilityByModelPlain(brand, model)
    }

    fun getSelectedUtilityPlain(): List<UtilitiesEntity>? {
        return dataRepository.getSelectedUtilityPlain()
    }

    fun getSelectedUtilityPageSizePlain(): UtilitiesEntity? {
        return dataRepository.getSelectedUtilityPageSizePlain()
    }

    fun updateUtilityValue(id: Int, value: String): Int {
        return dataRepository.updateUtilityValue(id, value)
    }

    fun insertUtilities(utility: UtilitiesEntity): Long {
        return dataRepository.insertUtilities(utility)
    }

    fun deleteAllUtilities() {
        dataRepository.deleteAllUtilities()
    }

    fun getLastLicenseTimestamp(): LicenseEntity? {
        return dataRepository.getLastLicenseTimestamp()
    }

    fun getCountLicenseTimestamp(timestamp: Long): Int {
        return dataRepository.getCountLicenseTimestamp(timestamp)
    }

    fun getLeftHour(timestamp: Long): Int {
        return dataRepository.getLeftHour(timestamp)
    }

    fun insertLicense(licenseEntity: LicenseEntity): Long {
        return dataRepository.insertLicense(licenseEntity)
    }

    /**
     * The two overloads differ only in parameter type: an Int literal such as 5 picks this id
     * version, while 5L picks the timestamp version below.
     */
    fun updateLicenseIsTimePassed(id: Int): Int {
        return dataRepository.updateLicenseIsTimePassed(id)
    }

    fun updateLicenseIsTimePassed(timestamp: Long): Int {
        return dataRepository.updateLicenseIsTimePassed(timestamp)
    }

    /**
     * Can run twice, once on ON_DESTROY and again from onCleared; each run adds whatever the
     * repository's collection holds at that moment and clears it.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun unSubscribeViewModel() {
        Log.e("BluetoothViewModel 1", "Entering the unSubscribeViewModel()")
        Log.e("BluetoothViewModel 2", "App was finished")
        // Each repository disposable is moved into the local composite so that one clear() call
        // disposes all of them.
        for (querySubscription in dataRepository.allCompositeDisposable) {
            compositeDisposable.addAll(querySubscription)
        }
        // clear() disposes the contents but leaves the composite usable, so a second run through
        // this method can add and clear again.
        compositeDisposable.clear()
    }

    override fun onCleared() {
        // Disposal runs before super.onCleared(), while dataRepository is still reachable.
        unSubscribeViewModel()
        super.onCleared()
    }

    private fun initializeDagger() {
        // Fills the @Inject field dataRepository from the application's shared component.
        LanveVikApplication.appComponent.inject(this)
    }
}
