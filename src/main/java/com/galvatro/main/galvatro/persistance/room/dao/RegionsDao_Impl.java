/*
 * Keeps a local copy of regions in the SQLite table regions through Room, turning RegionEntity
 * objects into rows and back. Inserts use one insert-or-replace adapter, and clearing uses one
 * shared delete statement; each runs inside a transaction that rolls back on failure. Three
 * readers return RxJava Singles: all regions, one region by id_region, and a LIKE search on name
 * or code. Each reader binds its arguments immediately but runs its query only when subscribed.
 * Rows are mapped one at a time through the same twelve column indexes.
 */
package com.galvatro.main.galvatro.persistance.room.dao;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galvatro.main.galvatro.persistance.room.entity.RegionEntity;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class RegionsDao_Impl implements RegionsDao {
  private final RoomDatabase db;

  /**
   * Statement builder and binder shared by both insertAll overloads.
   */
  private final EntityInsertionAdapter insertionAdapter;

  /**
   * Compiled DELETE that is reused across calls. Each acquire in removeAll is matched by a
   * release.
   */
  private final SharedSQLiteStatement removeAllStatement;

  public RegionsDao_Impl(RoomDatabase db) {
    this.db = db;
    this.insertionAdapter = new EntityInsertionAdapter<RegionEntity>(db) {
      @Override
      public String createQuery() {
        // OR REPLACE replaces an existing row that clashes on a key or unique column instead of
        // failing the insert. nullif sends a _id of 0 as NULL, so 0 stands for no id.
        return "INSERT OR REPLACE INTO `regions`(`_id`,`id_region`,`name`,`code`,`logo`,`image`,`capital`,`codes`,`location`,`description`,`wiki`,`area`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RegionEntity value) {
        // Position i binds the i-th column of the list above. _id and id_region come from
        // primitives, so they are bound without null checks.
        stmt.bindLong(1, value.get_id());
        stmt.bindLong(2, value.getIdRegion());
        // Every text column from name through area may be null, and a null is bound as SQL NULL.
        // The same check repeats for positions 3 to 12.
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCode());
        }
        if (value.getLogo() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLogo());
        }
        if (value.getImage() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getImage());
        }
        if (value.getCapital() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCapital());
        }
        if (value.getCodes() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCodes());
        }
        if (value.getLocation() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLocation());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDescription());
        }
        if (value.getWiki() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getWiki());
        }
        if (value.getArea() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getArea());
        }
      }
    };
    this.removeAllStatement = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM regions";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(RegionEntity... regionEntities) {
    // All entities in the array share one transaction. If any insert throws,
    // setTransactionSuccessful is skipped and endTransaction rolls back every row written so far
    // in this call.
    db.beginTransaction();
    try {
      insertionAdapter.insert(regionEntities);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void insertAll(List<RegionEntity> posts) {
    // List form of the batch insert, with the same all-or-nothing rule. The parameter name posts
    // is kept as declared.
    db.beginTransaction();
    try {
      insertionAdapter.insert(posts);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void removeAll() {
    // Deletes every row of regions inside a transaction; no other table is touched.
    final SupportSQLiteStatement _stmt = removeAllStatement.acquire();
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      // The statement is released in finally, after the transaction ends, so it is returned for
      // reuse even when the delete throws.
      removeAllStatement.release(_stmt);
    }
  }

  @Override
  public Single<List<RegionEntity>> getRegions() {
    // There is no ORDER BY, so the list comes back in whatever order SQLite returns.
    final String _sql = "SELECT * FROM regions";
    // This query takes no arguments, but the statement is still pooled and must be released, which
    // finalize below does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // fromCallable runs the query afresh on each subscription, on the subscriber's scheduler,
    // reusing this one statement.
    return Single.fromCallable(new Callable<List<RegionEntity>>() {
      @Override
      public List<RegionEntity> call() throws Exception {
        final Cursor _cursor = db.query(_statement);
        try {
          // Column indexes are looked up once per query and then used for every row. If a column
          // is missing, getColumnIndexOrThrow throws and the Single fails.
          final int _cursorIndexOf_id = _cursor.getColumnIndexOrThrow("_id");
          final int _cursorIndexOf_idRegion = _cursor.getColumnIndexOrThrow("id_region");
          final int _cursorIndexOf_name = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOf_code = _cursor.getColumnIndexOrThrow("code");
          final int _cursorIndexOf_logo = _cursor.getColumnIndexOrThrow("logo");
          final int _cursorIndexOf_image = _cursor.getColumnIndexOrThrow("image");
          final int _cursorIndexOf_capital = _cursor.getColumnIndexOrThrow("capital");
          final int _cursorIndexOf_codes = _cursor.getColumnIndexOrThrow("codes");
          final int _cursorIndexOf_location = _cursor.getColumnIndexOrThrow("location");
          final int _cursorIndexOf_description = _cursor.getColumnIndexOrThrow("description");
          final int _cursorIndexOf_wiki = _cursor.getColumnIndexOrThrow("wiki");
          final int _cursorIndexOf_area = _cursor.getColumnIndexOrThrow("area");
          // The list is presized to the row count; an empty table yields an empty list, not an
          // error.
          final List<RegionEntity> _result = new ArrayList<RegionEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RegionEntity _item;
            final long _tmp_id;
            _tmp_id = _cursor.getLong(_cursorIndexOf_id);
            final int _tmp_idRegion;
            // id_region is read as an int, matching the int parameter that getRegion binds.
            _tmp_idRegion = _cursor.getInt(_cursorIndexOf_idRegion);
            final String _tmp_name;
            _tmp_name = _cursor.getString(_cursorIndexOf_name);
            final String _tmp_code;
            _tmp_code = _cursor.getString(_cursorIndexOf_code);
            final String _tmp_logo;
            _tmp_logo = _cursor.getString(_cursorIndexOf_logo);
            final String _tmp_image;
            _tmp_image = _cursor.getString(_cursorIndexOf_image);
            final String _tmp_capital;
            _tmp_capital = _cursor.getString(_cursorIndexOf_capital);
            final String _tmp_codes;
            _tmp_codes = _cursor.getString(_cursorIndexOf_codes);
            final String _tmp_location;
            _tmp_location = _cursor.getString(_cursorIndexOf_location);
            final String _tmp_description;
            _tmp_description = _cursor.getString(_cursorIndexOf_description);
            final String _tmp_wiki;
            _tmp_wiki = _cursor.getString(_cursorIndexOf_wiki);
            final String _tmp_area;
            _tmp_area = _cursor.getString(_cursorIndexOf_area);
            // Arguments must follow the RegionEntity constructor's parameter order. Swapping two
            // of the String columns would still compile but put data in the wrong fields.
            _item = new RegionEntity(_tmp_id,_tmp_idRegion,_tmp_name,_tmp_code,_tmp_logo,_tmp_image,_tmp_capital,_tmp_codes,_tmp_location,_tmp_description,_tmp_wiki,_tmp_area);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement is released only when the callable is garbage collected, because later
        // subscriptions may run the query again.
        _statement.release();
      }
    });
  }

  @Override
  public Single<RegionEntity> getRegion(int id) {
    // "? = id_region" is the same test as id_region = ?. The int id is widened to long for
    // binding.
    final String _sql = "SELECT * FROM regions WHERE ? = id_region";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return Single.fromCallable(new Callable<RegionEntity>() {
      @Override
      public RegionEntity call() throws Exception {
        final Cursor _cursor = db.query(_statement);
        try {
          final int _cursorIndexOf_id = _cursor.getColumnIndexOrThrow("_id");
          final int _cursorIndexOf_idRegion = _cursor.getColumnIndexOrThrow("id_region");
          final int _cursorIndexOf_name = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOf_code = _cursor.getColumnIndexOrThrow("code");
          final int _cursorIndexOf_logo = _cursor.getColumnIndexOrThrow("logo");
          final int _cursorIndexOf_image = _cursor.getColumnIndexOrThrow("image");
          final int _cursorIndexOf_capital = _cursor.getColumnIndexOrThrow("capital");
          final int _cursorIndexOf_codes = _cursor.getColumnIndexOrThrow("codes");
          final int _cursorIndexOf_location = _cursor.getColumnIndexOrThrow("location");
          final int _cursorIndexOf_description = _cursor.getColumnIndexOrThrow("description");
          final int _cursorIndexOf_wiki = _cursor.getColumnIndexOrThrow("wiki");
          final int _cursorIndexOf_area = _cursor.getColumnIndexOrThrow("area");
          final RegionEntity _result;
          // Only the first matching row is mapped. If several rows share id_region, SQLite decides
          // which one comes first.
          if(_cursor.moveToFirst()) {
            final long _tmp_id;
            _tmp_id = _cursor.getLong(_cursorIndexOf_id);
            final int _tmp_idRegion;
            _tmp_idRegion = _cursor.getInt(_cursorIndexOf_idRegion);
            final String _tmp_name;
            _tmp_name = _cursor.getString(_cursorIndexOf_name);
            final String _tmp_code;
            _tmp_code = _cursor.getString(_cursorIndexOf_code);
            final String _tmp_logo;
            _tmp_logo = _cursor.getString(_cursorIndexOf_logo);
            final String _tmp_image;
            _tmp_image = _cursor.getString(_cursorIndexOf_image);
            final String _tmp_capital;
            _tmp_capital = _cursor.getString(_cursorIndexOf_capital);
            final String _tmp_codes;
            _tmp_codes = _cursor.getString(_cursorIndexOf_codes);
            final String _tmp_location;
            _tmp_location = _cursor.getString(_cursorIndexOf_location);
            final String _tmp_description;
            _tmp_description = _cursor.getString(_cursorIndexOf_description);
            final String _tmp_wiki;
            _tmp_wiki = _cursor.getString(_cursorIndexOf_wiki);
            final String _tmp_area;
            _tmp_area = _cursor.getString(_cursorIndexOf_area);
            _result = new RegionEntity(_tmp_id,_tmp_idRegion,_tmp_name,_tmp_code,_tmp_logo,_tmp_image,_tmp_capital,_tmp_codes,_tmp_location,_tmp_description,_tmp_wiki,_tmp_area);
          } else {
            _result = null;
          }
          // When no row matches, the Single fails with EmptyResultSetException, so subscribers
          // must handle that error rather than a null value.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          // The cursor is closed in finally whether building the entity succeeds or throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is released only on collection, since each subscription reuses the
        // argument bound when getRegion was called.
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<RegionEntity>> searchRegion(String key) {
    // One key serves both placeholders, so a region matches when either its name or its code fits
    // the pattern. A row matching both appears only once, because each row is tested once.
    final String _sql = "SELECT * FROM regions WHERE name LIKE ? OR code LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null key binds NULL, and LIKE NULL is never true, so the result is an empty list.
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      // No wildcard is added here. The key "Ab" matches only a name or code equal to "Ab",
      // ignoring ASCII case, while "Ab%" matches any value that starts with those letters.
      _statement.bindString(_argIndex, key);
    }
    _argIndex = 2;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    return Single.fromCallable(new Callable<List<RegionEntity>>() {
      @Override
      public List<RegionEntity> call() throws Exception {
        final Cursor _cursor = db.query(_statement);
        try {
          final int _cursorIndexOf_id = _cursor.getColumnIndexOrThrow("_id");
          final int _cursorIndexOf_idRegion = _cursor.getColumnIndexOrThrow("id_region");
          final int _cursorIndexOf_name = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOf_code = _cursor.getColumnIndexOrThrow("code");
          final int _cursorIndexOf_logo = _cursor.getColumnIndexOrThrow("logo");
          final int _cursorIndexOf_image = _cursor.getColumnIndexOrThrow("image");
          final int _cursorIndexOf_capital = _cursor.getColumnIndexOrThrow("capital");
          final int _cursorIndexOf_codes = _cursor.getColumnIndexOrThrow("codes");
          final int _cursorIndexOf_location = _cursor.getColumnIndexOrThrow("location");
          final int _cursorIndexOf_description = _cursor.getColumnIndexOrThrow("description");
          final int _cursorIndexOf_wiki = _cursor.getColumnIndexOrThrow("wiki");
          final int _cursorIndexOf_area = _cursor.getColumnIndexOrThrow("area");
          // The list is presized to the matching row count and filled in cursor order.
          final List<RegionEntity> _result = new ArrayList<RegionEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RegionEntity _item;
            final long _tmp_id;
            _tmp_id = _cursor.getLong(_cursorIndexOf_id);
            final int _tmp_idRegion;
            _tmp_idRegion = _cursor.getInt(_cursorIndexOf_idRegion);
            final String _tmp_name;
            _tmp_name = _cursor.getString(_cursorIndexOf_name);
            final String _tmp_code;
            _tmp_code = _cursor.getString(_cursorIndexOf_code);
            final String _tmp_logo;
            _tmp_logo = _cursor.getString(_cursorIndexOf_logo);
            final String _tmp_image;
            _tmp_image = _cursor.getString(_cursorIndexOf_image);
            final String _tmp_capital;
            _tmp_capital = _cursor.getString(_cursorIndexOf_capital);
            final String _tmp_codes;
            _tmp_codes = _cursor.getString(_cursorIndexOf_codes);
            final String _tmp_location;
            _tmp_location = _cursor.getString(_cursorIndexOf_location);
            final String _tmp_description;
            _tmp_description = _cursor.getString(_cursorIndexOf_description);
            final String _tmp_wiki;
            _tmp_wiki = _cursor.getString(_cursorIndexOf_wiki);
            final String _tmp_area;
            _tmp_area = _cursor.getString(_cursorIndexOf_area);
            _item = new RegionEntity(_tmp_id,_tmp_idRegion,_tmp_name,_tmp_code,_tmp_logo,_tmp_image,_tmp_capital,_tmp_codes,_tmp_location,_tmp_description,_tmp_wiki,_tmp_area);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query with its two bound arguments is released when this callable is garbage
        // collected.
        _statement.release();
      }
    });
  }
}
