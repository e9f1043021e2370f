/*
 * Backs the ZPL screens by forwarding ZPL template and app-control reads and writes to an injected
 * DataRepository, and it exposes two observable streams from that repository. The LiveData for all
 * ZPL records and the LiveData for the app-control record are each fetched once and cached in
 * fields, so every observer of this ViewModel shares the same stream. Plain getters and update
 * methods call the repository directly and pass its results back unchanged. When the observed
 * lifecycle reaches ON_DESTROY, or the ViewModel is cleared, the repository's disposables are
 * gathered into a local CompositeDisposable and cleared, which disposes them.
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
import com.lanvevik.retail.android.room.entity.AppControlEntity
import com.lanvevik.retail.android.room.entity.ZplEntity
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class ZplViewModel : ViewModel(), LifecycleObserver{

    /**
     * Injected from init through the application's component. Every method here depends on it, so
     * it must not be read before injection.
     */
    @Inject lateinit var dataRepository: DataRepository
    /**
     * Collects the repository's disposables only at teardown. clear() disposes them but leaves the
     * container usable for a later call.
     */
    private val compositeDisposable = CompositeDisposable()

    init {
        initializeDagger()
    }

    /***********************/
    //ZPL QUERIES START
    /***********************/

    private var liveDataZpl: LiveData<List<ZplEntity>>? = null
    /**
     * Lazy cache: the first call fetches from the repository, and later calls return that same
     * LiveData without asking the repository again.
     */
    fun getAllZplRx(): LiveData<List<ZplEntity>>{
        if (liveDataZpl == null) {
            liveDataZpl = MutableLiveData()
            liveDataZpl = dataRepository.getAllZplRx()
        }
        return liveDataZpl!!
    }

    /**
     * Returns a plain list rather than an observable stream, and does not touch the cached
     * LiveData.
     */
    fun getAllZplPlain(): List<ZplEntity>{
        return dataRepository.getAllZplPlain()
    }

    /**
     * Callers must handle a null result.
     */
    fun getZplById(id: Int): ZplEntity?{
        return dataRepository.getZplById(id)
    }


    /**
     * Writes name and code in one call, while updateZplName and updateZplCode each change only one
     * of them.
     */
    fun updateZpl(id: Int, name: String, code: String) : Int{
        return dataRepository.updateZpl(
                id,
                name,
                code
        )
    }

    fun updateZplName(id: Int, name: String) : Int{
        return dataRepository.updateZplName(
                id,
                name
        )
    }

    fun updateZplCode(id: Int, code: String) : Int{
        return dataRepository.updateZplCode(
                id,
                code
        )
    }

    fun insertZpl(zplEntity: ZplEntity) : Long {
        return dataRepository.insertZpl(zplEntity)
    }

    fun deleteZplById(id:Int){
        return dataRepository.deleteZplById(id)
    }

    fun deleteZplAll(){
        return dataRepository.deleteZplAll()
    }

    /***********************/
    //ZPL QUERIES END
    /***********************/


    /***********************/
    //APPCONTROL QUERIES
    /***********************/

    /**
     * APP CONTROL QUERIES
     */
    fun getAppControlPlain(): AppControlEntity? {
        return dataRepository.getAppControlPlain()
    }

    private var liveDataAppControl: LiveData<AppControlEntity>? = null
    /**
     * Uses the same caching as getAllZplRx: the repository is asked once, and the stored LiveData
     * is returned on every later call.
     */
    fun getAppControlRx(): LiveData<AppControlEntity>{
        if (liveDataAppControl == null) {
            liveDataAppControl = MutableLiveData()
            liveDataAppControl = dataRepository.getAppControlRx()
        }
        return liveDataAppControl!!
    }

    fun insertAppControl(appControl: AppControlEntity) : Long {
        return dataRepository.insertAppControl(appControl)
    }

    fun updateAppControl_IsConnected(isConnected : Boolean) : Int {
        return dataRepository.updateAppControl_IsConnected(isConnected)
    }

    //update appControl with new configuration options
    fun updateAppControl_Config(autoPrint: Boolean, autoReturn: Boolean, numberOfCopies: Int, resize: Boolean, pageSize: String, invertImage: Boolean): Int {
        return dataRepository.updateAppControl_Config(autoPrint, autoReturn, numberOfCopies, resize, pageSize, invertImage)
    }

    //update appControl for bluetooth
    fun updateAppControl_Bluetooth(isBluetooth : Boolean, isConnected : Boolean, bluetoothType : Int, manufacturer : String, printerModel : String, printerNickName : String, macAddress : String) : Int{
        return dataRepository.updateAppControl_Bluetooth(isBluetooth, isConnected, bluetoothType, manufacturer, printerModel, printerNickName, macAddress)
    }

    //update appControl to unpair bluetooth
    fun updateAppControl_BluetoothUnpair(isBluetooth : Boolean, isConnected : Boolean, bluetoothType : Int, macAddress : String) : Int{
        return dataRepository.updateAppControl_BluetoothUnpair(isBluetooth, isConnected, bluetoothType, macAddress )
    }

    //update appControl for wifi
    fun updateAppControl_Wifi(isBluetooth: Boolean, isConnected: Boolean, manufacturer: String, printerModel: String, printerNickName: String, ip: String, port: String, macAddress: String ) : Int {
        return dataRepository.updateAppControl_Wifi(isBluetooth, isConnected, manufacturer, printerModel, printerNickName, ip, port, macAddress)
    }


    fun updateAppControl_PrintTarget(targetName : String, targetPath : String) : Int{
        return dataRepository.updateAppControl_PrintTarget(targetName, targetPath)
    }

    fun updateAppControl_AutoPrint(autoPrint : Boolean) : Int{
        return dataRepository.updateAppControl_AutoPrint(autoPrint)
    }

    fun updateAppControl_AutoReturn(autoReturn : Boolean) : Int{
        return dataRepository.updateAppControl_AutoReturn(autoReturn)
    }

    fun updateAppControl_InvertImage(invertImage : Boolean) : Int{
        return dataRepository.updateAppControl_InvertImage(invertImage)
    }

    fun updateAppControl_NumberOfCopies(numberOfCopies : Int) : Int{
        return dataRepository.updateAppControl_NumberOfCopies(numberOfCopies)
    }

    fun updateAppControl_PageSize(pageSize : String) : Int{
        return dataRepository.updateAppControl_PageSize(pageSize)
    }
    fun updateAppControl_DPI(dpi : Int) : Int{
        return dataRepository.updateAppControl_DPI(dpi)
    }
    /**
     * Takes no argument, so what it writes is decided entirely inside the repository.
     */
    fun updateAppControl_PageSizeListFromConnectedPrinter() : Int{
        return dataRepository.updateAppControl_PageSizeListFromConnectedPrinter()
    }


    fun updateAppControl_Resize(resize : Boolean) : Int{
        return dataRepository.updateAppControl_Resize(resize)
    }

    //update appControl with new printer options
    fun updateAppControl_HeaderFooterMargin(headerMargin: Int, footerMargin : Int) : Int{
        return dataRepository.updateAppControl_HeaderFooterMargin(headerMargin, footerMargin)
    }
    fun updateAppControl_HeaderMargin(headerMargin: Int) : Int{
        return dataRepository.updateAppControl_HeaderMargin(headerMargin)
    }
    fun updateAppControl_FooterMargin(footerMargin: Int) : Int {
       return dataRepository.updateAppControl_FooterMargin(footerMargin)
    }

    fun updateAppControl_IsBrotherPrinterOn(isBrotherPrinterOn: Boolean): Int {
        return dataRepository.updateAppControl_IsBrotherPrinterOn(isBrotherPrinterOn)
    }


    /***********************/
    //IMPLEMENTATION
    /***********************/


    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun unSubscribeViewModel() {
        Log.e("ZplViewModel 1", "Entering the unSubscribeViewModel()")

        // Each repository disposable is added here, and clear() then disposes all of them.
        compositeDisposable.apply {
            Log.e("ZplViewModel 2", "App was finished")
            dataRepository.allCompositeDisposable.map {
                compositeDisposable.addAll(it)
            }
            clear()
        }
    }

    /**
     * Calls the teardown directly, so repository subscriptions are disposed even when no lifecycle
     * owner ever registered this observer.
     */
    override fun onCleared() {
        unSubscribeViewModel()
        super.onCleared()
    }

    /**
     * Fills dataRepository from the application's component. It is called from init so that
     * injection finishes during construction.
     */
    private fun initializeDagger(){
        LanveVikApplication.appComponent.inject(this)
    }
}
