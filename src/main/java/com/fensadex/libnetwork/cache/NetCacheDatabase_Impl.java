/*
 * Concrete Room database behind NetCacheDatabase. createOpenHelper passes the schema version 1
 * callbacks, which create, drop and validate the NetCacheEntity table, to the configured SQLite
 * helper factory. The invalidation tracker watches only that table. getDao lazily creates a single
 * NetCacheDao_Impl shared by all callers.
 */
package com.fensadex.libnetwork.cache;

import android.annotation.SuppressLint;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings("unchecked")
public final class NetCacheDatabase_Impl extends NetCacheDatabase {
  private volatile NetCacheDao _netCacheDao;

  @SuppressLint("RestrictedApi")
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 is the schema version. The two strings after the delegate are the identity hashes that
    // Room checks against room_master_table on open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // keyUrl is the primary key, which is what lets the DAO's INSERT OR REPLACE overwrite an
        // existing URL's row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `NetCacheEntity` (`keyUrl` TEXT NOT NULL, `jsonContent` TEXT, PRIMARY KEY(`keyUrl`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"5bff47208f536ac473ad2a90adfdf6c8\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `NetCacheEntity`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) mCallbacks.get(_i)).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The opened database is stored and the tracker is set up on it before registered
        // callbacks run, so the callbacks see a ready instance.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) mCallbacks.get(_i)).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // The expected shape is keyUrl as non-null TEXT at primary-key position 1, jsonContent as
        // nullable TEXT, and no foreign keys or indices. Any mismatch with the table read from
        // disk throws and lists both shapes.
        final HashMap<String, TableInfo.Column> _columnsNetCacheEntity = new HashMap<String, TableInfo.Column>(2);
        _columnsNetCacheEntity.put("keyUrl", new TableInfo.Column("keyUrl", "TEXT", true, 1));
        _columnsNetCacheEntity.put("jsonContent", new TableInfo.Column("jsonContent", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNetCacheEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNetCacheEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNetCacheEntity = new TableInfo("NetCacheEntity", _columnsNetCacheEntity, _foreignKeysNetCacheEntity, _indicesNetCacheEntity);
        final TableInfo _existingNetCacheEntity = TableInfo.read(_db, "NetCacheEntity");
        if (! _infoNetCacheEntity.equals(_existingNetCacheEntity)) {
          throw new IllegalStateException("Migration didn't properly handle NetCacheEntity(com.fensadex.libnetwork.cache.NetCacheEntity).\n"
                  + " Expected:\n" + _infoNetCacheEntity + "\n"
                  + " Found:\n" + _existingNetCacheEntity);
        }
      }
    }, "5bff47208f536ac473ad2a90adfdf6c8", "8178c032fbac1feac6ec4639879ec6c0");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "NetCacheEntity");
  }

  @SuppressLint("RestrictedApi")
  @Override
  public void clearAllTables() {
    // Must be called off the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `NetCacheEntity`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the delete, a full WAL checkpoint writes the log back into the main file. VACUUM
      // then compacts it, but it is skipped while an outer transaction is open, since SQLite
      // cannot vacuum inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  NetCacheDao getDao() {
    // Double-checked locking. The volatile read skips the lock once the DAO exists, and the second
    // check under the lock ensures that concurrent first callers create only one DAO.
    if (_netCacheDao != null) {
      return _netCacheDao;
    } else {
      synchronized(this) {
        if(_netCacheDao == null) {
          _netCacheDao = new NetCacheDao_Impl(this);
        }
        return _netCacheDao;
      }
    }
  }
}
