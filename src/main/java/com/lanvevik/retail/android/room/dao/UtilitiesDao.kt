/*
 * Room DAO for the UTILITIES table, where each row is one printer setting for a brand and model.
 * Rows are inserted one by one or cleared all at once. They are looked up by brand, model, setting
 * type, title, id or selection. Setting values are written back by id, or by the fixed title
 * 'PS_PageSize'.
 */
package com.lanvevik.retail.android.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.lanvevik.retail.android.room.entity.UtilitiesEntity
import com.lanvevik.retail.android.view.dialog.AvailablePrinter
import io.reactivex.Flowable

@Dao
interface UtilitiesDao {
    @Query("DELETE FROM UTILITIES")
    fun deleteAllUtilities()

    @Insert
    fun insertUtilities(utility: UtilitiesEntity): Long

    @Query("SELECT * FROM UTILITIES")
    fun getAllUtilitiesRx(): Flowable<List<UtilitiesEntity>>

    @Query("SELECT * FROM UTILITIES")
    fun getAllUtilitiesPlain(): List<UtilitiesEntity>

    /**
     * LIMIT 1 keeps only the first row that matches all four fields.
     */
    @Query("SELECT * FROM UTILITIES WHERE utilityBrand = :brand AND utilityModel = :model AND utilitySettingType = :settingType AND utilityTitle = :title LIMIT 1")
    fun getOneUtilityPlain(brand: String, model: String, settingType:String, title:String): UtilitiesEntity

    @Query("SELECT * FROM UTILITIES WHERE id = :index AND utilityModel = :model LIMIT 1")
    fun getOneUtilityByIndexPlain(index: Int, model:String): UtilitiesEntity

    /**
     * Filters on the setting type 'Page Size', whereas the page-size queries further down filter
     * on the title 'PS_PageSize'.
     */
    @Query("SELECT * FROM UTILITIES WHERE utilityBrand = :brand AND utilityModel = :model AND utilitySettingType = 'Page Size'")
    fun getUtilityPageSizeByModelPlain(brand: String, model: String): UtilitiesEntity

    /**
     * Because of LIMIT 1, the list holds at most one entry and is empty when nothing matches.
     */
    @Query("SELECT * FROM UTILITIES WHERE utilityBrand = :brand AND utilityModel = :model LIMIT 1")
    fun getUtilityByModelPlain(brand: String, model: String): List<UtilitiesEntity>

    /**
     * In LIKE, '_' matches any single character, so any item value containing 'PS' followed by at
     * least one more character qualifies. GROUP BY returns one entry per model.
     */
    @Query("SELECT utilityModel FROM UTILITIES WHERE utilityItemValues LIKE '%PS_%' GROUP BY utilityModel")
    fun getAllPrinterModel(): List<AvailablePrinter>

    /**
     * Overwrites all eleven action flags, both subtitles, the command and the item values of the
     * row with this id. Returns the number of rows changed.
     */
    @Query("UPDATE UTILITIES SET utilityAction1 = :action1, utilityAction2 = :action2, utilityAction3 = :action3, utilityAction4 = :action4, utilityAction5 = :action5, utilityAction6 = :action6, utilityAction7 = :action7, utilityAction8 = :action8, utilityAction9 = :action9, utilityAction10 = :action10, utilityAction11 = :action11, utilitySubTitle1 = :subTitle1, utilitySubTitle2 = :subTitle2, utilityCommand = :command, utilityItemValues = :itemValues WHERE id = :id")
    fun updateUtility(id : Int,action1 : Boolean,action2 : Boolean,action3 : Boolean,action4 : Boolean,action5 : Boolean,action6 : Boolean,action7 : Boolean,action8 : Boolean,action9 : Boolean,action10 : Boolean,action11 : Boolean,subTitle1 : String,subTitle2 : String,command : String,itemValues : String):Int


    /**
     * Room stores booleans as 0 or 1, so this returns the rows flagged as selected.
     */
    @Query("SELECT * FROM UTILITIES WHERE selected = 1 ")
    fun getSelectedUtilityPlain(): List<UtilitiesEntity>

    @Query("SELECT * FROM UTILITIES WHERE utilityTitle = 'PS_PageSize' ")
    fun getSelectedUtilityPageSizePlain(): UtilitiesEntity

    @Query("UPDATE UTILITIES SET utilityValue = :value WHERE id = :id ")
    fun updateUtilityValue(id : Int,value : String):Int

    /**
     * Updates every row titled 'PS_PageSize', not just one id.
     */
    @Query("UPDATE UTILITIES SET utilityValue = :pageSize WHERE utilityTitle = 'PS_PageSize' ")
    fun updateUtilityPageSize(pageSize : String):Int
}
