/*
 * Room DAO for saved ZPL snippets in the ZPL table. Each snippet is inserted, then renamed, edited
 * or deleted by its id, and listed newest id first.
 */
package com.lanvevik.retail.android.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.lanvevik.retail.android.room.entity.ZplEntity
import io.reactivex.Flowable

@Dao
interface ZplDao {
    @Insert
    fun insertZpl(zplEntity: ZplEntity): Long

    /**
     * Returns the number of rows changed, which is 0 when the id does not exist.
     */
    @Query("UPDATE ZPL SET zplName = :name, zplCode = :code WHERE id = :id")
    fun updateZpl(id : Int,name : String,code : String):Int

    @Query("UPDATE ZPL SET zplName = :name WHERE id = :id")
    fun updateZplName(id : Int,name : String):Int

    @Query("UPDATE ZPL SET zplCode = :code WHERE id = :id")
    fun updateZplCode(id : Int,code : String):Int

    /**
     * The Flowable emits the list again after any change to ZPL.
     */
    @Query("SELECT * FROM ZPL ORDER BY id DESC")
    fun getAllZplRx(): Flowable<List<ZplEntity>>

    @Query("DELETE FROM ZPL WHERE id = :id")
    fun deleteZplById(id: Int)

    /**
     * Removes every snippet in one statement.
     */
    @Query("DELETE FROM ZPL")
    fun deleteZplAll()

    @Query("SELECT * FROM ZPL WHERE id = :id")
    fun getZplById(id: Int): ZplEntity?

    @Query("SELECT * FROM ZPL")
    fun getAllZplPlain(): List<ZplEntity>
}
