/*
 * Gives the UI access to the app's stored data: app control settings, last login, accounts,
 * printers, utilities, licenses and ZPL templates. Almost every method hands its arguments
 * straight to an injected DataRepository and returns that repository's result, so the ViewModel
 * itself does no threading. Dagger fills dataRepository in the constructor, so it must be injected
 * before any other method runs. Three getters cache the LiveData the repository returns, so
 * repeated observers share one source; the account cache also remembers its email. On lifecycle
 * destroy or on clearing, it gathers the repository's disposables into its own CompositeDisposable
 * and clears them.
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
import com.lanvevik.retail.android.room.entity.ZplEntity
import com.lanvevik.retail.android.view.dialog.AvailablePrinter

import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

/**
 * Extends ViewModel to get the onCleared hook, and implements LifecycleObserver so
 * unSubscribeViewModel can also run from a lifecycle's ON_DESTROY event.
 */
class MainViewModel : ViewModel(), LifecycleObserver {
	/**
	 * Set by initializeDagger from init; because it is lateinit, any read before injection throws
	 * UninitializedPropertyAccessException.
	 */
	@Inject
	lateinit var dataRepository: DataRepository
	/**
	 * Null until the first getAppControlRx call, then holds the repository's LiveData for the rest
	 * of this ViewModel's life.
	 */
	private var liveDataAppControl: LiveData<AppControlEntity>? = null

	private var liveDataAccount: LiveData<AccountsEntity>? = null
	/**
	 * The email that liveDataAccount was fetched for; getAccountRx compares against it to decide
	 * whether the cache still applies.
	 */
	private var liveDataAccountEmail: String? = null
	private var liveDataZpl: LiveData<List<ZplEntity>>? = null

	/**
	 * Filled only in unSubscribeViewModel. clear() disposes the contents but leaves the container
	 * usable, so a second unsubscribe pass still works.
	 */
	private val compositeDisposable = CompositeDisposable()

	/**
	 * Injection runs during construction, before any caller can reach a method that reads
	 * dataRepository.
	 */
	init {
		initializeDagger()
	}

	// AppControlEntity()
	fun getAppControlPlain(): AppControlEntity? {
		return dataRepository.getAppControlPlain()
	}

	// AppControlEntity(), cached after the first call
	fun getAppControlRx(): LiveData<AppControlEntity>? {
		// The first call fetches from the repository; every later call returns that same object,
		// so it is never re-queried.
		if (liveDataAppControl == null) {
			liveDataAppControl = MutableLiveData()
			liveDataAppControl = dataRepository.getAppControlRx()
		}

		return liveDataAppControl
	}

	fun insertAppControl(appControl: AppControlEntity): Long {
		return dataRepository.insertAppControl(appControl)
	}

	// IsConnected
	fun updateAppControl_IsConnected(isConnected: Boolean): Int {
		Log.e("비비 업데이트 1", "updateAppControl_IsConnected - isConnected: $isConnected")
		return dataRepository.updateAppControl_IsConnected(isConnected)
	}

	/**
	 * Writes six settings in a single repository call, where the single-field setters below each
	 * change one value.
	 */
	fun updateAppControl_Config(
			autoPrint: Boolean,
			autoReturn: Boolean,
			numberOfCopies: Int,
			resize: Boolean,
			pageSize: String,
			invertImage: Boolean,
			): Int {
		return dataRepository.updateAppControl_Config(
				autoPrint,
				autoReturn,
				numberOfCopies,
				resize,
				pageSize,
				invertImage,
				)
	}

	/**
	 * Full pairing record; the unpair variant below takes only the flags, type and address, with
	 * no manufacturer, model or nickname.
	 */
	fun updateAppControl_Bluetooth(
			isBluetooth: Boolean,
			isConnected: Boolean,
			bluetoothType: Int,
			manufacturer: String,
			printerModel: String,
			printerNickName: String,
			macAddress: String,
	): Int {
		return dataRepository.updateAppControl_Bluetooth(
				isBluetooth,
				isConnected,
				bluetoothType,
				manufacturer,
				printerModel,
				printerNickName,
				macAddress,
		)
	}

	fun updateAppControl_BluetoothUnpair(
			isBluetooth: Boolean,
			isConnected: Boolean,
			bluetoothType: Int,
			macAddress: String,
	): Int {
		return dataRepository.updateAppControl_BluetoothUnpair(
				isBluetooth,
				isConnected,
				bluetoothType,
				macAddress,
		)
	}

	/** Forgets the Bluetooth printer of AppControl: not connected, no address, brand or model. */
	fun deleteAppControl_BluetoothPairingInformation(): Int {
		return dataRepository.updateAppControl_BluetoothUnpair(false, false, 0, "")
	}

	/**
	 * The Wi-Fi variant has no bluetoothType and takes ip and port as strings.
	 */
	fun updateAppControl_Wifi(
			isBluetooth: Boolean,
			isConnected: Boolean,
			manufacturer: String,
			printerModel: String,
			printerNickName: String,
			ip: String,
			port: String,
			macAddress: String,
	): Int {
		return dataRepository.updateAppControl_Wifi(
				isBluetooth,
				isConnected,
				manufacturer,
				printerModel,
				printerNickName,
				ip,
				port,
				macAddress,
		)
	}

	fun updateAppControl_PrintTarget(
			targetName: String,
			targetPath: String,
	): Int {
		return dataRepository.updateAppControl_PrintTarget(
				targetName,
				targetPath,
		)
	}

	// autoPrint
	fun updateAppControl_AutoPrint(autoPrint: Boolean): Int {
		return dataRepository.updateAppControl_AutoPrint(autoPrint)
	}

	// autoReturn
	fun updateAppControl_AutoReturn(autoReturn: Boolean): Int {
		return dataRepository.updateAppControl_AutoReturn(autoReturn)
	}

	// invertImage
	fun updateAppControl_InvertImage(invertImage: Boolean): Int {
		return dataRepository.updateAppControl_InvertImage(invertImage)
	}

	// numberOfCopies
	fun updateAppControl_NumberOfCopies(numberOfCopies: Int): Int {
		return dataRepository.updateAppControl_NumberOfCopies(numberOfCopies)
	}

	// pageSize
	fun updateAppControl_PageSize(pageSize: String): Int {
		return dataRepository.updateAppControl_PageSize(pageSize)
	}

	// DPI
	fun updateAppControl_DPI(dpi: Int): Int {
		return dataRepository.updateAppControl_DPI(dpi)
	}

	// PageSizeListFromConnectedPrinter
	fun updateAppControl_PageSizeListFromConnectedPrinter(): Int {
		return dataRepository.updateAppControl_PageSizeListFromConnectedPrinter()
	}

	// NoWhiteSpace
	fun updateAppControl_NoWhiteSpace(isNoWhiteSpace: Boolean): Int {
		return dataRepository.updateAppControl_NoWhiteSpace(isNoWhiteSpace)
	}

	// Resize
	fun updateAppControl_Resize(resize: Boolean): Int {
		return dataRepository.updateAppControl_Resize(resize)
	}

	// Header + FooterMargin
	fun updateAppControl_HeaderFooterMargin(headerMargin: Int, footerMargin: Int): Int {
		return dataRepository.updateAppControl_HeaderFooterMargin(headerMargin, footerMargin)
	}

	// HeaderMargin
	fun updateAppControl_HeaderMargin(headerMargin: Int): Int {
		return dataRepository.updateAppControl_HeaderMargin(headerMargin)
	}

	// FooterMargin
	fun updateAppControl_FooterMargin(footerMargin: Int): Int {
		return dataRepository.updateAppControl_FooterMargin(footerMargin)
	}

	// IsBrotherPrinterOn
	fun updateAppControl_IsBrotherPrinterOn(isBrotherPrinterOn: Boolean): Int {
		return dataRepository.updateAppControl_IsBrotherPrinterOn(isBrotherPrinterOn)
	}

	// InjectingZplCode
	fun updateAppControl_InjectingZplCode(injectingZplCode: String): Int {
		return dataRepository.updateAppControl_InjectingZplCode(injectingZplCode)
	}

	// DeviceName + DeviceIndex + SettingFlag
	fun updateAppControl_DeviceName(
			deviceName: String,
			deviceIndex: String,
			settingFlag: String,
	): Int {
		return dataRepository.updateAppControl_DeviceName(deviceName, deviceIndex, settingFlag)
	}

	// FixedLabelWidth
	fun updateAppControl_FixedLabelWidth(fixedLabelWidth: Int): Int {
		return dataRepository.updateAppControl_FixedLabelWidth(fixedLabelWidth)
	}

	// FixedLabelHeight
	fun updateAppControl_FixedLabelHeight(fixedLabelHeight: Int): Int {
		return dataRepository.updateAppControl_FixedLabelHeight(fixedLabelHeight)
	}

	// SettingFlag
	fun updateAppControl_SettingFlag(settingFlag: String): Int {
		return dataRepository.updateAppControl_SettingFlag(settingFlag)
	}

	fun getLastLogin(): String {
		return dataRepository.getLastLogin()
	}

	fun getLastLoginEntity(): LastLoginEntity? {
		return dataRepository.getLastLoginEntity()
	}

	fun insertLastLogin(lastLoginEntity: LastLoginEntity) {
		dataRepository.insertLastLogin(lastLoginEntity)
	}

	fun deleteLastLogin() {
		dataRepository.deleteLastLogin()
	}

	// Account
	fun getAccount(email: String?): AccountsEntity? {
		// A null email returns null without querying the repository.
		if (email == null) {
			return null
		} else {
			return dataRepository.getAccount(email)
		}
	}

	// AccountRx, cached after the first call
	fun getAccountRx(email: String): LiveData<AccountsEntity>? {
		// The cache is keyed on the email. A call with a different email queries the repository
		// again, and later calls with that email return the same LiveData.
		if (liveDataAccount == null || liveDataAccountEmail != email) {
			liveDataAccount = MutableLiveData()
			liveDataAccount = dataRepository.getAccountRx(email)
			// The email is recorded after fetching, so a repeat call with the same email hits the
			// cache: calling with "a", then "a" again, queries once; calling with "b" next queries
			// again.
			liveDataAccountEmail = email
		}

		return liveDataAccount
	}

	// Insert Account
	fun insertAccount(account: AccountsEntity): Long {
		return dataRepository.insertAccount(account)
	}

	// updateAccountUpdatedAt
	fun updateAccountUpdatedAt(email: String, updatedAt: Long) {
		dataRepository.updateAccountUpdatedAt(email, updatedAt)
	}

	// Printer
	fun getPrinterPlain(address: String): PrintersEntity? {
		return dataRepository.getPrinterPlain(address)
	}

	// Printer By Address, Manufacturer, Printer Model
	fun getPrinterPlain(
			address: String,
			manufacturer: String,
			printerModel: String,
	): PrintersEntity? {
		return dataRepository.getPrinterPlain(address, manufacturer, printerModel)
	}

	// All Printer
	fun getAllPrinterPlain(): List<PrintersEntity> {
		return dataRepository.getAllPrinterPlain()
	}

	// Add Printer
	fun insertPrinter(printer: PrintersEntity): Long {
		return dataRepository.insertPrinter(printer)
	}

	// Update Printer
	fun updatePrinter(address: String, manufacturer: String, printerModel: String): Int {
		return dataRepository.updatePrinter(address, manufacturer, printerModel)
	}

	// All Utilities
	fun getAllUtilitiesRx(): Flowable<List<UtilitiesEntity>> {
		return dataRepository.getAllUtilitiesRx()
	}

	// All Utilities
	fun getAllUtilitiesPlain(): List<UtilitiesEntity> {
		return dataRepository.getAllUtilitiesPlain()
	}

	// Utility By Model
	fun getUtilityByModelPlain(brand: String, model: String): List<UtilitiesEntity> {
		return dataRepository.getUtilityByModelPlain(brand, model)
	}

	// Selected Utility
	fun getSelectedUtilityPlain(): List<UtilitiesEntity> {
		return dataRepository.getSelectedUtilityPlain()
	}

	// getSelectedUtilityPageSizePlain
	fun getSelectedUtilityPageSizePlain(): UtilitiesEntity {
		// Declared non-null, unlike the nullable printer and ZPL lookups, so callers do no null
		// check on it.
		return dataRepository.getSelectedUtilityPageSizePlain()
	}

	// Utility pageSize By Model
	fun getUtilityPageSizeByModelPlain(brand: String, model: String): UtilitiesEntity {
		return dataRepository.getUtilityPageSizeByModelPlain(brand, model)
	}

	// All Printer Models
	fun getAllPrinterModel(): List<AvailablePrinter> {
		return dataRepository.getAllPrinterModel()
	}

	// updateUtilityValue
	fun updateUtilityValue(id: Int, value: String): Int {
		return dataRepository.updateUtilityValue(id, value)
	}

	// updateUtilityPageSize
	fun updateUtilityPageSize(pageSize: String): Int {
		return dataRepository.updateUtilityPageSize(pageSize)
	}

	// Insert Utility
	fun insertUtilities(utility: UtilitiesEntity): Long {
		return dataRepository.insertUtilities(utility)
	}

	// Delete All Utilities
	fun deleteAllUtilities() {
		dataRepository.deleteAllUtilities()
	}

	// LicenseTimestamp
	fun getLastLicenseTimestamp(): LicenseEntity {
		return dataRepository.getLastLicenseTimestamp()
	}

	// getCountLicenseTimestamp
	fun getCountLicenseTimestamp(timestamp: Long): Int {
		return dataRepository.getCountLicenseTimestamp(timestamp)
	}

	// getLeftHour
	fun getLeftHour(timestamp: Long): Int {
		return dataRepository.getLeftHour(timestamp)
	}

	// insertLicense
	fun insertLicense(licenseEntity: LicenseEntity): Long {
		return dataRepository.insertLicense(licenseEntity)
	}

	// updateLicenseIsTimePassed
	fun updateLicenseIsTimePassed(id: Int): Int {
		// Overload chosen by argument type: an Int such as 3 calls this id version.
		return dataRepository.updateLicenseIsTimePassed(id)
	}

	// updateLicenseIsTimePassed
	fun updateLicenseIsTimePassed(timestamp: Long): Int {
		return dataRepository.updateLicenseIsTimePassed(timestamp)
	}

	// All Zpl, cached after the first call
	fun getAllZplRx(): LiveData<List<ZplEntity>>? {
		// Cached the same way as getAppControlRx: fetched once, then the same LiveData is returned
		// every time.
		if (liveDataZpl == null) {
			liveDataZpl = MutableLiveData()
			liveDataZpl = dataRepository.getAllZplRx()
		}

		return liveDataZpl
	}

	// All Zpl
	fun getAllZplPlain(): List<ZplEntity> {
		return dataRepository.getAllZplPlain()
	}

	fun getZplById(id: Int): ZplEntity? {
		return dataRepository.getZplById(id)
	}

	// updateZpl
	fun updateZpl(id: Int, name: String, code: String): Int {
		return dataRepository.updateZpl(id, name, code)
	}

	// updateZplName
	fun updateZplName(id: Int, name: String): Int {
		return dataRepository.updateZplName(id, name)
	}

	// updateZplCode
	fun updateZplCode(id: Int, code: String): Int {
		return dataRepository.updateZplCode(id, code)
	}

	// Insert Zpl
	fun insertZpl(zplEntity: ZplEntity): Long {
		return dataRepository.insertZpl(zplEntity)
	}

	// deleteZplById
	fun deleteZplById(id: Int) {
		// Returns Unit; the value is whatever the repository's deleteZplById returns.
		return dataRepository.deleteZplById(id)
	}

	// deleteZplAll
	fun deleteZplAll() {
		dataRepository.deleteZplAll()
	}

	/**
	 * Runs when a lifecycle this observer is added to reaches ON_DESTROY, and also from onCleared,
	 * so it can run twice for one instance.
	 */
	@OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
	fun unSubscribeViewModel() {
		Log.e("MainViewModel 1", "Entering the unSubscribeViewModel()")
		Log.e("MainViewModel 2", "App was finished")

		// Collect the repository's subscriptions and dispose them all
		for (disposable in dataRepository.allCompositeDisposable)
			compositeDisposable.addAll(disposable)

		// clear() rather than dispose() keeps compositeDisposable reusable, so the second pass
		// from onCleared can add and dispose again without the container rejecting new entries.
		compositeDisposable.clear()

	}

	override fun onCleared() {
		// Disposes the repository's subscriptions before super.onCleared runs, so they end
		// together with the ViewModel.
		unSubscribeViewModel()
		super.onCleared()
	}

	// Dependency Injection Initialization
	private fun initializeDagger() {
		// LanveVikApplication.appComponent must already be built when a MainViewModel is
		// created, or construction fails here.
		LanveVikApplication.appComponent.inject(this);
	}
}
