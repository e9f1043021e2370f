/*
 * Declares the storage contract the app codes against for app settings, printers, printer
 * utilities, ZPL templates, license timestamps, accounts and the last login. Reads come in two
 * forms: Plain and lookup calls return their value directly, so the caller waits for it, while Rx
 * calls return LiveData or a Flowable that callers observe. AppControl is inserted as a whole
 * entity but changed only through per-field or small grouped setters.
 */
package com.lanvevik.retail.android.repository

import androidx.lifecycle.LiveData
import com.lanvevik.retail.android.room.entity.AccountsEntity
import com.lanvevik.retail.android.room.entity.AppControlEntity
import com.lanvevik.retail.android.room.entity.LastLoginEntity
import com.lanvevik.retail.android.room.entity.LicenseEntity
import com.lanvevik.retail.android.room.entity.PrintersEntity
import com.lanvevik.retail.android.room.entity.UtilitiesEntity
import com.lanvevik.retail.android.room.entity.ZplEntity
import com.lanvevik.retail.android.view.dialog.AvailablePrinter
import io.reactivex.Flowable

interface Repository {

    //region AppControl
    fun getAppControlPlain(): AppControlEntity?
    fun getAppControlRx(): LiveData<AppControlEntity>
    fun insertAppControl(appControl: AppControlEntity): Long
    fun updateAppControl_IsEnabledPageSelection(isEnabledPageSelection: Boolean): Int
    fun updateAppControl_PdfPageSelection(pdfPageSelection: String): Int
    fun updateAppControl_SignInType(signInType: Int): Int
    //endregion

    //region Printer
    fun getAllPrinterPlain(): List<PrintersEntity>

    /**
     * Returns AvailablePrinter, a type from the view dialog package, rather than PrintersEntity.
     */
    fun getAllPrinterModel(): List<AvailablePrinter>
    /**
     * Two overloads: this one looks up by address alone, the next also by manufacturer and model;
     * both are nullable, so callers must handle an unknown printer.
     */
    fun getPrinterPlain(address: String): PrintersEntity?
    fun getPrinterPlain(address: String, manufacturer: String, printerModel: String): PrintersEntity?
    fun insertPrinter(printer: PrintersEntity): Long
    /**
     * The address serves as the key next to the new manufacturer and model; the contract has no
     * insert-or-update, so callers combine it with getPrinterPlain and insertPrinter.
     */
    fun updatePrinter(address: String, manufacturer: String, printerModel: String): Int
    /**
     * These setters write AppControl fields, like every other updateAppControl_ call, although
     * they sit in the Printer region.
     */
    fun updateAppControl_OpenGlMaxTextureSize(openGlMaxTextureSize: Int): Int
    /**
     * Takes no argument, so the page-size list is worked out inside the implementation rather than
     * supplied by the caller.
     */
    fun updateAppControl_PageSizeListFromConnectedPrinter(): Int
    fun updateAppControl_RemoveBottomMargin(removeBottomMargin: Int): Int
    fun updateAppControl_FooterMargin(footerMargin: Int): Int
    fun updateAppControl_HeaderMargin(headerMargin: Int): Int
    /**
     * Sets both margins in one call instead of chaining updateAppControl_HeaderMargin and
     * updateAppControl_FooterMargin.
     */
    fun updateAppControl_HeaderFooterMargin(headerMargin: Int, footerMargin: Int): Int
    fun updateAppControl_PageSize(pageSize: String): Int
    //endregion

    //region Utilities
    fun getAllUtilitiesRx(): Flowable<List<UtilitiesEntity>>

    fun getAllUtilitiesPlain(): List<UtilitiesEntity>

    /**
     * Returns a list, so callers must handle zero or several selected entries;
     * getSelectedUtilityPageSizePlain gives a single nullable page-size entry instead.
     */
    fun getSelectedUtilityPlain(): List<UtilitiesEntity>
    fun getUtilityByModelPlain(brand: String, model: String): List<UtilitiesEntity>
    fun getSelectedUtilityPageSizePlain(): UtilitiesEntity?
    fun getUtilityPageSizeByModelPlain(brand: String, model: String): UtilitiesEntity?
    fun deleteAllUtilities()
    fun insertUtilities(utility: UtilitiesEntity): Long
    fun updateUtilityValue(id: Int, value: String): Int
    /**
     * Unlike updateUtilityValue it takes no id, so which utility it changes is decided by the
     * implementation.
     */
    fun updateUtilityPageSize(pageSize: String): Int
    //endregion

    //region ZPL
    fun getAllZplRx(): LiveData<List<ZplEntity>>

    /**
     * The only nullable list read here, so callers must handle null as well as an empty list.
     */
    fun getAllZplPlain(): List<ZplEntity>?
    fun getZplById(id: Int): ZplEntity?
    fun insertZpl(zplEntity: ZplEntity): Long
    fun deleteZplById(id: Int)
    /**
     * Rewrites name and code together; updateZplName and updateZplCode each change one field.
     */
    fun updateZpl(id: Int, name: String, code: String): Int
    fun updateZplName(id: Int, name: String): Int
    fun updateZplCode(id: Int, code: String): Int
    fun deleteZplAll()
    /**
     * Stores ZPL text on AppControl, apart from the ZplEntity rows handled by the calls above.
     */
    fun updateAppControl_InjectingZplCode(injectingZplCode: String): Int
    //endregion

    //region License
    fun getLastLicenseTimestamp(): LicenseEntity
    fun getCountLicenseTimestamp(timestamp: Long): Int
    fun insertLicense(licenseEntity: LicenseEntity): Long
    /**
     * The id overload takes Int and the timestamp overload Long, so a plain integer literal such
     * as 5 resolves to this id version; a timestamp needs a Long value or an L suffix.
     */
    fun updateLicenseIsTimePassed(id: Int): Int
    fun updateLicenseIsTimePassed(timestamp: Long): Int

    fun getLeftHour(timestamp: Long): Int
    //endregion

    //region AppControl
    fun updateAppControl_IsFixedLabel(isFixedLabel: Boolean): Int
    fun updateAppControl_FixedLabelWidth(fixedLabelWidth: Int): Int
    fun updateAppControl_FixedLabelHeight(fixedLabelHeight: Int): Int


    fun updateAppControl_Bluetooth(
        isBluetooth: Boolean,
        isConnected: Boolean,
        bluetoothType: Int,
        manufacturer: String,
        printerModel: String,
        printerNickName: String,
        macAddress: String
    ): Int

    /**
     * Takes the same flags as updateAppControl_Bluetooth but only the MAC address, without
     * manufacturer, model or nickname.
     */
    fun updateAppControl_BluetoothUnpair(
        isBluetooth: Boolean,
        isConnected: Boolean,
        bluetoothType: Int,
        macAddress: String
    ): Int

    /**
     * Takes ip and port as strings plus a MAC address, and still requires isBluetooth so callers
     * state the connection type explicitly.
     */
    fun updateAppControl_Wifi(
        isBluetooth: Boolean,
        isConnected: Boolean,
        manufacturer: String,
        printerModel: String,
        printerNickName: String,
        ip: String,
        port: String,
        macAddress: String
    ): Int

    fun updateAppControl_IsConnected(isConnected: Boolean): Int

    /**
     * Writes six print settings in one call; each of them also has its own single-field setter in
     * this interface.
     */
    fun updateAppControl_Config(
        autoPrint: Boolean,
        autoReturn: Boolean,
        numberOfCopies: Int,
        resize: Boolean,
        pageSize: String,
        invertImage: Boolean
    ): Int

    fun updateAppControl_NoWhiteSpace(isNoWhiteSpace: Boolean): Int
    fun updateAppControl_Rotation(rotation: Int): Int
    fun updateAppControl_AutoPrint(autoPrint: Boolean): Int
    fun updateAppControl_AutoReturn(autoReturn: Boolean): Int
    fun updateAppControl_IsBrotherPrinterOn(isBrotherPrinterOn: Boolean): Int
    fun updateAppControl_NumberOfCopies(numberOfCopies: Int): Int
    fun updateAppControl_Resize(resize: Boolean): Int
    fun updateAppControl_PrintTarget(targetName: String, targetPath: String): Int
    fun updateAppControl_Crop(crop: Int): Int
    fun updateAppControl_InvertImage(invertImage: Boolean): Int
    fun updateAppControl_ReversePrint(reversePrint: Boolean): Int
    fun updateAppControl_DPI(dpi: Int): Int
    /**
     * settingFlag is written both here, with the device name and index, and on its own through
     * updateAppControl_SettingFlag.
     */
    fun updateAppControl_DeviceName(deviceName: String, deviceIndex: String, settingFlag: String): Int
    fun updateAppControl_SettingFlag(settingFlag: String): Int
    fun updateAppControl_DefaultPaperSizePrintService(paperSize: String): Int
    //endregion

    //region Account
    fun getAccount(email: String): AccountsEntity?
    fun getAccountRx(email: String): LiveData<AccountsEntity>?

    fun insertAccount(account: AccountsEntity): Long
    fun updateAccountUpdatedAt(email: String, updatedAt: Long)
    //endregion

    //region LastLogin
    fun getLastLogin(): String
    /**
     * deleteLastLogin and insertLastLogin return nothing, unlike the other inserts;
     * getLastLoginEntity is the nullable read, while getLastLogin returns a non-null String.
     */
    fun deleteLastLogin()
    fun insertLastLogin(lastLoginEntity: LastLoginEntity)
    fun getLastLoginEntity(): LastLoginEntity?
    //endregion

    fun initRecipe(email: String)
}
