/*
 * Implements AppDatabase on Room's open helper. On a new file it creates the seven tables and
 * writes the schema hash row. On an existing file Room runs the migrations, then onValidateSchema
 * checks that every declared column is present. TABLES and CREATE_TABLES are parallel arrays used
 * for creating, dropping, validating, clearing and invalidation tracking, so a table added to one
 * must be added to the other at the same index. Each DAO is built lazily, once per database, under
 * double-checked locking.
 */
package com.lanvevik.retail.android.room;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.lanvevik.retail.android.room.dao.AccountsDao;
import com.lanvevik.retail.android.room.dao.AccountsDao_Impl;
import com.lanvevik.retail.android.room.dao.AppControlDao;
import com.lanvevik.retail.android.room.dao.AppControlDao_Impl;
import com.lanvevik.retail.android.room.dao.LicenseDao;
import com.lanvevik.retail.android.room.dao.LicenseDao_Impl;
import com.lanvevik.retail.android.room.dao.PrintersDao;
import com.lanvevik.retail.android.room.dao.PrintersDao_Impl;
import com.lanvevik.retail.android.room.dao.UtilitiesDao;
import com.lanvevik.retail.android.room.dao.UtilitiesDao_Impl;
import com.lanvevik.retail.android.room.dao.ZplDao;
import com.lanvevik.retail.android.room.dao.ZplDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The database Room.databaseBuilder finds by name (AppDatabase + "_Impl"). It creates the
 * version-14 schema of the seven tables, whose column names are the ones the DAO impls read and
 * write; files of versions 2 to 9 reach 14 through the migrations instead.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // The table names. This is also the list the invalidation tracker watches, and the order in
  // which tables are dropped and cleared.
  private static final String[] TABLES = {"APP_CONTROL", "ACCOUNTS", "LAST_LOGIN", "PRINTERS", "UTILITIES", "LICENSE", "ZPL"};

  // One statement per table, in the order of TABLES.
  private static final String[] CREATE_TABLES = {
      "CREATE TABLE IF NOT EXISTS `APP_CONTROL` (`ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `SIGN_IN_TYPE` INTEGER NOT NULL, `IS_CONNECTED` INTEGER NOT NULL, `IS_BLUETOOTH` INTEGER NOT NULL, `BLUETOOTH_TYPE` INTEGER NOT NULL, `PRINTER_MANUFACTURER` TEXT NOT NULL, `PRINTER_MODEL` TEXT NOT NULL, `PRINTER_NICK_NAME` TEXT NOT NULL, `MAC_ADDRESS` TEXT NOT NULL, `IP` TEXT NOT NULL, `PORT` TEXT NOT NULL, `TARGET_FILE_NAME` TEXT NOT NULL, `TARGET_FILE_PATH` TEXT NOT NULL, `AUTO_PRINT` INTEGER NOT NULL, `AUTO_RETURN` INTEGER NOT NULL, `NUMBER_OF_COPIES` INTEGER NOT NULL, `RESIZE` INTEGER NOT NULL, `PAGE_SIZE` TEXT NOT NULL, `DPI` INTEGER NOT NULL, `PAGE_SIZE_LIST` TEXT NOT NULL, `INVERT_IMAGE` INTEGER NOT NULL, `REVERSE_PRINT` INTEGER NOT NULL, `HEADER_MARGIN` INTEGER NOT NULL, `FOOTER_MARGIN` INTEGER NOT NULL, `IS_BROTHER_PRINTER_ON` INTEGER NOT NULL, `OPEN_GL_MAX_TEXTURE_SIZE` INTEGER NOT NULL, `INJECTING_ZPL_CODE` TEXT NOT NULL, `DEFAULT_PAPER_SIZE_PRINT_SERVICE` TEXT NOT NULL, `ROTATION` INTEGER NOT NULL, `DEVICE_NAME` TEXT NOT NULL, `DEVICE_INDEX` TEXT NOT NULL, `REMOVING_MARGIN` INTEGER NOT NULL, `REMOVING_BOTTOM_MARGIN` INTEGER NOT NULL, `SETTING_FLAG` TEXT NOT NULL, `IS_FIXED_LABEL` INTEGER NOT NULL, `FIXED_LABEL_WIDTH` INTEGER NOT NULL, `FIXED_LABEL_HEIGHT` INTEGER NOT NULL, `IS_NO_WHITE_SPACE` INTEGER NOT NULL, `PDF_PAGE_SELECTION` TEXT NOT NULL, `IS_ENABLED_PAGE_SELECTION` INTEGER NOT NULL)",
      "CREATE TABLE IF NOT EXISTS `ACCOUNTS` (`EMAIL` TEXT NOT NULL, `ACCOUNT_TYPE` INTEGER NOT NULL, `DEVICE_LONGITUDE` REAL NOT NULL, `DEVICE_LATITUDE` REAL NOT NULL, `CREATED_AT` INTEGER NOT NULL, `UPDATED_AT` INTEGER NOT NULL, PRIMARY KEY(`EMAIL`))",
      "CREATE TABLE IF NOT EXISTS `LAST_LOGIN` (`EMAIL` TEXT NOT NULL, `COMPANY_CODE` TEXT NOT NULL, `LICENSE_TYPE` INTEGER NOT NULL, `UPDATED_AT` INTEGER NOT NULL, `CREATED_AT` INTEGER NOT NULL, PRIMARY KEY(`EMAIL`))",
      "CREATE TABLE IF NOT EXISTS `PRINTERS` (`ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `MANUFACTURER` TEXT NOT NULL, `PRINTER_MODEL` TEXT NOT NULL, `MAC_ADDRESS` TEXT NOT NULL, `FRIENDLY_NAME` TEXT NOT NULL, `PRINTER_TYPE` INTEGER NOT NULL, `LAST_PRINT` TEXT NOT NULL, `LAST_CONNECTED` TEXT NOT NULL, `IP` TEXT NOT NULL, `PORT` TEXT NOT NULL)",
      "CREATE TABLE IF NOT EXISTS `UTILITIES` (`ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ITEM_INDEX` INTEGER NOT NULL, `BRAND` TEXT NOT NULL, `MODEL` TEXT NOT NULL, `SETTING_TYPE` TEXT NOT NULL, `TITLE` TEXT NOT NULL, `SUBTITLE1` TEXT NOT NULL, `SUBTITLE2` TEXT NOT NULL, `ACTION1` INTEGER NOT NULL, `ACTION2` INTEGER NOT NULL, `ACTION3` INTEGER NOT NULL, `ACTION4` INTEGER NOT NULL, `ACTION5` INTEGER NOT NULL, `ACTION6` INTEGER NOT NULL, `ACTION7` INTEGER NOT NULL, `ACTION8` INTEGER NOT NULL, `ACTION9` INTEGER NOT NULL, `ACTION10` INTEGER NOT NULL, `ACTION11` INTEGER NOT NULL, `COMMAND` TEXT NOT NULL, `VALUE` TEXT NOT NULL, `ITEM_VALUES` TEXT NOT NULL)",
      "CREATE TABLE IF NOT EXISTS `LICENSE` (`ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `EMAIL` TEXT NOT NULL, `LICENSE_TIMESTAMP` INTEGER NOT NULL, `IS_TIME_PASSED` INTEGER NOT NULL)",
      "CREATE TABLE IF NOT EXISTS `ZPL` (`ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ZPL_NAME` TEXT NOT NULL, `ZPL_CODE` TEXT NOT NULL, `IS_SELECTED` INTEGER NOT NULL)"
  };

  // Each DAO field is volatile and is filled at most once, by its accessor below.
  private volatile AppControlDao _appControlDao;

  private volatile AccountsDao _accountsDao;

  private volatile PrintersDao _printersDao;

  private volatile UtilitiesDao _utilitiesDao;

  private volatile LicenseDao _licenseDao;

  private volatile ZplDao _zplDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The version 14 here must equal the @Database version, because Room compares it with the
    // file's version to choose between creating, migrating and a plain open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(14) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // This runs only for a new file, and IF NOT EXISTS keeps a repeated run from failing on
        // tables that already exist.
        for (String _sql : CREATE_TABLES) {
          _db.execSQL(_sql);
        }
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Room keeps the schema hash in row 42 and compares it on every open with the two hashes
        // passed to RoomOpenHelper below. This literal must stay equal to them, or opening throws.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'eb048b46ba6c186be01d354089501bc6')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Tables are dropped by the TABLES list, so a table present only in CREATE_TABLES would
        // survive. The callbacks are told only after all the drops.
        for (String _table : TABLES) {
          _db.execSQL("DROP TABLE IF EXISTS `" + _table + "`");
        }
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Runs after createAllTables for a new file, so the registered callbacks see the finished
        // schema.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The open database is recorded before the invalidation tracker sets up its tracking on it
        // and before any callback can run queries.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Called before the migrations run; a fresh create does not pass through here.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      /**
       * Checks column names only: every column of CREATE_TABLES must be in the table, so a
       * migration that left one out fails here instead of at the first query that reads it.
       * Types, order and extra columns are not compared.
       */
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Matches a backticked name followed by a column type, such as `EMAIL` TEXT. PRIMARY
        // KEY(`EMAIL`) has no type after the name, so constraints are not matched.
        final Pattern _column = Pattern.compile("`(\\w+)` (INTEGER|TEXT|REAL)");
        for (int _i = 0; _i < TABLES.length; _i++) {
          // Reads the live table's columns. TABLES and CREATE_TABLES share the index _i.
          final TableInfo _existing = TableInfo.read(_db, TABLES[_i]);
          final Matcher _m = _column.matcher(CREATE_TABLES[_i]);
          while (_m.find()) {
            // For example, a LICENSE table migrated without IS_TIME_PASSED stops at that name, and
            // the message lists the columns the table does have.
            if (!_existing.columns.containsKey(_m.group(1))) {
              return new RoomOpenHelper.ValidationResult(false, TABLES[_i] + " has no column " + _m.group(1) + ".\n Found:\n" + _existing);
            }
          }
        }
        // Reached only when every table had every declared column; Room then finishes opening.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "eb048b46ba6c186be01d354089501bc6", "eb048b46ba6c186be01d354089501bc6");
    // Builds the helper with the configured name and factory. The callback above decides whether
    // to create, migrate or validate.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables or views, so both maps are empty and only the TABLES entries are
    // tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, TABLES);
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All the deletes share one transaction, so either all seven tables are emptied or none are.
      super.beginTransaction();
      for (String _table : TABLES) {
        _db.execSQL("DELETE FROM `" + _table + "`");
      }
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint writes the deletions into the main file.
      // VACUUM cannot run inside a transaction, so it runs only when no outer transaction is open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO to the type converters it needs; LicenseDao_Impl's list is empty.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(AppControlDao.class, AppControlDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AccountsDao.class, AccountsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PrintersDao.class, PrintersDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UtilitiesDao.class, UtilitiesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LicenseDao.class, LicenseDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ZplDao.class, ZplDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // There are no auto-migration specs or auto-migrations, so every upgrade path comes from the
    // migrations added in AppDatabase.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  @Override
  public AppControlDao appControlDao() {
    // The unlocked read serves later calls quickly. The re-check under the lock keeps two first
    // callers from building two DAOs, and the accessors below follow the same pattern.
    if (_appControlDao != null) {
      return _appControlDao;
    } else {
      synchronized(this) {
        if(_appControlDao == null) {
          // The DAO keeps this database and prepares its statements against it.
          _appControlDao = new AppControlDao_Impl(this);
        }
        return _appControlDao;
      }
    }
  }

  @Override
  public AccountsDao accountsDao() {
    if (_accountsDao != null) {
      return _accountsDao;
    } else {
      synchronized(this) {
        if(_accountsDao == null) {
          _accountsDao = new AccountsDao_Impl(this);
        }
        return _accountsDao;
      }
    }
  }

  @Override
  public PrintersDao printersDao() {
    if (_printersDao != null) {
      return _printersDao;
    } else {
      synchronized(this) {
        if(_printersDao == null) {
          _printersDao = new PrintersDao_Impl(this);
        }
        return _printersDao;
      }
    }
  }

  @Override
  public UtilitiesDao utilitiesDao() {
    if (_utilitiesDao != null) {
      return _utilitiesDao;
    } else {
      synchronized(this) {
        if(_utilitiesDao == null) {
          _utilitiesDao = new UtilitiesDao_Impl(this);
        }
        return _utilitiesDao;
      }
    }
  }

  @Override
  public LicenseDao licenseDao() {
    if (_licenseDao != null) {
      return _licenseDao;
    } else {
      synchronized(this) {
        if(_licenseDao == null) {
          _licenseDao = new LicenseDao_Impl(this);
        }
        return _licenseDao;
      }
    }
  }

  @Override
  public ZplDao zplDao() {
    if (_zplDao != null) {
      return _zplDao;
    } else {
      synchronized(this) {
        if(_zplDao == null) {
          _zplDao = new ZplDao_Impl(this);
        }
        return _zplDao;
      }
    }
  }
}
