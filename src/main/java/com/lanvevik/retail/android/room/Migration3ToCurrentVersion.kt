/*
 * Upgrades a version 3 Room database directly to version 14 by adding NOT NULL columns with
 * defaults to APP_CONTROL and LAST_LOGIN, and existing rows receive the default values. The
 * statement list matches the version 2 migration except that it leaves out
 * LAST_LOGIN.COMPANY_CODE. The statements run in order, so one failure aborts the upgrade.
 */
package com.lanvevik.retail.android.room

import android.util.Log
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration3ToCurrentVersion : Migration(
    3,
    14
) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Logs at error level with an empty message, so only the tag shows which migration ran.
        Log.e("migrate 3-current", "")
        database.execSQL("ALTER TABLE `APP_CONTROL` ADD COLUMN ROTATION INTEGER NOT NULL DEFAULT 0 ")
        // SETTING_FLAG is a text column, so its default is the quoted string '7', not an integer.
        database.execSQL("ALTER TABLE `APP_CONTROL` ADD COLUMN SETTING_FLAG TEXT NOT NULL DEFAULT '7' ")

        database.execSQL("ALTER TABLE `APP_CONTROL` ADD COLUMN INJECTING_ZPL_CODE TEXT NOT NULL DEFAULT '' ")
        database.execSQL("ALTER TABLE `APP_CONTROL` ADD COLUMN DEFAULT_PAPER_SIZE_PRINT_SERVICE TEXT NOT NULL DEFAULT '' ")
        database.execSQL("ALTER TABLE `APP_CONTROL` ADD COLUMN DEVICE_NAME TEXT NOT NULL DEFAULT '' ")
        database.execSQL("ALTER TABLE `APP_CONTROL` ADD COLUMN DEVICE_INDEX TEXT NOT NULL DEFAULT '' ")
        database.execSQL("ALTER TABLE `APP_CONTROL` ADD COLUMN REMOVING_MARGIN INTEGER NOT NULL DEFAULT 0 ")
        database.execSQL("ALTER TABLE `APP_CONTROL` ADD COLUMN REMOVING_BOTTOM_MARGIN INTEGER NOT NULL DEFAULT 0 ")

        database.execSQL("ALTER TABLE `LAST_LOGIN` ADD COLUMN CREATED_AT INTEGER NOT NULL DEFAULT 0 ")
        database.execSQL("ALTER TABLE `LAST_LOGIN` ADD COLUMN LICENSE_TYPE INTEGER NOT NULL DEFAULT 0 ")

        database.execSQL("ALTER TABLE `APP_CONTROL` ADD COLUMN IS_FIXED_LABEL INTEGER NOT NULL DEFAULT 0 ")
        // The other INTEGER columns default to 0, but label width and height start at 100 for
        // existing rows.
        database.execSQL("ALTER TABLE `APP_CONTROL` ADD COLUMN FIXED_LABEL_WIDTH INTEGER NOT NULL DEFAULT 100 ")
        database.execSQL("ALTER TABLE `APP_CONTROL` ADD COLUMN FIXED_LABEL_HEIGHT INTEGER NOT NULL DEFAULT 100 ")
        database.execSQL("ALTER TABLE `APP_CONTROL` ADD COLUMN IS_NO_WHITE_SPACE INTEGER NOT NULL DEFAULT 0 ")
        database.execSQL("ALTER TABLE `APP_CONTROL` ADD COLUMN PDF_PAGE_SELECTION TEXT NOT NULL DEFAULT '' ")
        database.execSQL("ALTER TABLE `APP_CONTROL` ADD COLUMN IS_ENABLED_PAGE_SELECTION INTEGER NOT NULL DEFAULT 0 ")

        database.execSQL("ALTER TABLE `APP_CONTROL` ADD COLUMN SIGN_IN_TYPE INTEGER NOT NULL DEFAULT 0 ")
    }
}
