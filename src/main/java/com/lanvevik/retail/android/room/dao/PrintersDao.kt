/*
 * Room DAO for saved printers in the PRINTERS table. Printers are found by MAC address, optionally
 * narrowed by manufacturer and model. They are listed newest rowid first, either once or as a
 * Flowable that emits again whenever PRINTERS changes.
 */
package com.lanvevik.retail.android.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.lanvevik.retail.android.room.entity.PrintersEntity
import io.reactivex.Flowable

@Dao
interface PrintersDao {
    /**
     * This overload matches on the address alone. The three-argument overload below also requires
     * manufacturer and model to match, and returns null when any of them differs.
     */
    @Query("SELECT * FROM PRINTERS WHERE macAddress = :address")
    fun getPrinterPlain(address: String): PrintersEntity?

    @Query("SELECT * FROM PRINTERS WHERE macAddress = :address AND manufacturer = :manufacturer AND printerModel = :printerModel")
    fun getPrinterPlain(address: String, manufacturer: String, printerModel: String): PrintersEntity?

    @Query("SELECT * FROM PRINTERS ORDER BY RowId DESC")
    fun getAllPrintersRx(): Flowable<List<PrintersEntity>>

    /**
     * Sorting by RowId DESC puts the row with the highest rowid first.
     */
    @Query("SELECT * FROM PRINTERS ORDER BY RowId DESC")
    fun getAllPrinterPlain(): List<PrintersEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertPrinter(printer: PrintersEntity): Long

    /**
     * Changes every row with this MAC address. Returns 0 when no printer matches.
     */
    @Query("UPDATE PRINTERS SET printerModel = :printerModel, manufacturer = :manufacturer WHERE macAddress = :address")
    fun updatePrinter(address: String, manufacturer: String, printerModel: String): Int

}
