/*
 * Room DAO that turns NetCacheDao calls into SQL on the NetCacheEntity table. The constructor
 * builds two reusable statements, an upsert and a delete by keyUrl, which the write methods run
 * inside a transaction. The read methods acquire a pooled query and map each cursor row into a new
 * entity. They close the cursor and release the query in finally.
 */
package com.fensadex.libnetwork.cache;

import android.annotation.SuppressLint;
import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class NetCacheDao_Impl implements NetCacheDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfNetCacheEntity;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfNetCacheEntity;

  public NetCacheDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNetCacheEntity = new EntityInsertionAdapter<NetCacheEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE turns this into an upsert: inserting a keyUrl that already exists overwrites
        // its jsonContent instead of failing.
        return "INSERT OR REPLACE INTO `NetCacheEntity`(`keyUrl`,`jsonContent`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NetCacheEntity value) {
        // Placeholders are 1-based: 1 is keyUrl and 2 is jsonContent, in the query's column order.
        // A null field binds SQL NULL, but the table declares keyUrl NOT NULL, so SQLite rejects
        // such a row.
        if (value.keyUrl == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.keyUrl);
        }
        if (value.jsonContent == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.jsonContent);
        }
      }
    };
    this.__deletionAdapterOfNetCacheEntity = new EntityDeletionOrUpdateAdapter<NetCacheEntity>(__db) {
      @Override
      public String createQuery() {
        // Only the primary key is matched, so the entity's jsonContent is ignored; an unknown
        // keyUrl deletes nothing.
        return "DELETE FROM `NetCacheEntity` WHERE `keyUrl` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NetCacheEntity value) {
        if (value.keyUrl == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.keyUrl);
        }
      }
    };
  }

  @Override
  public void insertAll(NetCacheEntity... entities) {
    // The transaction is marked successful only after every entity is inserted. If one insert
    // throws, endTransaction rolls back the whole varargs batch.
    __db.beginTransaction();
    try {
      __insertionAdapterOfNetCacheEntity.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(NetCacheEntity entity) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfNetCacheEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @SuppressLint("RestrictedApi")
  @Override
  public List<NetCacheEntity> getAll() {
    final String _sql = "SELECT * FROM NetCacheEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indices are resolved once by name before the loop. An empty table gives an empty
      // list, not null.
      final int _cursorIndexOfKeyUrl = _cursor.getColumnIndexOrThrow("keyUrl");
      final int _cursorIndexOfJsonContent = _cursor.getColumnIndexOrThrow("jsonContent");
      final List<NetCacheEntity> _result = new ArrayList<NetCacheEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NetCacheEntity _item;
        _item = new NetCacheEntity();
        _item.keyUrl = _cursor.getString(_cursorIndexOfKeyUrl);
        _item.jsonContent = _cursor.getString(_cursorIndexOfJsonContent);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @SuppressLint("RestrictedApi")
  @Override
  public NetCacheEntity findNetCacheByUrl(String keyUrl) {
    // IN with one argument acts as equality on the primary key, so at most one row matches. A null
    // argument binds NULL, which matches nothing.
    final String _sql = "SELECT * FROM NetCacheEntity WHERE keyUrl IN (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (keyUrl == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyUrl);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfKeyUrl = _cursor.getColumnIndexOrThrow("keyUrl");
      final int _cursorIndexOfJsonContent = _cursor.getColumnIndexOrThrow("jsonContent");
      final NetCacheEntity _result;
      // When no row matches, the method returns null rather than an empty entity.
      if(_cursor.moveToFirst()) {
        _result = new NetCacheEntity();
        _result.keyUrl = _cursor.getString(_cursorIndexOfKeyUrl);
        _result.jsonContent = _cursor.getString(_cursorIndexOfJsonContent);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
