/*
 * Saves, updates, deletes and reads rows of the stream table as StreamEntity objects through a
 * RoomDatabase. Every write runs at once on the calling thread inside a transaction. Bulk inserts
 * go through an insertion adapter that replaces clashing rows, while the like update and the three
 * deletes reuse shared prepared statements in a fixed acquire, bind, execute, release order. Reads
 * return RxJava Singles whose query runs only when subscribed. A single StreamLinkConverter
 * instance serves both the write path and the read path for the stream_link column, and
 * updateStream runs the StreamDao default body within one transaction.
 */
package com.galvatro.main.galvatro.persistance.room.dao;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galvatro.main.galvatro.models.dto.StreamLink;
import com.galvatro.main.galvatro.persistance.room.converter.StreamLinkConverter;
import com.galvatro.main.galvatro.persistance.room.entity.StreamEntity;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class StreamDao_Impl implements StreamDao {
  /**
   * Database passed in by the constructor; every statement, query and transaction below runs
   * against it.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor; turns each StreamEntity into values for the 18 placeholders of
   * its INSERT, in column order.
   */
  private final EntityInsertionAdapter __insertionAdapterOfStreamEntity;

  /**
   * One converter instance shared by bind and both read methods, so stream_link text is always
   * written with fromStreamLink and read back with toStreamLink from the same object.
   */
  private final StreamLinkConverter __streamLinkConverter = new StreamLinkConverter();

  /**
   * Each SharedSQLiteStatement gives out a reusable compiled statement on acquire; every acquire
   * below is paired with a release in a finally block so the statement is handed back even when
   * execution throws.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateLikePost;

  private final SharedSQLiteStatement __preparedStmtOfRemoveById;

  private final SharedSQLiteStatement __preparedStmtOfRemovePage;

  private final SharedSQLiteStatement __preparedStmtOfRemoveAll;

  public StreamDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStreamEntity = new EntityInsertionAdapter<StreamEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) binds NULL in place of an _id of 0, so an entity that has never been saved
        // (_id 0) lets SQLite choose the key, while a nonzero _id such as 5 targets that exact
        // key. OR REPLACE makes a row that clashes on a unique key replace the old one instead of
        // failing the insert.
        return "INSERT OR REPLACE INTO `stream`(`_id`,`id_post`,`id_user`,`user_name`,`avatar_url`,`age`,`is_liked`,`content`,`content_url`,`stream_link`,`comment_count`,`time_and_town`,`like_count`,`page`,`imageWidth`,`imageHeight`,`i_followed`,`me_followed`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StreamEntity value) {
        // Placeholder indexes start at 1 and follow the column list in createQuery exactly; adding
        // or moving a column means renumbering every bind after it.
        stmt.bindLong(1, value.get_id());
        // Each nullable string is checked first and NULL is bound explicitly, so bindString is
        // never called with null.
        if (value.getIdPost() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getIdPost());
        }
        stmt.bindLong(3, value.getUserId());
        if (value.getUserName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUserName());
        }
        if (value.getAvatarUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAvatarUrl());
        }
        stmt.bindLong(6, value.getAge());
        final int _tmp;
        // SQLite has no boolean type, so true is stored as 1 and false as 0; the read methods
        // treat any nonzero value as true.
        _tmp = value.isLiked() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        if (value.getContent() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getContent());
        }
        if (value.getContentUrl() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getContentUrl());
        }
        final String _tmp_1;
        // The converter's output may be null, in which case the stream_link column gets NULL
        // rather than text.
        _tmp_1 = __streamLinkConverter.fromStreamLink(value.getStreamLink());
        if (_tmp_1 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_1);
        }
        stmt.bindLong(11, value.getCommentCount());
        if (value.getTimeAndTown() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getTimeAndTown());
        }
        stmt.bindLong(13, value.getLikeCount());
        // page is written as text here, and getPostsByPage matches it with a string argument.
        if (value.getPage() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getPage());
        }
        stmt.bindLong(15, value.getImageWidth());
        stmt.bindLong(16, value.getImageHeight());
        final int _tmp_2;
        _tmp_2 = value.getIFollowed() ? 1 : 0;
        stmt.bindLong(17, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.getMeFollowed() ? 1 : 0;
        stmt.bindLong(18, _tmp_3);
      }
    };
    this.__preparedStmtOfUpdateLikePost = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE stream  SET is_liked =? WHERE id_post ==?";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM stream WHERE id_post = ?";
        return _query;
      }
    };
    this.__preparedStmtOfRemovePage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM stream WHERE page =?";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM stream";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(StreamEntity... posts) {
    // The whole batch shares one transaction: if any row throws, setTransactionSuccessful is
    // skipped and endTransaction rolls back every row inserted so far.
    __db.beginTransaction();
    try {
      __insertionAdapterOfStreamEntity.insert(posts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(List<StreamEntity> posts) {
    // Same all-or-nothing batch as the varargs overload, taking a List instead.
    __db.beginTransaction();
    try {
      __insertionAdapterOfStreamEntity.insert(posts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateStream(List<StreamEntity> posts) {
    __db.beginTransaction();
    try {
      // The body of updateStream sits in StreamDao.DefaultImpls; wrapping it here means every
      // statement it issues commits or rolls back together.
      StreamDao.DefaultImpls.updateStream(this, posts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateLikePost(String id, boolean isLiked) {
    // The statement is acquired before the transaction begins and released only after
    // endTransaction, so it is not handed back while the update is still open.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLikePost.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      final int _tmp;
      _tmp = isLiked ? 1 : 0;
      // Argument 1 is the new is_liked value (1 or 0) and argument 2 is the id_post to match, the
      // order of the placeholders in the UPDATE.
      _stmt.bindLong(_argIndex, _tmp);
      _argIndex = 2;
      // A null id binds NULL, and in SQL a comparison with NULL is never true, so no row is
      // changed.
      if (id == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, id);
      }
      // The count of affected rows is discarded; an id with no matching row changes nothing and
      // raises no error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateLikePost.release(_stmt);
    }
  }

  @Override
  public void removeById(String id_post) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveById.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // As with updateLikePost, a null id_post matches no row, so nothing is deleted.
      if (id_post == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, id_post);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveById.release(_stmt);
    }
  }

  @Override
  public void removePage(int page) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemovePage.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // The page number is bound as an integer against the page column.
      _stmt.bindLong(_argIndex, page);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemovePage.release(_stmt);
    }
  }

  @Override
  public void removeAll() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveAll.acquire();
    __db.beginTransaction();
    try {
      // Takes no arguments and deletes every row in the stream table inside a transaction.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveAll.release(_stmt);
    }
  }

  @Override
  public Single<List<StreamEntity>> getPostsByPage(String page) {
    // The SQL is built and its argument bound when this method is called, but the query itself
    // runs only when the Single is subscribed.
    final String _sql = "SELECT * FROM stream WHERE page = ?";
    // The query object is taken from a pool with one argument slot and released in the callable's
    // finalize, not after each run, so repeated subscriptions reuse the same bound query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (page == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, page);
    }
    // fromCallable runs call on every subscription, on whichever thread subscribes unless a
    // scheduler moves it, and each run sees the table as it is at that moment.
    return Single.fromCallable(new Callable<List<StreamEntity>>() {
      @Override
      public List<StreamEntity> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column positions are looked up by name once per query, not per row;
          // getColumnIndexOrThrow throws IllegalArgumentException if a column is missing from the
          // result.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
          final int _cursorIndexOfIdPost = _cursor.getColumnIndexOrThrow("id_post");
          final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("id_user");
          final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("user_name");
          final int _cursorIndexOfAvatarUrl = _cursor.getColumnIndexOrThrow("avatar_url");
          final int _cursorIndexOfAge = _cursor.getColumnIndexOrThrow("age");
          final int _cursorIndexOfIsLiked = _cursor.getColumnIndexOrThrow("is_liked");
          final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
          final int _cursorIndexOfContentUrl = _cursor.getColumnIndexOrThrow("content_url");
          final int _cursorIndexOfStreamLink = _cursor.getColumnIndexOrThrow("stream_link");
          final int _cursorIndexOfCommentCount = _cursor.getColumnIndexOrThrow("comment_count");
          final int _cursorIndexOfTimeAndTown = _cursor.getColumnIndexOrThrow("time_and_town");
          final int _cursorIndexOfLikeCount = _cursor.getColumnIndexOrThrow("like_count");
          final int _cursorIndexOfPage = _cursor.getColumnIndexOrThrow("page");
          final int _cursorIndexOfImageWidth = _cursor.getColumnIndexOrThrow("imageWidth");
          final int _cursorIndexOfImageHeight = _cursor.getColumnIndexOrThrow("imageHeight");
          final int _cursorIndexOfIFollowed = _cursor.getColumnIndexOrThrow("i_followed");
          final int _cursorIndexOfMeFollowed = _cursor.getColumnIndexOrThrow("me_followed");
          // The list is sized from the row count; a page with no rows gives an empty list rather
          // than an error.
          final List<StreamEntity> _result = new ArrayList<StreamEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final StreamEntity _item;
            final long _tmp__id;
            // Each row is read back in the reverse of bind: longs and ints directly, strings as
            // possibly null, and the flag columns as integers.
            _tmp__id = _cursor.getLong(_cursorIndexOfId);
            final String _tmpIdPost;
            _tmpIdPost = _cursor.getString(_cursorIndexOfIdPost);
            final int _tmpUserId;
            _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            final String _tmpUserName;
            _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
            final String _tmpAvatarUrl;
            _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
            final int _tmpAge;
            _tmpAge = _cursor.getInt(_cursorIndexOfAge);
            final boolean _tmpIsLiked;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsLiked);
            // Any nonzero integer counts as true, matching the 1/0 written by bind.
            _tmpIsLiked = _tmp != 0;
            final String _tmpContent;
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
            final String _tmpContentUrl;
            _tmpContentUrl = _cursor.getString(_cursorIndexOfContentUrl);
            final StreamLink _tmpStreamLink;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfStreamLink);
            // The raw stream_link text, which may be null, goes back through the same converter
            // instance used for writing.
            _tmpStreamLink = __streamLinkConverter.toStreamLink(_tmp_1);
            final int _tmpCommentCount;
            _tmpCommentCount = _cursor.getInt(_cursorIndexOfCommentCount);
            final String _tmpTimeAndTown;
            _tmpTimeAndTown = _cursor.getString(_cursorIndexOfTimeAndTown);
            final int _tmpLikeCount;
            _tmpLikeCount = _cursor.getInt(_cursorIndexOfLikeCount);
            final String _tmpPage;
            _tmpPage = _cursor.getString(_cursorIndexOfPage);
            final int _tmpImageWidth;
            _tmpImageWidth = _cursor.getInt(_cursorIndexOfImageWidth);
            final int _tmpImageHeight;
            _tmpImageHeight = _cursor.getInt(_cursorIndexOfImageHeight);
            final boolean _tmpI_followed;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIFollowed);
            _tmpI_followed = _tmp_2 != 0;
            final boolean _tmpMe_followed;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfMeFollowed);
            _tmpMe_followed = _tmp_3 != 0;
            // The arguments follow the order of StreamEntity's constructor parameters, which must
            // match the column order used here.
            _item = new StreamEntity(_tmp__id,_tmpIdPost,_tmpUserId,_tmpUserName,_tmpAvatarUrl,_tmpAge,_tmpIsLiked,_tmpContent,_tmpContentUrl,_tmpStreamLink,_tmpCommentCount,_tmpTimeAndTown,_tmpLikeCount,_tmpPage,_tmpImageWidth,_tmpImageHeight,_tmpI_followed,_tmpMe_followed);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed in finally, so it is freed even when a missing column or the
          // converter throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is released only when this callable is garbage collected, which keeps
        // it bound for later subscriptions.
        _statement.release();
      }
    });
  }

  @Override
  public Single<StreamEntity> getPostById(String id_post) {
    // Looks up a single post by id_post; the argument is bound now and the query runs on each
    // subscription.
    final String _sql = "SELECT * FROM stream WHERE id_post =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id_post == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id_post);
    }
    // Unlike getPostsByPage, this Single ends with an error when no row matches, instead of an
    // empty value.
    return Single.fromCallable(new Callable<StreamEntity>() {
      @Override
      public StreamEntity call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          // Same name-based column lookup as getPostsByPage, repeated for this query's cursor.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
          final int _cursorIndexOfIdPost = _cursor.getColumnIndexOrThrow("id_post");
          final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("id_user");
          final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("user_name");
          final int _cursorIndexOfAvatarUrl = _cursor.getColumnIndexOrThrow("avatar_url");
          final int _cursorIndexOfAge = _cursor.getColumnIndexOrThrow("age");
          final int _cursorIndexOfIsLiked = _cursor.getColumnIndexOrThrow("is_liked");
          final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
          final int _cursorIndexOfContentUrl = _cursor.getColumnIndexOrThrow("content_url");
          final int _cursorIndexOfStreamLink = _cursor.getColumnIndexOrThrow("stream_link");
          final int _cursorIndexOfCommentCount = _cursor.getColumnIndexOrThrow("comment_count");
          final int _cursorIndexOfTimeAndTown = _cursor.getColumnIndexOrThrow("time_and_town");
          final int _cursorIndexOfLikeCount = _cursor.getColumnIndexOrThrow("like_count");
          final int _cursorIndexOfPage = _cursor.getColumnIndexOrThrow("page");
          final int _cursorIndexOfImageWidth = _cursor.getColumnIndexOrThrow("imageWidth");
          final int _cursorIndexOfImageHeight = _cursor.getColumnIndexOrThrow("imageHeight");
          final int _cursorIndexOfIFollowed = _cursor.getColumnIndexOrThrow("i_followed");
          final int _cursorIndexOfMeFollowed = _cursor.getColumnIndexOrThrow("me_followed");
          final StreamEntity _result;
          // Only the first row is read; any further rows with the same id_post are ignored.
          if(_cursor.moveToFirst()) {
            final long _tmp__id;
            _tmp__id = _cursor.getLong(_cursorIndexOfId);
            final String _tmpIdPost;
            _tmpIdPost = _cursor.getString(_cursorIndexOfIdPost);
            final int _tmpUserId;
            _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            final String _tmpUserName;
            _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
            final String _tmpAvatarUrl;
            _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
            final int _tmpAge;
            _tmpAge = _cursor.getInt(_cursorIndexOfAge);
            final boolean _tmpIsLiked;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsLiked);
            _tmpIsLiked = _tmp != 0;
            final String _tmpContent;
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
            final String _tmpContentUrl;
            _tmpContentUrl = _cursor.getString(_cursorIndexOfContentUrl);
            final StreamLink _tmpStreamLink;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfStreamLink);
            // The stream_link text is converted with the shared converter, exactly as in the page
            // query.
            _tmpStreamLink = __streamLinkConverter.toStreamLink(_tmp_1);
            final int _tmpCommentCount;
            _tmpCommentCount = _cursor.getInt(_cursorIndexOfCommentCount);
            final String _tmpTimeAndTown;
            _tmpTimeAndTown = _cursor.getString(_cursorIndexOfTimeAndTown);
            final int _tmpLikeCount;
            _tmpLikeCount = _cursor.getInt(_cursorIndexOfLikeCount);
            final String _tmpPage;
            _tmpPage = _cursor.getString(_cursorIndexOfPage);
            final int _tmpImageWidth;
            _tmpImageWidth = _cursor.getInt(_cursorIndexOfImageWidth);
            final int _tmpImageHeight;
            _tmpImageHeight = _cursor.getInt(_cursorIndexOfImageHeight);
            final boolean _tmpI_followed;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIFollowed);
            _tmpI_followed = _tmp_2 != 0;
            final boolean _tmpMe_followed;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfMeFollowed);
            _tmpMe_followed = _tmp_3 != 0;
            _result = new StreamEntity(_tmp__id,_tmpIdPost,_tmpUserId,_tmpUserName,_tmpAvatarUrl,_tmpAge,_tmpIsLiked,_tmpContent,_tmpContentUrl,_tmpStreamLink,_tmpCommentCount,_tmpTimeAndTown,_tmpLikeCount,_tmpPage,_tmpImageWidth,_tmpImageHeight,_tmpI_followed,_tmpMe_followed);
          } else {
            _result = null;
          }
          // A Single cannot emit null, so an empty result is turned into an
          // EmptyResultSetException that subscribers receive through onError.
          if (_result == null) {
            // The message carries the SQL text of the query so the failing lookup can be
            // identified.
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the pooled query once this callable is garbage collected, the same lifetime as
        // in getPostsByPage.
        _statement.release();
      }
    });
  }
}
