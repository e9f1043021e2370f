/*
 * Room data-access object for the ACCOUNTS and LAST_LOGIN tables, backed by one RoomDatabase
 * shared by every method. Writes go through insertion adapters or reusable statements built once
 * in the constructor, and each write runs in its own transaction that is committed only if the
 * statement completes. Blocking reads bind arguments into a pooled query, map the first cursor row
 * into an entity or string, and release the cursor and query in finally. The two Flowable reads
 * watch the ACCOUNTS table, so Room re-runs their query whenever that table changes.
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

import com.lanvevik.retail.android.room.entity.AccountsEntity;
import com.lanvevik.retail.android.room.entity.LastLoginEntity;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements AccountsDao by turning each call into SQL against __db; the only state it holds is
 * the adapters and statements created in the constructor.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AccountsDao_Impl implements AccountsDao {
  // Every adapter, statement and transaction in this class runs against this database; it comes
  // from the caller and, being final, is never replaced.
  private final RoomDatabase __db;

  // Compiled once and reused; it binds a LastLoginEntity's five fields to the LAST_LOGIN insert in
  // column order.
  private final EntityInsertionAdapter<LastLoginEntity> __insertionAdapterOfLastLoginEntity;

  // Compiled once and reused; it binds an AccountsEntity's six fields to the ACCOUNTS insert in
  // column order.
  private final EntityInsertionAdapter<AccountsEntity> __insertionAdapterOfAccountsEntity;

  // Reusable compiled statement: callers acquire it, execute it and release it, as deleteLastLogin
  // does.
  private final SharedSQLiteStatement __preparedStmtOfDeleteLastLogin;

  // Reusable compiled statement: callers acquire it, bind, execute and release it, as
  // updateAccountUpdatedAt does.
  private final SharedSQLiteStatement __preparedStmtOfUpdateAccountUpdatedAt;

  public AccountsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLastLoginEntity = new EntityInsertionAdapter<LastLoginEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that clashes with an existing row on a unique or primary key
        // deletes the old row instead of failing. Repeating an insert with the same key therefore
        // overwrites the row rather than throwing.
        return "INSERT OR REPLACE INTO `LAST_LOGIN` (`EMAIL`,`COMPANY_CODE`,`LICENSE_TYPE`,`UPDATED_AT`,`CREATED_AT`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LastLoginEntity value) {
        // Placeholders are 1-based. A null email or company code is bound as SQL NULL; the three
        // numeric fields are primitives and are always bound as integers.
        if (value.getEmail() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getEmail());
        }
        if (value.getCompany_code() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCompany_code());
        }
        stmt.bindLong(3, value.getLicense_type());
        stmt.bindLong(4, value.getUpdated_at());
        stmt.bindLong(5, value.getCreated_at());
      }
    };
    this.__insertionAdapterOfAccountsEntity = new EntityInsertionAdapter<AccountsEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `ACCOUNTS` (`EMAIL`,`ACCOUNT_TYPE`,`DEVICE_LONGITUDE`,`DEVICE_LATITUDE`,`CREATED_AT`,`UPDATED_AT`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AccountsEntity value) {
        // The bind order must match the column list in createQuery: longitude goes to slot 3 and
        // latitude to slot 4, both bound as REAL.
        if (value.getEmail() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getEmail());
        }
        stmt.bindLong(2, value.getAccount_type());
        stmt.bindDouble(3, value.getDevice_longitude());
        stmt.bindDouble(4, value.getDevice_latitude());
        stmt.bindLong(5, value.getCreated_at());
        stmt.bindLong(6, value.getUpdated_at());
      }
    };
    this.__preparedStmtOfDeleteLastLogin = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause, this removes every LAST_LOGIN row.
        final String _query = " DELETE FROM LAST_LOGIN";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAccountUpdatedAt = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Slot 1 takes the new timestamp and slot 2 the email, matching the bind order in
        // updateAccountUpdatedAt.
        final String _query = "UPDATE ACCOUNTS SET UPDATED_AT = ? WHERE EMAIL = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertLastLogin(final LastLoginEntity lastLoginEntity) {
    // Room's check against running this blocking call inside a suspending transaction; it runs
    // before any work starts.
    __db.assertNotSuspendingTransaction();
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the write
    // back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfLastLoginEntity.insert(lastLoginEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertAccount(final AccountsEntity account) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite row id of the row that was written, including when it replaced an older
      // row.
      long _result = __insertionAdapterOfAccountsEntity.insertAndReturnId(account);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteLastLogin() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally after it ends, so
    // it is held for the whole write and returned even on failure.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLastLogin.acquire();
    __db.beginTransaction();
    try {
      // The count of deleted rows is discarded, so running this on an empty table is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteLastLogin.release(_stmt);
    }
  }

  @Override
  public void updateAccountUpdatedAt(final String email, final long updatedAt) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAccountUpdatedAt.acquire();
    // Example: updateAccountUpdatedAt("x", 500) binds 500 to slot 1 and "x" to slot 2. A null
    // email binds NULL, and because EMAIL = NULL is never true in SQL, no row is updated.
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, updatedAt);
    _argIndex = 2;
    if (email == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, email);
    }
    __db.beginTransaction();
    try {
      // The updated-row count is discarded, so an email with no ACCOUNTS row passes without any
      // signal.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAccountUpdatedAt.release(_stmt);
    }
  }

  @Override
  public String getLastLogin() {
    // Only EMAIL is selected, so the value is read from position 0. With LIMIT 1 and no ORDER BY,
    // the result is whichever row SQLite yields first.
    final String _sql = "SELECT EMAIL FROM LAST_LOGIN LIMIT 1";
    // Pooled query with zero bind arguments; it is released in finally, after the cursor is
    // closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      // Returns null both when the table is empty and when the first row's EMAIL is NULL, and
      // callers cannot tell these two cases apart.
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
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
  public LastLoginEntity getLastLoginEntity() {
    final String _sql = "SELECT * FROM LAST_LOGIN LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name because SELECT * returns them in table order. A missing
      // column throws instead of letting the code read the wrong field.
      final int _cursorIndexOfEMAIL = CursorUtil.getColumnIndexOrThrow(_cursor, "EMAIL");
      final int _cursorIndexOfCOMPANYCODE = CursorUtil.getColumnIndexOrThrow(_cursor, "COMPANY_CODE");
      final int _cursorIndexOfLICENSETYPE = CursorUtil.getColumnIndexOrThrow(_cursor, "LICENSE_TYPE");
      final int _cursorIndexOfUPDATEDAT = CursorUtil.getColumnIndexOrThrow(_cursor, "UPDATED_AT");
      final int _cursorIndexOfCREATEDAT = CursorUtil.getColumnIndexOrThrow(_cursor, "CREATED_AT");
      final LastLoginEntity _result;
      if (_cursor.moveToFirst()) {
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEMAIL)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEMAIL);
        }
        final String _tmpCompany_code;
        if (_cursor.isNull(_cursorIndexOfCOMPANYCODE)) {
          _tmpCompany_code = null;
        } else {
          _tmpCompany_code = _cursor.getString(_cursorIndexOfCOMPANYCODE);
        }
        final int _tmpLicense_type;
        // These fields are primitives, so the Android cursor reads a stored NULL as 0.
        _tmpLicense_type = _cursor.getInt(_cursorIndexOfLICENSETYPE);
        final long _tmpUpdated_at;
        _tmpUpdated_at = _cursor.getLong(_cursorIndexOfUPDATEDAT);
        final long _tmpCreated_at;
        _tmpCreated_at = _cursor.getLong(_cursorIndexOfCREATEDAT);
        _result = new LastLoginEntity(_tmpEmail,_tmpCompany_code,_tmpLicense_type,_tmpUpdated_at,_tmpCreated_at);
      } else {
        // An empty table yields null, not an entity filled with default values.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flowable<List<AccountsEntity>> getAllAccountsRx() {
    // The query is acquired here but released only in finalize below, because the Flowable re-runs
    // call() with this same query on every emission.
    final String _sql = "SELECT * FROM ACCOUNTS";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Each subscription runs call() once, and again whenever a committed write touches ACCOUNTS.
    // The false flag means the query runs outside a transaction.
    return RxRoom.createFlowable(__db, false, new String[]{"ACCOUNTS"}, new Callable<List<AccountsEntity>>() {
      @Override
      public List<AccountsEntity> call() throws Exception {
        // Each run opens a fresh cursor and closes it in finally, while _statement stays open for
        // the next run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfEMAIL = CursorUtil.getColumnIndexOrThrow(_cursor, "EMAIL");
          final int _cursorIndexOfACCOUNTTYPE = CursorUtil.getColumnIndexOrThrow(_cursor, "ACCOUNT_TYPE");
          final int _cursorIndexOfDEVICELONGITUDE = CursorUtil.getColumnIndexOrThrow(_cursor, "DEVICE_LONGITUDE");
          final int _cursorIndexOfDEVICELATITUDE = CursorUtil.getColumnIndexOrThrow(_cursor, "DEVICE_LATITUDE");
          final int _cursorIndexOfCREATEDAT = CursorUtil.getColumnIndexOrThrow(_cursor, "CREATED_AT");
          final int _cursorIndexOfUPDATEDAT = CursorUtil.getColumnIndexOrThrow(_cursor, "UPDATED_AT");
          // Presizing the list from getCount avoids regrowth; an empty table gives an empty list,
          // never null.
          final List<AccountsEntity> _result = new ArrayList<AccountsEntity>(_cursor.getCount());
          // moveToNext starts before the first row, so the loop visits each row once; for example,
          // three accounts give a three-element list.
          while(_cursor.moveToNext()) {
            final AccountsEntity _item;
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEMAIL)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEMAIL);
            }
            final int _tmpAccount_type;
            _tmpAccount_type = _cursor.getInt(_cursorIndexOfACCOUNTTYPE);
            final double _tmpDevice_longitude;
            _tmpDevice_longitude = _cursor.getDouble(_cursorIndexOfDEVICELONGITUDE);
            final double _tmpDevice_latitude;
            _tmpDevice_latitude = _cursor.getDouble(_cursorIndexOfDEVICELATITUDE);
            final long _tmpCreated_at;
            _tmpCreated_at = _cursor.getLong(_cursorIndexOfCREATEDAT);
            final long _tmpUpdated_at;
            _tmpUpdated_at = _cursor.getLong(_cursorIndexOfUPDATEDAT);
            _item = new AccountsEntity(_tmpEmail,_tmpAccount_type,_tmpDevice_longitude,_tmpDevice_latitude,_tmpCreated_at,_tmpUpdated_at);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<AccountsEntity> getAccountRx(final String email) {
    final String _sql = "SELECT * FROM ACCOUNTS WHERE EMAIL = ?";
    // The email is bound once here, so every re-run of this Flowable looks up the same email.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (email == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, email);
    }
    return RxRoom.createFlowable(__db, false, new String[]{"ACCOUNTS"}, new Callable<AccountsEntity>() {
      @Override
      public AccountsEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfEMAIL = CursorUtil.getColumnIndexOrThrow(_cursor, "EMAIL");
          final int _cursorIndexOfACCOUNTTYPE = CursorUtil.getColumnIndexOrThrow(_cursor, "ACCOUNT_TYPE");
          final int _cursorIndexOfDEVICELONGITUDE = CursorUtil.getColumnIndexOrThrow(_cursor, "DEVICE_LONGITUDE");
          final int _cursorIndexOfDEVICELATITUDE = CursorUtil.getColumnIndexOrThrow(_cursor, "DEVICE_LATITUDE");
          final int _cursorIndexOfCREATEDAT = CursorUtil.getColumnIndexOrThrow(_cursor, "CREATED_AT");
          final int _cursorIndexOfUPDATEDAT = CursorUtil.getColumnIndexOrThrow(_cursor, "UPDATED_AT");
          final AccountsEntity _result;
          // Only the first matching row is mapped; call() returns null when no row has this email.
          if (_cursor.moveToFirst()) {
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEMAIL)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEMAIL);
            }
            final int _tmpAccount_type;
            _tmpAccount_type = _cursor.getInt(_cursorIndexOfACCOUNTTYPE);
            final double _tmpDevice_longitude;
            _tmpDevice_longitude = _cursor.getDouble(_cursorIndexOfDEVICELONGITUDE);
            final double _tmpDevice_latitude;
            _tmpDevice_latitude = _cursor.getDouble(_cursorIndexOfDEVICELATITUDE);
            final long _tmpCreated_at;
            _tmpCreated_at = _cursor.getLong(_cursorIndexOfCREATEDAT);
            final long _tmpUpdated_at;
            _tmpUpdated_at = _cursor.getLong(_cursorIndexOfUPDATEDAT);
            _result = new AccountsEntity(_tmpEmail,_tmpAccount_type,_tmpDevice_longitude,_tmpDevice_latitude,_tmpCreated_at,_tmpUpdated_at);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Blocking counterpart of getAccountRx: it uses the same SQL and mapping but runs once on the
  // calling thread and releases the pooled query in finally.
  @Override
  public AccountsEntity getAccount(final String email) {
    final String _sql = "SELECT * FROM ACCOUNTS WHERE EMAIL = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null email binds NULL, which EMAIL = ? never matches, so the method then returns null.
    if (email == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, email);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfEMAIL = CursorUtil.getColumnIndexOrThrow(_cursor, "EMAIL");
      final int _cursorIndexOfACCOUNTTYPE = CursorUtil.getColumnIndexOrThrow(_cursor, "ACCOUNT_TYPE");
      final int _cursorIndexOfDEVICELONGITUDE = CursorUtil.getColumnIndexOrThrow(_cursor, "DEVICE_LONGITUDE");
      final int _cursorIndexOfDEVICELATITUDE = CursorUtil.getColumnIndexOrThrow(_cursor, "DEVICE_LATITUDE");
      final int _cursorIndexOfCREATEDAT = CursorUtil.getColumnIndexOrThrow(_cursor, "CREATED_AT");
      final int _cursorIndexOfUPDATEDAT = CursorUtil.getColumnIndexOrThrow(_cursor, "UPDATED_AT");
      final AccountsEntity _result;
      if (_cursor.moveToFirst()) {
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEMAIL)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEMAIL);
        }
        final int _tmpAccount_type;
        _tmpAccount_type = _cursor.getInt(_cursorIndexOfACCOUNTTYPE);
        final double _tmpDevice_longitude;
        _tmpDevice_longitude = _cursor.getDouble(_cursorIndexOfDEVICELONGITUDE);
        final double _tmpDevice_latitude;
        _tmpDevice_latitude = _cursor.getDouble(_cursorIndexOfDEVICELATITUDE);
        final long _tmpCreated_at;
        _tmpCreated_at = _cursor.getLong(_cursorIndexOfCREATEDAT);
        final long _tmpUpdated_at;
        _tmpUpdated_at = _cursor.getLong(_cursorIndexOfUPDATEDAT);
        _result = new AccountsEntity(_tmpEmail,_tmpAccount_type,_tmpDevice_longitude,_tmpDevice_latitude,_tmpCreated_at,_tmpUpdated_at);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reports that this DAO needs no Room type converters, since every column maps directly to a
  // String, int, long or double.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
