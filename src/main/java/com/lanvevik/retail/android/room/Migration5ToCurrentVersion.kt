/*
 * Upgrades a version 5 Room database to version 14 in one step by adding NOT NULL columns with
 * defaults to APP_CONTROL and LAST_LOGIN. Its list is the version 4 list without
 * DEFAULT_PAPER_SIZE_PRINT_SERVICE. Room runs it only for a database stored at version 5, and a
 * failing statement aborts the upgrade.
 */
package com.lanvevik.retail.android.room

import android.util.Log
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration5ToCurrentVersion : Migration(
    5,
    14
) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Because the message is empty, only the tag appears in the log, at error level.
        Log.e("migrate 5-current", "")
        database.execSQL("ALTER TABLE `APP_CONTROL` ADD COLUMN ROTATION INTEGER NOT NULL DEFAULT 0 ")
        database.execSQL("ALTER TABLE `APP_CONTROL` ADD COLUMN SETTING_FLAG TEXT NOT NULL DEFAULT '7' ")

        // Empty-string defaults give existing rows '' rather than NULL, which the NOT NULL
        // constraint would forbid.
        database.execSQL("ALTER TABLE `APP_CONTROL` ADD COLUMN DEVICE_NAME TEXT NOT NULL DEFAULT '' ")
        database.execSQL("ALTER TABLE `APP_CONTROL` ADD COLUMN DEVICE_INDEX TEXT NOT NULL DEFAULT '' ")
        database.execSQL("ALTER TABLE `APP_CONTROL` ADD COLUMN REMOVING_MARGIN INTEGER NOT NULL DEFAULT 0 ")
        database.execSQL("ALTER TABLE `APP_CONTROL` ADD COLUMN REMOVING_BOTTOM_MARGIN INTEGER NOT NULL DEFAULT 0 ")

        database.execSQL("ALTER TABLE `LAST_LOGIN` ADD COLUMN CREATED_AT INTEGER NOT NULL DEFAULT 0 ")
        database.execSQL("ALTER TABLE `LAST_LOGIN` ADD COLUMN LICENSE_TYPE INTEGER NOT NULL DEFAULT 0 ")

        database.execSQL("ALTER TABLE `APP_CONTROL` ADD COLUMN IS_FIXED_LABEL INTEGER NOT NULL DEFAULT 0 ")
        database.execSQL("ALTER TABLE `APP_CONTROL` ADD COLUMN FIXED_LABEL_WIDTH INTEGER NOT NULL DEFAULT 100 ")
        database.execSQL("ALTER TABLE `APP_CONTROL` ADD COLUMN FIXED_LABEL_HEIGHT INTEGER NOT NULL DEFAULT 100 ")
        // IS_NO_WHITE_SPACE is stored as an INTEGER with default 0, like the other IS_ columns.
        database.execSQL("ALTER TABLE `APP_CONTROL` ADD COLUMN IS_NO_WHITE_SPACE INTEGER NOT NULL DEFAULT 0 ")
        database.execSQL("ALTER TABLE `APP_CONTROL` ADD COLUMN PDF_PAGE_SELECTION TEXT NOT NULL DEFAULT '' ")
        database.execSQL("ALTER TABLE `APP_CONTROL` ADD COLUMN IS_ENABLED_PAGE_SELECTION INTEGER NOT NULL DEFAULT 0 ")

        database.execSQL("ALTER TABLE `APP_CONTROL` ADD COLUMN SIGN_IN_TYPE INTEGER NOT NULL DEFAULT 0 ")
    }
}
