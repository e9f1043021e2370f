/*
 * Reads and writes printer rows through Room on one RoomDatabase. The constructor compiles an
 * insert adapter and a shared update statement. Each write runs in its own transaction, which
 * commits only if the statement returns normally. Reads bind a pooled RoomSQLiteQuery in
 * placeholder order, then __queryOne or __readAll turn the cursor into entities through
 * __entityPrintersEntity. The Flowable read keeps its query acquired because Room runs it again
 * whenever PRINTERS changes.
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

import com.lanvevik.retail.android.room.entity.PrintersEntity;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room-backed PrintersDao over the PRINTERS table. The entity field address is the MAC_ADDRESS
 * column; the other fields map to their UPPER_SNAKE names.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PrintersDao_Impl implements PrintersDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PrintersEntity> __insertionAdapterOfPrintersEntity;

  // One compiled UPDATE reused across calls; every acquire must be paired with a release, or later
  // calls fall back to compiling new statements.
  private final SharedSQLiteStatement __preparedStmtOfUpdatePrinter;

  public PrintersDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPrintersEntity = new EntityInsertionAdapter<PrintersEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE deletes a row that conflicts on a uniqueness constraint and writes this one
        // instead. nullif sends a bound id of 0 as NULL, so an entity still holding id 0 never
        // stores a literal 0 in ID.
        return "INSERT OR REPLACE INTO `PRINTERS` (`ID`,`MANUFACTURER`,`PRINTER_MODEL`,`MAC_ADDRESS`,`FRIENDLY_NAME`,`PRINTER_TYPE`,`LAST_PRINT`,`LAST_CONNECTED`,`IP`,`PORT`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PrintersEntity value) {
        // Placeholders follow the column list: 1 is ID, 4 is MAC_ADDRESS from getAddress and 10 is
        // PORT. The two int fields are always bound as numbers, and each String is bound as NULL
        // when it is null.
        stmt.bindLong(1, value.getId());
        if (value.getManufacturer() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getManufacturer());
        }
        if (value.getPrinterModel() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPrinterModel());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAddress());
        }
        if (value.getFriendly_name() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFriendly_name());
        }
        stmt.bindLong(6, value.getPrinter_type());
        if (value.getLast_print() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLast_print());
        }
        if (value.getLast_connected() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLast_connected());
        }
        if (value.getIp() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getIp());
        }
        if (value.getPort() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPort());
        }
      }
    };
    this.__preparedStmtOfUpdatePrinter = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE PRINTERS SET PRINTER_MODEL = ?, MANUFACTURER = ? WHERE MAC_ADDRESS = ?";
        return _query;
      }
    };
  }

  @Override
  public long insertPrinter(final PrintersEntity printer) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new rowid, or -1 if SQLite reports no insert. If the insert throws,
      // setTransactionSuccessful is skipped and endTransaction rolls the transaction back.
      long _result = __insertionAdapterOfPrintersEntity.insertAndReturnId(printer);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updatePrinter(final String address, final String manufacturer,
      final String printerModel) {
    __db.assertNotSuspendingTransaction();
    // Arguments are bound in the SQL's placeholder order, not the parameter order: printerModel is
    // 1, manufacturer 2 and address 3.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePrinter.acquire();
    int _argIndex = 1;
    if (printerModel == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, printerModel);
    }
    _argIndex = 2;
    if (manufacturer == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, manufacturer);
    }
    _argIndex = 3;
    // A null address binds NULL, and MAC_ADDRESS = NULL is never true in SQL, so no row changes
    // and the result is 0.
    if (address == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, address);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Released in finally after the transaction ends, so the shared statement is returned even
      // when the update throws.
      __preparedStmtOfUpdatePrinter.release(_stmt);
    }
  }

  @Override
  public PrintersEntity getPrinterPlain(final String address) {
    final String _sql = "SELECT * FROM PRINTERS WHERE MAC_ADDRESS = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (address == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, address);
    }
    return __queryOne(_statement);
  }

  @Override
  public PrintersEntity getPrinterPlain(final String address, final String manufacturer,
      final String printerModel) {
    // All three columns must match. Any null argument matches no row, because comparisons with
    // NULL are never true, so the result is then null.
    final String _sql = "SELECT * FROM PRINTERS WHERE MAC_ADDRESS = ? AND MANUFACTURER = ? AND PRINTER_MODEL = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (address == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, address);
    }
    _argIndex = 2;
    if (manufacturer == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, manufacturer);
    }
    _argIndex = 3;
    if (printerModel == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, printerModel);
    }
    return __queryOne(_statement);
  }

  @Override
  public Flowable<List<PrintersEntity>> getAllPrintersRx() {
    final String _sql = "SELECT * FROM PRINTERS ORDER BY RowId DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room runs call() again each time the PRINTERS table is reported changed and emits the new
    // list; false means the read is not wrapped in a transaction.
    return RxRoom.createFlowable(__db, false, new String[]{"PRINTERS"}, new Callable<List<PrintersEntity>>() {
      @Override
      public List<PrintersEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return __readAll(_cursor);
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released only when the callable is garbage collected, because every later run of call()
        // reuses this same acquired query.
        _statement.release();
      }
    });
  }

  @Override
  public List<PrintersEntity> getAllPrinterPlain() {
    final String _sql = "SELECT * FROM PRINTERS ORDER BY RowId DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return __readAll(_cursor);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // The first matching row, or null when none matches.
  private PrintersEntity __queryOne(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final PrintersEntity _result;
      // Only the first row is mapped, and with no ORDER BY, SQLite decides which matching row
      // comes first; an empty result gives null.
      if(_cursor.moveToFirst()) {
        _result = __entityPrintersEntity(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  private List<PrintersEntity> __readAll(final Cursor _cursor) {
    final List<PrintersEntity> _result = new ArrayList<PrintersEntity>(_cursor.getCount());
    while(_cursor.moveToNext()) {
      _result.add(__entityPrintersEntity(_cursor));
    }
    return _result;
  }

  private PrintersEntity __entityPrintersEntity(final Cursor _cursor) {
    // Indexes are looked up by name on each call, which is once per row under __readAll, so the
    // SELECT * column order does not matter; a missing column throws IllegalArgumentException.
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
    final int _cursorIndexOfManufacturer = CursorUtil.getColumnIndexOrThrow(_cursor, "MANUFACTURER");
    final int _cursorIndexOfPrinterModel = CursorUtil.getColumnIndexOrThrow(_cursor, "PRINTER_MODEL");
    final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "MAC_ADDRESS");
    final int _cursorIndexOfFriendlyName = CursorUtil.getColumnIndexOrThrow(_cursor, "FRIENDLY_NAME");
    final int _cursorIndexOfPrinterType = CursorUtil.getColumnIndexOrThrow(_cursor, "PRINTER_TYPE");
    final int _cursorIndexOfLastPrint = CursorUtil.getColumnIndexOrThrow(_cursor, "LAST_PRINT");
    final int _cursorIndexOfLastConnected = CursorUtil.getColumnIndexOrThrow(_cursor, "LAST_CONNECTED");
    final int _cursorIndexOfIp = CursorUtil.getColumnIndexOrThrow(_cursor, "IP");
    final int _cursorIndexOfPort = CursorUtil.getColumnIndexOrThrow(_cursor, "PORT");
    final int _tmpId;
    // ID and PRINTER_TYPE are read as ints with no null check; the String columns go through
    // __string, which keeps NULL as null.
    _tmpId = _cursor.getInt(_cursorIndexOfId);
    final String _tmpManufacturer;
    _tmpManufacturer = __string(_cursor, _cursorIndexOfManufacturer);
    final String _tmpPrinterModel;
    _tmpPrinterModel = __string(_cursor, _cursorIndexOfPrinterModel);
    final String _tmpAddress;
    _tmpAddress = __string(_cursor, _cursorIndexOfAddress);
    final String _tmpFriendly_name;
    _tmpFriendly_name = __string(_cursor, _cursorIndexOfFriendlyName);
    final int _tmpPrinter_type;
    _tmpPrinter_type = _cursor.getInt(_cursorIndexOfPrinterType);
    final String _tmpLast_print;
    _tmpLast_print = __string(_cursor, _cursorIndexOfLastPrint);
    final String _tmpLast_connected;
    _tmpLast_connected = __string(_cursor, _cursorIndexOfLastConnected);
    final String _tmpIp;
    _tmpIp = __string(_cursor, _cursorIndexOfIp);
    final String _tmpPort;
    _tmpPort = __string(_cursor, _cursorIndexOfPort);
    return new PrintersEntity(_tmpId,_tmpManufacturer,_tmpPrinterModel,_tmpAddress,_tmpFriendly_name,_tmpPrinter_type,_tmpLast_print,_tmpLast_connected,_tmpIp,_tmpPort);
  }

  private static String __string(final Cursor _cursor, final int _index) {
    return _cursor.isNull(_index) ? null : _cursor.getString(_index);
  }

  // Empty because every column maps to an int or a String, which Room binds and reads directly.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
