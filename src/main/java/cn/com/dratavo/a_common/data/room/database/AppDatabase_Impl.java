/*
 * Concrete subclass of AppDatabase that creates and validates the two tables, runs registered
 * callbacks, tracks table changes and hands out the DAOs. When the file opens, RoomOpenHelper
 * calls createAllTables for a new file and onValidateSchema to compare the on-disk layout with the
 * expected columns. It then calls onOpen, which stores the connection and starts invalidation
 * tracking. The DAO getters build their instances lazily and cache them in volatile fields.
 */
package cn.com.dratavo.a_common.data.room.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import cn.com.dratavo.a_common.data.room.dao.DaoPoint;
import cn.com.dratavo.a_common.data.room.dao.DaoPoint_Impl;
import cn.com.dratavo.a_common.data.room.dao.PackageDao;
import cn.com.dratavo.a_common.data.room.dao.PackageDao_Impl;

import java.lang.Class;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Hand-written in the shape of Room 2.6 generated code (the DAO impls beside it are the committed generated ones). */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Cached DAO, null until daoPoint() first runs; volatile so the unlocked read in that method
  // sees a fully assigned reference.
  private volatile DaoPoint _daoPoint;

  private volatile PackageDao _packageDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The 1 passed here is the schema version and must match @Database(version = 1) in
    // AppDatabase. RoomOpenHelper compares it with the file's version to decide between creating,
    // migrating and opening.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Columns here must agree with onValidateSchema below and with the CompleteLineBeanDB
        // entity. uid is the NOT NULL autoincrement key, and the three text columns accept null
        // like the nullable entity fields.
        db.execSQL("CREATE TABLE IF NOT EXISTS `CompleteLineBeanDB` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pointListStr` TEXT, `pageInfoStr` TEXT, `msgId` TEXT)");
        // failTime is the one data column declared INTEGER NOT NULL, mirroring the non-null Int
        // field in PackageDB; the DAO treats it as a 0/1 flag.
        db.execSQL("CREATE TABLE IF NOT EXISTS `PackageDB` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `msgId` TEXT, `userId` TEXT, `mac` TEXT, `page` TEXT, `packStr` TEXT, `failTime` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The identity hash stored here must equal the first hash passed to RoomOpenHelper below.
        // On each open, Room compares the two and rejects a file whose stored hash differs.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3f6c1e2a9b8d7c6e5f4a3b2c1d0e9f8a')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Called when Room falls back to destructive migration. After the drop, registered
        // callbacks are notified, and the tables are rebuilt through createAllTables.
        db.execSQL("DROP TABLE IF EXISTS `CompleteLineBeanDB`");
        db.execSQL("DROP TABLE IF EXISTS `PackageDB`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        // Runs after createAllTables on a brand-new file, so user callbacks already find both
        // tables present.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // The connection is stored first and change tracking set up next, so onOpen callbacks that
        // query see tracking already active.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Removes full-text-search sync triggers before a migration; with no FTS tables declared,
        // there is nothing for it to drop.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // Expected layout for CompleteLineBeanDB: uid is NOT NULL at primary-key position 1, and
        // the other columns are nullable at position 0. TableInfo.read fetches the real layout for
        // comparison.
        final HashMap<String, TableInfo.Column> _columnsCompleteLineBeanDB = new HashMap<String, TableInfo.Column>(4);
        _columnsCompleteLineBeanDB.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCompleteLineBeanDB.put("pointListStr", new TableInfo.Column("pointListStr", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCompleteLineBeanDB.put("pageInfoStr", new TableInfo.Column("pageInfoStr", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCompleteLineBeanDB.put("msgId", new TableInfo.Column("msgId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCompleteLineBeanDB = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCompleteLineBeanDB = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCompleteLineBeanDB = new TableInfo("CompleteLineBeanDB", _columnsCompleteLineBeanDB, _foreignKeysCompleteLineBeanDB, _indicesCompleteLineBeanDB);
        final TableInfo _existingCompleteLineBeanDB = TableInfo.read(db, "CompleteLineBeanDB");
        // Any difference in column name, type, nullability or key position fails validation, and
        // Room reports it with the Expected and Found text built here.
        if (!_infoCompleteLineBeanDB.equals(_existingCompleteLineBeanDB)) {
          return new RoomOpenHelper.ValidationResult(false, "CompleteLineBeanDB(cn.com.dratavo.a_common.data.room.entity.CompleteLineBeanDB).\n"
                  + " Expected:\n" + _infoCompleteLineBeanDB + "\n"
                  + " Found:\n" + _existingCompleteLineBeanDB);
        }
        // Same check for PackageDB. Because failTime is the only non-key column marked NOT NULL,
        // making the entity field nullable would no longer match this layout.
        final HashMap<String, TableInfo.Column> _columnsPackageDB = new HashMap<String, TableInfo.Column>(7);
        _columnsPackageDB.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPackageDB.put("msgId", new TableInfo.Column("msgId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPackageDB.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPackageDB.put("mac", new TableInfo.Column("mac", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPackageDB.put("page", new TableInfo.Column("page", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPackageDB.put("packStr", new TableInfo.Column("packStr", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPackageDB.put("failTime", new TableInfo.Column("failTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPackageDB = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPackageDB = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPackageDB = new TableInfo("PackageDB", _columnsPackageDB, _foreignKeysPackageDB, _indicesPackageDB);
        final TableInfo _existingPackageDB = TableInfo.read(db, "PackageDB");
        if (!_infoPackageDB.equals(_existingPackageDB)) {
          return new RoomOpenHelper.ValidationResult(false, "PackageDB(cn.com.dratavo.a_common.data.room.entity.PackageDB).\n"
                  + " Expected:\n" + _infoPackageDB + "\n"
                  + " Found:\n" + _existingPackageDB);
        }
        // Reached only when both tables match; PackageDB is checked only after CompleteLineBeanDB
        // has passed.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "3f6c1e2a9b8d7c6e5f4a3b2c1d0e9f8a", "a8f9e0d1c2b3a4958677685940312a1b");
    // Builds the platform open helper from the configured factory with this callback, so the
    // create, migrate and validate steps above run whenever the file is opened.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Lists the tables that observers are notified about; a table missing here would trigger no
    // notifications when written.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "CompleteLineBeanDB", "PackageDB");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so either both tables are emptied or, if an exception
      // occurs, neither is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `CompleteLineBeanDB`");
      _db.execSQL("DELETE FROM `PackageDB`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint moves the log into the main file.
      // VACUUM, which SQLite forbids inside a transaction, then shrinks the file; the
      // inTransaction check skips it while an outer transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the type converters its implementation declares, so Room can
    // match them against converters supplied to the builder.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(DaoPoint.class, DaoPoint_Impl.getRequiredConverters());
    _typeConvertersMap.put(PackageDao.class, PackageDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs or auto-migrations are declared, so both of these methods return
    // empty collections.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public DaoPoint daoPoint() {
    // Fast path returns the cached DAO without locking. The second check inside synchronized keeps
    // two racing threads from building two instances.
    if (_daoPoint != null) {
      return _daoPoint;
    } else {
      synchronized (this) {
        if (_daoPoint == null) {
          _daoPoint = new DaoPoint_Impl(this);
        }
        return _daoPoint;
      }
    }
  }

  @Override
  public PackageDao packageDao() {
    // Same lazy, locked creation as daoPoint(), using this database as the shared lock.
    if (_packageDao != null) {
      return _packageDao;
    } else {
      synchronized (this) {
        if (_packageDao == null) {
          _packageDao = new PackageDao_Impl(this);
        }
        return _packageDao;
      }
    }
  }
}
