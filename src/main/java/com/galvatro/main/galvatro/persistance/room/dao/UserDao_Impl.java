/*
 * Stores user rows in the SQLite `users` table through Room and reads them back as RxJava streams.
 * Writes use one insertion adapter that binds each UserEntity field to a positional parameter of
 * an INSERT OR REPLACE. The two deletes reuse shared prepared statements, which are acquired and
 * released around each call. Each write runs in its own transaction on the shared RoomDatabase.
 * The two lookups by user id run the same SELECT and map the first row back column by column into
 * a UserEntity, turning 0/1 integers into booleans and the stored photo string into a list through
 * ListConverter.
 */
package com.galvatro.main.galvatro.persistance.room.dao;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galvatro.main.galvatro.persistance.room.converter.ListConverter;
import com.galvatro.main.galvatro.persistance.room.entity.UserEntity;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * The unchecked suppression covers calls on the raw EntityInsertionAdapter field, which is given
 * an EntityInsertionAdapter<UserEntity> in the constructor.
 */
@SuppressWarnings("unchecked")
public final class UserDao_Impl implements UserDao {
  /**
   * The same database backs every transaction and query here, and each statement helper is built
   * against it, so all work shares one connection pool and one invalidation tracker.
   */
  private final RoomDatabase __db;

  /**
   * Declared raw, but it only ever holds the UserEntity adapter built in the constructor, so only
   * UserEntity values should be passed to it.
   */
  private final EntityInsertionAdapter __insertionAdapterOfUserEntity;

  /**
   * The same converter writes photos with fromList and reads them with toList, so the two must
   * stay inverse for a saved list to come back unchanged.
   */
  private final ListConverter __listConverter = new ListConverter();

  /**
   * The statement is compiled once and reused, so every acquire must be matched by a release;
   * removeById does this in its finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfRemoveById;

  /**
   * Shared the same way as the delete-by-id statement; removeAll releases it in finally.
   */
  private final SharedSQLiteStatement __preparedStmtOfRemoveAll;

  public UserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserEntity = new EntityInsertionAdapter<UserEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE deletes any row whose key or unique constraint conflicts with the new one and
        // then inserts the new row. nullif(?, 0) writes an _id of 0 as NULL: an entity with _id 0
        // is stored with a NULL _id, while _id 42 is stored as 42. The column order here defines
        // parameter indices 1 to 22 in bind, so the two lists must change together.
        return "INSERT OR REPLACE INTO `users`(`_id`,`id_user`,`user_name`,`gender`,`avatar_url`,`is_liked`,`status`,`age`,`photos`,`number`,`is_me`,`relation_id`,`is_sympathy`,`like_is_available`,`exclude_from_map`,`subscribe_is_valid`,`is_unlim`,`lat`,`lon`,`balance`,`coin_balance`,`in_black_list`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserEntity value) {
        // Indices are 1-based and follow the column list in createQuery: _id is 1 and
        // in_black_list is 22.
        stmt.bindLong(1, value.get_id());
        stmt.bindLong(2, value.getIdUser());
        // Each nullable String is checked first so that a null field becomes SQL NULL instead of
        // being passed to bindString.
        if (value.getUserName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUserName());
        }
        if (value.getGender() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getGender());
        }
        if (value.getAvatarUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAvatarUrl());
        }
        final int _tmp;
        // Booleans are stored as the integers 1 and 0. The read path treats any nonzero value as
        // true.
        _tmp = value.isLiked() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        if (value.getStatus() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getStatus());
        }
        stmt.bindLong(8, value.getAge());
        final String _tmp_1;
        // The photo list is flattened into one string column. If the converter returns null, the
        // column is stored as NULL, and on read that value goes back through toList.
        _tmp_1 = __listConverter.fromList(value.getPhotos());
        if (_tmp_1 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_1);
        }
        if (value.getNumber() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getNumber());
        }
        final int _tmp_2;
        _tmp_2 = value.isMe() ? 1 : 0;
        stmt.bindLong(11, _tmp_2);
        stmt.bindLong(12, value.getRelationId());
        final int _tmp_3;
        _tmp_3 = value.isSympathy() ? 1 : 0;
        stmt.bindLong(13, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.isLikeAvailable() ? 1 : 0;
        stmt.bindLong(14, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.getExcludeFromMap() ? 1 : 0;
        stmt.bindLong(15, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.isValidSubscribe() ? 1 : 0;
        stmt.bindLong(16, _tmp_6);
        final int _tmp_7;
        _tmp_7 = value.isUnlim() ? 1 : 0;
        stmt.bindLong(17, _tmp_7);
        // Coordinates are bound as doubles. The read path uses getDouble, so they round-trip
        // without integer truncation.
        stmt.bindDouble(18, value.getLat());
        stmt.bindDouble(19, value.getLon());
        stmt.bindLong(20, value.getBalance());
        stmt.bindLong(21, value.getCoinBalance());
        final int _tmp_8;
        _tmp_8 = value.getInBlackList() ? 1 : 0;
        stmt.bindLong(22, _tmp_8);
      }
    };
    // Deletes every row whose id_user matches the single bound parameter. It can remove more than
    // one row if several share an id_user.
    this.__preparedStmtOfRemoveById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM users WHERE id_user = ?";
        return _query;
      }
    };
    // Has no parameters and empties the table. The table itself stays in place.
    this.__preparedStmtOfRemoveAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM users";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final UserEntity... users) {
    // The whole batch shares one transaction. If any row throws, setTransactionSuccessful is never
    // reached and endTransaction rolls back the rows already written, so none of the batch
    // persists. An empty array commits a transaction that changes nothing.
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserEntity.insert(users);
      // This must be the last step inside try. Anything that throws after it would still be
      // committed by endTransaction.
      __db.setTransactionSuccessful();
    } finally {
      // In finally so every beginTransaction is closed even on failure, which leaves the
      // connection usable for later calls.
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<UserEntity> users) {
    // Same all-or-nothing rule as the varargs overload, applied to a List. An empty list changes
    // nothing.
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserEntity.insert(users);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final UserEntity user) {
    // A single row still gets its own transaction. A row with the same key replaces the stored one
    // because of OR REPLACE.
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserEntity.insert(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void removeById(final String id) {
    // The statement is acquired before the transaction begins and released only after
    // endTransaction, so it is not returned to the shared slot while still in use.
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveById.acquire();
    __db.beginTransaction();
    try {
      // A null id is bound as NULL. In SQL, `id_user = NULL` is never true, so a null id deletes
      // nothing and raises no error.
      if (id == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, id);
      }
      // The count of deleted rows is returned by executeUpdateDelete but not used, so callers
      // cannot tell whether any row matched.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveById.release(_stmt);
    }
  }

  @Override
  public void removeAll() {
    // Follows the same acquire, transaction and release order as removeById, with nothing to bind.
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveAll.release(_stmt);
    }
  }

  @Override
  public Single<UserEntity> getUserById(final int userId) {
    // The query text and argument are bound when this method is called, but the query runs only
    // when the Single is subscribed, because fromCallable defers the callable. Each subscription
    // runs it again with the same bound statement.
    final String _sql = "SELECT * FROM users WHERE id_user = ?";
    // Takes a pooled query object sized for one argument. It goes back to the pool only through
    // the finalize method below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    return Single.fromCallable(new Callable<UserEntity>() {
      @Override
      public UserEntity call() throws Exception {
        // Runs on whatever thread subscribes. No scheduler is set here, so the caller chooses one
        // with subscribeOn.
        final Cursor _cursor = __db.query(_statement);
        try {
          // getColumnIndexOrThrow fails with an exception if a column is missing, so a table that
          // does not match this mapping shows up as an error instead of wrong values.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
          final int _cursorIndexOfIdUser = _cursor.getColumnIndexOrThrow("id_user");
          final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("user_name");
          final int _cursorIndexOfGender = _cursor.getColumnIndexOrThrow("gender");
          final int _cursorIndexOfAvatarUrl = _cursor.getColumnIndexOrThrow("avatar_url");
          final int _cursorIndexOfIsLiked = _cursor.getColumnIndexOrThrow("is_liked");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          final int _cursorIndexOfAge = _cursor.getColumnIndexOrThrow("age");
          final int _cursorIndexOfPhotos = _cursor.getColumnIndexOrThrow("photos");
          final int _cursorIndexOfNumber = _cursor.getColumnIndexOrThrow("number");
          final int _cursorIndexOfIsMe = _cursor.getColumnIndexOrThrow("is_me");
          final int _cursorIndexOfRelationId = _cursor.getColumnIndexOrThrow("relation_id");
          final int _cursorIndexOfIsSympathy = _cursor.getColumnIndexOrThrow("is_sympathy");
          final int _cursorIndexOfLikeIsAvailable = _cursor.getColumnIndexOrThrow("like_is_available");
          final int _cursorIndexOfExcludeFromMap = _cursor.getColumnIndexOrThrow("exclude_from_map");
          final int _cursorIndexOfSubscribeIsValid = _cursor.getColumnIndexOrThrow("subscribe_is_valid");
          final int _cursorIndexOfIsUnlim = _cursor.getColumnIndexOrThrow("is_unlim");
          final int _cursorIndexOfLat = _cursor.getColumnIndexOrThrow("lat");
          final int _cursorIndexOfLon = _cursor.getColumnIndexOrThrow("lon");
          final int _cursorIndexOfBalance = _cursor.getColumnIndexOrThrow("balance");
          final int _cursorIndexOfCoinBalance = _cursor.getColumnIndexOrThrow("coin_balance");
          final int _cursorIndexOfInBlackList = _cursor.getColumnIndexOrThrow("in_black_list");
          final UserEntity _result;
          // Only the first row is read. If several rows share the id_user, the rest are ignored,
          // and which row comes first is not fixed because the SELECT has no ORDER BY.
          if(_cursor.moveToFirst()) {
            final long _tmp_id;
            _tmp_id = _cursor.getLong(_cursorIndexOfId);
            final int _tmp_idUser;
            _tmp_idUser = _cursor.getInt(_cursorIndexOfIdUser);
            final String _tmp_userName;
            _tmp_userName = _cursor.getString(_cursorIndexOfUserName);
            final String _tmp_gender;
            _tmp_gender = _cursor.getString(_cursorIndexOfGender);
            final String _tmp_avatarUrl;
            _tmp_avatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
            final boolean _tmp_isLiked;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsLiked);
            // Any nonzero stored value counts as true: 1 and 2 both give true, and 0 gives false.
            _tmp_isLiked = _tmp != 0;
            final String _tmp_status;
            _tmp_status = _cursor.getString(_cursorIndexOfStatus);
            final int _tmp_age;
            _tmp_age = _cursor.getInt(_cursorIndexOfAge);
            final List<String> _tmp_photos;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfPhotos);
            // Turns the stored photo string back into a list. A NULL column gives getString a
            // null, which is handed to toList unchanged.
            _tmp_photos = __listConverter.toList(_tmp_1);
            final String _tmp_number;
            _tmp_number = _cursor.getString(_cursorIndexOfNumber);
            final boolean _tmp_isMe;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsMe);
            _tmp_isMe = _tmp_2 != 0;
            final int _tmp_relationId;
            _tmp_relationId = _cursor.getInt(_cursorIndexOfRelationId);
            final boolean _tmp_isSympathy;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsSympathy);
            _tmp_isSympathy = _tmp_3 != 0;
            final boolean _tmp_likeIsAvailable;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfLikeIsAvailable);
            _tmp_likeIsAvailable = _tmp_4 != 0;
            final boolean _tmp_excludeFromMap;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfExcludeFromMap);
            _tmp_excludeFromMap = _tmp_5 != 0;
            final boolean _tmp_subscribeIsValid;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfSubscribeIsValid);
            _tmp_subscribeIsValid = _tmp_6 != 0;
            final boolean _tmp_isUnlim;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfIsUnlim);
            _tmp_isUnlim = _tmp_7 != 0;
            final double _tmp_lat;
            _tmp_lat = _cursor.getDouble(_cursorIndexOfLat);
            final double _tmp_lon;
            _tmp_lon = _cursor.getDouble(_cursorIndexOfLon);
            final int _tmp_balance;
            _tmp_balance = _cursor.getInt(_cursorIndexOfBalance);
            final int _tmp_coinBalance;
            _tmp_coinBalance = _cursor.getInt(_cursorIndexOfCoinBalance);
            final boolean _tmp_inBlackList;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfInBlackList);
            _tmp_inBlackList = _tmp_8 != 0;
            // The constructor arguments follow the same field order as the insert column list.
            // Reordering either side without the other would swap values.
            _result = new UserEntity(_tmp_id,_tmp_idUser,_tmp_userName,_tmp_gender,_tmp_avatarUrl,_tmp_isLiked,_tmp_status,_tmp_age,_tmp_photos,_tmp_number,_tmp_isMe,_tmp_relationId,_tmp_isSympathy,_tmp_likeIsAvailable,_tmp_excludeFromMap,_tmp_subscribeIsValid,_tmp_isUnlim,_tmp_lat,_tmp_lon,_tmp_balance,_tmp_coinBalance,_tmp_inBlackList);
          } else {
            _result = null;
          }
          // A missing row becomes an EmptyResultSetException. Because it is thrown inside the
          // callable, subscribers receive it through onError, not as a value.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          // The cursor is closed on both the found path and the exception path.
          _cursor.close();
        }
      }

      // The pooled statement is released only when the callable is garbage collected, not after
      // each query. This keeps it bound and valid for resubscription.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Observable<UserEntity> getUserByIdObs(final int userId) {
    // Runs the same lookup as getUserById, but as a stream that emits again when the table
    // changes.
    final String _sql = "SELECT * FROM users WHERE id_user = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    // RxRoom re-runs the callable whenever the `users` table is reported as changed. Any insert or
    // delete made through this class leads to a fresh query and emission.
    return RxRoom.createObservable(__db, new String[]{"users"}, new Callable<UserEntity>() {
      @Override
      public UserEntity call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
          final int _cursorIndexOfIdUser = _cursor.getColumnIndexOrThrow("id_user");
          final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("user_name");
          final int _cursorIndexOfGender = _cursor.getColumnIndexOrThrow("gender");
          final int _cursorIndexOfAvatarUrl = _cursor.getColumnIndexOrThrow("avatar_url");
          final int _cursorIndexOfIsLiked = _cursor.getColumnIndexOrThrow("is_liked");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          final int _cursorIndexOfAge = _cursor.getColumnIndexOrThrow("age");
          final int _cursorIndexOfPhotos = _cursor.getColumnIndexOrThrow("photos");
          final int _cursorIndexOfNumber = _cursor.getColumnIndexOrThrow("number");
          final int _cursorIndexOfIsMe = _cursor.getColumnIndexOrThrow("is_me");
          final int _cursorIndexOfRelationId = _cursor.getColumnIndexOrThrow("relation_id");
          final int _cursorIndexOfIsSympathy = _cursor.getColumnIndexOrThrow("is_sympathy");
          final int _cursorIndexOfLikeIsAvailable = _cursor.getColumnIndexOrThrow("like_is_available");
          final int _cursorIndexOfExcludeFromMap = _cursor.getColumnIndexOrThrow("exclude_from_map");
          final int _cursorIndexOfSubscribeIsValid = _cursor.getColumnIndexOrThrow("subscribe_is_valid");
          final int _cursorIndexOfIsUnlim = _cursor.getColumnIndexOrThrow("is_unlim");
          final int _cursorIndexOfLat = _cursor.getColumnIndexOrThrow("lat");
          final int _cursorIndexOfLon = _cursor.getColumnIndexOrThrow("lon");
          final int _cursorIndexOfBalance = _cursor.getColumnIndexOrThrow("balance");
          final int _cursorIndexOfCoinBalance = _cursor.getColumnIndexOrThrow("coin_balance");
          final int _cursorIndexOfInBlackList = _cursor.getColumnIndexOrThrow("in_black_list");
          final UserEntity _result;
          // The row mapping is the same as in getUserById, so a change to the column list must be
          // made in both places.
          if(_cursor.moveToFirst()) {
            final long _tmp_id;
            _tmp_id = _cursor.getLong(_cursorIndexOfId);
            final int _tmp_idUser;
            _tmp_idUser = _cursor.getInt(_cursorIndexOfIdUser);
            final String _tmp_userName;
            _tmp_userName = _cursor.getString(_cursorIndexOfUserName);
            final String _tmp_gender;
            _tmp_gender = _cursor.getString(_cursorIndexOfGender);
            final String _tmp_avatarUrl;
            _tmp_avatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
            final boolean _tmp_isLiked;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsLiked);
            _tmp_isLiked = _tmp != 0;
            final String _tmp_status;
            _tmp_status = _cursor.getString(_cursorIndexOfStatus);
            final int _tmp_age;
            _tmp_age = _cursor.getInt(_cursorIndexOfAge);
            final List<String> _tmp_photos;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfPhotos);
            _tmp_photos = __listConverter.toList(_tmp_1);
            final String _tmp_number;
            _tmp_number = _cursor.getString(_cursorIndexOfNumber);
            final boolean _tmp_isMe;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsMe);
            _tmp_isMe = _tmp_2 != 0;
            final int _tmp_relationId;
            _tmp_relationId = _cursor.getInt(_cursorIndexOfRelationId);
            final boolean _tmp_isSympathy;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsSympathy);
            _tmp_isSympathy = _tmp_3 != 0;
            final boolean _tmp_likeIsAvailable;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfLikeIsAvailable);
            _tmp_likeIsAvailable = _tmp_4 != 0;
            final boolean _tmp_excludeFromMap;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfExcludeFromMap);
            _tmp_excludeFromMap = _tmp_5 != 0;
            final boolean _tmp_subscribeIsValid;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfSubscribeIsValid);
            _tmp_subscribeIsValid = _tmp_6 != 0;
            final boolean _tmp_isUnlim;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfIsUnlim);
            _tmp_isUnlim = _tmp_7 != 0;
            final double _tmp_lat;
            _tmp_lat = _cursor.getDouble(_cursorIndexOfLat);
            final double _tmp_lon;
            _tmp_lon = _cursor.getDouble(_cursorIndexOfLon);
            final int _tmp_balance;
            _tmp_balance = _cursor.getInt(_cursorIndexOfBalance);
            final int _tmp_coinBalance;
            _tmp_coinBalance = _cursor.getInt(_cursorIndexOfCoinBalance);
            final boolean _tmp_inBlackList;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfInBlackList);
            _tmp_inBlackList = _tmp_8 != 0;
            _result = new UserEntity(_tmp_id,_tmp_idUser,_tmp_userName,_tmp_gender,_tmp_avatarUrl,_tmp_isLiked,_tmp_status,_tmp_age,_tmp_photos,_tmp_number,_tmp_isMe,_tmp_relationId,_tmp_isSympathy,_tmp_likeIsAvailable,_tmp_excludeFromMap,_tmp_subscribeIsValid,_tmp_isUnlim,_tmp_lat,_tmp_lon,_tmp_balance,_tmp_coinBalance,_tmp_inBlackList);
          } else {
            _result = null;
          }
          // Unlike getUserById, a missing row is not thrown as an exception here; the callable
          // returns null instead.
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
}
