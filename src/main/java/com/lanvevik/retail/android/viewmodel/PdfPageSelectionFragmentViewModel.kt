/*
 * Exposes app-control settings to the PDF page selection screen by forwarding each read and update
 * to an injected DataRepository and returning its result unchanged. Dagger fills dataRepository
 * from the init block, so it is ready before any method runs. The streamed app-control LiveData is
 * fetched once and then cached in liveDataAppControl. On ON_DESTROY and again in onCleared, the
 * repository's disposables are gathered into a local CompositeDisposable and cleared, which
 * disposes them.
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

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

class PdfPageSelectionFragmentViewModel : ViewModel(), LifecycleObserver {

    /**
     * Simple name of the runtime class, used as the log tag in unSubscribeViewModel.
     */
    private val TAG = this.javaClass.simpleName

    /**
     * Filled only at teardown; clear() disposes its contents but leaves the container usable, so a
     * second teardown run can add and clear again.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Cache for getAppControlRx; it stays null until the first call and then holds the
     * repository's LiveData for the life of this ViewModel.
     */
    private var liveDataAppControl : LiveData<AppControlEntity>? = null
    private var liveDataAccount : LiveData<AccountsEntity>? = null

    /**
     * Reading this before injection throws UninitializedPropertyAccessException; the init block
     * prevents that by injecting during construction.
     */
    @Inject
    lateinit var dataRepository: DataRepository

    /**
     * Injection runs inside the constructor, so every forwarding method below can use
     * dataRepository immediately.
     */
    init {
        initializeDagger()
    }

    /**
     * Nothing is cached, so each call goes back to the repository.
     */
    fun getAppControlPlain() = dataRepository.getAppControlPlain()

    /**
     * Only the first call asks the repository; later calls return the same LiveData object, so
     * several observers share one source.
     */
    fun getAppControlRx() : LiveData<AppControlEntity>? {
        if (this.liveDataAppControl == null) {
            this.liveDataAppControl = MutableLiveData<AppControlEntity>()
            this.liveDataAppControl = dataRepository.getAppControlRx()
        }
        return this.liveDataAppControl
    }

    fun insertAppControl(appControl: AppControlEntity): Long {
        return dataRepository.insertAppControl(appControl)
    }

    fun updateAppControl_IsConnected(isConnected: Boolean): Int {
        return dataRepository.updateAppControl_IsConnected(isConnected)
    }

    /**
     * The six values go to the repository in one call and are not checked here; for example, a
     * numberOfCopies of 0 or a negative number reaches the repository as it is.
     */
    fun updateAppControl_Config(autoPrint: Boolean, autoReturn:Boolean, numberOfCopies: Int,
                                resize:Boolean, pageSize : String, invertImage: Boolean): Int {
        return dataRepository.updateAppControl_Config(autoPrint, autoReturn, numberOfCopies, resize, pageSize, invertImage)
    }

    /**
     * The arguments are positional and several Booleans sit side by side, so swapping isBluetooth
     * and isConnected would still compile.
     */
    fun updateAppControl_Bluetooth(isBluetooth : Boolean, isConnected: Boolean, bluetoothType: Int,
                                   manufacturer: String, printerModel : String, printerNickName: String, macAddress: String): Int {
        return dataRepository.updateAppControl_Bluetooth(isBluetooth, isConnected,
            bluetoothType, manufacturer, printerModel, printerNickName, macAddress)
    }

    fun updateAppControl_BluetoothUnpair(isBluetooth: Boolean, isConnected: Boolean, bluetoothType: Int,
                                         macAddress: String): Int {
        return dataRepository.updateAppControl_BluetoothUnpair(isBluetooth, isConnected, bluetoothType, macAddress)
    }

    /**
     * The port is carried as a String, not a number.
     */
    fun updateAppControl_Wifi(isBluetooth: Boolean, isConnected: Boolean, manufacturer: String,
    printerModel : String, printerNickName: String, ip: String, port: String, macAddress: String): Int {
        return dataRepository.updateAppControl_Wifi(isBluetooth, isConnected, manufacturer, printerModel,
        printerNickName, ip, port, macAddress)
    }
    fun updateAppControl_PrintTarget(targetName: String, targetPath: String): Int {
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
     * Takes no input; the repository supplies the values itself.
     */
    fun updateAppControl_PageSizeListFromConnectedPrinter(): Int {
        return dataRepository.updateAppControl_PageSizeListFromConnectedPrinter()
    }

    fun updateAppControl_Resize(resize: Boolean): Int {
        return dataRepository.updateAppControl_Resize(resize)
    }

    /**
     * Both margins are set in one repository call instead of two.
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

    fun updateAppControl_PdfPageSelection(pdfPageSelection: String): Int {
        return dataRepository.updateAppControl_PdfPageSelection(pdfPageSelection)
    }

    fun updateAppControl_IsEnabledPageSelection(isEnabledPageSelection: Boolean): Int {
        return dataRepository.updateAppControl_IsEnabledPageSelection(isEnabledPageSelection)
    }

    // Called when the lifecycle reaches its end; disposes all the repository's subscriptions
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun unSubscribeViewModel() {
        // Error-level logging is used here for plain trace messages.
        Log.e(TAG, "Pdf Page Selection ViewModel 1 - Entering the unSubscribeViewModel()")
        Log.e(TAG, "Pdf Page Selection ViewModel 2 - App was finished")
        // Add all the active subscriptions to the CompositeDisposable
        for (disposable in dataRepository.allCompositeDisposable){
            compositeDisposable.addAll(disposable)
        }
        // Clear the CompositeDisposable, which disposes all the active subscriptions
        compositeDisposable.clear()
    }

    /**
     * Teardown runs before super.onCleared(); if the ViewModel is also registered as a lifecycle
     * observer, this is the second run after ON_DESTROY.
     */
    override fun onCleared() {
        unSubscribeViewModel()
        super.onCleared()
    }

    /**
     * Requires LanveVikApplication.appComponent to exist at the moment this ViewModel is
     * constructed.
     */
    private fun initializeDagger() {
        LanveVikApplication.appComponent.inject(this)
    }

}
