/*
 * Room database backing AppDatabase with four tables (stream, users, comments and regions), each
 * with an autoincrement _id and a unique index on its own id column. createOpenHelper wires a
 * RoomOpenHelper delegate that creates, drops and validates this schema. On open, the delegate
 * stores the database and starts invalidation tracking for the tables named in
 * createInvalidationTracker. clearAllTables empties all four tables in one transaction. Each DAO
 * getter lazily builds one DAO bound to this database and then reuses it.
 */
package com.galvatro.main.galvatro.persistance.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.galvatro.main.galvatro.persistance.room.dao.CommentsDao;
import com.galvatro.main.galvatro.persistance.room.dao.CommentsDao_Impl;
import com.galvatro.main.galvatro.persistance.room.dao.RegionsDao;
import com.galvatro.main.galvatro.persistance.room.dao.RegionsDao_Impl;
import com.galvatro.main.galvatro.persistance.room.dao.StreamDao;
import com.galvatro.main.galvatro.persistance.room.dao.StreamDao_Impl;
import com.galvatro.main.galvatro.persistance.room.dao.UserDao;
import com.galvatro.main.galvatro.persistance.room.dao.UserDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings("unchecked")
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Each DAO field is set on first request and reused afterwards. Being volatile, the unlocked
   * read in the getters sees a fully built instance set by another thread.
   */
  private volatile StreamDao _streamDao;

  private volatile UserDao _userDao;

  private volatile CommentsDao _commentsDao;

  private volatile RegionsDao _regionsDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate holds the schema callbacks, and 15 is the schema version passed to it.
    // RoomOpenHelper uses the two hash strings given at the end to compare the stored schema
    // identity with this one.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(15) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // NOT NULL columns reject nulls on insert. stream_link is the only nullable column in this
        // table, which matches its false notNull flag in validateMigration.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `stream` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id_post` TEXT NOT NULL, `id_user` INTEGER NOT NULL, `user_name` TEXT NOT NULL, `avatar_url` TEXT NOT NULL, `age` INTEGER NOT NULL, `is_liked` INTEGER NOT NULL, `content` TEXT NOT NULL, `content_url` TEXT NOT NULL, `stream_link` TEXT, `comment_count` INTEGER NOT NULL, `time_and_town` TEXT NOT NULL, `like_count` INTEGER NOT NULL, `page` TEXT NOT NULL, `imageWidth` INTEGER NOT NULL, `imageHeight` INTEGER NOT NULL, `i_followed` INTEGER NOT NULL, `me_followed` INTEGER NOT NULL)");
        // The unique index keeps id_post distinct across rows, so inserting an existing id_post
        // fails unless the insert carries a conflict clause. _id remains the local row key.
        _db.execSQL("CREATE UNIQUE INDEX `index_stream_id_post` ON `stream` (`id_post`)");
        // photos is the only nullable users column, and lat and lon are the only REAL columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `users` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id_user` INTEGER NOT NULL, `user_name` TEXT NOT NULL, `gender` TEXT NOT NULL, `avatar_url` TEXT NOT NULL, `is_liked` INTEGER NOT NULL, `status` TEXT NOT NULL, `age` INTEGER NOT NULL, `photos` TEXT, `number` TEXT NOT NULL, `is_me` INTEGER NOT NULL, `relation_id` INTEGER NOT NULL, `is_sympathy` INTEGER NOT NULL, `like_is_available` INTEGER NOT NULL, `exclude_from_map` INTEGER NOT NULL, `subscribe_is_valid` INTEGER NOT NULL, `is_unlim` INTEGER NOT NULL, `lat` REAL NOT NULL, `lon` REAL NOT NULL, `balance` INTEGER NOT NULL, `coin_balance` INTEGER NOT NULL, `in_black_list` INTEGER NOT NULL)");
        // This unique index allows at most one row per id_user.
        _db.execSQL("CREATE UNIQUE INDEX `index_users_id_user` ON `users` (`id_user`)");
        // Comments refer to id_post as plain text with no foreign key, so the database itself
        // neither checks nor removes comments when a stream row goes.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `comments` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id_comment` TEXT NOT NULL, `id_post` TEXT NOT NULL, `id_user` INTEGER NOT NULL, `user_name` TEXT NOT NULL, `time` TEXT NOT NULL, `avatar_url` TEXT NOT NULL, `comment_text` TEXT NOT NULL, `is_me` INTEGER NOT NULL, `is_my_post` INTEGER NOT NULL)");
        _db.execSQL("CREATE UNIQUE INDEX `index_comments_id_comment` ON `comments` (`id_comment`)");
        // Every regions column is NOT NULL, with id_region kept unique by the index below.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `regions` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id_region` INTEGER NOT NULL, `name` TEXT NOT NULL, `code` TEXT NOT NULL, `logo` TEXT NOT NULL, `image` TEXT NOT NULL, `capital` TEXT NOT NULL, `codes` TEXT NOT NULL, `location` TEXT NOT NULL, `description` TEXT NOT NULL, `wiki` TEXT NOT NULL, `area` TEXT NOT NULL)");
        _db.execSQL("CREATE UNIQUE INDEX `index_regions_id_region` ON `regions` (`id_region`)");
        // room_master_table holds the schema identity hash that is checked on later opens. INSERT
        // OR REPLACE on the fixed id keeps a single row even if this runs again.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"24b979b3cc194d6406cb9155af124d76\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the four app tables are dropped, not room_master_table. When the schema is rebuilt,
        // createAllTables follows and rewrites that table's row.
        _db.execSQL("DROP TABLE IF EXISTS `stream`");
        _db.execSQL("DROP TABLE IF EXISTS `users`");
        _db.execSQL("DROP TABLE IF EXISTS `comments`");
        _db.execSQL("DROP TABLE IF EXISTS `regions`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is null when no callbacks were registered. Otherwise, each callback's
        // onCreate runs in list order when the database is first created.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is assigned first, so the tracker setup and the registered callbacks below all
        // see the opened database.
        mDatabase = _db;
        // Prepares the invalidation tracker on this connection, so changes to the tracked tables
        // can be reported to observers.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Rebuilds the expected schema of each table and compares it with what SQLite reports.
        // Each HashMap capacity equals that table's column count: 18 here, 22 for users, 10 for
        // comments and 12 for regions.
        final HashMap<String, TableInfo.Column> _columnsStream = new HashMap<String, TableInfo.Column>(18);
        // The Column arguments are name, type, notNull and primary-key position. _id has position
        // 1 as the sole key column, and every other column has 0.
        _columnsStream.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1));
        _columnsStream.put("id_post", new TableInfo.Column("id_post", "TEXT", true, 0));
        _columnsStream.put("id_user", new TableInfo.Column("id_user", "INTEGER", true, 0));
        _columnsStream.put("user_name", new TableInfo.Column("user_name", "TEXT", true, 0));
        _columnsStream.put("avatar_url", new TableInfo.Column("avatar_url", "TEXT", true, 0));
        _columnsStream.put("age", new TableInfo.Column("age", "INTEGER", true, 0));
        _columnsStream.put("is_liked", new TableInfo.Column("is_liked", "INTEGER", true, 0));
        _columnsStream.put("content", new TableInfo.Column("content", "TEXT", true, 0));
        _columnsStream.put("content_url", new TableInfo.Column("content_url", "TEXT", true, 0));
        // stream_link is the one column here with notNull false, matching its lack of NOT NULL in
        // createAllTables. Changing either side alone makes the comparison below fail.
        _columnsStream.put("stream_link", new TableInfo.Column("stream_link", "TEXT", false, 0));
        _columnsStream.put("comment_count", new TableInfo.Column("comment_count", "INTEGER", true, 0));
        _columnsStream.put("time_and_town", new TableInfo.Column("time_and_town", "TEXT", true, 0));
        _columnsStream.put("like_count", new TableInfo.Column("like_count", "INTEGER", true, 0));
        _columnsStream.put("page", new TableInfo.Column("page", "TEXT", true, 0));
        _columnsStream.put("imageWidth", new TableInfo.Column("imageWidth", "INTEGER", true, 0));
        _columnsStream.put("imageHeight", new TableInfo.Column("imageHeight", "INTEGER", true, 0));
        _columnsStream.put("i_followed", new TableInfo.Column("i_followed", "INTEGER", true, 0));
        _columnsStream.put("me_followed", new TableInfo.Column("me_followed", "INTEGER", true, 0));
        // No foreign keys are expected, so an existing table that declares one fails the
        // comparison.
        final HashSet<TableInfo.ForeignKey> _foreignKeysStream = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStream = new HashSet<TableInfo.Index>(1);
        // The index entry must match the CREATE UNIQUE INDEX statement in name, uniqueness and
        // column list.
        _indicesStream.add(new TableInfo.Index("index_stream_id_post", true, Arrays.asList("id_post")));
        final TableInfo _infoStream = new TableInfo("stream", _columnsStream, _foreignKeysStream, _indicesStream);
        // TableInfo.read reads the columns, foreign keys and indices of the named table from the
        // live database.
        final TableInfo _existingStream = TableInfo.read(_db, "stream");
        // Any difference, such as a stream_link left NOT NULL or a missing index_stream_id_post,
        // throws here with both descriptions, so the database does not open with a mismatched
        // schema.
        if (! _infoStream.equals(_existingStream)) {
          throw new IllegalStateException("Migration didn't properly handle stream(com.galvatro.main.galvatro.persistance.room.entity.StreamEntity).\n"
                  + " Expected:\n" + _infoStream + "\n"
                  + " Found:\n" + _existingStream);
        }
        // The users check follows the same steps: 22 columns, no foreign keys and the unique index
        // on id_user.
        final HashMap<String, TableInfo.Column> _columnsUsers = new HashMap<String, TableInfo.Column>(22);
        _columnsUsers.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1));
        _columnsUsers.put("id_user", new TableInfo.Column("id_user", "INTEGER", true, 0));
        _columnsUsers.put("user_name", new TableInfo.Column("user_name", "TEXT", true, 0));
        _columnsUsers.put("gender", new TableInfo.Column("gender", "TEXT", true, 0));
        _columnsUsers.put("avatar_url", new TableInfo.Column("avatar_url", "TEXT", true, 0));
        _columnsUsers.put("is_liked", new TableInfo.Column("is_liked", "INTEGER", true, 0));
        _columnsUsers.put("status", new TableInfo.Column("status", "TEXT", true, 0));
        _columnsUsers.put("age", new TableInfo.Column("age", "INTEGER", true, 0));
        // photos is the only users column with notNull false, matching createAllTables.
        _columnsUsers.put("photos", new TableInfo.Column("photos", "TEXT", false, 0));
        _columnsUsers.put("number", new TableInfo.Column("number", "TEXT", true, 0));
        _columnsUsers.put("is_me", new TableInfo.Column("is_me", "INTEGER", true, 0));
        _columnsUsers.put("relation_id", new TableInfo.Column("relation_id", "INTEGER", true, 0));
        _columnsUsers.put("is_sympathy", new TableInfo.Column("is_sympathy", "INTEGER", true, 0));
        _columnsUsers.put("like_is_available", new TableInfo.Column("like_is_available", "INTEGER", true, 0));
        _columnsUsers.put("exclude_from_map", new TableInfo.Column("exclude_from_map", "INTEGER", true, 0));
        _columnsUsers.put("subscribe_is_valid", new TableInfo.Column("subscribe_is_valid", "INTEGER", true, 0));
        _columnsUsers.put("is_unlim", new TableInfo.Column("is_unlim", "INTEGER", true, 0));
        _columnsUsers.put("lat", new TableInfo.Column("lat", "REAL", true, 0));
        _columnsUsers.put("lon", new TableInfo.Column("lon", "REAL", true, 0));
        _columnsUsers.put("balance", new TableInfo.Column("balance", "INTEGER", true, 0));
        _columnsUsers.put("coin_balance", new TableInfo.Column("coin_balance", "INTEGER", true, 0));
        _columnsUsers.put("in_black_list", new TableInfo.Column("in_black_list", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUsers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUsers = new HashSet<TableInfo.Index>(1);
        _indicesUsers.add(new TableInfo.Index("index_users_id_user", true, Arrays.asList("id_user")));
        final TableInfo _infoUsers = new TableInfo("users", _columnsUsers, _foreignKeysUsers, _indicesUsers);
        final TableInfo _existingUsers = TableInfo.read(_db, "users");
        if (! _infoUsers.equals(_existingUsers)) {
          throw new IllegalStateException("Migration didn't properly handle users(com.galvatro.main.galvatro.persistance.room.entity.UserEntity).\n"
                  + " Expected:\n" + _infoUsers + "\n"
                  + " Found:\n" + _existingUsers);
        }
        // The comments check expects 10 NOT NULL columns besides the key rules, no foreign keys
        // and the unique index on id_comment.
        final HashMap<String, TableInfo.Column> _columnsComments = new HashMap<String, TableInfo.Column>(10);
        _columnsComments.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1));
        _columnsComments.put("id_comment", new TableInfo.Column("id_comment", "TEXT", true, 0));
        _columnsComments.put("id_post", new TableInfo.Column("id_post", "TEXT", true, 0));
        _columnsComments.put("id_user", new TableInfo.Column("id_user", "INTEGER", true, 0));
        _columnsComments.put("user_name", new TableInfo.Column("user_name", "TEXT", true, 0));
        _columnsComments.put("time", new TableInfo.Column("time", "TEXT", true, 0));
        _columnsComments.put("avatar_url", new TableInfo.Column("avatar_url", "TEXT", true, 0));
        _columnsComments.put("comment_text", new TableInfo.Column("comment_text", "TEXT", true, 0));
        _columnsComments.put("is_me", new TableInfo.Column("is_me", "INTEGER", true, 0));
        _columnsComments.put("is_my_post", new TableInfo.Column("is_my_post", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysComments = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesComments = new HashSet<TableInfo.Index>(1);
        _indicesComments.add(new TableInfo.Index("index_comments_id_comment", true, Arrays.asList("id_comment")));
        final TableInfo _infoComments = new TableInfo("comments", _columnsComments, _foreignKeysComments, _indicesComments);
        final TableInfo _existingComments = TableInfo.read(_db, "comments");
        if (! _infoComments.equals(_existingComments)) {
          throw new IllegalStateException("Migration didn't properly handle comments(com.galvatro.main.galvatro.persistance.room.entity.CommentsEntity).\n"
                  + " Expected:\n" + _infoComments + "\n"
                  + " Found:\n" + _existingComments);
        }
        // The regions check expects 12 columns, all NOT NULL, no foreign keys and the unique index
        // on id_region.
        final HashMap<String, TableInfo.Column> _columnsRegions = new HashMap<String, TableInfo.Column>(12);
        _columnsRegions.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1));
        _columnsRegions.put("id_region", new TableInfo.Column("id_region", "INTEGER", true, 0));
        _columnsRegions.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        _columnsRegions.put("code", new TableInfo.Column("code", "TEXT", true, 0));
        _columnsRegions.put("logo", new TableInfo.Column("logo", "TEXT", true, 0));
        _columnsRegions.put("image", new TableInfo.Column("image", "TEXT", true, 0));
        _columnsRegions.put("capital", new TableInfo.Column("capital", "TEXT", true, 0));
        _columnsRegions.put("codes", new TableInfo.Column("codes", "TEXT", true, 0));
        _columnsRegions.put("location", new TableInfo.Column("location", "TEXT", true, 0));
        _columnsRegions.put("description", new TableInfo.Column("description", "TEXT", true, 0));
        _columnsRegions.put("wiki", new TableInfo.Column("wiki", "TEXT", true, 0));
        _columnsRegions.put("area", new TableInfo.Column("area", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRegions = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRegions = new HashSet<TableInfo.Index>(1);
        _indicesRegions.add(new TableInfo.Index("index_regions_id_region", true, Arrays.asList("id_region")));
        final TableInfo _infoRegions = new TableInfo("regions", _columnsRegions, _foreignKeysRegions, _indicesRegions);
        final TableInfo _existingRegions = TableInfo.read(_db, "regions");
        if (! _infoRegions.equals(_existingRegions)) {
          throw new IllegalStateException("Migration didn't properly handle regions(com.galvatro.main.galvatro.persistance.room.entity.RegionEntity).\n"
                  + " Expected:\n" + _infoRegions + "\n"
                  + " Found:\n" + _existingRegions);
        }
      }
    }, "24b979b3cc194d6406cb9155af124d76", "c7551701269463163f1115b3d0dace65");
    // The open-helper configuration takes the database name from the builder's configuration,
    // where a null name gives an in-memory database. It routes open, create and upgrade events to
    // the callback above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The helper comes from the configured factory, so the builder, not this method, chooses the
    // SQLite implementation.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // These four names match the CREATE TABLE names, and they are the tables whose changes
    // observers can be told about.
    return new InvalidationTracker(this, "stream","users","comments","regions");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless main-thread queries were allowed, because the
    // deletes and VACUUM below block on disk work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All four DELETEs run in one transaction, so a failure partway through rolls back every
      // table instead of leaving only some emptied.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `stream`");
      _db.execSQL("DELETE FROM `users`");
      _db.execSQL("DELETE FROM `comments`");
      _db.execSQL("DELETE FROM `regions`");
      // Without this mark, endTransaction in the finally block rolls the deletes back.
      super.setTransactionSuccessful();
    } finally {
      // Runs even after an exception, so the transaction is always closed before the cleanup
      // steps.
      super.endTransaction();
      // A FULL WAL checkpoint moves logged changes into the main database file. The returned
      // cursor is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot run VACUUM inside a transaction, so the step is skipped while an outer
      // transaction is still open. When it does run, it rebuilds the file without the freed pages.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public StreamDao getStreamDao() {
    // This is the fast path, with no lock, once the DAO exists.
    if (_streamDao != null) {
      return _streamDao;
    } else {
      // The second null check under the lock stops two threads that both saw null from each
      // building a DAO; later calls then take the fast path.
      synchronized(this) {
        if(_streamDao == null) {
          _streamDao = new StreamDao_Impl(this);
        }
        return _streamDao;
      }
    }
  }

  /**
   * Uses the same lazy, locked creation as getStreamDao, for the users DAO.
   */
  @Override
  public UserDao getUserDao() {
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDao_Impl(this);
        }
        return _userDao;
      }
    }
  }

  /**
   * Uses the same lazy, locked creation as getStreamDao, for the comments DAO.
   */
  @Override
  public CommentsDao getCommentsDao() {
    if (_commentsDao != null) {
      return _commentsDao;
    } else {
      synchronized(this) {
        if(_commentsDao == null) {
          _commentsDao = new CommentsDao_Impl(this);
        }
        return _commentsDao;
      }
    }
  }

  /**
   * Uses the same lazy, locked creation as getStreamDao, for the regions DAO.
   */
  @Override
  public RegionsDao getRegionsDao() {
    if (_regionsDao != null) {
      return _regionsDao;
    } else {
      synchronized(this) {
        if(_regionsDao == null) {
          _regionsDao = new RegionsDao_Impl(this);
        }
        return _regionsDao;
      }
    }
  }
}
