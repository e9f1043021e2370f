/*
 * Exposes print settings, accounts, last login, printers, utility rows and license records to the
 * UI by forwarding each read or write straight to an injected DataRepository. The repository is
 * injected at construction, before any member runs. Two getters cache LiveData streams from the
 * repository: app control once per instance, and the account once per requested email. Write and
 * plain-read methods return the repository's Long or Int result unchanged. At teardown, on
 * ON_DESTROY or onCleared, the repository's disposables are gathered into a local
 * CompositeDisposable and cleared.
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
 * As a LifecycleObserver, the ON_DESTROY handler below runs only if some lifecycle registers this
 * instance as an observer; onCleared covers the ViewModel's own end.
 */
class PrintConfigFragmentViewModel : ViewModel(), LifecycleObserver {

    /**
     * Set by initializeDagger from the init block; any access before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var dataRepository: DataRepository

    /**
     * Null until the first getAppControlRx call, then reused so every observer shares one stream.
     */
    private var liveDataAppControl: LiveData<AppControlEntity>? = null
    private var liveDataAccount: LiveData<AccountsEntity>? = null
    /**
     * The email that liveDataAccount was built for, compared on each getAccountRx call.
     */
    private var liveDataAccountEmail: String? = null
    /**
     * Declared above the init block, so it is initialized before injection runs; it only holds
     * disposables during teardown.
     */
    private val compositeDisposable = CompositeDisposable()

    init {
        // Injection runs in the constructor, so every later member call sees a filled
        // dataRepository.
        initializeDagger()
    }

    fun getAppControlPlain(): AppControlEntity? {
        return dataRepository.getAppControlPlain()
    }

    fun getAppControlRx(): LiveData<AppControlEntity> {
        // Only the first call reaches the repository; later calls return the cached instance.
        if(liveDataAppControl == null) {
            liveDataAppControl = MutableLiveData<AppControlEntity>()
            liveDataAppControl = dataRepository.getAppControlRx()
        }
        return liveDataAppControl!!
    }

    fun insertAppControl(appControl: AppControlEntity): Long {
        return dataRepository.insertAppControl(appControl)
    }

    fun updateAppControl_IsConnected(
        isConnected : Boolean
    ): Int {
        return dataRepository.updateAppControl_IsConnected(isConnected)
    }

    /**
     * Writes all six print options in one repository call, unlike the single-field setters further
     * down.
     */
    fun updateAppControl_Config(
        autoPrint : Boolean,
        autoReturn : Boolean,
        numberOfCopies : Int,
        resize : Boolean,
        pageSize:String,
        invertImage : Boolean
    ): Int {
        return dataRepository.updateAppControl_Config(
            autoPrint,
            autoReturn,
            numberOfCopies,
            resize,
            pageSize,
            invertImage)
    }

    fun updateAppControl_Bluetooth(
        isBluetooth : Boolean,
        isConnected : Boolean,
        bluetoothType : Int,
        manufacturer : String,
        printerModel : String,
        printerNickName : String,
        macAddress : String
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
     * Unlike updateAppControl_Bluetooth, passes no manufacturer, model or nickname, so only the
     * connection flags, type and address are sent.
     */
    fun updateAppControl_BluetoothUnpair(
        isBluetooth : Boolean,
        isConnected : Boolean,
        bluetoothType : Int,
        macAddress : String
    ): Int {
        return dataRepository.updateAppControl_BluetoothUnpair(
            isBluetooth,
            isConnected,
            bluetoothType,
            macAddress
        )
    }

    /**
     * The Wi-Fi variant takes ip and port as strings and has no bluetoothType argument.
     */
    fun updateAppControl_Wifi(
        isBluetooth : Boolean,
        isConnected : Boolean,
        manufacturer : String,
        printerModel : String,
        printerNickName : String,
        ip : String,
        port : String,
        macAddress : String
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
        targetName : String,
        targetPath : String
    ): Int {
        return dataRepository.updateAppControl_PrintTarget(
            targetName,
            targetPath)
    }

    fun updateAppControl_AutoPrint(
        autoPrint : Boolean
    ): Int {
        return dataRepository.updateAppControl_AutoPrint(autoPrint)
    }

    fun updateAppControl_AutoReturn(
        autoReturn : Boolean
    ): Int {
        return dataRepository.updateAppControl_AutoReturn(autoReturn)
    }

    fun updateAppControl_InvertImage(
        invertImage: Boolean
    ): Int {
        return dataRepository.updateAppControl_InvertImage(invertImage)
    }

    fun updateAppControl_ReversePrint(
        reversePrint: Boolean
    ): Int {
        return dataRepository.updateAppControl_ReversePrint(reversePrint)
    }

    fun updateAppControl_NumberOfCopies(
        numberOfCopies: Int
    ): Int {
        return dataRepository.updateAppControl_NumberOfCopies(numberOfCopies)
    }

    fun updateAppControl_PageSize(pageSize: String): Int{
        return dataRepository.updateAppControl_PageSize(pageSize)
    }

    fun updateAppControl_DefaultPaperSizePrintService(paperSize: String): Int{
        return dataRepository.updateAppControl_DefaultPaperSizePrintService(paperSize)
    }

    /**
     * Targets the utility rows, not the app control record that the other page-size setters
     * change.
     */
    fun updateUtilityPageSize(pageSize: String) : Int {
        return dataRepository.updateUtilityPageSize(pageSize)
    }

    fun updateAppControl_DPI(dpi: Int): Int {
        return dataRepository.updateAppControl_DPI(dpi)
    }

    /**
     * Takes no input; the repository decides which page sizes to store.
     */
    fun updateAppControl_PageSizeListFromConnectedPrinter(): Int {
        return dataRepository.updateAppControl_PageSizeListFromConnectedPrinter()
    }

    fun updateAppControl_NoWhiteSpace(isNoWhiteSpace: Boolean): Int {
        return dataRepository.updateAppControl_NoWhiteSpace(isNoWhiteSpace)
    }

    fun updateAppControl_Resize(resize: Boolean): Int {
        return dataRepository.updateAppControl_Resize(resize)
    }

    /**
     * Sets both margins in one call; the two setters below change one margin each.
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

    fun updateAppControl_IsBrotherPrinterOn(isBrotherPrinterOn: Boolean) : Int{
        return dataRepository.updateAppControl_IsBrotherPrinterOn(isBrotherPrinterOn)
    }

    fun updateAppControl_Rotation(rotation:Int): Int{
        return dataRepository.updateAppControl_Rotation(rotation)
    }

    fun updateAppControl_Crop(crop:Int): Int{
        return dataRepository.updateAppControl_Crop(crop)
    }

    fun updateAppControl_RemoveBottomMargin(removeBottomMargin:Int): Int{
        return dataRepository.updateAppControl_RemoveBottomMargin(removeBottomMargin)
    }

    fun updateAppControl_IsFixedLabel(isFixedLabel:Boolean): Int{
        return dataRepository.updateAppControl_IsFixedLabel(isFixedLabel)
    }

    fun updateAppControl_FixedLabelWidth(fixedLabelWidth:Int): Int{
        return dataRepository.updateAppControl_FixedLabelWidth(fixedLabelWidth)
    }

    fun updateAppControl_FixedLabelHeight(fixedLabelHeight:Int): Int{
        return dataRepository.updateAppControl_FixedLabelHeight(fixedLabelHeight)
    }




    fun getLastLogin(): String {
        return dataRepository.getLastLogin()
    }

    fun insertLastLogin(lastLoginEntity: LastLoginEntity){
        dataRepository.insertLastLogin(lastLoginEntity)
    }





    fun getAccount(email : String?) : AccountsEntity?{
        // A null email returns null without a repository query.
        if(email == null) return null
        return dataRepository.getAccount(email)
    }

    /**
     * The cached LiveData is reused while later calls pass the same email; a different email
     * queries the repository again.
     */
    fun getAccountRx(email : String) : LiveData<AccountsEntity>{
        // Only the last email is kept: calls with "a", "a", "b", "a" query the repository three
        // times, because the final "a" no longer matches the stored "b".
        if(liveDataAccount == null || liveDataAccountEmail != email) {
            liveDataAccount = MutableLiveData<AccountsEntity>()
            liveDataAccount = dataRepository.getAccountRx(email)
            liveDataAccountEmail = email
        }
        return liveDataAccount!!
    }


    fun insertAccount(account : AccountsEntity):Long{
        return dataRepository.insertAccount(account)
    }

    fun updateAccountUpdatedAt(email:String, updatedAt : Long){
        dataRepository.updateAccountUpdatedAt(email, updatedAt)
    }



    fun getPrinterPlain(address: String) : PrintersEntity?{
        return dataRepository.getPrinterPlain(address)
    }

    fun insertPrinter(printer: PrintersEntity) : Long {
        return dataRepository.insertPrinter(printer)
    }

    fun updatePrinter(address: String, manufacturer: String, printerModel: String): Int {
        return dataRepository.updatePrinter(address, manufacturer, printerModel)
    }




    /**
     * The Flowable is returned as is and never added to compositeDisposable, so the subscriber
     * must dispose of its own subscription.
     */
    fun getAllUtilitiesRx() : Flowable<List<UtilitiesEntity>>{
       return dataRepository.getAllUtilitiesRx()
    }

    fun getAllUtilitiesPlain() : List<UtilitiesEntity>{
        return dataRepository.getAllUtilitiesPlain()
    }

    fun getUtilityByModelPlain(brand:String, model : String): List<UtilitiesEntity> {
        return dataRepository.getUtilityByModelPlain(brand, model)
    }

    fun getSelectedUtilityPlain(): List<UtilitiesEntity> {
        return dataRepository.getSelectedUtilityPlain()
    }

    /**
     * Declared with a non-null return type, so the repository must always supply a row here.
     */
    fun getSelectedUtilityPageSizePlain() : UtilitiesEntity{
        return dataRepository.getSelectedUtilityPageSizePlain()
    }

    fun updateUtilityValue(id:Int, value: String): Int {
        return dataRepository.updateUtilityValue(id, value)
    }

    fun insertUtilities(utility: UtilitiesEntity): Long {
        return dataRepository.insertUtilities(utility)
    }

    fun deleteAllUtilities() {
        dataRepository.deleteAllUtilities()
    }





    fun getLastLicenseTimestamp() : LicenseEntity {
        return dataRepository.getLastLicenseTimestamp()
    }

    /**
     * The timestamp is passed to the repository unchanged, and the Int it returns is passed back.
     */
    fun getCountLicenseTimestamp(timestamp: Long) : Int {
        return dataRepository.getCountLicenseTimestamp(timestamp)
    }

    fun getLeftHour(timestamp: Long): Int {
        return dataRepository.getLeftHour(timestamp)
    }

    fun insertLicense(licenseEntity: LicenseEntity) : Long {
        return dataRepository.insertLicense(licenseEntity)
    }


    /**
     * Overloaded on the parameter type: a call with 5 picks this Int id version, and a call with
     * 5L picks the Long timestamp version below.
     */
    fun updateLicenseIsTimePassed(id : Int): Int{
        return dataRepository.updateLicenseIsTimePassed(id)
    }

    fun updateLicenseIsTimePassed(timestamp: Long): Int {
        return dataRepository.updateLicenseIsTimePassed(timestamp)
    }






    // Gathers the repository's subscriptions and disposes them all.
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun unSubscribeViewModel() {
        Log.e("PrintConfigViewModel", "Entering the unSubscribeViewModel()")
        Log.e("PrintConfigViewModel", "App was finished")
        // The repository's list is read, not emptied, so a second run, as when ON_DESTROY is
        // followed by onCleared, adds the same items again.
        val listComposite = dataRepository.allCompositeDisposable
        for (disposable in listComposite)
            // Each disposable is added one at a time, so the loop makes a separate addAll call for
            // each of them.
            compositeDisposable.addAll(disposable)

        // clear() disposes every held item and leaves the container open, so disposables added on
        // a later run are still tracked; dispose() would instead refuse new additions by disposing
        // them at once.
        compositeDisposable.clear()
    }



    override fun onCleared() {
        // Runs the same teardown as ON_DESTROY, then calls the superclass method after the
        // subscriptions are cleared.
        unSubscribeViewModel()
        super.onCleared()
    }


    private fun initializeDagger() {
        // LanveVikApplication.appComponent must already exist when this ViewModel is constructed,
        // since the init block calls this method.
        LanveVikApplication.appComponent.inject(this)
    }
}
