/*
 * Forwards the app's persistence calls to the Room DAOs of AppDatabase, covering app control
 * settings, accounts, printers and utilities, license records and ZPL entries. Most methods are
 * one-line delegations that run on the caller's thread, so callers must keep them off the main
 * thread. The Rx-backed LiveData getters subscribe on the IO scheduler and deliver on the main
 * thread into a new MutableLiveData, storing each Disposable in allCompositeDisposable. A few
 * methods add logic: a MAC check on Bluetooth updates, a page-size fallback, an upsert for
 * utilities, and a zero short-circuit for license queries.
 */
package com.lanvevik.retail.android.repository

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanvevik.retail.android.room.AppDatabase
import com.lanvevik.retail.android.room.entity.AccountsEntity
import com.lanvevik.retail.android.room.entity.AppControlEntity
import com.lanvevik.retail.android.room.entity.LastLoginEntity
import com.lanvevik.retail.android.room.entity.LicenseEntity
import com.lanvevik.retail.android.room.entity.PrintersEntity
import com.lanvevik.retail.android.room.entity.UtilitiesEntity
import com.lanvevik.retail.android.room.entity.ZplEntity
import com.lanvevik.retail.android.view.dialog.AvailablePrinter
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

/**
 * One shared instance is injected everywhere, so allCompositeDisposable collects subscriptions
 * from every caller of the LiveData getters for as long as the singleton lives.
 */
@Singleton
class DataRepository @Inject constructor(
    private val dataSource : AppDatabase
) : Repository {

    /**
     * Simple class name used as the log tag in getLeftHour.
     */
    private val TAG = javaClass.simpleName

    /**
     * Each call to getAppControlRx, getAccountRx or getAllZplRx adds one Disposable here, so the
     * list grows by one per call and holds the handles needed to dispose those subscriptions
     * together.
     */
    val allCompositeDisposable = mutableListOf<Disposable>()

    /*
    * App Control Methods
    * */

    override fun getAppControlPlain() = dataSource.appControlDao().getAppControlPlain()

    /**
     * Every call builds its own LiveData and its own subscription rather than sharing one. If the
     * stream fails, the error is only printed and the returned LiveData keeps whatever value it
     * last received.
     */
    override fun getAppControlRx(): LiveData<AppControlEntity> {
        val liveData = MutableLiveData<AppControlEntity>()
        // The query runs on the IO scheduler, and results are switched to the main thread because
        // assigning LiveData.value is only allowed there.
        val execute = dataSource.appControlDao()
            .getAppControlRx()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { liveData.value = it },
                { it.printStackTrace() },
            )
        // Keeps the handle so the otherwise unreferenced subscription can be disposed later.
        allCompositeDisposable.add(execute)
        return liveData
    }

    override fun insertAppControl(appControl: AppControlEntity) =
        dataSource.appControlDao().insertAppControl(appControl)

    /**
     * Logs the new flag at error level, then returns the Int result of the DAO update unchanged.
     */
    override fun updateAppControl_IsConnected(isConnected: Boolean): Int {
        Log.e("DataRepository", "####################################################################")
        Log.e("DataRepository", "updateAppControl_IsConnected - isConnected: $isConnected")
        Log.e("DataRepository", "####################################################################")
        return dataSource.appControlDao().updateAppControl_IsConnected(isConnected)
    }

    /**
     * 자동인쇄 ~ 반전
     */
    override fun updateAppControl_Config(
        autoPrint: Boolean,
        autoReturn: Boolean,
        numberOfCopies: Int,
        resize: Boolean,
        pageSize: String,
        invertImage: Boolean
    ): Int = dataSource.appControlDao().updateAppControl_Config(
        autoPrint,
        autoReturn,
        numberOfCopies,
        resize,
        pageSize,
        invertImage,
        )

    /**
     * 같은 MAC 주소의 프린터면 연결 상태만 갱신
     */
    override fun updateAppControl_Bluetooth(
        isBluetooth: Boolean,
        isConnected: Boolean,
        bluetoothType: Int,
        manufacturer: String,
        printerModel: String,
        printerNickName: String,
        macAddress: String
    ): Int {
        // The !! throws NullPointerException when no app control row exists yet, so
        // insertAppControl must have run before any Bluetooth update.
        val printer = dataSource.appControlDao().getAppControlPlain()!!
        // When the stored MAC equals the given one, only the connection flag is written and the
        // other arguments are ignored. For example, re-sending the same MAC with a new nickname
        // keeps the old nickname. Any other MAC rewrites all seven Bluetooth fields.
        return if (printer.macAddress == macAddress) dataSource.appControlDao().updateAppControl_IsConnected(isConnected)
        else dataSource.appControlDao().updateAppControl_Bluetooth(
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
     * Unlike updateAppControl_Bluetooth, this method does no MAC comparison and always writes all
     * four values.
     */
    override fun updateAppControl_BluetoothUnpair(
        isBluetooth: Boolean,
        isConnected: Boolean,
        bluetoothType: Int,
        macAddress: String
    ) = dataSource.appControlDao().updateAppControl_BluetoothUnpair(
        isBluetooth,
        isConnected,
        bluetoothType,
        macAddress,
    )

    /**
     * Writes every Wi-Fi field in one DAO call, with ip and port passed as strings exactly as
     * given.
     */
    override fun updateAppControl_Wifi(
        isBluetooth : Boolean,
        isConnected : Boolean,
        manufacturer: String,
        printerModel: String,
        printerNickName: String,
        ip: String,
        port: String,
        macAddress: String
    ) = dataSource.appControlDao().updateAppControl_Wifi(
        isBluetooth,
        isConnected,
        manufacturer,
        printerModel,
        printerNickName,
        ip,
        port,
        macAddress,
    )

    /**
     * appControl 에서 선택한 프린터 옵션
     */
    override fun updateAppControl_AutoPrint(autoPrint: Boolean) = dataSource.appControlDao().updateAppControl_AutoPrint(autoPrint)

    /**
     * This setter and the single-field setters below each pass one value straight to the matching
     * DAO update and return its Int result. Nothing is validated here, so a zero or negative
     * count, size or margin reaches the database as given.
     */
    override fun updateAppControl_AutoReturn(autoReturn: Boolean) = dataSource.appControlDao().updateAppControl_AutoReturn(autoReturn)

    override fun updateAppControl_InvertImage(invertImage: Boolean) = dataSource.appControlDao().updateAppControl_InvertImage(invertImage)

    override fun updateAppControl_ReversePrint(reversePrint: Boolean) = dataSource.appControlDao().updateAppControl_ReversePrint(reversePrint)

    override fun updateAppControl_NumberOfCopies(numberOfCopies: Int) = dataSource.appControlDao().updateAppControl_NumberOfCopies(numberOfCopies)

    override fun updateAppControl_PageSize(pageSize: String) = dataSource.appControlDao().updateAppControl_PageSize(pageSize)

    override fun updateAppControl_DefaultPaperSizePrintService(paperSize: String) = dataSource.appControlDao().updateAppControl_DefaultPaperSizePrintService(paperSize)

    override fun updateAppControl_DPI(dpi: Int) = dataSource.appControlDao().updateAppControl_DPI(dpi)

    /**
     * Returns the result of the page-size update, not of the first list update.
     */
    override fun updateAppControl_PageSizeListFromConnectedPrinter(): Int {
        // Must run before the reads below, so the membership check sees the refreshed
        // pageSizeList.
        dataSource.appControlDao().updateAppControl_PageSizeListFromConnectedPrinter()

        // Both reads use !!, so the app control row must exist. The row is read twice, and each
        // read returns the current stored values.
        val selectedPageSize = dataSource.appControlDao().getAppControlPlain()!!.pageSize
        val selectedPaperSizeList = dataSource.appControlDao().getAppControlPlain()!!.pageSizeList

        // Kotlin's String overload of split treats "|" literally, not as a regex. For example,
        // "A4|4x6" becomes [A4, 4x6], while an empty list string becomes a single empty entry.
        val selectedPaperSizeListList = selectedPaperSizeList.split("|")

        // Uses exact, case-sensitive matching. For example, with pageSize "Letter" and the list
        // "A4|4x6", the current size is missing, so "4x6" is stored. With an empty list string,
        // the empty entry is stored.
        if (selectedPaperSizeListList.contains(selectedPageSize).not()) {
            val last = selectedPaperSizeListList.last()
            return dataSource.appControlDao().updateAppControl_PageSize(last)
        }

        // The selected size is still valid, so the same value is written back, which keeps the
        // return value an update count in both branches.
        return dataSource.appControlDao().updateAppControl_PageSize(selectedPageSize)
    }

    override fun updateAppControl_NoWhiteSpace(isNoWhiteSpace: Boolean) = dataSource.appControlDao().updateAppControl_NoWhiteSpace(
        isNoWhiteSpace)

    override fun updateAppControl_Resize(resize: Boolean) = dataSource.appControlDao().updateAppControl_Resize(resize)


    override fun updateAppControl_PrintTarget(targetName: String, targetPath: String) = dataSource.appControlDao().updateAppControl_PrintTarget(targetName, targetPath)


    override fun updateAppControl_FooterMargin(footerMargin: Int) = dataSource.appControlDao().updateAppControl_FooterMargin(footerMargin)

    /**
     * Sets both margins in one DAO statement, whereas the separate header and footer setters each
     * change only one.
     */
    override fun updateAppControl_HeaderFooterMargin(headerMargin: Int, footerMargin: Int)
            = dataSource.appControlDao().updateAppControl_HeaderFooterMargin(headerMargin, footerMargin)

    override fun updateAppControl_HeaderMargin(headerMargin: Int) = dataSource.appControlDao().updateAppControl_HeaderMargin(headerMargin)

    override fun updateAppControl_OpenGlMaxTextureSize(openGlMaxTextureSize: Int) = dataSource.appControlDao().updateAppControl_OpenGlMaxTextureSize(openGlMaxTextureSize)


    override fun updateAppControl_IsBrotherPrinterOn(isBrotherPrinterOn: Boolean) = dataSource.appControlDao().updateAppControl_IsBrotherPrinterOn(isBrotherPrinterOn)

    override fun updateAppControl_InjectingZplCode(injectingZplCode: String) = dataSource.appControlDao().updateAppControl_InjectingZplCode(injectingZplCode)

    /**
     * Writes the name, index and setting flag together, so one call changes all three.
     */
    override fun updateAppControl_DeviceName(deviceName: String, deviceIndex: String, settingFlag: String) =
        dataSource.appControlDao().updateAppControl_DeviceName(deviceName, deviceIndex, settingFlag)

    override fun updateAppControl_SettingFlag(settingFlag: String) = dataSource.appControlDao().updateAppControl_SettingFlag(settingFlag)

    override fun updateAppControl_Rotation(rotation: Int) = dataSource.appControlDao().updateAppControl_Rotation(rotation)

    override fun updateAppControl_Crop(crop: Int) = dataSource.appControlDao().updateAppControl_Crop(crop)

    override fun updateAppControl_RemoveBottomMargin(removeBottomMargin: Int) = dataSource.appControlDao().updateAppControl_RemoveBottomMargin(removeBottomMargin)


    override fun updateAppControl_IsFixedLabel(isFixedLabel: Boolean) = dataSource.appControlDao().updateAppControl_IsFixedLabel(isFixedLabel)

    override fun updateAppControl_FixedLabelWidth(fixedLabelWidth: Int) = dataSource.appControlDao().updateAppControl_FixedLabelWidth(fixedLabelWidth)

    override fun updateAppControl_FixedLabelHeight(fixedLabelHeight: Int) = dataSource.appControlDao().updateAppControl_FixedLabelHeight(fixedLabelHeight)


    override fun updateAppControl_PdfPageSelection(pdfPageSelection: String) = dataSource.appControlDao().updateAppControl_PdfPageSelection(pdfPageSelection)

    override fun updateAppControl_IsEnabledPageSelection(isEnabledPageSelection: Boolean) =
        dataSource.appControlDao().updateAppControl_IsEnabledPageSelection(isEnabledPageSelection)

    override fun updateAppControl_SignInType(signInType: Int) = dataSource.appControlDao().updateAppControl_SignInType(signInType)


    /*
    * Accounts
    * */

    override fun getLastLogin() = dataSource.accountsDao().getLastLogin()

    /**
     * Returns the DAO's last-login entity, as opposed to the getLastLogin projection above.
     */
    override fun getLastLoginEntity() = dataSource.accountsDao().getLastLoginEntity()

    /**
     * Fire-and-forget: the method returns before the insert finishes. The Deferred from async is
     * discarded, so any exception stays inside it and never reaches the caller.
     */
    override fun insertLastLogin(lastLoginEntity: LastLoginEntity) {
        GlobalScope.async(Dispatchers.IO) {
            dataSource.accountsDao().insertLastLogin(lastLoginEntity)
        }
    }

    override fun deleteLastLogin() = dataSource.accountsDao().deleteLastLogin()


    /**
     * Same Rx-to-LiveData pattern as getAppControlRx, filtered by email. Each call opens another
     * subscription and adds it to allCompositeDisposable.
     */
    override fun getAccountRx(email: String): LiveData<AccountsEntity> {
        val liveData = MutableLiveData<AccountsEntity>()
        val execute = dataSource.accountsDao()
            .getAccountRx(email)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { liveData.value = it },
                { it.printStackTrace() },
            )
        allCompositeDisposable.add(execute)
        return liveData
    }

    /**
     * Synchronous lookup by email, run on the caller's thread.
     */
    override fun getAccount(email: String) = dataSource.accountsDao().getAccount(email)

    override fun insertAccount(account: AccountsEntity) = dataSource.accountsDao().insertAccount(account)

    override fun updateAccountUpdatedAt(email: String, updatedAt: Long) = dataSource.accountsDao().updateAccountUpdatedAt(email, updatedAt)


    override fun initRecipe(email: String) {
        GlobalScope.async(Dispatchers.IO) {

        }
    }


    /*
    * Printers
    * */

    override fun getPrinterPlain(address: String, manufacturer: String, printerModel: String): PrintersEntity? {
        // Matches on address, manufacturer and model together. It returns null when no row matches
        // all three.
        return dataSource.printersDao().getPrinterPlain(address, manufacturer, printerModel)
    }

    /**
     * Address-only variant of the lookup above.
     */
    override fun getPrinterPlain(address: String): PrintersEntity? {
        return  dataSource.printersDao().getPrinterPlain(address)
    }

    override fun getAllPrinterPlain(): List<PrintersEntity> {
        return dataSource.printersDao().getAllPrinterPlain()
    }

    /**
     * Returns the Long produced by the DAO insert.
     */
    override fun insertPrinter(printer: PrintersEntity): Long
        = dataSource.printersDao().insertPrinter(printer)

    /**
     * The three arguments are forwarded in this order to the DAO update, which decides how they
     * select and change the row.
     */
    override fun updatePrinter(address: String, manufacturer: String, printerModel: String): Int
        = dataSource.printersDao().updatePrinter(address, manufacturer, printerModel)

    override fun getAllUtilitiesPlain(): List<UtilitiesEntity>
    = dataSource.utilitiesDao().getAllUtilitiesPlain()

    /**
     * Unlike the other Rx getters, this one hands the Flowable back as-is, so subscribing,
     * threading and disposal are the caller's job.
     */
    override fun getAllUtilitiesRx(): Flowable<List<UtilitiesEntity>>
    = dataSource.utilitiesDao().getAllUtilitiesRx()

    override fun getUtilityByModelPlain(brand: String, model: String): List<UtilitiesEntity>
    = dataSource.utilitiesDao().getUtilityByModelPlain(brand, model)

    override fun getSelectedUtilityPlain(): List<UtilitiesEntity>
    = dataSource.utilitiesDao().getSelectedUtilityPlain()

    /**
     * Declared non-null, so the DAO query is expected to find a selected utility.
     */
    override fun getSelectedUtilityPageSizePlain(): UtilitiesEntity
    = dataSource.utilitiesDao().getSelectedUtilityPageSizePlain()

    override fun getUtilityPageSizeByModelPlain(brand: String, model: String): UtilitiesEntity
    = dataSource.utilitiesDao().getUtilityPageSizeByModelPlain(brand, model)

    override fun getAllPrinterModel(): List<AvailablePrinter>
    = dataSource.utilitiesDao().getAllPrinterModel()

    override fun updateUtilityValue(id: Int, value: String): Int
    = dataSource.utilitiesDao().updateUtilityValue(id, value)

    override fun updateUtilityPageSize(pageSize: String): Int
    = dataSource.utilitiesDao().updateUtilityPageSize(pageSize)

    /**
     * Upsert keyed on index and model. When a row exists, it is updated in place using its id, and
     * only the action, subtitle, command and itemValues fields are overwritten.
     */
    override fun insertUtilities(utility: UtilitiesEntity): Long {
        val getOne = dataSource.utilitiesDao().getOneUtilityByIndexPlain(utility.index, utility.model)
        if (getOne != null) {
            // The update count is widened to Long. The same method returns the insert result for
            // new rows, so the returned number means different things on the two paths.
            return dataSource.utilitiesDao().updateUtility(
                getOne.id,
                utility.action1,
                utility.action2,
                utility.action3,
                utility.action4,
                utility.action5,
                utility.action6,
                utility.action7,
                utility.action8,
                utility.action9,
                utility.action10,
                utility.action11,
                utility.subTitle1,
                utility.subTitle2,
                utility.command,
                utility.itemValues
            ).toLong()
        }
        // No row with this index and model exists, so a new one is inserted.
        return dataSource.utilitiesDao().insertUtilities(utility)
    }

    override fun deleteAllUtilities()
    = dataSource.utilitiesDao().deleteAllUtilities()


    /*
    * License
    * */

    override fun getLastLicenseTimestamp(): LicenseEntity
    = dataSource.licenseDao().getLastLicenseTimestamp()

    /**
     * When verifyTimeStamp reports any match for the given timestamp (a count above 0), the result
     * is 0 without counting. For example, a verify result of 2 returns 0, and a result of 0
     * returns the DAO count.
     */
    override fun getCountLicenseTimestamp(timestamp: Long): Int {
        if (dataSource.licenseDao().verifyTimeStamp(timestamp) > 0) return 0
        return dataSource.licenseDao().getCountLicenseTimestamp()
    }

    /**
     * Same short-circuit as getCountLicenseTimestamp. A positive verifyTimeStamp result gives 0
     * hours left; otherwise the DAO computes the remaining hours.
     */
    override fun getLeftHour(timestamp: Long): Int {
        Log.e(TAG, "getLeftHour 진입 - DataRepository")
        // The whole license list is loaded only so it can be logged below, so every call reads the
        // full table.
        val list = dataSource.licenseDao().getList()
        Log.e(TAG, "현재 타임스탬프: $timestamp, 타임스탬프: ${list.toList()}")
        if (dataSource.licenseDao().verifyTimeStamp(timestamp) > 0) {
            return 0
        }
        return dataSource.licenseDao().getLeftHour()
    }

    override fun insertLicense(licenseEntity: LicenseEntity): Long
    = dataSource.licenseDao().insertLicense(licenseEntity)


    /**
     * Marks the license by row id; the overload below selects by timestamp instead.
     */
    override fun updateLicenseIsTimePassed(id: Int): Int
    = dataSource.licenseDao().updateLicenseIsTimePassed(id)

    override fun updateLicenseIsTimePassed(timestamp: Long): Int
    = dataSource.licenseDao().updateLicenseIsTimePassed(timestamp)


    /*
    * ZPL
    * */

    override fun deleteZplAll() = dataSource.zplDao().deleteZplAll()

    override fun deleteZplById(id: Int) = dataSource.zplDao().deleteZplById(id)

    override fun getAllZplPlain(): List<ZplEntity> = dataSource.zplDao().getAllZplPlain()

    /**
     * Same Rx-to-LiveData pattern as the other getters: a new subscription per call, recorded in
     * allCompositeDisposable.
     */
    override fun getAllZplRx(): LiveData<List<ZplEntity>> {
        val liveData = MutableLiveData<List<ZplEntity>>()
        val execute = dataSource.zplDao().getAllZplRx()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { liveData.value = it },
                { it.printStackTrace() },
            )
        allCompositeDisposable.add(execute)
        return liveData
    }

    /**
     * Returns null when no ZPL entry has this id.
     */
    override fun getZplById(id: Int): ZplEntity? = dataSource.zplDao().getZplById(id)

    override fun insertZpl(zplEntity: ZplEntity): Long = dataSource.zplDao().insertZpl(zplEntity)

    /**
     * Replaces name and code together. updateZplCode and updateZplName below each change only one
     * column.
     */
    override fun updateZpl(id: Int, name: String, code: String): Int = dataSource.zplDao().updateZpl(id, name, code)

    override fun updateZplCode(id: Int, code: String): Int = dataSource.zplDao().updateZplCode(id, code)

    override fun updateZplName(id: Int, name: String): Int = dataSource.zplDao().updateZplName(id, name)

}
