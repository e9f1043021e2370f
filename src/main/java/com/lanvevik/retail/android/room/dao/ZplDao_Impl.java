/*
 * Stores, edits and lists ZPL rows through Room. The constructor compiles one insert adapter and
 * five shared statements: three updates and two deletes. Each update or delete acquires its
 * statement, binds it with __bindString or bindLong, and hands it to __executeUpdateDelete, which
 * runs it in a transaction and then releases it. Every read binds a pooled RoomSQLiteQuery and
 * maps rows through __readAll, including the single-row and Flowable reads.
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

import com.lanvevik.retail.android.room.entity.ZplEntity;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room-backed ZplDao over the ZPL table (ID, ZPL_NAME, ZPL_CODE, IS_SELECTED); the entity field
 * name is the ZPL_NAME column.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ZplDao_Impl implements ZplDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ZplEntity> __insertionAdapterOfZplEntity;

  // Shared statements come from acquire and must go back through release, which
  // __executeUpdateDelete does for each of the five.
  private final SharedSQLiteStatement __preparedStmtOfUpdateZpl;

  private final SharedSQLiteStatement __preparedStmtOfUpdateZplName;

  private final SharedSQLiteStatement __preparedStmtOfUpdateZplCode;

  private final SharedSQLiteStatement __preparedStmtOfDeleteZplById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteZplAll;

  public ZplDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfZplEntity = new EntityInsertionAdapter<ZplEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict throw and stop the insert, so the transaction in
        // insertZpl ends unmarked and rolls back. nullif writes an id of 0 as NULL.
        return "INSERT OR ABORT INTO `ZPL` (`ID`,`ZPL_NAME`,`ZPL_CODE`,`IS_SELECTED`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ZplEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getZplCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getZplCode());
        }
        final int _tmp;
        // Stored as 1 or 0; __readAll reads any nonzero value back as true.
        _tmp = value.isSelected() ? 1 : 0;
        stmt.bindLong(4, _tmp);
      }
    };
    this.__preparedStmtOfUpdateZpl = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholders are 1 for the name, 2 for the code and 3 for the id, which is the order
        // updateZpl binds them in.
        final String _query = "UPDATE ZPL SET ZPL_NAME = ?, ZPL_CODE = ? WHERE ID = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateZplName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE ZPL SET ZPL_NAME = ? WHERE ID = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateZplCode = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE ZPL SET ZPL_CODE = ? WHERE ID = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteZplById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ZPL WHERE ID = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteZplAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so deleteZplAll empties the table.
        final String _query = "DELETE FROM ZPL";
        return _query;
      }
    };
  }

  @Override
  public long insertZpl(final ZplEntity zplEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Rowid of the new row; a conflict throws before setTransactionSuccessful is reached.
      long _result = __insertionAdapterOfZplEntity.insertAndReturnId(zplEntity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateZpl(final int id, final String name, final String code) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateZpl.acquire();
    __bindString(_stmt, 1, name);
    __bindString(_stmt, 2, code);
    _stmt.bindLong(3, id);
    // Returns the rows changed, which is 0 when no row has that id; a null name or code clears
    // that column.
    return __executeUpdateDelete(__preparedStmtOfUpdateZpl, _stmt);
  }

  @Override
  public int updateZplName(final int id, final String name) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateZplName.acquire();
    __bindString(_stmt, 1, name);
    _stmt.bindLong(2, id);
    return __executeUpdateDelete(__preparedStmtOfUpdateZplName, _stmt);
  }

  @Override
  public int updateZplCode(final int id, final String code) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateZplCode.acquire();
    __bindString(_stmt, 1, code);
    _stmt.bindLong(2, id);
    return __executeUpdateDelete(__preparedStmtOfUpdateZplCode, _stmt);
  }

  @Override
  public void deleteZplById(final int id) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteZplById.acquire();
    _stmt.bindLong(1, id);
    // The changed-row count is not returned, so the caller cannot tell whether a row with that id
    // existed.
    __executeUpdateDelete(__preparedStmtOfDeleteZplById, _stmt);
  }

  @Override
  public void deleteZplAll() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteZplAll.acquire();
    __executeUpdateDelete(__preparedStmtOfDeleteZplAll, _stmt);
  }

  @Override
  public Flowable<List<ZplEntity>> getAllZplRx() {
    // Highest ID first. Room runs the query again and emits a new list each time the ZPL table
    // changes.
    final String _sql = "SELECT * FROM ZPL ORDER BY ID DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, false, new String[]{"ZPL"}, new Callable<List<ZplEntity>>() {
      @Override
      public List<ZplEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return __readAll(_cursor);
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released only when the callable is collected, because every later run reuses this
        // acquired query.
        _statement.release();
      }
    });
  }

  // Null when no row has that id.
  @Override
  public ZplEntity getZplById(final int id) {
    final String _sql = "SELECT * FROM ZPL WHERE ID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<ZplEntity> _rows = __readAll(_cursor);
      // Every matching row is mapped, then only the first is kept; an empty list gives null.
      return _rows.isEmpty() ? null : _rows.get(0);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ZplEntity> getAllZplPlain() {
    // No ORDER BY, so SQLite decides the row order, unlike the ID DESC order of the Flowable.
    final String _sql = "SELECT * FROM ZPL";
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

  private static void __bindString(final SupportSQLiteStatement _stmt, final int _argIndex,
      final String _value) {
    if (_value == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _value);
    }
  }

  // Runs a bound shared statement in its own transaction and returns the rows changed.
  private int __executeUpdateDelete(final SharedSQLiteStatement _shared,
      final SupportSQLiteStatement _stmt) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The transaction starts after binding. If execution throws, setTransactionSuccessful is
      // skipped and endTransaction rolls the change back.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Runs in finally after endTransaction, so the shared statement is returned even when
      // execution throws.
      _shared.release(_stmt);
    }
  }

  private List<ZplEntity> __readAll(final Cursor _cursor) {
    // Indexes are resolved once per cursor, before the loop; a missing column throws
    // IllegalArgumentException before any row is read.
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "ZPL_NAME");
    final int _cursorIndexOfZplCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ZPL_CODE");
    final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_SELECTED");
    final List<ZplEntity> _result = new ArrayList<ZplEntity>(_cursor.getCount());
    while(_cursor.moveToNext()) {
      final int _tmpId;
      _tmpId = _cursor.getInt(_cursorIndexOfId);
      final String _tmpName;
      // ZPL_NAME and ZPL_CODE keep SQL NULL as null; ID is read with getInt and has no null check.
      if (_cursor.isNull(_cursorIndexOfName)) {
        _tmpName = null;
      } else {
        _tmpName = _cursor.getString(_cursorIndexOfName);
      }
      final String _tmpZplCode;
      if (_cursor.isNull(_cursorIndexOfZplCode)) {
        _tmpZplCode = null;
      } else {
        _tmpZplCode = _cursor.getString(_cursorIndexOfZplCode);
      }
      final boolean _tmpIsSelected;
      // Nonzero means selected: 1 and 2 both read as true, and 0 reads as false.
      _tmpIsSelected = _cursor.getInt(_cursorIndexOfIsSelected) != 0;
      _result.add(new ZplEntity(_tmpId,_tmpName,_tmpZplCode,_tmpIsSelected));
    }
    return _result;
  }

  public static List<Class<?>> getRequiredConverters() {
    // Empty because ints, Strings and the boolean stored as an integer need no converter.
    return Collections.emptyList();
  }
}
