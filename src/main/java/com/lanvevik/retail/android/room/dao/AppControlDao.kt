/*
 * Room DAO for the APP_CONTROL printer and print-settings table. Callers seed a row with
 * insertAppControl, then change single fields or groups of fields through the update queries. They
 * read the result back either once or as a Flowable stream. None of the UPDATE statements has a
 * WHERE clause, so each one rewrites every row in APP_CONTROL. The Int it returns is the number of
 * rows changed, which is 0 if no row has been inserted yet.
 */
package com.lanvevik.retail.android.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.lanvevik.retail.android.room.entity.AppControlEntity
import io.reactivex.Flowable

@Dao
interface AppControlDao {
    /**
     * REPLACE overwrites a conflicting row instead of failing. The returned Long is the rowid of
     * the stored row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAppControl(appControl: AppControlEntity): Long

    /**
     * Returns null when APP_CONTROL is empty. If the table has several rows, the first row the
     * query yields is mapped.
     */
    @Query("SELECT * FROM APP_CONTROL")
    fun getAppControlPlain(): AppControlEntity?

    @Query("SELECT * FROM APP_CONTROL")
    fun getAppControlRx(): Flowable<AppControlEntity>

    /**
     * Sets the Bluetooth connection state and printer identity together. The columns ipPrinter and
     * portPrinter are left as they were.
     */
    @Query("UPDATE APP_CONTROL SET is_Bluetooth = :isBluetooth, is_Connected = :isConnected, bluetoothType = :bluetoothType, manufacturer = :manufacturer, printerModel = :printerModel, printerNickName = :printerNickName, macAddress = :macAddress")
    fun updateAppControl_Bluetooth(isBluetooth: Boolean, isConnected: Boolean, bluetoothType: Int, manufacturer: String, printerModel: String, printerNickName: String, macAddress: String): Int

    /**
     * Keeps the connection flags and macAddress supplied by the caller, but blanks the nickname,
     * manufacturer and model to empty strings. The IP and port columns are not touched.
     */
    @Query("UPDATE APP_CONTROL SET is_Bluetooth = :isBluetooth, is_Connected = :isConnected, bluetoothType = :bluetoothType, macAddress = :macAddress, printerNickName = '', manufacturer = '', printerModel = ''")
    fun updateAppControl_BluetoothUnpair(isBluetooth: Boolean, isConnected: Boolean, bluetoothType: Int, macAddress: String): Int

    /**
     * The Wi-Fi path stores ipPrinter and portPrinter but, unlike the Bluetooth update, leaves
     * bluetoothType unchanged.
     */
    @Query("UPDATE APP_CONTROL SET is_Bluetooth = :isBluetooth, is_Connected = :isConnected, manufacturer = :manufacturer, printerModel = :printerModel, printerNickName = :printerNickName, ipPrinter = :ip, portPrinter = :port, macAddress = :macAddress")
    fun updateAppControl_Wifi(isBluetooth: Boolean, isConnected: Boolean, manufacturer: String, printerModel: String, printerNickName: String, ip: String, port: String, macAddress: String): Int

    /**
     * Changes only the connection flag, so a reconnect does not disturb the stored printer
     * details.
     */
    @Query("UPDATE APP_CONTROL SET is_Connected = :isConnected")
    fun updateAppControl_IsConnected(isConnected: Boolean): Int

    /**
     * Writes settingFlag together with the device fields. updateAppControl_SettingFlag can change
     * settingFlag on its own.
     */
    @Query("UPDATE APP_CONTROL SET deviceName = :deviceName, deviceIndex = :deviceIndex, settingFlag = :settingFlag")
    fun updateAppControl_DeviceName(deviceName: String, deviceIndex: String, settingFlag: String): Int

    @Query("UPDATE APP_CONTROL SET numberOfCopies = :numberOfCopies")
    fun updateAppControl_NumberOfCopies(numberOfCopies: Int): Int

    @Query("UPDATE APP_CONTROL SET dpi_Printer = :dpi")
    fun updateAppControl_DPI(dpi: Int): Int

    @Query("UPDATE APP_CONTROL SET rotationPrint = :rotation")
    fun updateAppControl_Rotation(rotation: Int): Int

    @Query("UPDATE APP_CONTROL SET isAutoPrint = :autoPrint")
    fun updateAppControl_AutoPrint(autoPrint: Boolean): Int

    @Query("UPDATE APP_CONTROL SET isAutoReturn = :autoReturn")
    fun updateAppControl_AutoReturn(autoReturn: Boolean): Int

    @Query("UPDATE APP_CONTROL SET isResizePrinting = :resize")
    fun updateAppControl_Resize(resize: Boolean): Int

    /**
     * Writes six settings in one statement. These overlap with the single-column setters for auto
     * print, auto return, copies, resize, page size and invert image, and a later call to either
     * kind overwrites the earlier value.
     */
    @Query("UPDATE APP_CONTROL SET isAutoPrint = :autoPrint, isAutoReturn = :autoReturn, numberOfCopies = :numberOfCopies, isResizePrinting = :resize, pageSize = :pageSize, isInvertedPrinting = :invertImage")
    fun updateAppControl_Config(autoPrint: Boolean, autoReturn: Boolean, numberOfCopies: Int, resize: Boolean, pageSize: String, invertImage: Boolean): Int

    @Query("UPDATE APP_CONTROL SET headerSize = :headerMargin")
    fun updateAppControl_HeaderMargin(headerMargin: Int): Int

    @Query("UPDATE APP_CONTROL SET footerSize = :footerMargin")
    fun updateAppControl_FooterMargin(footerMargin: Int): Int

    /**
     * Sets both margins at once, which is the same as calling the header and footer setters one
     * after the other.
     */
    @Query("UPDATE APP_CONTROL SET headerSize = :headerMargin, footerSize = :footerMargin")
    fun updateAppControl_HeaderFooterMargin(headerMargin: Int, footerMargin: Int): Int

    @Query("UPDATE APP_CONTROL SET removeBottomMargin = :removeBottomMargin")
    fun updateAppControl_RemoveBottomMargin(removeBottomMargin: Int): Int

    @Query("UPDATE APP_CONTROL SET pdfPageSelection = :pdfPageSelection")
    fun updateAppControl_PdfPageSelection(pdfPageSelection: String): Int

    @Query("UPDATE APP_CONTROL SET isEnabledPageSelection = :isEnabledPageSelection")
    fun updateAppControl_IsEnabledPageSelection(isEnabledPageSelection: Boolean): Int

    @Query("UPDATE APP_CONTROL SET isCrop = :crop")
    fun updateAppControl_Crop(crop: Int): Int

    @Query("UPDATE APP_CONTROL SET isInvertedPrinting = :invertImage")
    fun updateAppControl_InvertImage(invertImage: Boolean): Int

    @Query("UPDATE APP_CONTROL SET isReversePrint = :reversePrint")
    fun updateAppControl_ReversePrint(reversePrint: Boolean): Int

    @Query("UPDATE APP_CONTROL SET isBrotherPrinterOn = :isBrotherPrinterOn")
    fun updateAppControl_IsBrotherPrinterOn(isBrotherPrinterOn: Boolean): Int

    @Query("UPDATE APP_CONTROL SET isNoWhiteSpace = :isNoWhiteSpace")
    fun updateAppControl_NoWhiteSpace(isNoWhiteSpace: Boolean): Int

    @Query("UPDATE APP_CONTROL SET isFixedLabel = :isFixedLabel")
    fun updateAppControl_IsFixedLabel(isFixedLabel: Boolean): Int

    @Query("UPDATE APP_CONTROL SET fixedLabelWidth = :fixedLabelWidth")
    fun updateAppControl_FixedLabelWidth(fixedLabelWidth: Int): Int

    @Query("UPDATE APP_CONTROL SET fixedLabelHeight = :fixedLabelHeight")
    fun updateAppControl_FixedLabelHeight(fixedLabelHeight: Int): Int

    @Query("UPDATE APP_CONTROL SET printTargetName = :targetName, printTargetPath = :targetPath")
    fun updateAppControl_PrintTarget(targetName: String, targetPath: String): Int

    @Query("UPDATE APP_CONTROL SET openGlMaxTexture = :openGlMaxTextureSize")
    fun updateAppControl_OpenGlMaxTextureSize(openGlMaxTextureSize: Int): Int

    @Query("UPDATE APP_CONTROL SET injectingZplCode = :injectingZplCode")
    fun updateAppControl_InjectingZplCode(injectingZplCode: String): Int

    @Query("UPDATE APP_CONTROL SET pageSize = :pageSize")
    fun updateAppControl_PageSize(pageSize: String): Int

    @Query("UPDATE APP_CONTROL SET defaultPS_printService = :paperSize")
    fun updateAppControl_DefaultPaperSizePrintService(paperSize: String): Int

    /**
     * The value passed as signInType is stored in the column onColumn.
     */
    @Query("UPDATE APP_CONTROL SET onColumn = :signInType")
    fun updateAppControl_SignInType(signInType: Int): Int

    /**
     * Takes no argument and always sets getPageSizeList to 1.
     */
    @Query("UPDATE APP_CONTROL SET getPageSizeList = 1")
    fun updateAppControl_PageSizeListFromConnectedPrinter(): Int

    @Query("UPDATE APP_CONTROL SET settingFlag = :settingFlag")
    fun updateAppControl_SettingFlag(settingFlag: String): Int
}
