/*
 * Upgrades a version 4 Room database straight to version 14 by appending NOT NULL columns with
 * defaults to APP_CONTROL and LAST_LOGIN. Compared with the version 3 migration, it leaves out
 * INJECTING_ZPL_CODE. ADD COLUMN fails on a name that is already present, so each list must hold
 * only the columns missing at its start version.
 */
package com.lanvevik.retail.android.room

import android.util.Log
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration4ToCurrentVersion : Migration(
    4,
    14
) {
    /**
     * Room calls this once, when a database stored at version 4 is opened at version 14, and the
     * schema must then match the version 14 entities or opening fails.
     */
    override fun migrate(database: SupportSQLiteDatabase) {
        Log.e("migrate 4-current", "")
        database.execSQL("ALTER TABLE `APP_CONTROL` ADD COLUMN ROTATION INTEGER NOT NULL DEFAULT 0 ")
        database.execSQL("ALTER TABLE `APP_CONTROL` ADD COLUMN SETTING_FLAG TEXT NOT NULL DEFAULT '7' ")

        database.execSQL("ALTER TABLE `APP_CONTROL` ADD COLUMN DEFAULT_PAPER_SIZE_PRINT_SERVICE TEXT NOT NULL DEFAULT '' ")
        database.execSQL("ALTER TABLE `APP_CONTROL` ADD COLUMN DEVICE_NAME TEXT NOT NULL DEFAULT '' ")
        database.execSQL("ALTER TABLE `APP_CONTROL` ADD COLUMN DEVICE_INDEX TEXT NOT NULL DEFAULT '' ")
        database.execSQL("ALTER TABLE `APP_CONTROL` ADD COLUMN REMOVING_MARGIN INTEGER NOT NULL DEFAULT 0 ")
        database.execSQL("ALTER TABLE `APP_CONTROL` ADD COLUMN REMOVING_BOTTOM_MARGIN INTEGER NOT NULL DEFAULT 0 ")

        // Existing LAST_LOGIN rows read CREATED_AT and LICENSE_TYPE as 0 until the app writes new
        // values.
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
