/*
 * Room DAO for LICENSE rows. Each row holds an email, a millisecond timestamp and an isTimePassed
 * flag. Queries pick the newest row by the largest licenseTimestamp, mark rows as expired, and
 * measure elapsed time.
 */
package com.lanvevik.retail.android.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.lanvevik.retail.android.room.entity.LicenseEntity

@Dao
interface LicenseDao {
    @Insert
    fun insertLicense(licenseEntity: LicenseEntity): Long

    @Query("SELECT * FROM LICENSE GROUP BY email")
    fun getList(): List<LicenseEntity>

    /**
     * The subquery finds the largest timestamp. If several rows share it, the first one returned
     * is mapped.
     */
    @Query("SELECT * FROM LICENSE WHERE licenseTimestamp = (SELECT max(licenseTimestamp) FROM LICENSE)")
    fun getLastLicenseTimestamp(): LicenseEntity

    @Query("SELECT COUNT(*) FROM LICENSE GROUP BY email")
    fun getCountLicenseTimestamp(): Int

    /**
     * Marks every row older than the given timestamp, so a single call can expire several rows.
     */
    @Query("UPDATE LICENSE SET isTimePassed = 1 WHERE licenseTimestamp < :timestamp")
    fun updateLicenseIsTimePassed(timestamp: Long): Int

    @Query("UPDATE LICENSE SET isTimePassed = 1 WHERE id = :id")
    fun updateLicenseIsTimePassed(id: Int): Int

    @Query("SELECT id FROM LICENSE WHERE licenseTimestamp > :timestamp")
    fun verifyTimeStamp(timestamp: Long): Int

    /**
     * strftime('%s','now') gives seconds, so the expression converts them to milliseconds,
     * subtracts the timestamp, and turns the difference into whole hours elapsed. For example, a
     * timestamp 9,000,000 ms ago gives 9000/3600, which is 2 after integer division.
     */
    @Query("SELECT ((strftime('%s','now')*1000-licenseTimestamp)/1000/3600) FROM LICENSE WHERE licenseTimestamp = (SELECT MAX(licenseTimestamp) FROM LICENSE)")
    fun getLeftHour(): Int
}
