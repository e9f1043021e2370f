/*
 * Reads and writes rows of the UTILITIES table in an Android Room database, mapping each row to a
 * UtilitiesEntity of twenty-two columns and back. Writes go through one insertion adapter and four
 * shared update or delete statements, each built in the constructor and each run inside its own
 * transaction. Reads bind their arguments into a pooled query, walk the cursor, turn stored
 * integers into the eleven action flags and NULL text into Java null, and close the cursor once
 * mapped. Two queries and one update pick their rows through the printer brand, model and
 * connection flag held in APP_CONTROL.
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

import com.lanvevik.retail.android.room.entity.UtilitiesEntity;
import com.lanvevik.retail.android.view.dialog.AvailablePrinter;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements every UtilitiesDao method against the RoomDatabase given to the constructor. Apart
 * from the statement objects held in its final fields, it keeps no state between calls.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UtilitiesDao_Impl implements UtilitiesDao {
  // Database that every statement and query runs on. Its transaction calls frame each write, and
  // its assertNotSuspendingTransaction check runs before each blocking call.
  private final RoomDatabase __db;

  // Reusable INSERT OR REPLACE statement. insertUtilities binds one entity into it on each call.
  private final EntityInsertionAdapter<UtilitiesEntity> __insertionAdapterOfUtilitiesEntity;

  // Shared UPDATE for the flags, subtitles, command and item values of one row chosen by ID. It is
  // acquired and released around each updateUtility call.
  private final SharedSQLiteStatement __preparedStmtOfUpdateUtility;

  // Shared UPDATE of the VALUE column of one row chosen by ID, used only by updateUtilityValue.
  private final SharedSQLiteStatement __preparedStmtOfUpdateUtilityValue;

  // Shared UPDATE of VALUE on the 'Page Size' rows of the printer currently recorded in
  // APP_CONTROL, used by updateUtilityPageSize.
  private final SharedSQLiteStatement __preparedStmtOfUpdateUtilityPageSize;

  // Shared DELETE that empties UTILITIES, used by deleteAllUtilities.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllUtilities;

  // Only builds the statement objects. Each SharedSQLiteStatement asks createQuery for its SQL and
  // compiles it on first acquire, so constructing the DAO runs no SQL. Every statement is tied to
  // the database passed in here, so reads and writes all go to that one database.
  public UtilitiesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUtilitiesEntity = new EntityInsertionAdapter<UtilitiesEntity>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the placeholder numbers that bind uses: ID is 1, ITEM_INDEX
        // is 2, and so on through ITEM_VALUES at 22. nullif(?, 0) turns an id of 0 into NULL, so
        // an entity with id 0 lets the database choose the key when ID is an integer primary key.
        // A nonzero id targets that exact key, and OR REPLACE first removes any existing row the
        // new one conflicts with.
        return "INSERT OR REPLACE INTO `UTILITIES` (`ID`,`ITEM_INDEX`,`BRAND`,`MODEL`,`SETTING_TYPE`,`TITLE`,`SUBTITLE1`,`SUBTITLE2`,`ACTION1`,`ACTION2`,`ACTION3`,`ACTION4`,`ACTION5`,`ACTION6`,`ACTION7`,`ACTION8`,`ACTION9`,`ACTION10`,`ACTION11`,`COMMAND`,`VALUE`,`ITEM_VALUES`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UtilitiesEntity value) {
        // The id is bound as a long even when it is zero. The nullif in the SQL, not this code,
        // turns zero into NULL.
        stmt.bindLong(1, value.getId());
        // getIndex fills ITEM_INDEX. getUtilityByModelPlain and getSelectedUtilityPlain sort by
        // this column, and getOneUtilityByIndexPlain matches on it.
        stmt.bindLong(2, value.getIndex());
        // Each nullable text field is bound as SQL NULL rather than skipped. This statement is
        // reused across inserts, so an unbound placeholder would keep the value bound by the
        // previous entity.
        if (value.getBrand() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBrand());
        }
        if (value.getModel() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getModel());
        }
        // SETTING_TYPE and TITLE are the last two keys getOneUtilityPlain matches on. A NULL
        // stored here makes the row unreachable through that lookup, because NULL never equals a
        // bound value.
        if (value.getSettingType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSettingType());
        }
        // The page-size query and update look for the literal title 'Page Size' with '='. A row
        // whose title is spelled any other way is not found or changed by them.
        if (value.getTitle() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTitle());
        }
        if (value.getSubTitle1() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSubTitle1());
        }
        if (value.getSubTitle2() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSubTitle2());
        }
        // The eleven action flags are stored as integers at positions 9 to 19: true binds 1 and
        // false binds 0. The readers below map them back with != 0, so true and false survive the
        // round trip exactly.
        final int _tmp;
        _tmp = value.getAction1() ? 1 : 0;
        stmt.bindLong(9, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getAction2() ? 1 : 0;
        stmt.bindLong(10, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.getAction3() ? 1 : 0;
        stmt.bindLong(11, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.getAction4() ? 1 : 0;
        stmt.bindLong(12, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.getAction5() ? 1 : 0;
        stmt.bindLong(13, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.getAction6() ? 1 : 0;
        stmt.bindLong(14, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.getAction7() ? 1 : 0;
        stmt.bindLong(15, _tmp_6);
        final int _tmp_7;
        _tmp_7 = value.getAction8() ? 1 : 0;
        stmt.bindLong(16, _tmp_7);
        final int _tmp_8;
        _tmp_8 = value.getAction9() ? 1 : 0;
        stmt.bindLong(17, _tmp_8);
        final int _tmp_9;
        _tmp_9 = value.getAction10() ? 1 : 0;
        stmt.bindLong(18, _tmp_9);
        final int _tmp_10;
        _tmp_10 = value.getAction11() ? 1 : 0;
        stmt.bindLong(19, _tmp_10);
        // COMMAND, VALUE and ITEM_VALUES fill the last three placeholders, 20 to 22. Adding a
        // column means changing the column list in createQuery and these indices together.
        if (value.getCommand() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getCommand());
        }
        if (value.getValue() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getValue());
        }
        if (value.getItemValues() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getItemValues());
        }
      }
    };
    this.__preparedStmtOfUpdateUtility = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There are sixteen placeholders: 1 to 11 are the action flags, 12 and 13 the subtitles,
        // 14 COMMAND, 15 ITEM_VALUES, and 16 the ID in the WHERE clause. BRAND, MODEL,
        // SETTING_TYPE, TITLE, ITEM_INDEX and VALUE keep their stored values.
        final String _query = "UPDATE UTILITIES SET ACTION1 = ?, ACTION2 = ?, ACTION3 = ?, ACTION4 = ?, ACTION5 = ?, ACTION6 = ?, ACTION7 = ?, ACTION8 = ?, ACTION9 = ?, ACTION10 = ?, ACTION11 = ?, SUBTITLE1 = ?, SUBTITLE2 = ?, COMMAND = ?, ITEM_VALUES = ? WHERE  ID = ? ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateUtilityValue = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only VALUE changes. Placeholder 1 is the new value and placeholder 2 is the row ID.
        final String _query = "UPDATE UTILITIES SET VALUE = ? WHERE ID = ? ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateUtilityPageSize = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No ID is bound. The rows are chosen by scalar subqueries on APP_CONTROL, each taking a
        // column from the first row SQLite returns, or NULL when the table is empty. With NULL,
        // BRAND = NULL is never true and nothing is updated; the same happens when IS_CONNECTED is
        // anything but 1. Every matching 'Page Size' row of that brand and model is updated, not
        // just one.
        final String _query = "UPDATE UTILITIES SET VALUE = ? WHERE BRAND = (SELECT PRINTER_MANUFACTURER FROM APP_CONTROL) AND MODEL = (SELECT PRINTER_MODEL FROM APP_CONTROL) AND (SELECT IS_CONNECTED FROM APP_CONTROL) = 1 AND TITLE = 'Page Size' ";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllUtilities = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row is deleted, but the UTILITIES table itself
        // remains.
        final String _query = " DELETE FROM UTILITIES ";
        return _query;
      }
    };
  }

  // Runs the insert in its own transaction and returns the row id from insertAndReturnId. Because
  // the SQL is INSERT OR REPLACE, an entity whose ID already exists replaces that row instead of
  // failing. If binding or insertion throws, setTransactionSuccessful is skipped and
  // endTransaction rolls the insert back.
  @Override
  public long insertUtilities(final UtilitiesEntity utility) {
    // Room checks here that the caller is not inside a suspending transaction opened from another
    // coroutine context. If it is, this throws rather than run the blocking write there.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfUtilitiesEntity.insertAndReturnId(utility);
      // Success must be marked before endTransaction runs in the finally block. endTransaction
      // commits only if this line was reached.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Overwrites the flags, subtitles, command and item values of the row whose ID equals id. It
  // returns executeUpdateDelete's count of changed rows, which is 0 when no row has that ID. A
  // null string is written as SQL NULL, so passing null clears that column rather than keeping the
  // old value. For example, id 7 with action1 true sets ACTION1 to 1 in row 7 and leaves its VALUE
  // as it was.
  @Override
  public int updateUtility(final int id, final boolean action1, final boolean action2,
      final boolean action3, final boolean action4, final boolean action5, final boolean action6,
      final boolean action7, final boolean action8, final boolean action9, final boolean action10,
      final boolean action11, final String subTitle1, final String subTitle2, final String command,
      final String itemValues) {
    __db.assertNotSuspendingTransaction();
    // acquire returns the shared compiled statement, or a fresh one if another caller is holding
    // it. The release in the finally block hands it back; without that release the shared
    // statement would not be reused by later calls.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUtility.acquire();
    // _argIndex must follow the placeholder order in the UPDATE text exactly, and each bind below
    // sets it to the next number.
    int _argIndex = 1;
    final int _tmp;
    _tmp = action1 ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    final int _tmp_1;
    _tmp_1 = action2 ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp_1);
    _argIndex = 3;
    final int _tmp_2;
    _tmp_2 = action3 ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp_2);
    _argIndex = 4;
    final int _tmp_3;
    _tmp_3 = action4 ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp_3);
    _argIndex = 5;
    final int _tmp_4;
    _tmp_4 = action5 ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp_4);
    _argIndex = 6;
    final int _tmp_5;
    _tmp_5 = action6 ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp_5);
    _argIndex = 7;
    final int _tmp_6;
    _tmp_6 = action7 ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp_6);
    _argIndex = 8;
    final int _tmp_7;
    _tmp_7 = action8 ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp_7);
    _argIndex = 9;
    final int _tmp_8;
    _tmp_8 = action9 ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp_8);
    _argIndex = 10;
    final int _tmp_9;
    _tmp_9 = action10 ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp_9);
    _argIndex = 11;
    final int _tmp_10;
    _tmp_10 = action11 ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp_10);
    _argIndex = 12;
    // The string arguments go to positions 12 to 15. A null binds NULL explicitly, because on the
    // shared statement a skipped bind would keep the value from the previous call.
    if (subTitle1 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, subTitle1);
    }
    _argIndex = 13;
    if (subTitle2 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, subTitle2);
    }
    _argIndex = 14;
    if (command == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, command);
    }
    _argIndex = 15;
    if (itemValues == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, itemValues);
    }
    // The ID is bound last because its placeholder is the only one in the WHERE clause, after all
    // the SET placeholders.
    _argIndex = 16;
    _stmt.bindLong(_argIndex, id);
    // All bindings happen before the transaction begins, so only the execution runs inside it. The
    // finally block ends the transaction first and then releases the statement.
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateUtility.release(_stmt);
    }
  }

  // Sets VALUE on the row with the given ID and returns how many rows changed, which is 0 when the
  // ID is absent. A null value writes NULL. This method and updateUtility write disjoint columns,
  // so calling both on one row does not let either overwrite the other.
  @Override
  public int updateUtilityValue(final int id, final String value) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUtilityValue.acquire();
    int _argIndex = 1;
    if (value == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, value);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      // executeUpdateDelete reports how many rows the UPDATE changed, and that count becomes the
      // return value.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateUtilityValue.release(_stmt);
    }
  }

  // Writes pageSize into VALUE of every 'Page Size' row for the printer brand and model named in
  // APP_CONTROL, but only while IS_CONNECTED is 1, and returns how many rows changed. For example,
  // one such row with IS_CONNECTED at 1 gives 1; with IS_CONNECTED at 0 it gives 0 and nothing is
  // written. A caller that needs to know whether the write took effect has to check this count.
  @Override
  public int updateUtilityPageSize(final String pageSize) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUtilityPageSize.acquire();
    int _argIndex = 1;
    if (pageSize == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, pageSize);
    }
    // Only the single VALUE placeholder is bound. The filters are read from APP_CONTROL when the
    // statement executes, inside this transaction, so the result depends on that table's contents
    // at that moment.
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateUtilityPageSize.release(_stmt);
    }
  }

  // Removes every row in its own transaction. It returns nothing, so callers cannot learn how many
  // rows were removed. A Flowable from getAllUtilitiesRx that is observing UTILITIES sees the
  // change and re-reads, then emits an empty list.
  @Override
  public void deleteAllUtilities() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllUtilities.acquire();
    __db.beginTransaction();
    try {
      // The row count returned here is discarded.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllUtilities.release(_stmt);
    }
  }

  // Returns a Flowable that runs SELECT * when subscribed and again each time Room's invalidation
  // tracker reports a change to UTILITIES, emitting the whole table as entities each time. Changes
  // to other tables, APP_CONTROL included, do not trigger a re-read. The query has no ORDER BY, so
  // rows arrive in whatever order SQLite returns them.
  @Override
  public Flowable<List<UtilitiesEntity>> getAllUtilitiesRx() {
    final String _sql = "SELECT * FROM UTILITIES";
    // The query is acquired once, when the Flowable is built, and every run of the callable below
    // shares it. Releasing it inside call would return it to the pool while later runs still need
    // it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means the callable is not wrapped in a transaction. The tables array names UTILITIES
    // as the only table whose changes cause a new emission.
    return RxRoom.createFlowable(__db, false, new String[]{"UTILITIES"}, new Callable<List<UtilitiesEntity>>() {
      @Override
      public List<UtilitiesEntity> call() throws Exception {
        // Each run opens a new cursor on the same query object and closes it in the finally block,
        // so a failed mapping still frees the cursor. The exception then reaches the subscriber as
        // an error on the Flowable.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name once per run. getColumnIndexOrThrow throws if any
          // of the 22 names is missing from the result, so the table must keep these exact column
          // names.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
          final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "ITEM_INDEX");
          final int _cursorIndexOfBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "BRAND");
          final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "MODEL");
          final int _cursorIndexOfSettingType = CursorUtil.getColumnIndexOrThrow(_cursor, "SETTING_TYPE");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "TITLE");
          final int _cursorIndexOfSubTitle1 = CursorUtil.getColumnIndexOrThrow(_cursor, "SUBTITLE1");
          final int _cursorIndexOfSubTitle2 = CursorUtil.getColumnIndexOrThrow(_cursor, "SUBTITLE2");
          final int _cursorIndexOfAction1 = CursorUtil.getColumnIndexOrThrow(_cursor, "ACTION1");
          final int _cursorIndexOfAction2 = CursorUtil.getColumnIndexOrThrow(_cursor, "ACTION2");
          final int _cursorIndexOfAction3 = CursorUtil.getColumnIndexOrThrow(_cursor, "ACTION3");
          final int _cursorIndexOfAction4 = CursorUtil.getColumnIndexOrThrow(_cursor, "ACTION4");
          final int _cursorIndexOfAction5 = CursorUtil.getColumnIndexOrThrow(_cursor, "ACTION5");
          final int _cursorIndexOfAction6 = CursorUtil.getColumnIndexOrThrow(_cursor, "ACTION6");
          final int _cursorIndexOfAction7 = CursorUtil.getColumnIndexOrThrow(_cursor, "ACTION7");
          final int _cursorIndexOfAction8 = CursorUtil.getColumnIndexOrThrow(_cursor, "ACTION8");
          final int _cursorIndexOfAction9 = CursorUtil.getColumnIndexOrThrow(_cursor, "ACTION9");
          final int _cursorIndexOfAction10 = CursorUtil.getColumnIndexOrThrow(_cursor, "ACTION10");
          final int _cursorIndexOfAction11 = CursorUtil.getColumnIndexOrThrow(_cursor, "ACTION11");
          final int _cursorIndexOfCommand = CursorUtil.getColumnIndexOrThrow(_cursor, "COMMAND");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "VALUE");
          final int _cursorIndexOfItemValues = CursorUtil.getColumnIndexOrThrow(_cursor, "ITEM_VALUES");
          // The list is sized from the cursor's row count so it does not grow while filling. An
          // empty table gives an empty list, never null.
          final List<UtilitiesEntity> _result = new ArrayList<UtilitiesEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final UtilitiesEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpItemIndex;
            _tmpItemIndex = _cursor.getInt(_cursorIndexOfIndex);
            final String _tmpBrand;
            // Each text column is checked with isNull first, so a SQL NULL becomes a Java null
            // instead of whatever getString would return.
            if (_cursor.isNull(_cursorIndexOfBrand)) {
              _tmpBrand = null;
            } else {
              _tmpBrand = _cursor.getString(_cursorIndexOfBrand);
            }
            final String _tmpModel;
            if (_cursor.isNull(_cursorIndexOfModel)) {
              _tmpModel = null;
            } else {
              _tmpModel = _cursor.getString(_cursorIndexOfModel);
            }
            final String _tmpSettingType;
            if (_cursor.isNull(_cursorIndexOfSettingType)) {
              _tmpSettingType = null;
            } else {
              _tmpSettingType = _cursor.getString(_cursorIndexOfSettingType);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpSubTitle1;
            if (_cursor.isNull(_cursorIndexOfSubTitle1)) {
              _tmpSubTitle1 = null;
            } else {
              _tmpSubTitle1 = _cursor.getString(_cursorIndexOfSubTitle1);
            }
            final String _tmpSubTitle2;
            if (_cursor.isNull(_cursorIndexOfSubTitle2)) {
              _tmpSubTitle2 = null;
            } else {
              _tmpSubTitle2 = _cursor.getString(_cursorIndexOfSubTitle2);
            }
            final boolean _tmpAction1;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfAction1);
            // A flag is true for any nonzero stored integer. A stored 2 reads back as true, and
            // only 0 reads as false.
            _tmpAction1 = _tmp != 0;
            final boolean _tmpAction2;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfAction2);
            _tmpAction2 = _tmp_1 != 0;
            final boolean _tmpAction3;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfAction3);
            _tmpAction3 = _tmp_2 != 0;
            final boolean _tmpAction4;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfAction4);
            _tmpAction4 = _tmp_3 != 0;
            final boolean _tmpAction5;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfAction5);
            _tmpAction5 = _tmp_4 != 0;
            final boolean _tmpAction6;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfAction6);
            _tmpAction6 = _tmp_5 != 0;
            final boolean _tmpAction7;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfAction7);
            _tmpAction7 = _tmp_6 != 0;
            final boolean _tmpAction8;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfAction8);
            _tmpAction8 = _tmp_7 != 0;
            final boolean _tmpAction9;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfAction9);
            _tmpAction9 = _tmp_8 != 0;
            final boolean _tmpAction10;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfAction10);
            _tmpAction10 = _tmp_9 != 0;
            final boolean _tmpAction11;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfAction11);
            _tmpAction11 = _tmp_10 != 0;
            final String _tmpCommand;
            if (_cursor.isNull(_cursorIndexOfCommand)) {
              _tmpCommand = null;
            } else {
              _tmpCommand = _cursor.getString(_cursorIndexOfCommand);
            }
            final String _tmpValue;
            if (_cursor.isNull(_cursorIndexOfValue)) {
              _tmpValue = null;
            } else {
              _tmpValue = _cursor.getString(_cursorIndexOfValue);
            }
            final String _tmpItemValues;
            if (_cursor.isNull(_cursorIndexOfItemValues)) {
              _tmpItemValues = null;
            } else {
              _tmpItemValues = _cursor.getString(_cursorIndexOfItemValues);
            }
            // The constructor arguments are positional and follow the column order of the insert:
            // id, index, brand, model, setting type, title, two subtitles, eleven flags, command,
            // value, item values. Swapping two arguments of the same type would compile and
            // silently put data in the wrong fields.
            _item = new UtilitiesEntity(_tmpId,_tmpItemIndex,_tmpBrand,_tmpModel,_tmpSettingType,_tmpTitle,_tmpSubTitle1,_tmpSubTitle2,_tmpAction1,_tmpAction2,_tmpAction3,_tmpAction4,_tmpAction5,_tmpAction6,_tmpAction7,_tmpAction8,_tmpAction9,_tmpAction10,_tmpAction11,_tmpCommand,_tmpValue,_tmpItemValues);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The shared query is released only when this callable is garbage-collected, once the
      // Flowable no longer holds it. Until then the query object stays out of the pool.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Blocking one-shot read of every row, unordered, mapped the same way as getAllUtilitiesRx. An
  // empty table gives an empty list.
  @Override
  public List<UtilitiesEntity> getAllUtilitiesPlain() {
    final String _sql = "SELECT * FROM UTILITIES";
    // The query takes no arguments, so nothing is bound. The query object comes from a pool and
    // must go back, which the finally block does after closing the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // DBUtil.query runs the query on the calling thread. false asks it not to copy the cursor into
    // memory, and null passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
      final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "ITEM_INDEX");
      final int _cursorIndexOfBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "BRAND");
      final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "MODEL");
      final int _cursorIndexOfSettingType = CursorUtil.getColumnIndexOrThrow(_cursor, "SETTING_TYPE");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "TITLE");
      final int _cursorIndexOfSubTitle1 = CursorUtil.getColumnIndexOrThrow(_cursor, "SUBTITLE1");
      final int _cursorIndexOfSubTitle2 = CursorUtil.getColumnIndexOrThrow(_cursor, "SUBTITLE2");
      final int _cursorIndexOfAction1 = CursorUtil.getColumnIndexOrThrow(_cursor, "ACTION1");
      final int _cursorIndexOfAction2 = CursorUtil.getColumnIndexOrThrow(_cursor, "ACTION2");
      final int _cursorIndexOfAction3 = CursorUtil.getColumnIndexOrThrow(_cursor, "ACTION3");
      final int _cursorIndexOfAction4 = CursorUtil.getColumnIndexOrThrow(_cursor, "ACTION4");
      final int _cursorIndexOfAction5 = CursorUtil.getColumnIndexOrThrow(_cursor, "ACTION5");
      final int _cursorIndexOfAction6 = CursorUtil.getColumnIndexOrThrow(_cursor, "ACTION6");
      final int _cursorIndexOfAction7 = CursorUtil.getColumnIndexOrThrow(_cursor, "ACTION7");
      final int _cursorIndexOfAction8 = CursorUtil.getColumnIndexOrThrow(_cursor, "ACTION8");
      final int _cursorIndexOfAction9 = CursorUtil.getColumnIndexOrThrow(_cursor, "ACTION9");
      final int _cursorIndexOfAction10 = CursorUtil.getColumnIndexOrThrow(_cursor, "ACTION10");
      final int _cursorIndexOfAction11 = CursorUtil.getColumnIndexOrThrow(_cursor, "ACTION11");
      final int _cursorIndexOfCommand = CursorUtil.getColumnIndexOrThrow(_cursor, "COMMAND");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "VALUE");
      final int _cursorIndexOfItemValues = CursorUtil.getColumnIndexOrThrow(_cursor, "ITEM_VALUES");
      final List<UtilitiesEntity> _result = new ArrayList<UtilitiesEntity>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext returns false at once for an empty
      // result and the loop body never runs.
      while(_cursor.moveToNext()) {
        final UtilitiesEntity _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpItemIndex;
        _tmpItemIndex = _cursor.getInt(_cursorIndexOfIndex);
        final String _tmpBrand;
        if (_cursor.isNull(_cursorIndexOfBrand)) {
          _tmpBrand = null;
        } else {
          _tmpBrand = _cursor.getString(_cursorIndexOfBrand);
        }
        final String _tmpModel;
        if (_cursor.isNull(_cursorIndexOfModel)) {
          _tmpModel = null;
        } else {
          _tmpModel = _cursor.getString(_cursorIndexOfModel);
        }
        final String _tmpSettingType;
        if (_cursor.isNull(_cursorIndexOfSettingType)) {
          _tmpSettingType = null;
        } else {
          _tmpSettingType = _cursor.getString(_cursorIndexOfSettingType);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpSubTitle1;
        if (_cursor.isNull(_cursorIndexOfSubTitle1)) {
          _tmpSubTitle1 = null;
        } else {
          _tmpSubTitle1 = _cursor.getString(_cursorIndexOfSubTitle1);
        }
        final String _tmpSubTitle2;
        if (_cursor.isNull(_cursorIndexOfSubTitle2)) {
          _tmpSubTitle2 = null;
        } else {
          _tmpSubTitle2 = _cursor.getString(_cursorIndexOfSubTitle2);
        }
        // The flag columns are read through indexes looked up by name, not by fixed position, so
        // the order of columns in the table does not matter here.
        final boolean _tmpAction1;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfAction1);
        _tmpAction1 = _tmp != 0;
        final boolean _tmpAction2;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfAction2);
        _tmpAction2 = _tmp_1 != 0;
        final boolean _tmpAction3;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfAction3);
        _tmpAction3 = _tmp_2 != 0;
        final boolean _tmpAction4;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfAction4);
        _tmpAction4 = _tmp_3 != 0;
        final boolean _tmpAction5;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfAction5);
        _tmpAction5 = _tmp_4 != 0;
        final boolean _tmpAction6;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfAction6);
        _tmpAction6 = _tmp_5 != 0;
        final boolean _tmpAction7;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfAction7);
        _tmpAction7 = _tmp_6 != 0;
        final boolean _tmpAction8;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfAction8);
        _tmpAction8 = _tmp_7 != 0;
        final boolean _tmpAction9;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfAction9);
        _tmpAction9 = _tmp_8 != 0;
        final boolean _tmpAction10;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfAction10);
        _tmpAction10 = _tmp_9 != 0;
        final boolean _tmpAction11;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfAction11);
        _tmpAction11 = _tmp_10 != 0;
        final String _tmpCommand;
        if (_cursor.isNull(_cursorIndexOfCommand)) {
          _tmpCommand = null;
        } else {
          _tmpCommand = _cursor.getString(_cursorIndexOfCommand);
        }
        final String _tmpValue;
        if (_cursor.isNull(_cursorIndexOfValue)) {
          _tmpValue = null;
        } else {
          _tmpValue = _cursor.getString(_cursorIndexOfValue);
        }
        final String _tmpItemValues;
        if (_cursor.isNull(_cursorIndexOfItemValues)) {
          _tmpItemValues = null;
        } else {
          _tmpItemValues = _cursor.getString(_cursorIndexOfItemValues);
        }
        // Every row becomes a new entity and nothing is cached between calls, so two calls return
        // distinct objects for the same stored row.
        _item = new UtilitiesEntity(_tmpId,_tmpItemIndex,_tmpBrand,_tmpModel,_tmpSettingType,_tmpTitle,_tmpSubTitle1,_tmpSubTitle2,_tmpAction1,_tmpAction2,_tmpAction3,_tmpAction4,_tmpAction5,_tmpAction6,_tmpAction7,_tmpAction8,_tmpAction9,_tmpAction10,_tmpAction11,_tmpCommand,_tmpValue,_tmpItemValues);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released, on both normal return and exception.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every row whose BRAND and MODEL equal the arguments, sorted by ITEM_INDEX ascending.
  // For brand A and model M with rows at indexes 3, 1 and 2, the list comes back as 1, 2, 3. If
  // either argument is null it binds NULL, and since NULL = NULL is not true in SQL, the result is
  // then an empty list, not the rows whose brand or model is null.
  @Override
  public List<UtilitiesEntity> getUtilityByModelPlain(final String brand, final String model) {
    final String _sql = "SELECT * FROM UTILITIES WHERE BRAND = ? AND MODEL = ? ORDER BY ITEM_INDEX ASC";
    // Two placeholders: 1 for BRAND and 2 for MODEL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (brand == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, brand);
    }
    _argIndex = 2;
    if (model == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, model);
    }
    // Binding above touches only the pooled query object; the database is first used after this
    // check.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
      final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "ITEM_INDEX");
      final int _cursorIndexOfBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "BRAND");
      final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "MODEL");
      final int _cursorIndexOfSettingType = CursorUtil.getColumnIndexOrThrow(_cursor, "SETTING_TYPE");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "TITLE");
      final int _cursorIndexOfSubTitle1 = CursorUtil.getColumnIndexOrThrow(_cursor, "SUBTITLE1");
      final int _cursorIndexOfSubTitle2 = CursorUtil.getColumnIndexOrThrow(_cursor, "SUBTITLE2");
      final int _cursorIndexOfAction1 = CursorUtil.getColumnIndexOrThrow(_cursor, "ACTION1");
      final int _cursorIndexOfAction2 = CursorUtil.getColumnIndexOrThrow(_cursor, "ACTION2");
      final int _cursorIndexOfAction3 = CursorUtil.getColumnIndexOrThrow(_cursor, "ACTION3");
      final int _cursorIndexOfAction4 = CursorUtil.getColumnIndexOrThrow(_cursor, "ACTION4");
      final int _cursorIndexOfAction5 = CursorUtil.getColumnIndexOrThrow(_cursor, "ACTION5");
      final int _cursorIndexOfAction6 = CursorUtil.getColumnIndexOrThrow(_cursor, "ACTION6");
      final int _cursorIndexOfAction7 = CursorUtil.getColumnIndexOrThrow(_cursor, "ACTION7");
      final int _cursorIndexOfAction8 = CursorUtil.getColumnIndexOrThrow(_cursor, "ACTION8");
      final int _cursorIndexOfAction9 = CursorUtil.getColumnIndexOrThrow(_cursor, "ACTION9");
      final int _cursorIndexOfAction10 = CursorUtil.getColumnIndexOrThrow(_cursor, "ACTION10");
      final int _cursorIndexOfAction11 = CursorUtil.getColumnIndexOrThrow(_cursor, "ACTION11");
      final int _cursorIndexOfCommand = CursorUtil.getColumnIndexOrThrow(_cursor, "COMMAND");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "VALUE");
      final int _cursorIndexOfItemValues = CursorUtil.getColumnIndexOrThrow(_cursor, "ITEM_VALUES");
      // Rows keep the ITEM_INDEX order set by the SQL. Rows that tie on the same index come back
      // in an order SQLite does not fix.
      final List<UtilitiesEntity> _result = new ArrayList<UtilitiesEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UtilitiesEntity _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpItemIndex;
        _tmpItemIndex = _cursor.getInt(_cursorIndexOfIndex);
        final String _tmpBrand;
        if (_cursor.isNull(_cursorIndexOfBrand)) {
          _tmpBrand = null;
        } else {
          _tmpBrand = _cursor.getString(_cursorIndexOfBrand);
        }
        final String _tmpModel;
        if (_cursor.isNull(_cursorIndexOfModel)) {
          _tmpModel = null;
        } else {
          _tmpModel = _cursor.getString(_cursorIndexOfModel);
        }
        final String _tmpSettingType;
        if (_cursor.isNull(_cursorIndexOfSettingType)) {
          _tmpSettingType = null;
        } else {
          _tmpSettingType = _cursor.getString(_cursorIndexOfSettingType);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpSubTitle1;
        if (_cursor.isNull(_cursorIndexOfSubTitle1)) {
          _tmpSubTitle1 = null;
        } else {
          _tmpSubTitle1 = _cursor.getString(_cursorIndexOfSubTitle1);
        }
        final String _tmpSubTitle2;
        if (_cursor.isNull(_cursorIndexOfSubTitle2)) {
          _tmpSubTitle2 = null;
        } else {
          _tmpSubTitle2 = _cursor.getString(_cursorIndexOfSubTitle2);
        }
        final boolean _tmpAction1;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfAction1);
        _tmpAction1 = _tmp != 0;
        final boolean _tmpAction2;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfAction2);
        _tmpAction2 = _tmp_1 != 0;
        final boolean _tmpAction3;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfAction3);
        _tmpAction3 = _tmp_2 != 0;
        final boolean _tmpAction4;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfAction4);
        _tmpAction4 = _tmp_3 != 0;
        final boolean _tmpAction5;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfAction5);
        _tmpAction5 = _tmp_4 != 0;
        final boolean _tmpAction6;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfAction6);
        _tmpAction6 = _tmp_5 != 0;
        final boolean _tmpAction7;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfAction7);
        _tmpAction7 = _tmp_6 != 0;
        final boolean _tmpAction8;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfAction8);
        _tmpAction8 = _tmp_7 != 0;
        final boolean _tmpAction9;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfAction9);
        _tmpAction9 = _tmp_8 != 0;
        final boolean _tmpAction10;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfAction10);
        _tmpAction10 = _tmp_9 != 0;
        final boolean _tmpAction11;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfAction11);
        _tmpAction11 = _tmp_10 != 0;
        final String _tmpCommand;
        if (_cursor.isNull(_cursorIndexOfCommand)) {
          _tmpCommand = null;
        } else {
          _tmpCommand = _cursor.getString(_cursorIndexOfCommand);
        }
        final String _tmpValue;
        if (_cursor.isNull(_cursorIndexOfValue)) {
          _tmpValue = null;
        } else {
          _tmpValue = _cursor.getString(_cursorIndexOfValue);
        }
        final String _tmpItemValues;
        if (_cursor.isNull(_cursorIndexOfItemValues)) {
          _tmpItemValues = null;
        } else {
          _tmpItemValues = _cursor.getString(_cursorIndexOfItemValues);
        }
        _item = new UtilitiesEntity(_tmpId,_tmpItemIndex,_tmpBrand,_tmpModel,_tmpSettingType,_tmpTitle,_tmpSubTitle1,_tmpSubTitle2,_tmpAction1,_tmpAction2,_tmpAction3,_tmpAction4,_tmpAction5,_tmpAction6,_tmpAction7,_tmpAction8,_tmpAction9,_tmpAction10,_tmpAction11,_tmpCommand,_tmpValue,_tmpItemValues);
        _result.add(_item);
      }
      // An empty list means no row matched, including the null-argument case described above.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the 'Page Size' row for the given brand and model, or null when none matches or either
  // argument is null. Because of LIMIT 1, only one row comes back when several match, and with no
  // ORDER BY which one is not fixed.
  @Override
  public UtilitiesEntity getUtilityPageSizeByModelPlain(final String brand, final String model) {
    final String _sql = "SELECT * FROM UTILITIES WHERE BRAND = ? AND MODEL = ? AND TITLE = 'Page Size' LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (brand == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, brand);
    }
    _argIndex = 2;
    if (model == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, model);
    }
    __db.assertNotSuspendingTransaction();
    // The query runs with both arguments already bound; unlike the selected-printer queries, the
    // printer is chosen by the caller, not by APP_CONTROL.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
      final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "ITEM_INDEX");
      final int _cursorIndexOfBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "BRAND");
      final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "MODEL");
      final int _cursorIndexOfSettingType = CursorUtil.getColumnIndexOrThrow(_cursor, "SETTING_TYPE");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "TITLE");
      final int _cursorIndexOfSubTitle1 = CursorUtil.getColumnIndexOrThrow(_cursor, "SUBTITLE1");
      final int _cursorIndexOfSubTitle2 = CursorUtil.getColumnIndexOrThrow(_cursor, "SUBTITLE2");
      final int _cursorIndexOfAction1 = CursorUtil.getColumnIndexOrThrow(_cursor, "ACTION1");
      final int _cursorIndexOfAction2 = CursorUtil.getColumnIndexOrThrow(_cursor, "ACTION2");
      final int _cursorIndexOfAction3 = CursorUtil.getColumnIndexOrThrow(_cursor, "ACTION3");
      final int _cursorIndexOfAction4 = CursorUtil.getColumnIndexOrThrow(_cursor, "ACTION4");
      final int _cursorIndexOfAction5 = CursorUtil.getColumnIndexOrThrow(_cursor, "ACTION5");
      final int _cursorIndexOfAction6 = CursorUtil.getColumnIndexOrThrow(_cursor, "ACTION6");
      final int _cursorIndexOfAction7 = CursorUtil.getColumnIndexOrThrow(_cursor, "ACTION7");
      final int _cursorIndexOfAction8 = CursorUtil.getColumnIndexOrThrow(_cursor, "ACTION8");
      final int _cursorIndexOfAction9 = CursorUtil.getColumnIndexOrThrow(_cursor, "ACTION9");
      final int _cursorIndexOfAction10 = CursorUtil.getColumnIndexOrThrow(_cursor, "ACTION10");
      final int _cursorIndexOfAction11 = CursorUtil.getColumnIndexOrThrow(_cursor, "ACTION11");
      final int _cursorIndexOfCommand = CursorUtil.getColumnIndexOrThrow(_cursor, "COMMAND");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "VALUE");
      final int _cursorIndexOfItemValues = CursorUtil.getColumnIndexOrThrow(_cursor, "ITEM_VALUES");
      final UtilitiesEntity _result;
      // moveToFirst is false for an empty result, which sends control to the null branch. With
      // LIMIT 1 there is never a second row to skip.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpItemIndex;
        _tmpItemIndex = _cursor.getInt(_cursorIndexOfIndex);
        final String _tmpBrand;
        if (_cursor.isNull(_cursorIndexOfBrand)) {
          _tmpBrand = null;
        } else {
          _tmpBrand = _cursor.getString(_cursorIndexOfBrand);
        }
        final String _tmpModel;
        if (_cursor.isNull(_cursorIndexOfModel)) {
          _tmpModel = null;
        } else {
          _tmpModel = _cursor.getString(_cursorIndexOfModel);
        }
        final String _tmpSettingType;
        if (_cursor.isNull(_cursorIndexOfSettingType)) {
          _tmpSettingType = null;
        } else {
          _tmpSettingType = _cursor.getString(_cursorIndexOfSettingType);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpSubTitle1;
        if (_cursor.isNull(_cursorIndexOfSubTitle1)) {
          _tmpSubTitle1 = null;
        } else {
          _tmpSubTitle1 = _cursor.getString(_cursorIndexOfSubTitle1);
        }
        final String _tmpSubTitle2;
        if (_cursor.isNull(_cursorIndexOfSubTitle2)) {
          _tmpSubTitle2 = null;
        } else {
          _tmpSubTitle2 = _cursor.getString(_cursorIndexOfSubTitle2);
        }
        final boolean _tmpAction1;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfAction1);
        _tmpAction1 = _tmp != 0;
        final boolean _tmpAction2;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfAction2);
        _tmpAction2 = _tmp_1 != 0;
        final boolean _tmpAction3;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfAction3);
        _tmpAction3 = _tmp_2 != 0;
        final boolean _tmpAction4;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfAction4);
        _tmpAction4 = _tmp_3 != 0;
        final boolean _tmpAction5;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfAction5);
        _tmpAction5 = _tmp_4 != 0;
        final boolean _tmpAction6;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfAction6);
        _tmpAction6 = _tmp_5 != 0;
        final boolean _tmpAction7;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfAction7);
        _tmpAction7 = _tmp_6 != 0;
        final boolean _tmpAction8;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfAction8);
        _tmpAction8 = _tmp_7 != 0;
        final boolean _tmpAction9;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfAction9);
        _tmpAction9 = _tmp_8 != 0;
        final boolean _tmpAction10;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfAction10);
        _tmpAction10 = _tmp_9 != 0;
        final boolean _tmpAction11;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfAction11);
        _tmpAction11 = _tmp_10 != 0;
        final String _tmpCommand;
        if (_cursor.isNull(_cursorIndexOfCommand)) {
          _tmpCommand = null;
        } else {
          _tmpCommand = _cursor.getString(_cursorIndexOfCommand);
        }
        final String _tmpValue;
        if (_cursor.isNull(_cursorIndexOfValue)) {
          _tmpValue = null;
        } else {
          _tmpValue = _cursor.getString(_cursorIndexOfValue);
        }
        final String _tmpItemValues;
        if (_cursor.isNull(_cursorIndexOfItemValues)) {
          _tmpItemValues = null;
        } else {
          _tmpItemValues = _cursor.getString(_cursorIndexOfItemValues);
        }
        _result = new UtilitiesEntity(_tmpId,_tmpItemIndex,_tmpBrand,_tmpModel,_tmpSettingType,_tmpTitle,_tmpSubTitle1,_tmpSubTitle2,_tmpAction1,_tmpAction2,_tmpAction3,_tmpAction4,_tmpAction5,_tmpAction6,_tmpAction7,_tmpAction8,_tmpAction9,_tmpAction10,_tmpAction11,_tmpCommand,_tmpValue,_tmpItemValues);
      } else {
        // Null is the not-found result, so callers must check for it before using the entity.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Lists the rows for the printer brand and model held in APP_CONTROL, only while IS_CONNECTED is
  // 1 and only where ITEM_INDEX is below 9000, ordered by ITEM_INDEX. A row at index 8999 appears;
  // rows at 9000 or above never do. No arguments are bound. If APP_CONTROL is empty or the printer
  // is not connected, the brand comparison or the connection test fails for every row and the list
  // is empty.
  @Override
  public List<UtilitiesEntity> getSelectedUtilityPlain() {
    // T1 is an alias for UTILITIES. The unqualified ITEM_INDEX in ORDER BY refers to that table,
    // because the subqueries select only from APP_CONTROL.
    final String _sql = "SELECT * FROM UTILITIES T1 WHERE T1.BRAND = (SELECT PRINTER_MANUFACTURER FROM APP_CONTROL) AND T1.MODEL = (SELECT PRINTER_MODEL FROM APP_CONTROL) AND (SELECT IS_CONNECTED FROM APP_CONTROL) = 1 AND T1.ITEM_INDEX < 9000 ORDER BY ITEM_INDEX ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // APP_CONTROL is read as part of this same statement, so the brand, model and connection flag
    // are all taken from one consistent read.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
      final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "ITEM_INDEX");
      final int _cursorIndexOfBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "BRAND");
      final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "MODEL");
      final int _cursorIndexOfSettingType = CursorUtil.getColumnIndexOrThrow(_cursor, "SETTING_TYPE");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "TITLE");
      final int _cursorIndexOfSubTitle1 = CursorUtil.getColumnIndexOrThrow(_cursor, "SUBTITLE1");
      final int _cursorIndexOfSubTitle2 = CursorUtil.getColumnIndexOrThrow(_cursor, "SUBTITLE2");
      final int _cursorIndexOfAction1 = CursorUtil.getColumnIndexOrThrow(_cursor, "ACTION1");
      final int _cursorIndexOfAction2 = CursorUtil.getColumnIndexOrThrow(_cursor, "ACTION2");
      final int _cursorIndexOfAction3 = CursorUtil.getColumnIndexOrThrow(_cursor, "ACTION3");
      final int _cursorIndexOfAction4 = CursorUtil.getColumnIndexOrThrow(_cursor, "ACTION4");
      final int _cursorIndexOfAction5 = CursorUtil.getColumnIndexOrThrow(_cursor, "ACTION5");
      final int _cursorIndexOfAction6 = CursorUtil.getColumnIndexOrThrow(_cursor, "ACTION6");
      final int _cursorIndexOfAction7 = CursorUtil.getColumnIndexOrThrow(_cursor, "ACTION7");
      final int _cursorIndexOfAction8 = CursorUtil.getColumnIndexOrThrow(_cursor, "ACTION8");
      final int _cursorIndexOfAction9 = CursorUtil.getColumnIndexOrThrow(_cursor, "ACTION9");
      final int _cursorIndexOfAction10 = CursorUtil.getColumnIndexOrThrow(_cursor, "ACTION10");
      final int _cursorIndexOfAction11 = CursorUtil.getColumnIndexOrThrow(_cursor, "ACTION11");
      final int _cursorIndexOfCommand = CursorUtil.getColumnIndexOrThrow(_cursor, "COMMAND");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "VALUE");
      final int _cursorIndexOfItemValues = CursorUtil.getColumnIndexOrThrow(_cursor, "ITEM_VALUES");
      // The same mapping as the other list queries. A disconnected printer leaves no matching
      // rows, so the list is created with capacity 0 and stays empty.
      final List<UtilitiesEntity> _result = new ArrayList<UtilitiesEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UtilitiesEntity _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpItemIndex;
        _tmpItemIndex = _cursor.getInt(_cursorIndexOfIndex);
        final String _tmpBrand;
        if (_cursor.isNull(_cursorIndexOfBrand)) {
          _tmpBrand = null;
        } else {
          _tmpBrand = _cursor.getString(_cursorIndexOfBrand);
        }
        final String _tmpModel;
        if (_cursor.isNull(_cursorIndexOfModel)) {
          _tmpModel = null;
        } else {
          _tmpModel = _cursor.getString(_cursorIndexOfModel);
        }
        final String _tmpSettingType;
        if (_cursor.isNull(_cursorIndexOfSettingType)) {
          _tmpSettingType = null;
        } else {
          _tmpSettingType = _cursor.getString(_cursorIndexOfSettingType);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpSubTitle1;
        if (_cursor.isNull(_cursorIndexOfSubTitle1)) {
          _tmpSubTitle1 = null;
        } else {
          _tmpSubTitle1 = _cursor.getString(_cursorIndexOfSubTitle1);
        }
        final String _tmpSubTitle2;
        if (_cursor.isNull(_cursorIndexOfSubTitle2)) {
          _tmpSubTitle2 = null;
        } else {
          _tmpSubTitle2 = _cursor.getString(_cursorIndexOfSubTitle2);
        }
        final boolean _tmpAction1;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfAction1);
        _tmpAction1 = _tmp != 0;
        final boolean _tmpAction2;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfAction2);
        _tmpAction2 = _tmp_1 != 0;
        final boolean _tmpAction3;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfAction3);
        _tmpAction3 = _tmp_2 != 0;
        final boolean _tmpAction4;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfAction4);
        _tmpAction4 = _tmp_3 != 0;
        final boolean _tmpAction5;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfAction5);
        _tmpAction5 = _tmp_4 != 0;
        final boolean _tmpAction6;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfAction6);
        _tmpAction6 = _tmp_5 != 0;
        final boolean _tmpAction7;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfAction7);
        _tmpAction7 = _tmp_6 != 0;
        final boolean _tmpAction8;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfAction8);
        _tmpAction8 = _tmp_7 != 0;
        final boolean _tmpAction9;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfAction9);
        _tmpAction9 = _tmp_8 != 0;
        final boolean _tmpAction10;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfAction10);
        _tmpAction10 = _tmp_9 != 0;
        final boolean _tmpAction11;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfAction11);
        _tmpAction11 = _tmp_10 != 0;
        final String _tmpCommand;
        if (_cursor.isNull(_cursorIndexOfCommand)) {
          _tmpCommand = null;
        } else {
          _tmpCommand = _cursor.getString(_cursorIndexOfCommand);
        }
        final String _tmpValue;
        if (_cursor.isNull(_cursorIndexOfValue)) {
          _tmpValue = null;
        } else {
          _tmpValue = _cursor.getString(_cursorIndexOfValue);
        }
        final String _tmpItemValues;
        if (_cursor.isNull(_cursorIndexOfItemValues)) {
          _tmpItemValues = null;
        } else {
          _tmpItemValues = _cursor.getString(_cursorIndexOfItemValues);
        }
        _item = new UtilitiesEntity(_tmpId,_tmpItemIndex,_tmpBrand,_tmpModel,_tmpSettingType,_tmpTitle,_tmpSubTitle1,_tmpSubTitle2,_tmpAction1,_tmpAction2,_tmpAction3,_tmpAction4,_tmpAction5,_tmpAction6,_tmpAction7,_tmpAction8,_tmpAction9,_tmpAction10,_tmpAction11,_tmpCommand,_tmpValue,_tmpItemValues);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // As in every plain read, the pooled query goes back only after the cursor is closed.
      _statement.release();
    }
  }

  // Returns one 'Page Size' row for the printer named in APP_CONTROL while IS_CONNECTED is 1, or
  // null otherwise. It filters on the same conditions as updateUtilityPageSize, so reading after
  // that update shows the new VALUE. Unlike getSelectedUtilityPlain it has no ITEM_INDEX limit, so
  // a 'Page Size' row at index 9000 or above can be returned here.
  @Override
  public UtilitiesEntity getSelectedUtilityPageSizePlain() {
    final String _sql = "SELECT * FROM UTILITIES T1 WHERE T1.BRAND = (SELECT PRINTER_MANUFACTURER FROM APP_CONTROL) AND T1.MODEL = (SELECT PRINTER_MODEL FROM APP_CONTROL) AND (SELECT IS_CONNECTED FROM APP_CONTROL) = 1 AND T1.TITLE = 'Page Size' LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // No arguments are bound; the printer and the connection state come entirely from APP_CONTROL
    // when the query runs.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
      final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "ITEM_INDEX");
      final int _cursorIndexOfBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "BRAND");
      final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "MODEL");
      final int _cursorIndexOfSettingType = CursorUtil.getColumnIndexOrThrow(_cursor, "SETTING_TYPE");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "TITLE");
      final int _cursorIndexOfSubTitle1 = CursorUtil.getColumnIndexOrThrow(_cursor, "SUBTITLE1");
      final int _cursorIndexOfSubTitle2 = CursorUtil.getColumnIndexOrThrow(_cursor, "SUBTITLE2");
      final int _cursorIndexOfAction1 = CursorUtil.getColumnIndexOrThrow(_cursor, "ACTION1");
      final int _cursorIndexOfAction2 = CursorUtil.getColumnIndexOrThrow(_cursor, "ACTION2");
      final int _cursorIndexOfAction3 = CursorUtil.getColumnIndexOrThrow(_cursor, "ACTION3");
      final int _cursorIndexOfAction4 = CursorUtil.getColumnIndexOrThrow(_cursor, "ACTION4");
      final int _cursorIndexOfAction5 = CursorUtil.getColumnIndexOrThrow(_cursor, "ACTION5");
      final int _cursorIndexOfAction6 = CursorUtil.getColumnIndexOrThrow(_cursor, "ACTION6");
      final int _cursorIndexOfAction7 = CursorUtil.getColumnIndexOrThrow(_cursor, "ACTION7");
      final int _cursorIndexOfAction8 = CursorUtil.getColumnIndexOrThrow(_cursor, "ACTION8");
      final int _cursorIndexOfAction9 = CursorUtil.getColumnIndexOrThrow(_cursor, "ACTION9");
      final int _cursorIndexOfAction10 = CursorUtil.getColumnIndexOrThrow(_cursor, "ACTION10");
      final int _cursorIndexOfAction11 = CursorUtil.getColumnIndexOrThrow(_cursor, "ACTION11");
      final int _cursorIndexOfCommand = CursorUtil.getColumnIndexOrThrow(_cursor, "COMMAND");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "VALUE");
      final int _cursorIndexOfItemValues = CursorUtil.getColumnIndexOrThrow(_cursor, "ITEM_VALUES");
      final UtilitiesEntity _result;
      // An empty cursor means no connected printer, no printer recorded, or no 'Page Size' row for
      // it; all three give the same null result.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpItemIndex;
        _tmpItemIndex = _cursor.getInt(_cursorIndexOfIndex);
        final String _tmpBrand;
        if (_cursor.isNull(_cursorIndexOfBrand)) {
          _tmpBrand = null;
        } else {
          _tmpBrand = _cursor.getString(_cursorIndexOfBrand);
        }
        final String _tmpModel;
        if (_cursor.isNull(_cursorIndexOfModel)) {
          _tmpModel = null;
        } else {
          _tmpModel = _cursor.getString(_cursorIndexOfModel);
        }
        final String _tmpSettingType;
        if (_cursor.isNull(_cursorIndexOfSettingType)) {
          _tmpSettingType = null;
        } else {
          _tmpSettingType = _cursor.getString(_cursorIndexOfSettingType);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpSubTitle1;
        if (_cursor.isNull(_cursorIndexOfSubTitle1)) {
          _tmpSubTitle1 = null;
        } else {
          _tmpSubTitle1 = _cursor.getString(_cursorIndexOfSubTitle1);
        }
        final String _tmpSubTitle2;
        if (_cursor.isNull(_cursorIndexOfSubTitle2)) {
          _tmpSubTitle2 = null;
        } else {
          _tmpSubTitle2 = _cursor.getString(_cursorIndexOfSubTitle2);
        }
        final boolean _tmpAction1;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfAction1);
        _tmpAction1 = _tmp != 0;
        final boolean _tmpAction2;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfAction2);
        _tmpAction2 = _tmp_1 != 0;
        final boolean _tmpAction3;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfAction3);
        _tmpAction3 = _tmp_2 != 0;
        final boolean _tmpAction4;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfAction4);
        _tmpAction4 = _tmp_3 != 0;
        final boolean _tmpAction5;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfAction5);
        _tmpAction5 = _tmp_4 != 0;
        final boolean _tmpAction6;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfAction6);
        _tmpAction6 = _tmp_5 != 0;
        final boolean _tmpAction7;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfAction7);
        _tmpAction7 = _tmp_6 != 0;
        final boolean _tmpAction8;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfAction8);
        _tmpAction8 = _tmp_7 != 0;
        final boolean _tmpAction9;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfAction9);
        _tmpAction9 = _tmp_8 != 0;
        final boolean _tmpAction10;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfAction10);
        _tmpAction10 = _tmp_9 != 0;
        final boolean _tmpAction11;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfAction11);
        _tmpAction11 = _tmp_10 != 0;
        final String _tmpCommand;
        if (_cursor.isNull(_cursorIndexOfCommand)) {
          _tmpCommand = null;
        } else {
          _tmpCommand = _cursor.getString(_cursorIndexOfCommand);
        }
        final String _tmpValue;
        if (_cursor.isNull(_cursorIndexOfValue)) {
          _tmpValue = null;
        } else {
          _tmpValue = _cursor.getString(_cursorIndexOfValue);
        }
        final String _tmpItemValues;
        if (_cursor.isNull(_cursorIndexOfItemValues)) {
          _tmpItemValues = null;
        } else {
          _tmpItemValues = _cursor.getString(_cursorIndexOfItemValues);
        }
        _result = new UtilitiesEntity(_tmpId,_tmpItemIndex,_tmpBrand,_tmpModel,_tmpSettingType,_tmpTitle,_tmpSubTitle1,_tmpSubTitle2,_tmpAction1,_tmpAction2,_tmpAction3,_tmpAction4,_tmpAction5,_tmpAction6,_tmpAction7,_tmpAction8,_tmpAction9,_tmpAction10,_tmpAction11,_tmpCommand,_tmpValue,_tmpItemValues);
      } else {
        // Callers cannot tell from this null which of those conditions failed.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up a row by the four text keys brand, model, setting type and title, returning null when
  // none matches. The SQL has neither LIMIT nor ORDER BY, so if several rows share all four
  // values, the first row SQLite returns is mapped and the rest are ignored. A null for any
  // argument binds NULL, which never compares equal, so the result is then null.
  @Override
  public UtilitiesEntity getOneUtilityPlain(final String brand, final String model,
      final String settingType, final String title) {
    final String _sql = "SELECT * FROM UTILITIES WHERE BRAND = ? AND MODEL = ? AND SETTING_TYPE = ? AND TITLE = ?";
    // Four placeholders, in the order BRAND, MODEL, SETTING_TYPE, TITLE; the binds below must
    // follow the same order.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (brand == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, brand);
    }
    _argIndex = 2;
    if (model == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, model);
    }
    _argIndex = 3;
    if (settingType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, settingType);
    }
    _argIndex = 4;
    if (title == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, title);
    }
    // Every argument is bound by now; a null one has become NULL in the WHERE clause, which
    // already rules out any match.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
      final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "ITEM_INDEX");
      final int _cursorIndexOfBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "BRAND");
      final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "MODEL");
      final int _cursorIndexOfSettingType = CursorUtil.getColumnIndexOrThrow(_cursor, "SETTING_TYPE");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "TITLE");
      final int _cursorIndexOfSubTitle1 = CursorUtil.getColumnIndexOrThrow(_cursor, "SUBTITLE1");
      final int _cursorIndexOfSubTitle2 = CursorUtil.getColumnIndexOrThrow(_cursor, "SUBTITLE2");
      final int _cursorIndexOfAction1 = CursorUtil.getColumnIndexOrThrow(_cursor, "ACTION1");
      final int _cursorIndexOfAction2 = CursorUtil.getColumnIndexOrThrow(_cursor, "ACTION2");
      final int _cursorIndexOfAction3 = CursorUtil.getColumnIndexOrThrow(_cursor, "ACTION3");
      final int _cursorIndexOfAction4 = CursorUtil.getColumnIndexOrThrow(_cursor, "ACTION4");
      final int _cursorIndexOfAction5 = CursorUtil.getColumnIndexOrThrow(_cursor, "ACTION5");
      final int _cursorIndexOfAction6 = CursorUtil.getColumnIndexOrThrow(_cursor, "ACTION6");
      final int _cursorIndexOfAction7 = CursorUtil.getColumnIndexOrThrow(_cursor, "ACTION7");
      final int _cursorIndexOfAction8 = CursorUtil.getColumnIndexOrThrow(_cursor, "ACTION8");
      final int _cursorIndexOfAction9 = CursorUtil.getColumnIndexOrThrow(_cursor, "ACTION9");
      final int _cursorIndexOfAction10 = CursorUtil.getColumnIndexOrThrow(_cursor, "ACTION10");
      final int _cursorIndexOfAction11 = CursorUtil.getColumnIndexOrThrow(_cursor, "ACTION11");
      final int _cursorIndexOfCommand = CursorUtil.getColumnIndexOrThrow(_cursor, "COMMAND");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "VALUE");
      final int _cursorIndexOfItemValues = CursorUtil.getColumnIndexOrThrow(_cursor, "ITEM_VALUES");
      final UtilitiesEntity _result;
      // Only the first row is read. The cursor may hold more rows, and they are dropped when it
      // closes.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpItemIndex;
        _tmpItemIndex = _cursor.getInt(_cursorIndexOfIndex);
        final String _tmpBrand;
        if (_cursor.isNull(_cursorIndexOfBrand)) {
          _tmpBrand = null;
        } else {
          _tmpBrand = _cursor.getString(_cursorIndexOfBrand);
        }
        final String _tmpModel;
        if (_cursor.isNull(_cursorIndexOfModel)) {
          _tmpModel = null;
        } else {
          _tmpModel = _cursor.getString(_cursorIndexOfModel);
        }
        final String _tmpSettingType;
        if (_cursor.isNull(_cursorIndexOfSettingType)) {
          _tmpSettingType = null;
        } else {
          _tmpSettingType = _cursor.getString(_cursorIndexOfSettingType);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpSubTitle1;
        if (_cursor.isNull(_cursorIndexOfSubTitle1)) {
          _tmpSubTitle1 = null;
        } else {
          _tmpSubTitle1 = _cursor.getString(_cursorIndexOfSubTitle1);
        }
        final String _tmpSubTitle2;
        if (_cursor.isNull(_cursorIndexOfSubTitle2)) {
          _tmpSubTitle2 = null;
        } else {
          _tmpSubTitle2 = _cursor.getString(_cursorIndexOfSubTitle2);
        }
        final boolean _tmpAction1;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfAction1);
        _tmpAction1 = _tmp != 0;
        final boolean _tmpAction2;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfAction2);
        _tmpAction2 = _tmp_1 != 0;
        final boolean _tmpAction3;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfAction3);
        _tmpAction3 = _tmp_2 != 0;
        final boolean _tmpAction4;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfAction4);
        _tmpAction4 = _tmp_3 != 0;
        final boolean _tmpAction5;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfAction5);
        _tmpAction5 = _tmp_4 != 0;
        final boolean _tmpAction6;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfAction6);
        _tmpAction6 = _tmp_5 != 0;
        final boolean _tmpAction7;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfAction7);
        _tmpAction7 = _tmp_6 != 0;
        final boolean _tmpAction8;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfAction8);
        _tmpAction8 = _tmp_7 != 0;
        final boolean _tmpAction9;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfAction9);
        _tmpAction9 = _tmp_8 != 0;
        final boolean _tmpAction10;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfAction10);
        _tmpAction10 = _tmp_9 != 0;
        final boolean _tmpAction11;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfAction11);
        _tmpAction11 = _tmp_10 != 0;
        final String _tmpCommand;
        if (_cursor.isNull(_cursorIndexOfCommand)) {
          _tmpCommand = null;
        } else {
          _tmpCommand = _cursor.getString(_cursorIndexOfCommand);
        }
        final String _tmpValue;
        if (_cursor.isNull(_cursorIndexOfValue)) {
          _tmpValue = null;
        } else {
          _tmpValue = _cursor.getString(_cursorIndexOfValue);
        }
        final String _tmpItemValues;
        if (_cursor.isNull(_cursorIndexOfItemValues)) {
          _tmpItemValues = null;
        } else {
          _tmpItemValues = _cursor.getString(_cursorIndexOfItemValues);
        }
        _result = new UtilitiesEntity(_tmpId,_tmpItemIndex,_tmpBrand,_tmpModel,_tmpSettingType,_tmpTitle,_tmpSubTitle1,_tmpSubTitle2,_tmpAction1,_tmpAction2,_tmpAction3,_tmpAction4,_tmpAction5,_tmpAction6,_tmpAction7,_tmpAction8,_tmpAction9,_tmpAction10,_tmpAction11,_tmpCommand,_tmpValue,_tmpItemValues);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Finds a row by ITEM_INDEX and MODEL without checking BRAND. For index 4 and model M, rows
  // (brand A, M, 4) and (brand B, M, 4) both match, and whichever SQLite returns first becomes the
  // result. It returns null when no row matches or when model is null.
  @Override
  public UtilitiesEntity getOneUtilityByIndexPlain(final int index, final String model) {
    final String _sql = "SELECT * FROM UTILITIES WHERE ITEM_INDEX = ? AND MODEL = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // index is bound as a long; the int widens without loss.
    _statement.bindLong(_argIndex, index);
    _argIndex = 2;
    if (model == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, model);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
      final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "ITEM_INDEX");
      final int _cursorIndexOfBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "BRAND");
      final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "MODEL");
      final int _cursorIndexOfSettingType = CursorUtil.getColumnIndexOrThrow(_cursor, "SETTING_TYPE");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "TITLE");
      final int _cursorIndexOfSubTitle1 = CursorUtil.getColumnIndexOrThrow(_cursor, "SUBTITLE1");
      final int _cursorIndexOfSubTitle2 = CursorUtil.getColumnIndexOrThrow(_cursor, "SUBTITLE2");
      final int _cursorIndexOfAction1 = CursorUtil.getColumnIndexOrThrow(_cursor, "ACTION1");
      final int _cursorIndexOfAction2 = CursorUtil.getColumnIndexOrThrow(_cursor, "ACTION2");
      final int _cursorIndexOfAction3 = CursorUtil.getColumnIndexOrThrow(_cursor, "ACTION3");
      final int _cursorIndexOfAction4 = CursorUtil.getColumnIndexOrThrow(_cursor, "ACTION4");
      final int _cursorIndexOfAction5 = CursorUtil.getColumnIndexOrThrow(_cursor, "ACTION5");
      final int _cursorIndexOfAction6 = CursorUtil.getColumnIndexOrThrow(_cursor, "ACTION6");
      final int _cursorIndexOfAction7 = CursorUtil.getColumnIndexOrThrow(_cursor, "ACTION7");
      final int _cursorIndexOfAction8 = CursorUtil.getColumnIndexOrThrow(_cursor, "ACTION8");
      final int _cursorIndexOfAction9 = CursorUtil.getColumnIndexOrThrow(_cursor, "ACTION9");
      final int _cursorIndexOfAction10 = CursorUtil.getColumnIndexOrThrow(_cursor, "ACTION10");
      final int _cursorIndexOfAction11 = CursorUtil.getColumnIndexOrThrow(_cursor, "ACTION11");
      final int _cursorIndexOfCommand = CursorUtil.getColumnIndexOrThrow(_cursor, "COMMAND");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "VALUE");
      final int _cursorIndexOfItemValues = CursorUtil.getColumnIndexOrThrow(_cursor, "ITEM_VALUES");
      final UtilitiesEntity _result;
      // Only the first matching row is mapped; further rows with the same index and model are
      // ignored.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpItemIndex;
        _tmpItemIndex = _cursor.getInt(_cursorIndexOfIndex);
        final String _tmpBrand;
        if (_cursor.isNull(_cursorIndexOfBrand)) {
          _tmpBrand = null;
        } else {
          _tmpBrand = _cursor.getString(_cursorIndexOfBrand);
        }
        final String _tmpModel;
        if (_cursor.isNull(_cursorIndexOfModel)) {
          _tmpModel = null;
        } else {
          _tmpModel = _cursor.getString(_cursorIndexOfModel);
        }
        final String _tmpSettingType;
        if (_cursor.isNull(_cursorIndexOfSettingType)) {
          _tmpSettingType = null;
        } else {
          _tmpSettingType = _cursor.getString(_cursorIndexOfSettingType);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpSubTitle1;
        if (_cursor.isNull(_cursorIndexOfSubTitle1)) {
          _tmpSubTitle1 = null;
        } else {
          _tmpSubTitle1 = _cursor.getString(_cursorIndexOfSubTitle1);
        }
        final String _tmpSubTitle2;
        if (_cursor.isNull(_cursorIndexOfSubTitle2)) {
          _tmpSubTitle2 = null;
        } else {
          _tmpSubTitle2 = _cursor.getString(_cursorIndexOfSubTitle2);
        }
        final boolean _tmpAction1;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfAction1);
        _tmpAction1 = _tmp != 0;
        final boolean _tmpAction2;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfAction2);
        _tmpAction2 = _tmp_1 != 0;
        final boolean _tmpAction3;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfAction3);
        _tmpAction3 = _tmp_2 != 0;
        final boolean _tmpAction4;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfAction4);
        _tmpAction4 = _tmp_3 != 0;
        final boolean _tmpAction5;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfAction5);
        _tmpAction5 = _tmp_4 != 0;
        final boolean _tmpAction6;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfAction6);
        _tmpAction6 = _tmp_5 != 0;
        final boolean _tmpAction7;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfAction7);
        _tmpAction7 = _tmp_6 != 0;
        final boolean _tmpAction8;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfAction8);
        _tmpAction8 = _tmp_7 != 0;
        final boolean _tmpAction9;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfAction9);
        _tmpAction9 = _tmp_8 != 0;
        final boolean _tmpAction10;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfAction10);
        _tmpAction10 = _tmp_9 != 0;
        final boolean _tmpAction11;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfAction11);
        _tmpAction11 = _tmp_10 != 0;
        final String _tmpCommand;
        if (_cursor.isNull(_cursorIndexOfCommand)) {
          _tmpCommand = null;
        } else {
          _tmpCommand = _cursor.getString(_cursorIndexOfCommand);
        }
        final String _tmpValue;
        if (_cursor.isNull(_cursorIndexOfValue)) {
          _tmpValue = null;
        } else {
          _tmpValue = _cursor.getString(_cursorIndexOfValue);
        }
        final String _tmpItemValues;
        if (_cursor.isNull(_cursorIndexOfItemValues)) {
          _tmpItemValues = null;
        } else {
          _tmpItemValues = _cursor.getString(_cursorIndexOfItemValues);
        }
        _result = new UtilitiesEntity(_tmpId,_tmpItemIndex,_tmpBrand,_tmpModel,_tmpSettingType,_tmpTitle,_tmpSubTitle1,_tmpSubTitle2,_tmpAction1,_tmpAction2,_tmpAction3,_tmpAction4,_tmpAction5,_tmpAction6,_tmpAction7,_tmpAction8,_tmpAction9,_tmpAction10,_tmpAction11,_tmpCommand,_tmpValue,_tmpItemValues);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns each distinct BRAND and MODEL pair once, sorted by brand and then model, as
  // AvailablePrinter values. For rows (B, X), (A, Y), (A, X), (A, X) the result is (A, X), (A, Y),
  // (B, X). Rows with a NULL brand or model form their own group, and SQLite sorts NULL before any
  // text in ascending order, so such a pair comes first.
  @Override
  public List<AvailablePrinter> getAllPrinterModel() {
    final String _sql = "SELECT BRAND, MODEL FROM UTILITIES GROUP BY BRAND, MODEL ORDER BY BRAND ASC, MODEL ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // GROUP BY has already collapsed duplicates, so the list is sized to the number of distinct
      // pairs.
      final List<AvailablePrinter> _result = new ArrayList<AvailablePrinter>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AvailablePrinter _item;
        final String _tmpBrand;
        // The SELECT lists only two columns, so they are read by position: 0 is BRAND and 1 is
        // MODEL. Reordering the SELECT list would swap them with no error.
        if (_cursor.isNull(0)) {
          _tmpBrand = null;
        } else {
          _tmpBrand = _cursor.getString(0);
        }
        final String _tmpModel;
        if (_cursor.isNull(1)) {
          _tmpModel = null;
        } else {
          _tmpModel = _cursor.getString(1);
        }
        // AvailablePrinter takes brand first and model second, matching the positions read above.
        _item = new AvailablePrinter(_tmpBrand,_tmpModel);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list: booleans are converted inline to 0 and 1, and every other column maps
  // directly to an int or a String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
