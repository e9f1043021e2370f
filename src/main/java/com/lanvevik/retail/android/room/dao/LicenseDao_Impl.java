/*
 * Implements LicenseDao on Room over the LICENSE table. Inserts add licence rows, two updates mark
 * rows as ended (one by time, one by ID), and the queries read rows back. Each write runs in its
 * own transaction. The two updates reuse shared statements that are acquired, bound and released
 * on each call. __entityLicenseEntity turns a row into a LicenseEntity, and __queryInt reads a
 * single number, giving 0 when no row comes back.
 */
package com.lanvevik.retail.android.room.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanvevik.retail.android.room.entity.LicenseEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room-backed LicenseDao over the LICENSE table (ID, EMAIL, LICENSE_TIMESTAMP, IS_TIME_PASSED).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LicenseDao_Impl implements LicenseDao {
  private final RoomDatabase __db;

  // Built once per DAO; insertLicense reuses its statement.
  private final EntityInsertionAdapter<LicenseEntity> __insertionAdapterOfLicenseEntity;

  private final SharedSQLiteStatement __preparedStmtOfUpdateLicenseIsTimePassed;

  private final SharedSQLiteStatement __preparedStmtOfUpdateLicenseIsTimePassed_1;

  public LicenseDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLicenseEntity = new EntityInsertionAdapter<LicenseEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an ID of 0 into NULL, so AUTOINCREMENT assigns the next ID. A
        // non-zero ID is inserted as given, and if that ID already exists, OR ABORT makes the
        // insert throw.
        return "INSERT OR ABORT INTO `LICENSE` (`ID`,`EMAIL`,`LICENSE_TIMESTAMP`,`IS_TIME_PASSED`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LicenseEntity value) {
        stmt.bindLong(1, value.getId());
        // EMAIL is NOT NULL in the table, so a null bound here makes the insert fail instead of
        // storing a null.
        if (value.getEmail() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEmail());
        }
        stmt.bindLong(3, value.getLicenseTimestamp());
        final int _tmp;
        // SQLite has no boolean column: true is stored as 1 and false as 0, and on reading any
        // non-zero value counts as true.
        _tmp = value.isTimePassed() ? 1 : 0;
        stmt.bindLong(4, _tmp);
      }
    };
    this.__preparedStmtOfUpdateLicenseIsTimePassed = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Marks as ended every row whose time is below the argument. Rows already marked stay
        // marked.
        final String _query = "UPDATE LICENSE SET IS_TIME_PASSED = 1 WHERE LICENSE_TIMESTAMP < ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateLicenseIsTimePassed_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE LICENSE SET IS_TIME_PASSED = 1 WHERE ID = ?";
        return _query;
      }
    };
  }

  @Override
  public long insertLicense(final LicenseEntity licenseEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the ID SQLite assigned, or the non-zero ID that was given.
      long _result = __insertionAdapterOfLicenseEntity.insertAndReturnId(licenseEntity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateLicenseIsTimePassed(final long timestamp) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in finally, so a failed
    // update still hands it back for reuse.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLicenseIsTimePassed.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, timestamp);
    __db.beginTransaction();
    try {
      // Returns how many rows changed, 0 when no row had an earlier time.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateLicenseIsTimePassed.release(_stmt);
    }
  }

  @Override
  public int updateLicenseIsTimePassed(final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLicenseIsTimePassed_1.acquire();
    int _argIndex = 1;
    // The int ID is bound as a long. No row changes when no row has that ID.
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateLicenseIsTimePassed_1.release(_stmt);
    }
  }

  @Override
  public List<LicenseEntity> getList() {
    // SQLite returns one row per distinct EMAIL, with the other columns taken from one row of that
    // group.
    final String _sql = "SELECT * FROM LICENSE GROUP BY EMAIL";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<LicenseEntity> _result = new ArrayList<LicenseEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        _result.add(__entityLicenseEntity(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Null when the table is empty.
  @Override
  public LicenseEntity getLastLicenseTimestamp() {
    // Every row tied for the highest LICENSE_TIMESTAMP matches, but only the first row read is
    // returned.
    final String _sql = "SELECT * FROM LICENSE WHERE LICENSE_TIMESTAMP = (SELECT max(LICENSE_TIMESTAMP) FROM LICENSE)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final LicenseEntity _result;
      if(_cursor.moveToFirst()) {
        _result = __entityLicenseEntity(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getCountLicenseTimestamp() {
    final String _sql = "SELECT COUNT(*) FROM LICENSE GROUP BY EMAIL";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Reads the count from the first row only. An empty table yields no row and so gives 0.
    return __queryInt(_statement);
  }

  @Override
  public int verifyTimeStamp(final long timestamp) {
    // Gives the ID of the first row read that has a later time, or 0 when no row does.
    final String _sql = "SELECT ID FROM LICENSE WHERE LICENSE_TIMESTAMP > ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, timestamp);
    return __queryInt(_statement);
  }

  @Override
  public int getLeftHour() {
    // Computes (now in seconds × 1000 − LICENSE_TIMESTAMP) / 1000 / 3600 with integer division on
    // the row with the highest time. For example, a stored value 7,200,000 below now × 1000 gives
    // 2, and a value 7,199,999 below gives 1.
    final String _sql = "SELECT ((strftime('%s','now')*1000-LICENSE_TIMESTAMP)/1000/3600) FROM LICENSE WHERE LICENSE_TIMESTAMP = (SELECT MAX(LICENSE_TIMESTAMP) FROM LICENSE)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __queryInt(_statement);
  }

  // First column of the first row; 0 when there is no row.
  private int __queryInt(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        // Only column 0 of the first row is read. An empty LICENSE table gives no row, so the
        // result is 0.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  private LicenseEntity __entityLicenseEntity(final Cursor _cursor) {
    // Columns are looked up by name, so this works for SELECT * in any column order; a missing
    // column throws.
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
    final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "EMAIL");
    final int _cursorIndexOfLicenseTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "LICENSE_TIMESTAMP");
    final int _cursorIndexOfIsTimePassed = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_TIME_PASSED");
    final int _tmpId;
    _tmpId = _cursor.getInt(_cursorIndexOfId);
    final String _tmpEmail;
    if (_cursor.isNull(_cursorIndexOfEmail)) {
      _tmpEmail = null;
    } else {
      _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
    }
    final long _tmpLicenseTimestamp;
    _tmpLicenseTimestamp = _cursor.getLong(_cursorIndexOfLicenseTimestamp);
    final boolean _tmpIsTimePassed;
    final int _tmp;
    _tmp = _cursor.getInt(_cursorIndexOfIsTimePassed);
    _tmpIsTimePassed = _tmp != 0;
    return new LicenseEntity(_tmpId,_tmpEmail,_tmpLicenseTimestamp,_tmpIsTimePassed);
  }

  // No type converters are needed, because every field maps to a plain SQLite type.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
