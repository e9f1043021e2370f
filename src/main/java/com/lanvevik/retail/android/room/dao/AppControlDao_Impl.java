/*
 * Stores and reads one application settings row in the SQLite table APP_CONTROL through Room. An
 * insert-or-replace writes all forty columns of an AppControlEntity. Narrow UPDATE statements each
 * change one or a few columns of the row whose ID is 1, and two readers map that row back into an
 * AppControlEntity. The constructor builds every statement object once from the shared
 * RoomDatabase. Each update method then runs the same steps: assert it is not inside a suspending
 * transaction, acquire the reusable statement, bind arguments, run it in a transaction, and
 * finally end the transaction and release the statement. The Bluetooth and Wi-Fi updates also set
 * DPI from a UTILITIES lookup, and getAppControlRx re-reads the row whenever APP_CONTROL is
 * invalidated.
 */
package com.lanvevik.retail.android.room.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanvevik.retail.android.room.entity.AppControlEntity;

import io.reactivex.Flowable;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppControlDao_Impl implements AppControlDao {
  // The Room database that every statement, transaction and query in this class runs against; it
  // is passed to each statement object in the constructor so they all share its connection
  // handling and invalidation tracking.
  private final RoomDatabase __db;

  // Writes a whole AppControlEntity in one statement; used only by insertAppControl, and its bind
  // method must keep the same forty-column order as its SQL text.
  private final EntityInsertionAdapter<AppControlEntity> __insertionAdapterOfAppControlEntity;

  // Each SharedSQLiteStatement field below wraps one fixed UPDATE text and is reused across calls;
  // a method acquires it, binds, executes and releases it, so two methods never share one
  // statement object.
  private final SharedSQLiteStatement __preparedStmtOfUpdateAppControl_IsConnected;

  // Holds the Bluetooth pairing update, which has nine placeholders because manufacturer and model
  // are bound twice: once as column values and once as keys for the DPI lookup.
  private final SharedSQLiteStatement __preparedStmtOfUpdateAppControl_Bluetooth;

  // Holds the unpair update, which touches only the connection flags, Bluetooth type and MAC
  // address, so the printer names and DPI from the last pairing stay in the row.
  private final SharedSQLiteStatement __preparedStmtOfUpdateAppControl_BluetoothUnpair;

  // Holds the Wi-Fi update, which has ten placeholders; like the Bluetooth one it binds
  // manufacturer and model a second time for the DPI lookup, but it leaves BLUETOOTH_TYPE
  // unchanged.
  private final SharedSQLiteStatement __preparedStmtOfUpdateAppControl_Wifi;

  // Holds the combined settings update of six columns; margins, reverse print and the
  // no-white-space flag are not part of it and have their own statements.
  private final SharedSQLiteStatement __preparedStmtOfUpdateAppControl_Config;

  // Sets both margins in one statement, so both change together or neither does; the two fields
  // after it set each margin on its own.
  private final SharedSQLiteStatement __preparedStmtOfUpdateAppControl_HeaderFooterMargin;

  private final SharedSQLiteStatement __preparedStmtOfUpdateAppControl_HeaderMargin;

  private final SharedSQLiteStatement __preparedStmtOfUpdateAppControl_FooterMargin;

  private final SharedSQLiteStatement __preparedStmtOfUpdateAppControl_PrintTarget;

  private final SharedSQLiteStatement __preparedStmtOfUpdateAppControl_AutoPrint;

  private final SharedSQLiteStatement __preparedStmtOfUpdateAppControl_AutoReturn;

  private final SharedSQLiteStatement __preparedStmtOfUpdateAppControl_NumberOfCopies;

  private final SharedSQLiteStatement __preparedStmtOfUpdateAppControl_NoWhiteSpace;

  private final SharedSQLiteStatement __preparedStmtOfUpdateAppControl_Resize;

  private final SharedSQLiteStatement __preparedStmtOfUpdateAppControl_PageSize;

  private final SharedSQLiteStatement __preparedStmtOfUpdateAppControl_DefaultPaperSizePrintService;

  private final SharedSQLiteStatement __preparedStmtOfUpdateAppControl_DPI;

  // Holds the statement with no placeholders whose new value is computed wholly inside SQLite from
  // UTILITIES and the row's own printer columns.
  private final SharedSQLiteStatement __preparedStmtOfUpdateAppControl_PageSizeListFromConnectedPrinter;

  private final SharedSQLiteStatement __preparedStmtOfUpdateAppControl_InvertImage;

  private final SharedSQLiteStatement __preparedStmtOfUpdateAppControl_ReversePrint;

  private final SharedSQLiteStatement __preparedStmtOfUpdateAppControl_IsBrotherPrinterOn;

  private final SharedSQLiteStatement __preparedStmtOfUpdateAppControl_OpenGlMaxTextureSize;

  private final SharedSQLiteStatement __preparedStmtOfUpdateAppControl_InjectingZplCode;

  // Despite its name, this statement writes three columns: DEVICE_NAME, DEVICE_INDEX and
  // SETTING_FLAG.
  private final SharedSQLiteStatement __preparedStmtOfUpdateAppControl_DeviceName;

  private final SharedSQLiteStatement __preparedStmtOfUpdateAppControl_SettingFlag;

  private final SharedSQLiteStatement __preparedStmtOfUpdateAppControl_Rotation;

  // This statement writes the REMOVING_MARGIN column; the method that uses it takes an int named
  // crop.
  private final SharedSQLiteStatement __preparedStmtOfUpdateAppControl_Crop;

  private final SharedSQLiteStatement __preparedStmtOfUpdateAppControl_RemoveBottomMargin;

  private final SharedSQLiteStatement __preparedStmtOfUpdateAppControl_IsFixedLabel;

  private final SharedSQLiteStatement __preparedStmtOfUpdateAppControl_FixedLabelWidth;

  private final SharedSQLiteStatement __preparedStmtOfUpdateAppControl_FixedLabelHeight;

  private final SharedSQLiteStatement __preparedStmtOfUpdateAppControl_PdfPageSelection;

  private final SharedSQLiteStatement __preparedStmtOfUpdateAppControl_IsEnabledPageSelection;

  private final SharedSQLiteStatement __preparedStmtOfUpdateAppControl_SignInType;

  // Builds the insertion adapter and every shared update statement up front; only the SQL text is
  // supplied here, and the statements are compiled against __db when a method first acquires them.
  public AppControlDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The anonymous adapter supplies the SQL through createQuery and maps entity fields to
    // placeholders through bind; insertAndReturnId calls bind for the entity and then executes the
    // insert.
    this.__insertionAdapterOfAppControlEntity = new EntityInsertionAdapter<AppControlEntity>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE makes SQLite delete a row that clashes on a primary key or unique
        // constraint and insert the new one, so inserting an entity with ID 1 overwrites the
        // settings row instead of failing. nullif(?, 0) turns an id of 0 into NULL and passes any
        // other id unchanged: id 0 is stored as NULL handed to the ID column, while id 1 is stored
        // as 1.
        return "INSERT OR REPLACE INTO `APP_CONTROL` (`ID`,`SIGN_IN_TYPE`,`IS_CONNECTED`,`IS_BLUETOOTH`,`BLUETOOTH_TYPE`,`PRINTER_MANUFACTURER`,`PRINTER_MODEL`,`PRINTER_NICK_NAME`,`MAC_ADDRESS`,`IP`,`PORT`,`TARGET_FILE_NAME`,`TARGET_FILE_PATH`,`AUTO_PRINT`,`AUTO_RETURN`,`NUMBER_OF_COPIES`,`RESIZE`,`PAGE_SIZE`,`DPI`,`PAGE_SIZE_LIST`,`INVERT_IMAGE`,`REVERSE_PRINT`,`HEADER_MARGIN`,`FOOTER_MARGIN`,`IS_BROTHER_PRINTER_ON`,`OPEN_GL_MAX_TEXTURE_SIZE`,`INJECTING_ZPL_CODE`,`DEFAULT_PAPER_SIZE_PRINT_SERVICE`,`ROTATION`,`DEVICE_NAME`,`DEVICE_INDEX`,`REMOVING_MARGIN`,`REMOVING_BOTTOM_MARGIN`,`SETTING_FLAG`,`IS_FIXED_LABEL`,`FIXED_LABEL_WIDTH`,`FIXED_LABEL_HEIGHT`,`IS_NO_WHITE_SPACE`,`PDF_PAGE_SELECTION`,`IS_ENABLED_PAGE_SELECTION`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AppControlEntity value) {
        // Placeholder 1 is the ID that goes through nullif; the remaining placeholders follow the
        // column list one to one, so adding a column means adding it to the list, to the VALUES
        // placeholders and here in the same position.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getSignInType());
        // Boolean fields are written as integer 1 or 0; the readers below turn any non-zero value
        // back into true.
        final int _tmp;
        _tmp = value.isConnected() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isBluetooth() ? 1 : 0;
        stmt.bindLong(4, _tmp_1);
        stmt.bindLong(5, value.getBluetoothType());
        // bindString does not accept null on Android, so each nullable String is checked and sent
        // as SQL NULL instead; a null manufacturer leaves PRINTER_MANUFACTURER as NULL.
        if (value.getPrinterManufacturer() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPrinterManufacturer());
        }
        if (value.getPrinterModel() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPrinterModel());
        }
        if (value.getPrinterNickName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPrinterNickName());
        }
        if (value.getMacAddress() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getMacAddress());
        }
        if (value.getIp() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getIp());
        }
        if (value.getPort() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPort());
        }
        if (value.getTargetName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getTargetName());
        }
        if (value.getTargetPath() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getTargetPath());
        }
        final int _tmp_2;
        _tmp_2 = value.isAutoPrint() ? 1 : 0;
        stmt.bindLong(14, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isAutoReturn() ? 1 : 0;
        stmt.bindLong(15, _tmp_3);
        // Int fields are bound with bindLong, which widens the int, so any int value fits without
        // overflow.
        stmt.bindLong(16, value.getNumberOfcopies());
        final int _tmp_4;
        _tmp_4 = value.isResize() ? 1 : 0;
        stmt.bindLong(17, _tmp_4);
        if (value.getPageSize() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getPageSize());
        }
        // DPI is written here as a plain integer from the entity, whereas the Bluetooth and Wi-Fi
        // updates set it from a UTILITIES lookup instead.
        stmt.bindLong(19, value.getDpi());
        if (value.getPageSizeList() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getPageSizeList());
        }
        final int _tmp_5;
        _tmp_5 = value.isInvertImage() ? 1 : 0;
        stmt.bindLong(21, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.isReversePrint() ? 1 : 0;
        stmt.bindLong(22, _tmp_6);
        stmt.bindLong(23, value.getHeaderMargin());
        stmt.bindLong(24, value.getFooterMargin());
        final int _tmp_7;
        _tmp_7 = value.isBrotherPrinterOn() ? 1 : 0;
        stmt.bindLong(25, _tmp_7);
        stmt.bindLong(26, value.getOpenGlMaxTextureSize());
        if (value.getInjectingZplCode() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getInjectingZplCode());
        }
        if (value.getDefaultPaperSizePrintService() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getDefaultPaperSizePrintService());
        }
        // Placeholder 29 is ROTATION, written as the int returned by getRotation.
        stmt.bindLong(29, value.getRotation());
        if (value.getDeviceName() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getDeviceName());
        }
        if (value.getDeviceIndex() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getDeviceIndex());
        }
        // Placeholders 32 and 33 hold the two margin-removal ints, REMOVING_MARGIN and
        // REMOVING_BOTTOM_MARGIN, in that order.
        stmt.bindLong(32, value.getRemovingMargin());
        stmt.bindLong(33, value.getRemovingBottomMargin());
        if (value.getSettingFlag() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getSettingFlag());
        }
        final int _tmp_8;
        _tmp_8 = value.isFixedLabel() ? 1 : 0;
        stmt.bindLong(35, _tmp_8);
        stmt.bindLong(36, value.getFixedLabelWidth());
        stmt.bindLong(37, value.getFixedLabelHeight());
        final int _tmp_9;
        _tmp_9 = value.isNoWhiteSpace() ? 1 : 0;
        stmt.bindLong(38, _tmp_9);
        if (value.getPdfPageSelection() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getPdfPageSelection());
        }
        final int _tmp_10;
        _tmp_10 = value.isEnabledPageSelection() ? 1 : 0;
        // Placeholder 40 is the last of the forty in the VALUES list; a gap or extra index here
        // would leave a placeholder unbound or fail at bind time.
        stmt.bindLong(40, _tmp_10);
      }
    };
    // Like the other single-column updates below, this statement targets only the row with ID 1;
    // if that row does not exist the update changes nothing and reports 0 rows.
    this.__preparedStmtOfUpdateAppControl_IsConnected = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE APP_CONTROL SET IS_CONNECTED = ? WHERE ID = 1 ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAppControl_Bluetooth = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // DPI gets a double fallback. The inner IFNULL replaces a matching UTILITIES row whose
        // ITEM_VALUES is NULL, and the outer one covers the case of no matching row at all. LIMIT
        // 1 keeps the subquery to one value when several rows match. For example, a row with
        // ITEM_VALUES '300' for the bound brand and model gives DPI '300', and a missing row gives
        // '203'. The brand and model here are the bound parameters, not the row's old values.
        final String _query = "UPDATE APP_CONTROL SET IS_BLUETOOTH = ?, IS_CONNECTED = ?, BLUETOOTH_TYPE = ?, PRINTER_MANUFACTURER = ?, PRINTER_MODEL = ?, PRINTER_NICK_NAME = ?, MAC_ADDRESS = ?, DPI = IFNULL((SELECT IFNULL(ITEM_VALUES, '203') FROM UTILITIES WHERE BRAND = ? AND MODEL = ? AND TITLE = 'DPI' LIMIT 1), '203') WHERE ID = 1 ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAppControl_BluetoothUnpair = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only four columns change; PRINTER_MANUFACTURER, PRINTER_MODEL, PRINTER_NICK_NAME, IP,
        // PORT and DPI keep whatever the last connection stored.
        final String _query = "UPDATE APP_CONTROL SET IS_BLUETOOTH = ?, IS_CONNECTED = ?, BLUETOOTH_TYPE = ?, MAC_ADDRESS = ? WHERE ID = 1 ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAppControl_Wifi = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same DPI fallback as the Bluetooth statement. IP and PORT are stored as text, and
        // BLUETOOTH_TYPE is left as it was, so a later read can still show the last Bluetooth type
        // while IS_BLUETOOTH is 0.
        final String _query = "UPDATE APP_CONTROL SET IS_BLUETOOTH = ?, IS_CONNECTED = ?, PRINTER_MANUFACTURER = ?, PRINTER_MODEL = ?, PRINTER_NICK_NAME = ?, IP = ?, PORT = ?, MAC_ADDRESS = ?, DPI = IFNULL((SELECT IFNULL(ITEM_VALUES, '203') FROM UTILITIES WHERE BRAND = ? AND MODEL = ? AND TITLE = 'DPI' LIMIT 1), '203') WHERE ID = 1 ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAppControl_Config = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder order is AUTO_PRINT, AUTO_RETURN, NUMBER_OF_COPIES, RESIZE, PAGE_SIZE,
        // INVERT_IMAGE, and updateAppControl_Config binds its arguments in exactly that order.
        final String _query = "UPDATE APP_CONTROL SET AUTO_PRINT = ?, AUTO_RETURN = ?, NUMBER_OF_COPIES = ?, RESIZE = ?, PAGE_SIZE = ?, INVERT_IMAGE = ? WHERE ID = 1 ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAppControl_HeaderFooterMargin = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // HEADER_MARGIN is placeholder 1 and FOOTER_MARGIN placeholder 2; swapping the arguments
        // in the method would swap the stored margins.
        final String _query = "UPDATE APP_CONTROL SET HEADER_MARGIN = ?, FOOTER_MARGIN = ? WHERE ID = 1 ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAppControl_HeaderMargin = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE APP_CONTROL SET HEADER_MARGIN = ? WHERE ID = 1 ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAppControl_FooterMargin = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE APP_CONTROL SET FOOTER_MARGIN = ? WHERE ID = 1 ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAppControl_PrintTarget = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Name and path are set together so the stored target file name and path come from the
        // same call.
        final String _query = "UPDATE APP_CONTROL SET TARGET_FILE_NAME = ?, TARGET_FILE_PATH = ? WHERE ID = 1 ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAppControl_AutoPrint = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE APP_CONTROL SET AUTO_PRINT = ? WHERE ID = 1 ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAppControl_AutoReturn = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE APP_CONTROL SET AUTO_RETURN = ? WHERE ID = 1 ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAppControl_NumberOfCopies = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE APP_CONTROL SET NUMBER_OF_COPIES = ? WHERE ID = 1 ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAppControl_NoWhiteSpace = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE APP_CONTROL SET IS_NO_WHITE_SPACE = ? WHERE ID = 1 ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAppControl_Resize = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE APP_CONTROL SET RESIZE = ? WHERE ID = 1 ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAppControl_PageSize = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE APP_CONTROL SET PAGE_SIZE = ? WHERE ID = 1 ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAppControl_DefaultPaperSizePrintService = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE APP_CONTROL SET DEFAULT_PAPER_SIZE_PRINT_SERVICE = ? WHERE ID = 1 ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAppControl_DPI = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This overwrites the DPI that the Bluetooth or Wi-Fi update looked up, until the next of
        // those updates replaces it again.
        final String _query = "UPDATE APP_CONTROL SET DPI = ? WHERE ID = 1 ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAppControl_PageSizeListFromConnectedPrinter = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This statement takes no parameters. Brand and model are read back from APP_CONTROL
        // itself, so it only reflects a printer after the printer fields have been written. The
        // inner selects have no WHERE clause and read the first row SQLite returns from
        // APP_CONTROL. That is the ID = 1 row only when it is the single row in the table. There
        // is no IFNULL here, unlike the DPI lookup. When UTILITIES has no 'Page Size' row for that
        // brand and model, the subquery gives NULL and the NOT NULL column makes the update throw
        // SQLiteConstraintException. When several rows match, the scalar subquery uses the first
        // one returned.
        final String _query = "UPDATE APP_CONTROL SET PAGE_SIZE_LIST = (SELECT ITEM_VALUES FROM UTILITIES WHERE BRAND = (SELECT PRINTER_MANUFACTURER FROM APP_CONTROL) AND MODEL = (SELECT PRINTER_MODEL FROM APP_CONTROL) AND TITLE = 'Page Size' ) WHERE ID = 1 ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAppControl_InvertImage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE APP_CONTROL SET INVERT_IMAGE = ? WHERE ID = 1 ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAppControl_ReversePrint = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE APP_CONTROL SET REVERSE_PRINT = ? WHERE ID = 1 ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAppControl_IsBrotherPrinterOn = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE APP_CONTROL SET IS_BROTHER_PRINTER_ON = ? WHERE ID = 1 ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAppControl_OpenGlMaxTextureSize = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE APP_CONTROL SET OPEN_GL_MAX_TEXTURE_SIZE = ? WHERE ID = 1 ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAppControl_InjectingZplCode = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE APP_CONTROL SET INJECTING_ZPL_CODE = ? WHERE ID = 1 ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAppControl_DeviceName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholders are DEVICE_NAME, DEVICE_INDEX and SETTING_FLAG in that order; SETTING_FLAG
        // is also written on its own by the SettingFlag statement, so either call can change it.
        final String _query = "UPDATE APP_CONTROL SET DEVICE_NAME = ?, DEVICE_INDEX = ?, SETTING_FLAG = ? WHERE ID = 1 ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAppControl_SettingFlag = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE APP_CONTROL SET SETTING_FLAG = ? WHERE ID = 1 ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAppControl_Rotation = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE APP_CONTROL SET ROTATION = ? WHERE ID = 1 ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAppControl_Crop = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The column written is REMOVING_MARGIN; the separate RemoveBottomMargin statement writes
        // REMOVING_BOTTOM_MARGIN.
        final String _query = "UPDATE APP_CONTROL SET REMOVING_MARGIN = ? WHERE ID = 1 ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAppControl_RemoveBottomMargin = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE APP_CONTROL SET REMOVING_BOTTOM_MARGIN = ? WHERE ID = 1 ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAppControl_IsFixedLabel = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE APP_CONTROL SET IS_FIXED_LABEL = ? WHERE ID = 1 ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAppControl_FixedLabelWidth = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE APP_CONTROL SET FIXED_LABEL_WIDTH = ? WHERE ID = 1 ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAppControl_FixedLabelHeight = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE APP_CONTROL SET FIXED_LABEL_HEIGHT = ? WHERE ID = 1 ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAppControl_PdfPageSelection = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE APP_CONTROL SET PDF_PAGE_SELECTION = ? WHERE ID = 1 ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAppControl_IsEnabledPageSelection = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE APP_CONTROL SET IS_ENABLED_PAGE_SELECTION = ? WHERE ID = 1 ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAppControl_SignInType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE APP_CONTROL SET SIGN_IN_TYPE = ? WHERE ID = 1 ";
        return _query;
      }
    };
  }

  @Override
  public long insertAppControl(final AppControlEntity appControl) {
    // Unlike the update methods, the transaction here wraps the adapter call, which binds the
    // entity and executes the insert.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id SQLite assigned to the inserted row, for example 1 when the entity
      // carried ID 1 and replaced the settings row.
      long _result = __insertionAdapterOfAppControlEntity.insertAndReturnId(appControl);
      // Without setTransactionSuccessful the endTransaction in finally rolls the insert back,
      // which is what happens when the insert throws.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Stores the connected flag as 1 or 0 on the ID 1 row and returns the number of rows changed, 1
  // when that row exists and 0 when it does not.
  @Override
  public int updateAppControl_IsConnected(final boolean isConnected) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the compiled statement kept by the shared statement object, so the SQL is
    // not recompiled on every call; it must be paired with release.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAppControl_IsConnected.acquire();
    int _argIndex = 1;
    final int _tmp;
    _tmp = isConnected ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    // Arguments are bound before the transaction starts; only the execution runs inside it, so a
    // failure while running rolls back because setTransactionSuccessful is skipped.
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Release sits in finally after endTransaction so the shared statement is handed back even
      // when the update throws; otherwise later calls could not reuse it.
      __preparedStmtOfUpdateAppControl_IsConnected.release(_stmt);
    }
  }

  // Records a Bluetooth printer on the ID 1 row and lets SQLite look up its DPI in UTILITIES by
  // the given manufacturer and model. A null manufacturer or model is stored as NULL and, because
  // BRAND = NULL never matches, the DPI falls back to '203'. Returns the number of rows changed.
  @Override
  public int updateAppControl_Bluetooth(final boolean isBluetooth, final boolean isConnected,
      final int bluetoothType, final String manufacturer, final String printerModel,
      final String printerNickName, final String macAddress) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAppControl_Bluetooth.acquire();
    int _argIndex = 1;
    final int _tmp;
    _tmp = isBluetooth ? 1 : 0;
    // isBluetooth and isConnected go to placeholders 1 and 2 as 1 or 0, and bluetoothType to 3 as
    // a plain integer.
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    final int _tmp_1;
    _tmp_1 = isConnected ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp_1);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, bluetoothType);
    _argIndex = 4;
    if (manufacturer == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, manufacturer);
    }
    _argIndex = 5;
    if (printerModel == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, printerModel);
    }
    _argIndex = 6;
    if (printerNickName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, printerNickName);
    }
    _argIndex = 7;
    if (macAddress == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, macAddress);
    }
    // Placeholders 8 and 9 sit inside the UTILITIES subquery, so manufacturer and model are bound
    // again here; leaving them unbound would make the lookup compare against NULL and always yield
    // '203'.
    _argIndex = 8;
    if (manufacturer == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, manufacturer);
    }
    _argIndex = 9;
    if (printerModel == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, printerModel);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAppControl_Bluetooth.release(_stmt);
    }
  }

  // Clears or changes the Bluetooth link fields on the ID 1 row while keeping printer identity and
  // DPI; a null macAddress stores NULL. Returns the number of rows changed.
  @Override
  public int updateAppControl_BluetoothUnpair(final boolean isBluetooth, final boolean isConnected,
      final int bluetoothType, final String macAddress) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAppControl_BluetoothUnpair.acquire();
    int _argIndex = 1;
    final int _tmp;
    _tmp = isBluetooth ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    final int _tmp_1;
    _tmp_1 = isConnected ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp_1);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, bluetoothType);
    _argIndex = 4;
    if (macAddress == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, macAddress);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAppControl_BluetoothUnpair.release(_stmt);
    }
  }

  // Records a network printer on the ID 1 row: connection flags, printer names, IP, port and MAC
  // address, with DPI looked up in UTILITIES the same way as for Bluetooth. Returns the number of
  // rows changed.
  @Override
  public int updateAppControl_Wifi(final boolean isBluetooth, final boolean isConnected,
      final String manufacturer, final String printerModel, final String printerNickName, final String ip,
      final String port, final String macAddress) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAppControl_Wifi.acquire();
    int _argIndex = 1;
    final int _tmp;
    _tmp = isBluetooth ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    final int _tmp_1;
    _tmp_1 = isConnected ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp_1);
    _argIndex = 3;
    if (manufacturer == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, manufacturer);
    }
    _argIndex = 4;
    if (printerModel == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, printerModel);
    }
    _argIndex = 5;
    if (printerNickName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, printerNickName);
    }
    _argIndex = 6;
    // ip and port are bound as strings at placeholders 6 and 7; a null value stores SQL NULL.
    if (ip == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, ip);
    }
    _argIndex = 7;
    if (port == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, port);
    }
    _argIndex = 8;
    if (macAddress == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, macAddress);
    }
    // Placeholders 9 and 10 are the lookup keys inside the DPI subquery, so manufacturer and model
    // are bound a second time; with both given, for example, a matching UTILITIES DPI row supplies
    // the DPI.
    _argIndex = 9;
    if (manufacturer == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, manufacturer);
    }
    _argIndex = 10;
    if (printerModel == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, printerModel);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAppControl_Wifi.release(_stmt);
    }
  }

  // Writes six print settings at once in one transaction, so a failure leaves all six unchanged.
  // Booleans are stored as 1 or 0, numberOfCopies as an integer, and a null pageSize as NULL.
  // Returns the number of rows changed.
  @Override
  public int updateAppControl_Config(final boolean autoPrint, final boolean autoReturn,
      final int numberOfCopies, final boolean resize, final String pageSize,
      final boolean invertImage) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAppControl_Config.acquire();
    int _argIndex = 1;
    final int _tmp;
    _tmp = autoPrint ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    final int _tmp_1;
    _tmp_1 = autoReturn ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp_1);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, numberOfCopies);
    _argIndex = 4;
    final int _tmp_2;
    _tmp_2 = resize ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp_2);
    _argIndex = 5;
    if (pageSize == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, pageSize);
    }
    _argIndex = 6;
    final int _tmp_3;
    _tmp_3 = invertImage ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp_3);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAppControl_Config.release(_stmt);
    }
  }

  // Sets both margins on the ID 1 row in one statement and returns the number of rows changed; any
  // int value is stored, since nothing here checks the range.
  @Override
  public int updateAppControl_HeaderFooterMargin(final int headerMargin, final int footerMargin) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAppControl_HeaderFooterMargin.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, headerMargin);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, footerMargin);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAppControl_HeaderFooterMargin.release(_stmt);
    }
  }

  // Sets only HEADER_MARGIN and leaves FOOTER_MARGIN as stored; returns 1 if the ID 1 row exists,
  // else 0.
  @Override
  public int updateAppControl_HeaderMargin(final int headerMargin) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAppControl_HeaderMargin.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, headerMargin);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAppControl_HeaderMargin.release(_stmt);
    }
  }

  // Sets only FOOTER_MARGIN and leaves HEADER_MARGIN as stored; returns 1 if the ID 1 row exists,
  // else 0.
  @Override
  public int updateAppControl_FooterMargin(final int footerMargin) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAppControl_FooterMargin.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, footerMargin);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAppControl_FooterMargin.release(_stmt);
    }
  }

  // Stores the target file name and path together; either may be null, which stores NULL in that
  // column. Returns the number of rows changed.
  @Override
  public int updateAppControl_PrintTarget(final String targetName, final String targetPath) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAppControl_PrintTarget.acquire();
    int _argIndex = 1;
    if (targetName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, targetName);
    }
    _argIndex = 2;
    if (targetPath == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, targetPath);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAppControl_PrintTarget.release(_stmt);
    }
  }

  // Stores the auto-print flag as 1 or 0; the Config update also writes this column, so whichever
  // call runs last wins.
  @Override
  public int updateAppControl_AutoPrint(final boolean autoPrint) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAppControl_AutoPrint.acquire();
    int _argIndex = 1;
    final int _tmp;
    _tmp = autoPrint ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAppControl_AutoPrint.release(_stmt);
    }
  }

  // Stores the auto-return flag as 1 or 0; the Config update also writes AUTO_RETURN.
  @Override
  public int updateAppControl_AutoReturn(final boolean autoReturn) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAppControl_AutoReturn.acquire();
    int _argIndex = 1;
    final int _tmp;
    _tmp = autoReturn ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAppControl_AutoReturn.release(_stmt);
    }
  }

  // Stores the copy count as given, including zero or negative values, since nothing here checks
  // the range.
  @Override
  public int updateAppControl_NumberOfCopies(final int numberOfCopies) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAppControl_NumberOfCopies.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, numberOfCopies);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAppControl_NumberOfCopies.release(_stmt);
    }
  }

  // Writes IS_NO_WHITE_SPACE as 1 or 0; this is the only update that changes that column.
  @Override
  public int updateAppControl_NoWhiteSpace(final boolean isNoWhiteSpace) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAppControl_NoWhiteSpace.acquire();
    int _argIndex = 1;
    final int _tmp;
    _tmp = isNoWhiteSpace ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAppControl_NoWhiteSpace.release(_stmt);
    }
  }

  // Stores the resize flag as 1 or 0; the Config update also writes RESIZE.
  @Override
  public int updateAppControl_Resize(final boolean resize) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAppControl_Resize.acquire();
    int _argIndex = 1;
    final int _tmp;
    _tmp = resize ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAppControl_Resize.release(_stmt);
    }
  }

  // Stores the page size string; null stores SQL NULL, which the readers turn back into a null
  // String.
  @Override
  public int updateAppControl_PageSize(final String pageSize) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAppControl_PageSize.acquire();
    int _argIndex = 1;
    if (pageSize == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, pageSize);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAppControl_PageSize.release(_stmt);
    }
  }

  // Stores the default paper size string used for DEFAULT_PAPER_SIZE_PRINT_SERVICE; null stores
  // SQL NULL.
  @Override
  public int updateAppControl_DefaultPaperSizePrintService(final String paperSize) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAppControl_DefaultPaperSizePrintService.acquire();
    int _argIndex = 1;
    if (paperSize == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, paperSize);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAppControl_DefaultPaperSizePrintService.release(_stmt);
    }
  }

  // Overrides DPI with the given integer, for example 300, regardless of what UTILITIES holds for
  // the current printer.
  @Override
  public int updateAppControl_DPI(final int dpi) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAppControl_DPI.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, dpi);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAppControl_DPI.release(_stmt);
    }
  }

  // No values are bound. The result depends entirely on PRINTER_MANUFACTURER and PRINTER_MODEL
  // already stored in the row. The return value is 1 when the ID = 1 row exists; with no
  // matching 'Page Size' row the update throws instead (PAGE_SIZE_LIST is NOT NULL).
  @Override
  public int updateAppControl_PageSizeListFromConnectedPrinter() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAppControl_PageSizeListFromConnectedPrinter.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAppControl_PageSizeListFromConnectedPrinter.release(_stmt);
    }
  }

  // Stores INVERT_IMAGE as 1 or 0; the Config update writes the same column.
  @Override
  public int updateAppControl_InvertImage(final boolean invertImage) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAppControl_InvertImage.acquire();
    int _argIndex = 1;
    final int _tmp;
    _tmp = invertImage ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAppControl_InvertImage.release(_stmt);
    }
  }

  // Stores REVERSE_PRINT as 1 or 0; no other update in this class writes this column.
  @Override
  public int updateAppControl_ReversePrint(final boolean reversePrint) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAppControl_ReversePrint.acquire();
    int _argIndex = 1;
    final int _tmp;
    _tmp = reversePrint ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAppControl_ReversePrint.release(_stmt);
    }
  }

  // Stores IS_BROTHER_PRINTER_ON as 1 or 0 on the ID 1 row.
  @Override
  public int updateAppControl_IsBrotherPrinterOn(final boolean isBrotherPrinterOn) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAppControl_IsBrotherPrinterOn.acquire();
    int _argIndex = 1;
    final int _tmp;
    _tmp = isBrotherPrinterOn ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAppControl_IsBrotherPrinterOn.release(_stmt);
    }
  }

  // Stores the given texture size integer as it is; nothing here checks it against any limit.
  @Override
  public int updateAppControl_OpenGlMaxTextureSize(final int openGlMaxTextureSize) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAppControl_OpenGlMaxTextureSize.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, openGlMaxTextureSize);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAppControl_OpenGlMaxTextureSize.release(_stmt);
    }
  }

  // Stores the text for INJECTING_ZPL_CODE as it is, bound as a parameter so quotes or other SQL
  // characters in it are not interpreted; null stores SQL NULL.
  @Override
  public int updateAppControl_InjectingZplCode(final String injectingZplCode) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAppControl_InjectingZplCode.acquire();
    int _argIndex = 1;
    if (injectingZplCode == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, injectingZplCode);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAppControl_InjectingZplCode.release(_stmt);
    }
  }

  // Writes device name, device index and setting flag in one statement, so all three change
  // together; each may be null. Returns the number of rows changed.
  @Override
  public int updateAppControl_DeviceName(final String deviceName, final String deviceIndex,
      final String settingFlag) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAppControl_DeviceName.acquire();
    int _argIndex = 1;
    if (deviceName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, deviceName);
    }
    _argIndex = 2;
    if (deviceIndex == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, deviceIndex);
    }
    _argIndex = 3;
    if (settingFlag == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, settingFlag);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAppControl_DeviceName.release(_stmt);
    }
  }

  // Writes only SETTING_FLAG, leaving DEVICE_NAME and DEVICE_INDEX as they were; null stores SQL
  // NULL.
  @Override
  public int updateAppControl_SettingFlag(final String settingFlag) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAppControl_SettingFlag.acquire();
    int _argIndex = 1;
    if (settingFlag == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, settingFlag);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAppControl_SettingFlag.release(_stmt);
    }
  }

  // Stores the rotation integer as it is, for example 90, with no check on the value.
  @Override
  public int updateAppControl_Rotation(final int rotation) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAppControl_Rotation.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, rotation);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAppControl_Rotation.release(_stmt);
    }
  }

  // The crop argument is written to REMOVING_MARGIN as an integer.
  @Override
  public int updateAppControl_Crop(final int crop) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAppControl_Crop.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, crop);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAppControl_Crop.release(_stmt);
    }
  }

  // Writes REMOVING_BOTTOM_MARGIN; REMOVING_MARGIN is set separately through
  // updateAppControl_Crop.
  @Override
  public int updateAppControl_RemoveBottomMargin(final int removeBottomMargin) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAppControl_RemoveBottomMargin.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, removeBottomMargin);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAppControl_RemoveBottomMargin.release(_stmt);
    }
  }

  // Stores IS_FIXED_LABEL as 1 or 0; the label width and height columns are set by their own
  // methods.
  @Override
  public int updateAppControl_IsFixedLabel(final boolean isFixedLabel) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAppControl_IsFixedLabel.acquire();
    int _argIndex = 1;
    final int _tmp;
    _tmp = isFixedLabel ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAppControl_IsFixedLabel.release(_stmt);
    }
  }

  // Stores the fixed label width as an integer; zero or negative values are written as they are.
  @Override
  public int updateAppControl_FixedLabelWidth(final int fixedLabelWidth) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAppControl_FixedLabelWidth.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, fixedLabelWidth);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAppControl_FixedLabelWidth.release(_stmt);
    }
  }

  // Stores the fixed label height as an integer; zero or negative values are written as they are.
  @Override
  public int updateAppControl_FixedLabelHeight(final int fixedLabelHeight) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAppControl_FixedLabelHeight.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, fixedLabelHeight);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAppControl_FixedLabelHeight.release(_stmt);
    }
  }

  // Stores the PDF page selection text as given; null stores SQL NULL.
  @Override
  public int updateAppControl_PdfPageSelection(final String pdfPageSelection) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAppControl_PdfPageSelection.acquire();
    int _argIndex = 1;
    if (pdfPageSelection == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, pdfPageSelection);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAppControl_PdfPageSelection.release(_stmt);
    }
  }

  // Stores IS_ENABLED_PAGE_SELECTION as 1 or 0, separate from the selection text itself.
  @Override
  public int updateAppControl_IsEnabledPageSelection(final boolean isEnabledPageSelection) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAppControl_IsEnabledPageSelection.acquire();
    int _argIndex = 1;
    final int _tmp;
    _tmp = isEnabledPageSelection ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAppControl_IsEnabledPageSelection.release(_stmt);
    }
  }

  // Stores SIGN_IN_TYPE as the given integer on the ID 1 row.
  @Override
  public int updateAppControl_SignInType(final int signInType) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAppControl_SignInType.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, signInType);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAppControl_SignInType.release(_stmt);
    }
  }

  // Returns a stream of the ID 1 settings row that re-runs the query each time Room marks
  // APP_CONTROL as changed, including after the updates in this class. Because RxJava streams do
  // not carry null, the null that call returns for a missing row is not passed to subscribers as a
  // value.
  @Override
  public Flowable<AppControlEntity> getAppControlRx() {
    final String _sql = "SELECT * FROM APP_CONTROL WHERE ID = 1";
    // The pooled query object is acquired once for the life of the stream and reused by every
    // re-run of call, so it cannot be released inside call; finalize releases it instead.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The false argument means each re-run is not wrapped in a transaction, and the table array
    // names APP_CONTROL as the only table whose changes trigger a re-query.
    return RxRoom.createFlowable(__db, false, new String[]{"APP_CONTROL"}, new Callable<AppControlEntity>() {
      @Override
      public AppControlEntity call() throws Exception {
        // Runs the SELECT on each emission; the cursor is closed in finally so every re-run leaves
        // no cursor open even when mapping throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name; getColumnIndexOrThrow throws
          // IllegalArgumentException if a column is missing, so a table without any of these
          // columns fails here rather than reading the wrong data.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
          final int _cursorIndexOfSignInType = CursorUtil.getColumnIndexOrThrow(_cursor, "SIGN_IN_TYPE");
          final int _cursorIndexOfIsConnected = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_CONNECTED");
          final int _cursorIndexOfIsBluetooth = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_BLUETOOTH");
          final int _cursorIndexOfBluetoothType = CursorUtil.getColumnIndexOrThrow(_cursor, "BLUETOOTH_TYPE");
          final int _cursorIndexOfPrinterManufacturer = CursorUtil.getColumnIndexOrThrow(_cursor, "PRINTER_MANUFACTURER");
          final int _cursorIndexOfPrinterModel = CursorUtil.getColumnIndexOrThrow(_cursor, "PRINTER_MODEL");
          final int _cursorIndexOfPrinterNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "PRINTER_NICK_NAME");
          final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "MAC_ADDRESS");
          final int _cursorIndexOfIp = CursorUtil.getColumnIndexOrThrow(_cursor, "IP");
          final int _cursorIndexOfPort = CursorUtil.getColumnIndexOrThrow(_cursor, "PORT");
          final int _cursorIndexOfTargetName = CursorUtil.getColumnIndexOrThrow(_cursor, "TARGET_FILE_NAME");
          final int _cursorIndexOfTargetPath = CursorUtil.getColumnIndexOrThrow(_cursor, "TARGET_FILE_PATH");
          final int _cursorIndexOfAutoPrint = CursorUtil.getColumnIndexOrThrow(_cursor, "AUTO_PRINT");
          final int _cursorIndexOfAutoReturn = CursorUtil.getColumnIndexOrThrow(_cursor, "AUTO_RETURN");
          final int _cursorIndexOfNumberOfcopies = CursorUtil.getColumnIndexOrThrow(_cursor, "NUMBER_OF_COPIES");
          final int _cursorIndexOfResize = CursorUtil.getColumnIndexOrThrow(_cursor, "RESIZE");
          final int _cursorIndexOfPageSize = CursorUtil.getColumnIndexOrThrow(_cursor, "PAGE_SIZE");
          final int _cursorIndexOfDpi = CursorUtil.getColumnIndexOrThrow(_cursor, "DPI");
          final int _cursorIndexOfPageSizeList = CursorUtil.getColumnIndexOrThrow(_cursor, "PAGE_SIZE_LIST");
          final int _cursorIndexOfInvertImage = CursorUtil.getColumnIndexOrThrow(_cursor, "INVERT_IMAGE");
          final int _cursorIndexOfReversePrint = CursorUtil.getColumnIndexOrThrow(_cursor, "REVERSE_PRINT");
          final int _cursorIndexOfHeaderMargin = CursorUtil.getColumnIndexOrThrow(_cursor, "HEADER_MARGIN");
          final int _cursorIndexOfFooterMargin = CursorUtil.getColumnIndexOrThrow(_cursor, "FOOTER_MARGIN");
          final int _cursorIndexOfBrotherPrinterOn = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_BROTHER_PRINTER_ON");
          final int _cursorIndexOfOpenGlMaxTextureSize = CursorUtil.getColumnIndexOrThrow(_cursor, "OPEN_GL_MAX_TEXTURE_SIZE");
          final int _cursorIndexOfInjectingZplCode = CursorUtil.getColumnIndexOrThrow(_cursor, "INJECTING_ZPL_CODE");
          final int _cursorIndexOfDefaultPaperSizePrintService = CursorUtil.getColumnIndexOrThrow(_cursor, "DEFAULT_PAPER_SIZE_PRINT_SERVICE");
          final int _cursorIndexOfRotation = CursorUtil.getColumnIndexOrThrow(_cursor, "ROTATION");
          final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "DEVICE_NAME");
          final int _cursorIndexOfDeviceIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "DEVICE_INDEX");
          final int _cursorIndexOfRemovingMargin = CursorUtil.getColumnIndexOrThrow(_cursor, "REMOVING_MARGIN");
          final int _cursorIndexOfRemovingBottomMargin = CursorUtil.getColumnIndexOrThrow(_cursor, "REMOVING_BOTTOM_MARGIN");
          final int _cursorIndexOfSettingFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "SETTING_FLAG");
          final int _cursorIndexOfIsFixedLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_FIXED_LABEL");
          final int _cursorIndexOfFixedLabelWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "FIXED_LABEL_WIDTH");
          final int _cursorIndexOfFixedLabelHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "FIXED_LABEL_HEIGHT");
          final int _cursorIndexOfIsNoWhiteSpace = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_NO_WHITE_SPACE");
          final int _cursorIndexOfPdfPageSelection = CursorUtil.getColumnIndexOrThrow(_cursor, "PDF_PAGE_SELECTION");
          final int _cursorIndexOfIsEnabledPageSelection = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_ENABLED_PAGE_SELECTION");
          final AppControlEntity _result;
          // Only the first row is read; when the query returns no row the result is null.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpSignInType;
            _tmpSignInType = _cursor.getInt(_cursorIndexOfSignInType);
            final boolean _tmpIsConnected;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsConnected);
            // Integer flags become booleans by comparing with zero: 1 gives true, 0 gives false,
            // and any other non-zero value, such as 2, also gives true.
            _tmpIsConnected = _tmp != 0;
            final boolean _tmpIsBluetooth;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsBluetooth);
            _tmpIsBluetooth = _tmp_1 != 0;
            final int _tmpBluetoothType;
            _tmpBluetoothType = _cursor.getInt(_cursorIndexOfBluetoothType);
            final String _tmpPrinterManufacturer;
            // Text columns are checked with isNull first so a NULL column becomes a null String;
            // integer columns are read with getInt directly, which on Android gives 0 for NULL.
            if (_cursor.isNull(_cursorIndexOfPrinterManufacturer)) {
              _tmpPrinterManufacturer = null;
            } else {
              _tmpPrinterManufacturer = _cursor.getString(_cursorIndexOfPrinterManufacturer);
            }
            final String _tmpPrinterModel;
            if (_cursor.isNull(_cursorIndexOfPrinterModel)) {
              _tmpPrinterModel = null;
            } else {
              _tmpPrinterModel = _cursor.getString(_cursorIndexOfPrinterModel);
            }
            final String _tmpPrinterNickName;
            if (_cursor.isNull(_cursorIndexOfPrinterNickName)) {
              _tmpPrinterNickName = null;
            } else {
              _tmpPrinterNickName = _cursor.getString(_cursorIndexOfPrinterNickName);
            }
            final String _tmpMacAddress;
            if (_cursor.isNull(_cursorIndexOfMacAddress)) {
              _tmpMacAddress = null;
            } else {
              _tmpMacAddress = _cursor.getString(_cursorIndexOfMacAddress);
            }
            final String _tmpIp;
            if (_cursor.isNull(_cursorIndexOfIp)) {
              _tmpIp = null;
            } else {
              _tmpIp = _cursor.getString(_cursorIndexOfIp);
            }
            final String _tmpPort;
            if (_cursor.isNull(_cursorIndexOfPort)) {
              _tmpPort = null;
            } else {
              _tmpPort = _cursor.getString(_cursorIndexOfPort);
            }
            final String _tmpTargetName;
            if (_cursor.isNull(_cursorIndexOfTargetName)) {
              _tmpTargetName = null;
            } else {
              _tmpTargetName = _cursor.getString(_cursorIndexOfTargetName);
            }
            final String _tmpTargetPath;
            if (_cursor.isNull(_cursorIndexOfTargetPath)) {
              _tmpTargetPath = null;
            } else {
              _tmpTargetPath = _cursor.getString(_cursorIndexOfTargetPath);
            }
            final boolean _tmpAutoPrint;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfAutoPrint);
            _tmpAutoPrint = _tmp_2 != 0;
            final boolean _tmpAutoReturn;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfAutoReturn);
            _tmpAutoReturn = _tmp_3 != 0;
            final int _tmpNumberOfcopies;
            _tmpNumberOfcopies = _cursor.getInt(_cursorIndexOfNumberOfcopies);
            final boolean _tmpResize;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfResize);
            _tmpResize = _tmp_4 != 0;
            final String _tmpPageSize;
            if (_cursor.isNull(_cursorIndexOfPageSize)) {
              _tmpPageSize = null;
            } else {
              _tmpPageSize = _cursor.getString(_cursorIndexOfPageSize);
            }
            final int _tmpDpi;
            // DPI is read as an int even though the Bluetooth and Wi-Fi updates write it from text
            // such as '203'; SQLite converts numeric text, so '203' is read as 203.
            _tmpDpi = _cursor.getInt(_cursorIndexOfDpi);
            final String _tmpPageSizeList;
            if (_cursor.isNull(_cursorIndexOfPageSizeList)) {
              _tmpPageSizeList = null;
            } else {
              _tmpPageSizeList = _cursor.getString(_cursorIndexOfPageSizeList);
            }
            final boolean _tmpInvertImage;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfInvertImage);
            _tmpInvertImage = _tmp_5 != 0;
            final boolean _tmpReversePrint;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfReversePrint);
            _tmpReversePrint = _tmp_6 != 0;
            final int _tmpHeaderMargin;
            _tmpHeaderMargin = _cursor.getInt(_cursorIndexOfHeaderMargin);
            final int _tmpFooterMargin;
            _tmpFooterMargin = _cursor.getInt(_cursorIndexOfFooterMargin);
            final boolean _tmpIsBrotherPrinterOn;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfBrotherPrinterOn);
            _tmpIsBrotherPrinterOn = _tmp_7 != 0;
            final int _tmpOpenGlMaxTextureSize;
            _tmpOpenGlMaxTextureSize = _cursor.getInt(_cursorIndexOfOpenGlMaxTextureSize);
            final String _tmpInjectingZplCode;
            if (_cursor.isNull(_cursorIndexOfInjectingZplCode)) {
              _tmpInjectingZplCode = null;
            } else {
              _tmpInjectingZplCode = _cursor.getString(_cursorIndexOfInjectingZplCode);
            }
            final String _tmpDefaultPaperSizePrintService;
            if (_cursor.isNull(_cursorIndexOfDefaultPaperSizePrintService)) {
              _tmpDefaultPaperSizePrintService = null;
            } else {
              _tmpDefaultPaperSizePrintService = _cursor.getString(_cursorIndexOfDefaultPaperSizePrintService);
            }
            final int _tmpRotation;
            _tmpRotation = _cursor.getInt(_cursorIndexOfRotation);
            final String _tmpDeviceName;
            if (_cursor.isNull(_cursorIndexOfDeviceName)) {
              _tmpDeviceName = null;
            } else {
              _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
            }
            final String _tmpDeviceIndex;
            if (_cursor.isNull(_cursorIndexOfDeviceIndex)) {
              _tmpDeviceIndex = null;
            } else {
              _tmpDeviceIndex = _cursor.getString(_cursorIndexOfDeviceIndex);
            }
            final int _tmpRemovingMargin;
            _tmpRemovingMargin = _cursor.getInt(_cursorIndexOfRemovingMargin);
            final int _tmpRemovingBottomMargin;
            _tmpRemovingBottomMargin = _cursor.getInt(_cursorIndexOfRemovingBottomMargin);
            final String _tmpSettingFlag;
            if (_cursor.isNull(_cursorIndexOfSettingFlag)) {
              _tmpSettingFlag = null;
            } else {
              _tmpSettingFlag = _cursor.getString(_cursorIndexOfSettingFlag);
            }
            final boolean _tmpIsFixedLabel;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfIsFixedLabel);
            _tmpIsFixedLabel = _tmp_8 != 0;
            final int _tmpFixedLabelWidth;
            _tmpFixedLabelWidth = _cursor.getInt(_cursorIndexOfFixedLabelWidth);
            final int _tmpFixedLabelHeight;
            _tmpFixedLabelHeight = _cursor.getInt(_cursorIndexOfFixedLabelHeight);
            final boolean _tmpIsNoWhiteSpace;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfIsNoWhiteSpace);
            _tmpIsNoWhiteSpace = _tmp_9 != 0;
            final String _tmpPdfPageSelection;
            if (_cursor.isNull(_cursorIndexOfPdfPageSelection)) {
              _tmpPdfPageSelection = null;
            } else {
              _tmpPdfPageSelection = _cursor.getString(_cursorIndexOfPdfPageSelection);
            }
            final boolean _tmpIsEnabledPageSelection;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfIsEnabledPageSelection);
            _tmpIsEnabledPageSelection = _tmp_10 != 0;
            // Arguments follow the same forty-column order as the insert, from ID first to
            // IS_ENABLED_PAGE_SELECTION last; a change to the entity constructor must keep this
            // order in step.
            _result = new AppControlEntity(_tmpId,_tmpSignInType,_tmpIsConnected,_tmpIsBluetooth,_tmpBluetoothType,_tmpPrinterManufacturer,_tmpPrinterModel,_tmpPrinterNickName,_tmpMacAddress,_tmpIp,_tmpPort,_tmpTargetName,_tmpTargetPath,_tmpAutoPrint,_tmpAutoReturn,_tmpNumberOfcopies,_tmpResize,_tmpPageSize,_tmpDpi,_tmpPageSizeList,_tmpInvertImage,_tmpReversePrint,_tmpHeaderMargin,_tmpFooterMargin,_tmpIsBrotherPrinterOn,_tmpOpenGlMaxTextureSize,_tmpInjectingZplCode,_tmpDefaultPaperSizePrintService,_tmpRotation,_tmpDeviceName,_tmpDeviceIndex,_tmpRemovingMargin,_tmpRemovingBottomMargin,_tmpSettingFlag,_tmpIsFixedLabel,_tmpFixedLabelWidth,_tmpFixedLabelHeight,_tmpIsNoWhiteSpace,_tmpPdfPageSelection,_tmpIsEnabledPageSelection);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the pooled query object only when the callable itself is garbage collected, since
      // the stream may call it any number of times before then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Reads the ID 1 settings row once, on the calling thread, and returns it as an
  // AppControlEntity, or null when no row with ID 1 exists; unlike getAppControlRx it does not
  // follow later changes.
  @Override
  public AppControlEntity getAppControlPlain() {
    final String _sql = "SELECT * FROM APP_CONTROL WHERE ID = 1";
    // The pooled query takes zero arguments because the ID is written into the SQL text.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs without a transaction and with no cancellation signal; the cursor and the pooled query
    // are both released in finally.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
      final int _cursorIndexOfSignInType = CursorUtil.getColumnIndexOrThrow(_cursor, "SIGN_IN_TYPE");
      final int _cursorIndexOfIsConnected = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_CONNECTED");
      final int _cursorIndexOfIsBluetooth = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_BLUETOOTH");
      final int _cursorIndexOfBluetoothType = CursorUtil.getColumnIndexOrThrow(_cursor, "BLUETOOTH_TYPE");
      final int _cursorIndexOfPrinterManufacturer = CursorUtil.getColumnIndexOrThrow(_cursor, "PRINTER_MANUFACTURER");
      final int _cursorIndexOfPrinterModel = CursorUtil.getColumnIndexOrThrow(_cursor, "PRINTER_MODEL");
      final int _cursorIndexOfPrinterNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "PRINTER_NICK_NAME");
      final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "MAC_ADDRESS");
      final int _cursorIndexOfIp = CursorUtil.getColumnIndexOrThrow(_cursor, "IP");
      final int _cursorIndexOfPort = CursorUtil.getColumnIndexOrThrow(_cursor, "PORT");
      final int _cursorIndexOfTargetName = CursorUtil.getColumnIndexOrThrow(_cursor, "TARGET_FILE_NAME");
      final int _cursorIndexOfTargetPath = CursorUtil.getColumnIndexOrThrow(_cursor, "TARGET_FILE_PATH");
      final int _cursorIndexOfAutoPrint = CursorUtil.getColumnIndexOrThrow(_cursor, "AUTO_PRINT");
      final int _cursorIndexOfAutoReturn = CursorUtil.getColumnIndexOrThrow(_cursor, "AUTO_RETURN");
      final int _cursorIndexOfNumberOfcopies = CursorUtil.getColumnIndexOrThrow(_cursor, "NUMBER_OF_COPIES");
      final int _cursorIndexOfResize = CursorUtil.getColumnIndexOrThrow(_cursor, "RESIZE");
      final int _cursorIndexOfPageSize = CursorUtil.getColumnIndexOrThrow(_cursor, "PAGE_SIZE");
      final int _cursorIndexOfDpi = CursorUtil.getColumnIndexOrThrow(_cursor, "DPI");
      final int _cursorIndexOfPageSizeList = CursorUtil.getColumnIndexOrThrow(_cursor, "PAGE_SIZE_LIST");
      final int _cursorIndexOfInvertImage = CursorUtil.getColumnIndexOrThrow(_cursor, "INVERT_IMAGE");
      final int _cursorIndexOfReversePrint = CursorUtil.getColumnIndexOrThrow(_cursor, "REVERSE_PRINT");
      final int _cursorIndexOfHeaderMargin = CursorUtil.getColumnIndexOrThrow(_cursor, "HEADER_MARGIN");
      final int _cursorIndexOfFooterMargin = CursorUtil.getColumnIndexOrThrow(_cursor, "FOOTER_MARGIN");
      final int _cursorIndexOfBrotherPrinterOn = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_BROTHER_PRINTER_ON");
      final int _cursorIndexOfOpenGlMaxTextureSize = CursorUtil.getColumnIndexOrThrow(_cursor, "OPEN_GL_MAX_TEXTURE_SIZE");
      final int _cursorIndexOfInjectingZplCode = CursorUtil.getColumnIndexOrThrow(_cursor, "INJECTING_ZPL_CODE");
      final int _cursorIndexOfDefaultPaperSizePrintService = CursorUtil.getColumnIndexOrThrow(_cursor, "DEFAULT_PAPER_SIZE_PRINT_SERVICE");
      final int _cursorIndexOfRotation = CursorUtil.getColumnIndexOrThrow(_cursor, "ROTATION");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "DEVICE_NAME");
      final int _cursorIndexOfDeviceIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "DEVICE_INDEX");
      final int _cursorIndexOfRemovingMargin = CursorUtil.getColumnIndexOrThrow(_cursor, "REMOVING_MARGIN");
      final int _cursorIndexOfRemovingBottomMargin = CursorUtil.getColumnIndexOrThrow(_cursor, "REMOVING_BOTTOM_MARGIN");
      final int _cursorIndexOfSettingFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "SETTING_FLAG");
      final int _cursorIndexOfIsFixedLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_FIXED_LABEL");
      final int _cursorIndexOfFixedLabelWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "FIXED_LABEL_WIDTH");
      final int _cursorIndexOfFixedLabelHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "FIXED_LABEL_HEIGHT");
      final int _cursorIndexOfIsNoWhiteSpace = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_NO_WHITE_SPACE");
      final int _cursorIndexOfPdfPageSelection = CursorUtil.getColumnIndexOrThrow(_cursor, "PDF_PAGE_SELECTION");
      final int _cursorIndexOfIsEnabledPageSelection = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_ENABLED_PAGE_SELECTION");
      final AppControlEntity _result;
      // Only the first row is mapped, with the same NULL, integer and boolean rules as the Rx
      // reader: NULL text becomes null, NULL integers read as 0, and any non-zero flag reads as
      // true.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpSignInType;
        _tmpSignInType = _cursor.getInt(_cursorIndexOfSignInType);
        final boolean _tmpIsConnected;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsConnected);
        _tmpIsConnected = _tmp != 0;
        final boolean _tmpIsBluetooth;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsBluetooth);
        _tmpIsBluetooth = _tmp_1 != 0;
        final int _tmpBluetoothType;
        _tmpBluetoothType = _cursor.getInt(_cursorIndexOfBluetoothType);
        final String _tmpPrinterManufacturer;
        if (_cursor.isNull(_cursorIndexOfPrinterManufacturer)) {
          _tmpPrinterManufacturer = null;
        } else {
          _tmpPrinterManufacturer = _cursor.getString(_cursorIndexOfPrinterManufacturer);
        }
        final String _tmpPrinterModel;
        if (_cursor.isNull(_cursorIndexOfPrinterModel)) {
          _tmpPrinterModel = null;
        } else {
          _tmpPrinterModel = _cursor.getString(_cursorIndexOfPrinterModel);
        }
        final String _tmpPrinterNickName;
        if (_cursor.isNull(_cursorIndexOfPrinterNickName)) {
          _tmpPrinterNickName = null;
        } else {
          _tmpPrinterNickName = _cursor.getString(_cursorIndexOfPrinterNickName);
        }
        final String _tmpMacAddress;
        if (_cursor.isNull(_cursorIndexOfMacAddress)) {
          _tmpMacAddress = null;
        } else {
          _tmpMacAddress = _cursor.getString(_cursorIndexOfMacAddress);
        }
        final String _tmpIp;
        if (_cursor.isNull(_cursorIndexOfIp)) {
          _tmpIp = null;
        } else {
          _tmpIp = _cursor.getString(_cursorIndexOfIp);
        }
        final String _tmpPort;
        if (_cursor.isNull(_cursorIndexOfPort)) {
          _tmpPort = null;
        } else {
          _tmpPort = _cursor.getString(_cursorIndexOfPort);
        }
        final String _tmpTargetName;
        if (_cursor.isNull(_cursorIndexOfTargetName)) {
          _tmpTargetName = null;
        } else {
          _tmpTargetName = _cursor.getString(_cursorIndexOfTargetName);
        }
        final String _tmpTargetPath;
        if (_cursor.isNull(_cursorIndexOfTargetPath)) {
          _tmpTargetPath = null;
        } else {
          _tmpTargetPath = _cursor.getString(_cursorIndexOfTargetPath);
        }
        final boolean _tmpAutoPrint;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfAutoPrint);
        _tmpAutoPrint = _tmp_2 != 0;
        final boolean _tmpAutoReturn;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfAutoReturn);
        _tmpAutoReturn = _tmp_3 != 0;
        final int _tmpNumberOfcopies;
        _tmpNumberOfcopies = _cursor.getInt(_cursorIndexOfNumberOfcopies);
        final boolean _tmpResize;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfResize);
        _tmpResize = _tmp_4 != 0;
        final String _tmpPageSize;
        if (_cursor.isNull(_cursorIndexOfPageSize)) {
          _tmpPageSize = null;
        } else {
          _tmpPageSize = _cursor.getString(_cursorIndexOfPageSize);
        }
        final int _tmpDpi;
        _tmpDpi = _cursor.getInt(_cursorIndexOfDpi);
        final String _tmpPageSizeList;
        if (_cursor.isNull(_cursorIndexOfPageSizeList)) {
          _tmpPageSizeList = null;
        } else {
          _tmpPageSizeList = _cursor.getString(_cursorIndexOfPageSizeList);
        }
        final boolean _tmpInvertImage;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfInvertImage);
        _tmpInvertImage = _tmp_5 != 0;
        final boolean _tmpReversePrint;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfReversePrint);
        _tmpReversePrint = _tmp_6 != 0;
        final int _tmpHeaderMargin;
        _tmpHeaderMargin = _cursor.getInt(_cursorIndexOfHeaderMargin);
        final int _tmpFooterMargin;
        _tmpFooterMargin = _cursor.getInt(_cursorIndexOfFooterMargin);
        final boolean _tmpIsBrotherPrinterOn;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfBrotherPrinterOn);
        _tmpIsBrotherPrinterOn = _tmp_7 != 0;
        final int _tmpOpenGlMaxTextureSize;
        _tmpOpenGlMaxTextureSize = _cursor.getInt(_cursorIndexOfOpenGlMaxTextureSize);
        final String _tmpInjectingZplCode;
        if (_cursor.isNull(_cursorIndexOfInjectingZplCode)) {
          _tmpInjectingZplCode = null;
        } else {
          _tmpInjectingZplCode = _cursor.getString(_cursorIndexOfInjectingZplCode);
        }
        final String _tmpDefaultPaperSizePrintService;
        if (_cursor.isNull(_cursorIndexOfDefaultPaperSizePrintService)) {
          _tmpDefaultPaperSizePrintService = null;
        } else {
          _tmpDefaultPaperSizePrintService = _cursor.getString(_cursorIndexOfDefaultPaperSizePrintService);
        }
        final int _tmpRotation;
        _tmpRotation = _cursor.getInt(_cursorIndexOfRotation);
        final String _tmpDeviceName;
        if (_cursor.isNull(_cursorIndexOfDeviceName)) {
          _tmpDeviceName = null;
        } else {
          _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
        }
        final String _tmpDeviceIndex;
        if (_cursor.isNull(_cursorIndexOfDeviceIndex)) {
          _tmpDeviceIndex = null;
        } else {
          _tmpDeviceIndex = _cursor.getString(_cursorIndexOfDeviceIndex);
        }
        final int _tmpRemovingMargin;
        _tmpRemovingMargin = _cursor.getInt(_cursorIndexOfRemovingMargin);
        final int _tmpRemovingBottomMargin;
        _tmpRemovingBottomMargin = _cursor.getInt(_cursorIndexOfRemovingBottomMargin);
        final String _tmpSettingFlag;
        if (_cursor.isNull(_cursorIndexOfSettingFlag)) {
          _tmpSettingFlag = null;
        } else {
          _tmpSettingFlag = _cursor.getString(_cursorIndexOfSettingFlag);
        }
        final boolean _tmpIsFixedLabel;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfIsFixedLabel);
        _tmpIsFixedLabel = _tmp_8 != 0;
        final int _tmpFixedLabelWidth;
        _tmpFixedLabelWidth = _cursor.getInt(_cursorIndexOfFixedLabelWidth);
        final int _tmpFixedLabelHeight;
        _tmpFixedLabelHeight = _cursor.getInt(_cursorIndexOfFixedLabelHeight);
        final boolean _tmpIsNoWhiteSpace;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfIsNoWhiteSpace);
        _tmpIsNoWhiteSpace = _tmp_9 != 0;
        final String _tmpPdfPageSelection;
        if (_cursor.isNull(_cursorIndexOfPdfPageSelection)) {
          _tmpPdfPageSelection = null;
        } else {
          _tmpPdfPageSelection = _cursor.getString(_cursorIndexOfPdfPageSelection);
        }
        final boolean _tmpIsEnabledPageSelection;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfIsEnabledPageSelection);
        _tmpIsEnabledPageSelection = _tmp_10 != 0;
        _result = new AppControlEntity(_tmpId,_tmpSignInType,_tmpIsConnected,_tmpIsBluetooth,_tmpBluetoothType,_tmpPrinterManufacturer,_tmpPrinterModel,_tmpPrinterNickName,_tmpMacAddress,_tmpIp,_tmpPort,_tmpTargetName,_tmpTargetPath,_tmpAutoPrint,_tmpAutoReturn,_tmpNumberOfcopies,_tmpResize,_tmpPageSize,_tmpDpi,_tmpPageSizeList,_tmpInvertImage,_tmpReversePrint,_tmpHeaderMargin,_tmpFooterMargin,_tmpIsBrotherPrinterOn,_tmpOpenGlMaxTextureSize,_tmpInjectingZplCode,_tmpDefaultPaperSizePrintService,_tmpRotation,_tmpDeviceName,_tmpDeviceIndex,_tmpRemovingMargin,_tmpRemovingBottomMargin,_tmpSettingFlag,_tmpIsFixedLabel,_tmpFixedLabelWidth,_tmpFixedLabelHeight,_tmpIsNoWhiteSpace,_tmpPdfPageSelection,_tmpIsEnabledPageSelection);
      } else {
        // No row with ID 1 gives null here, so callers must handle a null result before using the
        // settings.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The query object is released after the cursor closes, in finally, so it goes back to
      // Room's pool on both normal return and exceptions.
      _statement.release();
    }
  }

  // Returns an empty list because every column in this class is bound and read as a plain integer
  // or string, so no type converter is needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
