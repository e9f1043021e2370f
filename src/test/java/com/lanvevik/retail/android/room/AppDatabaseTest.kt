package com.lanvevik.retail.android.room

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import com.lanvevik.retail.android.room.entity.AppControlEntity
import com.lanvevik.retail.android.room.entity.LastLoginEntity
import com.lanvevik.retail.android.room.entity.PrintersEntity
import com.lanvevik.retail.android.room.entity.UtilitiesEntity
import com.lanvevik.retail.android.room.entity.ZplEntity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppDatabaseTest {
    private val context get() = RuntimeEnvironment.getApplication()
    private val db get() = AppDatabase.getInstance(context)

    // getInstance keeps one database per process; each test gets a fresh file.
    @Before
    @After
    fun resetInstance() {
        val field = AppDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }
        (field.get(null) as AppDatabase?)?.close()
        field.set(null, null)
    }

    @Test
    fun appControlRowTakesDpiOfConnectedPrinterFromUtilities() {
        val dao = db.appControlDao()
        dao.insertAppControl(AppControlEntity(1, 0, false, true, 0, "", "", "", "", "", "", "", "", false, false, 1,
            true, "", 0, "", true, false, 0, 0, false, 0, "", "", 0, "", "", 0, 0, "15", false, 100, 100, false, "", false))
        db.utilitiesDao().insertUtilities(UtilitiesEntity(0, 1, "Zebra", "ZQ520", title = "DPI", itemValues = "300"))

        assertEquals(1, dao.updateAppControl_Bluetooth(true, true, 2, "Zebra", "ZQ520", "Shelf", "AA:BB"))
        val row = dao.getAppControlPlain()!!
        assertEquals(listOf(300, "AA:BB", "Shelf", 2, 1, "15"),
            listOf(row.dpi, row.macAddress, row.printerNickName, row.bluetoothType, row.numberOfcopies, row.settingFlag))

        dao.updateAppControl_Bluetooth(true, true, 2, "Zebra", "Unknown", "", "CC:DD")
        assertEquals(203, dao.getAppControlPlain()!!.dpi)
    }

    @Test
    fun lastLoginIsStoredAndDeleted() {
        val dao = db.accountsDao()
        dao.insertLastLogin(LastLoginEntity("a@b.c", "CODE", 1, 10L, 5L))
        assertEquals("a@b.c", dao.getLastLogin())
        dao.deleteLastLogin()
        assertNull(dao.getLastLoginEntity())
    }

    @Test
    fun printersAreFoundByMacUpdatedAndListedNewestFirst() {
        val dao = db.printersDao()
        dao.insertPrinter(PrintersEntity(0, "Zebra", "ZQ520", "AA", "one", 0, "", "", "", ""))
        dao.insertPrinter(PrintersEntity(0, "Zebra", "ZD420", "BB", "two", 0, "", "", "", ""))

        assertEquals(1, dao.updatePrinter("AA", "Brother", "QL-820"))
        assertEquals(0, dao.updatePrinter("ZZ", "Brother", "QL-820"))
        val first = dao.getPrinterPlain("AA")!!
        assertEquals("QL-820", first.printerModel)
        assertEquals(first, dao.getPrinterPlain("AA", "Brother", "QL-820"))
        assertNull(dao.getPrinterPlain("AA", "Zebra", "QL-820"))
        assertEquals(listOf("BB", "AA"), dao.getAllPrinterPlain().map { it.address })

        // Same id again: the row is replaced in place (ID is the rowid), not added.
        dao.insertPrinter(first.copy(friendly_name = "renamed"))
        assertEquals(listOf("two", "renamed"), dao.getAllPrinterPlain().map { it.friendly_name })
    }

    @Test
    fun zplTemplatesAreRenamedListedAndDeleted() {
        val dao = db.zplDao()
        val updates = dao.getAllZplRx().test().awaitCount(1)
        val id = dao.insertZpl(ZplEntity(0, "label", "^XA^XZ", false)).toInt()
        // The invalidation tracker re-runs the Rx query after the insert.
        assertEquals(listOf(0, 1), updates.awaitCount(2).values().map { it.size })
        assertEquals(1, dao.updateZplName(id, "renamed"))
        assertEquals(0, dao.updateZplName(id + 1, "other"))
        assertEquals(listOf(ZplEntity(id, "renamed", "^XA^XZ", false)), dao.getAllZplPlain())
        dao.deleteZplById(id)
        assertNull(dao.getZplById(id))
    }

    @Test
    fun version2FileIsMigratedKeepingItsRows() {
        writeOldDatabase(2)
        SQLiteDatabase.openDatabase(context.getDatabasePath(AppDatabase.DATABASE_NAME).path, null, 0).use {
            it.execSQL("INSERT INTO APP_CONTROL (ID, MAC_ADDRESS, DPI, NUMBER_OF_COPIES) VALUES (1, 'AA:BB', 300, 3)")
            it.execSQL("INSERT INTO LAST_LOGIN VALUES ('a@b.c', 77)")
        }

        val row = db.appControlDao().getAppControlPlain()!!
        assertEquals(listOf("AA:BB", 300, 3, "7", 100, 0), listOf(row.macAddress, row.dpi, row.numberOfcopies,
            row.settingFlag, row.fixedLabelWidth, row.signInType))
        assertEquals(LastLoginEntity("a@b.c", "", 0, 77, 0), db.accountsDao().getLastLoginEntity())
        assertEquals(14, db.openHelper.readableDatabase.version)
    }

    @Test
    fun migratedFileMissingAColumnIsRefused() {
        // Version-2 tables labelled 9: Migration9 does not add the columns that came in versions 3 to 9.
        writeOldDatabase(9)
        val error = assertThrows(IllegalStateException::class.java) { db.appControlDao().getAppControlPlain() }
        assertTrue(error.message, error.message!!.contains("APP_CONTROL has no column INJECTING_ZPL_CODE"))
    }

    private fun writeOldDatabase(version: Int) {
        val file = context.getDatabasePath(AppDatabase.DATABASE_NAME).apply { parentFile!!.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).use { old ->
            (listOf(V2_APP_CONTROL, V2_LAST_LOGIN) + OTHER_TABLES).forEach(old::execSQL)
            old.version = version
        }
    }

    private companion object {
        const val V2_APP_CONTROL = "CREATE TABLE APP_CONTROL (`ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
            "`IS_CONNECTED` INTEGER NOT NULL DEFAULT 0, `IS_BLUETOOTH` INTEGER NOT NULL DEFAULT 0, " +
            "`BLUETOOTH_TYPE` INTEGER NOT NULL DEFAULT 0, `PRINTER_MANUFACTURER` TEXT NOT NULL DEFAULT '', " +
            "`PRINTER_MODEL` TEXT NOT NULL DEFAULT '', `PRINTER_NICK_NAME` TEXT NOT NULL DEFAULT '', " +
            "`MAC_ADDRESS` TEXT NOT NULL DEFAULT '', `IP` TEXT NOT NULL DEFAULT '', `PORT` TEXT NOT NULL DEFAULT '', " +
            "`TARGET_FILE_NAME` TEXT NOT NULL DEFAULT '', `TARGET_FILE_PATH` TEXT NOT NULL DEFAULT '', " +
            "`AUTO_PRINT` INTEGER NOT NULL DEFAULT 0, `AUTO_RETURN` INTEGER NOT NULL DEFAULT 0, " +
            "`NUMBER_OF_COPIES` INTEGER NOT NULL DEFAULT 0, `RESIZE` INTEGER NOT NULL DEFAULT 0, " +
            "`PAGE_SIZE` TEXT NOT NULL DEFAULT '', `DPI` INTEGER NOT NULL DEFAULT 0, " +
            "`PAGE_SIZE_LIST` TEXT NOT NULL DEFAULT '', `INVERT_IMAGE` INTEGER NOT NULL DEFAULT 0, " +
            "`REVERSE_PRINT` INTEGER NOT NULL DEFAULT 0, `HEADER_MARGIN` INTEGER NOT NULL DEFAULT 0, " +
            "`FOOTER_MARGIN` INTEGER NOT NULL DEFAULT 0, `IS_BROTHER_PRINTER_ON` INTEGER NOT NULL DEFAULT 0, " +
            "`OPEN_GL_MAX_TEXTURE_SIZE` INTEGER NOT NULL DEFAULT 0)"

        const val V2_LAST_LOGIN = "CREATE TABLE LAST_LOGIN (EMAIL TEXT NOT NULL PRIMARY KEY, UPDATED_AT INTEGER NOT NULL)"

        val OTHER_TABLES = listOf(
            "CREATE TABLE ACCOUNTS (EMAIL TEXT NOT NULL PRIMARY KEY, ACCOUNT_TYPE INTEGER NOT NULL, " +
                "DEVICE_LONGITUDE REAL NOT NULL, DEVICE_LATITUDE REAL NOT NULL, CREATED_AT INTEGER NOT NULL, " +
                "UPDATED_AT INTEGER NOT NULL)",
            "CREATE TABLE PRINTERS (ID INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, MANUFACTURER TEXT NOT NULL, " +
                "PRINTER_MODEL TEXT NOT NULL, MAC_ADDRESS TEXT NOT NULL, FRIENDLY_NAME TEXT NOT NULL, " +
                "PRINTER_TYPE INTEGER NOT NULL, LAST_PRINT TEXT NOT NULL, LAST_CONNECTED TEXT NOT NULL, " +
                "IP TEXT NOT NULL, PORT TEXT NOT NULL)",
            "CREATE TABLE UTILITIES (ID INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, ITEM_INDEX INTEGER NOT NULL, " +
                "BRAND TEXT NOT NULL, MODEL TEXT NOT NULL, SETTING_TYPE TEXT NOT NULL, TITLE TEXT NOT NULL, " +
                "SUBTITLE1 TEXT NOT NULL, SUBTITLE2 TEXT NOT NULL, " +
                (1..11).joinToString("") { "ACTION$it INTEGER NOT NULL, " } +
                "COMMAND TEXT NOT NULL, VALUE TEXT NOT NULL, ITEM_VALUES TEXT NOT NULL)",
            "CREATE TABLE LICENSE (ID INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, EMAIL TEXT NOT NULL, " +
                "LICENSE_TIMESTAMP INTEGER NOT NULL, IS_TIME_PASSED INTEGER NOT NULL)",
            "CREATE TABLE ZPL (ID INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, ZPL_NAME TEXT NOT NULL, " +
                "ZPL_CODE TEXT NOT NULL, IS_SELECTED INTEGER NOT NULL)"
        )
    }
}
