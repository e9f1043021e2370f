/*
 * Gives the app a single Room database over the seven entity tables, each reached through its own
 * DAO accessor. getInstance builds the database on the first call, registering the migrations for
 * older files, and every later call from any thread gets that same object.
 */
package com.lanvevik.retail.android.room

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.lanvevik.retail.android.room.dao.AccountsDao
import com.lanvevik.retail.android.room.dao.AppControlDao
import com.lanvevik.retail.android.room.dao.LicenseDao
import com.lanvevik.retail.android.room.dao.PrintersDao
import com.lanvevik.retail.android.room.dao.UtilitiesDao
import com.lanvevik.retail.android.room.dao.ZplDao
import com.lanvevik.retail.android.room.entity.AccountsEntity
import com.lanvevik.retail.android.room.entity.AppControlEntity
import com.lanvevik.retail.android.room.entity.LastLoginEntity
import com.lanvevik.retail.android.room.entity.LicenseEntity
import com.lanvevik.retail.android.room.entity.PrintersEntity
import com.lanvevik.retail.android.room.entity.UtilitiesEntity
import com.lanvevik.retail.android.room.entity.ZplEntity

/**
 * The app's one database. Its generated AppDatabase_Impl creates the version-14 schema; older
 * files (2 to 9) are brought to 14 by the migrations of this package.
 */
@Database(
    entities = [AppControlEntity::class, AccountsEntity::class, LastLoginEntity::class, PrintersEntity::class,
        UtilitiesEntity::class, LicenseEntity::class, ZplEntity::class],
    version = 14,
    exportSchema = false
)
/**
 * Room supplies the body of each abstract DAO accessor, and each accessor returns the same DAO
 * object on every call.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun appControlDao(): AppControlDao
    abstract fun accountsDao(): AccountsDao
    abstract fun printersDao(): PrintersDao
    abstract fun utilitiesDao(): UtilitiesDao
    abstract fun licenseDao(): LicenseDao
    abstract fun zplDao(): ZplDao

    companion object {
        /**
         * This is the file name passed to Room, so changing it opens a new, empty database instead
         * of the existing file.
         */
        const val DATABASE_NAME = "MobiPrint.db"

        /**
         * Volatile, so a thread that skips the lock still sees a fully built instance that another
         * thread wrote.
         */
        @Volatile
        private var instance: AppDatabase? = null

        @JvmStatic
        fun getInstance(context: Context): AppDatabase =
            instance ?: synchronized(this) {
                // The second null check inside the lock means two threads that both saw null build
                // only one database. The application context is kept, so the singleton holds no
                // activity. No destructive fallback is set, so a file whose version has no
                // migration path to 14 fails to open. allowMainThreadQueries lets DAO calls run on
                // the UI thread without Room's thread check throwing.
                instance ?: Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, DATABASE_NAME)
                    .addMigrations(
                        Migration2ToCurrentVersion(), Migration3ToCurrentVersion(), Migration4ToCurrentVersion(),
                        Migration5ToCurrentVersion(), Migration6ToCurrentVersion(), Migration7ToCurrentVersion(),
                        Migration8ToCurrentVersion(), Migration9ToCurrentVersion()
                    )
                    .allowMainThreadQueries()
                    .build()
                    .also { instance = it }
            }
    }
}
