/*
 * Upgrades a version 2 Room database straight to version 14 by appending columns to the
 * APP_CONTROL and LAST_LOGIN tables. Every statement is an ALTER TABLE ADD COLUMN with a NOT NULL
 * default, so existing rows take the default and nothing is copied. If any statement throws, the
 * whole upgrade fails.
 */
package com.lanvevik.retail.android.room

import android.util.Log
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Room uses this object only for a database stored at version 2, then checks the resulting tables
 * against the version 14 entities.
 */
class Migration2ToCurrentVersion : Migration(
    2,
    14
) {
    override fun migrate(database: SupportSQLiteDatabase) {
        Log.e("migrate 2-current", "")
        // SQLite refuses ADD COLUMN with NOT NULL unless there is a non-null default, so every
        // DEFAULT here is required.
        database.execSQL("ALTER TABLE `APP_CONTROL` ADD COLUMN ROTATION INTEGER NOT NULL DEFAULT 0 ")
        database.execSQL("ALTER TABLE `APP_CONTROL` ADD COLUMN SETTING_FLAG TEXT NOT NULL DEFAULT '7' ")
        // Of these migrations, only this one adds COMPANY_CODE, and adding a column that already
        // exists fails with a duplicate column error.
        database.execSQL("ALTER TABLE `LAST_LOGIN` ADD COLUMN COMPANY_CODE TEXT NOT NULL DEFAULT '' ")

        database.execSQL("ALTER TABLE `APP_CONTROL` ADD COLUMN INJECTING_ZPL_CODE TEXT NOT NULL DEFAULT '' ")
        database.execSQL("ALTER TABLE `APP_CONTROL` ADD COLUMN DEFAULT_PAPER_SIZE_PRINT_SERVICE TEXT NOT NULL DEFAULT '' ")
        database.execSQL("ALTER TABLE `APP_CONTROL` ADD COLUMN DEVICE_NAME TEXT NOT NULL DEFAULT '' ")
        database.execSQL("ALTER TABLE `APP_CONTROL` ADD COLUMN DEVICE_INDEX TEXT NOT NULL DEFAULT '' ")
        database.execSQL("ALTER TABLE `APP_CONTROL` ADD COLUMN REMOVING_MARGIN INTEGER NOT NULL DEFAULT 0 ")
        database.execSQL("ALTER TABLE `APP_CONTROL` ADD COLUMN REMOVING_BOTTOM_MARGIN INTEGER NOT NULL DEFAULT 0 ")

        database.execSQL("ALTER TABLE `LAST_LOGIN` ADD COLUMN CREATED_AT INTEGER NOT NULL DEFAULT 0 ")
        database.execSQL("ALTER TABLE `LAST_LOGIN` ADD COLUMN LICENSE_TYPE INTEGER NOT NULL DEFAULT 0 ")

        database.execSQL("ALTER TABLE `APP_CONTROL` ADD COLUMN IS_FIXED_LABEL INTEGER NOT NULL DEFAULT 0 ")
        database.execSQL("ALTER TABLE `APP_CONTROL` ADD COLUMN FIXED_LABEL_WIDTH INTEGER NOT NULL DEFAULT 100 ")
        database.execSQL("ALTER TABLE `APP_CONTROL` ADD COLUMN FIXED_LABEL_HEIGHT INTEGER NOT NULL DEFAULT 100 ")
        database.execSQL("ALTER TABLE `APP_CONTROL` ADD COLUMN IS_NO_WHITE_SPACE INTEGER NOT NULL DEFAULT 0 ")
        database.execSQL("ALTER TABLE `APP_CONTROL` ADD COLUMN PDF_PAGE_SELECTION TEXT NOT NULL DEFAULT '' ")
        database.execSQL("ALTER TABLE `APP_CONTROL` ADD COLUMN IS_ENABLED_PAGE_SELECTION INTEGER NOT NULL DEFAULT 0 ")
        database.execSQL("ALTER TABLE `APP_CONTROL` ADD COLUMN SIGN_IN_TYPE INTEGER NOT NULL DEFAULT 0 ")
    }
}
