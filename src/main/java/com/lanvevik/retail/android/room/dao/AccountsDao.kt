/*
 * Room data access for signed-in accounts and the last-login record, covering the ACCOUNTS and
 * LAST_LOGIN tables. Accounts are looked up by email, which is their primary key. The last-login
 * record is replaced by deleting it and inserting a new one.
 */
package com.lanvevik.retail.android.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.lanvevik.retail.android.room.entity.AccountsEntity
import com.lanvevik.retail.android.room.entity.LastLoginEntity
import io.reactivex.Flowable

@Dao
interface AccountsDao {
    /**
     * REPLACE drops any existing row with the same email before inserting. The returned Long is
     * the new row's SQLite rowid.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAccount(account: AccountsEntity): Long

    /**
     * Changes only the row whose email matches. If no account has that email, the update does
     * nothing.
     */
    @Query("UPDATE ACCOUNTS SET updated_at = :updatedAt WHERE email = :email")
    fun updateAccountUpdatedAt(email: String, updatedAt: Long)

    @Query("SELECT * FROM ACCOUNTS WHERE email = :email")
    fun getAccount(email: String): AccountsEntity?

    @Query("SELECT * FROM ACCOUNTS WHERE email = :email")
    fun getAccountRx(email: String): Flowable<AccountsEntity>

    @Query("SELECT * FROM ACCOUNTS")
    fun getAllAccountsRx(): Flowable<List<AccountsEntity>>

    @Query("DELETE FROM LAST_LOGIN")
    fun deleteLastLogin()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertLastLogin(lastLoginEntity: LastLoginEntity)

    @Query("SELECT * FROM LAST_LOGIN")
    fun getLastLoginEntity(): LastLoginEntity?

    @Query("SELECT email FROM LAST_LOGIN")
    fun getLastLogin(): String
}
