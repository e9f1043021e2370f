/*
 * Upgrades a version 6 Room database directly to version 14 by appending NOT NULL columns with
 * defaults to APP_CONTROL and LAST_LOGIN, so stored rows keep their data and read the defaults for
 * the new fields. It drops DEVICE_NAME and DEVICE_INDEX from the version 5 list, since adding a
 * column that already exists would throw.
 */
package com.lanvevik.retail.android.room

import android.util.Log
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * This object covers version 6 to version 14 in one step, so Room needs no chain of smaller
 * migrations for a version 6 database.
 */
class Migration6ToCurrentVersion : Migration(
    6,
    14
) {
    override fun migrate(database: SupportSQLiteDatabase) {
        Log.e("migrate 6-current", "")
        database.execSQL("ALTER TABLE `APP_CONTROL` ADD COLUMN ROTATION INTEGER NOT NULL DEFAULT 0 ")
        database.execSQL("ALTER TABLE `APP_CONTROL` ADD COLUMN SETTING_FLAG TEXT NOT NULL DEFAULT '7' ")

        // REMOVING_MARGIN and REMOVING_BOTTOM_MARGIN start at 0 in every existing APP_CONTROL row.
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
