/*
 * Stores, deletes and reads rows of the SQLite table comments through Room, converting each row to
 * and from a CommentsEntity. Writes use one insertion adapter and two shared delete statements.
 * Each write runs inside its own database transaction, so a failure rolls back everything that
 * call wrote. Reads bind their argument at once but query only when the returned Single is
 * subscribed, then build entities from the cursor column by column. All methods share the one
 * RoomDatabase handle given to the constructor.
 */
package com.galvatro.main.galvatro.persistance.room.dao;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galvatro.main.galvatro.persistance.room.entity.CommentsEntity;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class CommentsDao_Impl implements CommentsDao {
  private final RoomDatabase db;

  /**
   * Builds and binds the insert-or-replace statement for one CommentsEntity. All three insert
   * methods share it.
   */
  private final EntityInsertionAdapter insertionAdapter;

  /**
   * Compiled delete that is reused across calls. Each acquire must be paired with a release, as
   * removeById does in its finally block.
   */
  private final SharedSQLiteStatement removeByIdStatement;

  private final SharedSQLiteStatement removeAllStatement;

  public CommentsDao_Impl(RoomDatabase db) {
    this.db = db;
    this.insertionAdapter = new EntityInsertionAdapter<CommentsEntity>(db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a new row that clashes with an existing key or unique value replaces
        // that row instead of failing. nullif sends a _id of 0 to SQLite as NULL, so 0 means no id
        // rather than a real key.
        return "INSERT OR REPLACE INTO `comments`(`_id`,`id_comment`,`id_post`,`id_user`,`user_name`,`time`,`avatar_url`,`comment_text`,`is_me`,`is_my_post`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CommentsEntity value) {
        // Placeholders are numbered from 1 and follow the order of the column list above.
        // Reordering either side would put every later value into the wrong column.
        stmt.bindLong(1, value.get_id());
        // Each nullable string field is checked and bound as SQL NULL when it is absent. The same
        // pattern repeats for positions 3 and 5 to 8.
        if (value.getIdComment() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getIdComment());
        }
        if (value.getIdPost() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIdPost());
        }
        // _id and id_user come from primitives, so they are bound directly with no null check.
        stmt.bindLong(4, value.getIdUser());
        if (value.getUserName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUserName());
        }
        if (value.getTime() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTime());
        }
        if (value.getAvatarUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAvatarUrl());
        }
        if (value.getText() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getText());
        }
        final int _tmp;
        // Booleans are stored as integers, with true as 1 and false as 0. The readers below turn
        // any nonzero value back into true.
        _tmp = value.isMe() ? 1 : 0;
        stmt.bindLong(9, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isMyPost() ? 1 : 0;
        stmt.bindLong(10, _tmp_1);
      }
    };
    this.removeByIdStatement = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM comments WHERE id_post = ?";
        return _query;
      }
    };
    this.removeAllStatement = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM comments";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(CommentsEntity... commentsEntities) {
    // All entities in the array are inserted in one transaction. If any insert throws,
    // setTransactionSuccessful is skipped and endTransaction rolls back every row written so far.
    db.beginTransaction();
    try {
      insertionAdapter.insert(commentsEntities);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void insertAll(List<CommentsEntity> posts) {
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
  public void insert(CommentsEntity entity) {
    // A single insert is still wrapped in a transaction, so it follows the same commit rule as the
    // batch forms.
    db.beginTransaction();
    try {
      insertionAdapter.insert(entity);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void removeById(String id) {
    // The statement deletes every comment whose id_post equals id, which means all comments of one
    // post. With two comments on post "p1", removeById("p1") deletes both.
    final SupportSQLiteStatement _stmt = removeByIdStatement.acquire();
    db.beginTransaction();
    try {
      // A null id binds NULL, and id_post = NULL is never true in SQL, so nothing is deleted.
      if (id == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, id);
      }
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      // The statement is released in finally, after the transaction ends, so it returns for reuse
      // even when the delete throws.
      removeByIdStatement.release(_stmt);
    }
  }

  @Override
  public void removeAll() {
    // Empties the whole comments table with one statement inside a transaction.
    final SupportSQLiteStatement _stmt = removeAllStatement.acquire();
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      removeAllStatement.release(_stmt);
    }
  }

  @Override
  public Single<CommentsEntity> getCommentsById(String id) {
    // This filters by comment, not by post. When several rows share the id only the first row is
    // returned, and with no ORDER BY, SQLite decides which row comes first.
    final String _sql = "SELECT * FROM comments WHERE id_comment =?";
    // The argument is bound now, when the method is called, not at subscription. Every
    // subscription of the returned Single reuses this same statement object.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // fromCallable defers the query until subscription and runs it on whatever scheduler the
    // subscriber uses. Each new subscription queries the table again.
    return Single.fromCallable(new Callable<CommentsEntity>() {
      @Override
      public CommentsEntity call() throws Exception {
        final Cursor _cursor = db.query(_statement);
        try {
          // If a column is missing from the result, getColumnIndexOrThrow throws and the Single
          // ends with that error.
          final int _cursorIndexOf_id = _cursor.getColumnIndexOrThrow("_id");
          final int _cursorIndexOf_idComment = _cursor.getColumnIndexOrThrow("id_comment");
          final int _cursorIndexOf_idPost = _cursor.getColumnIndexOrThrow("id_post");
          final int _cursorIndexOf_idUser = _cursor.getColumnIndexOrThrow("id_user");
          final int _cursorIndexOf_userName = _cursor.getColumnIndexOrThrow("user_name");
          final int _cursorIndexOf_time = _cursor.getColumnIndexOrThrow("time");
          final int _cursorIndexOf_avatarUrl = _cursor.getColumnIndexOrThrow("avatar_url");
          final int _cursorIndexOf_text = _cursor.getColumnIndexOrThrow("comment_text");
          final int _cursorIndexOf_isMe = _cursor.getColumnIndexOrThrow("is_me");
          final int _cursorIndexOf_isMyPost = _cursor.getColumnIndexOrThrow("is_my_post");
          final CommentsEntity _result;
          // Only the first row is read; any further matching rows are ignored.
          if(_cursor.moveToFirst()) {
            final long _tmp_id;
            _tmp_id = _cursor.getLong(_cursorIndexOf_id);
            final String _tmp_idComment;
            _tmp_idComment = _cursor.getString(_cursorIndexOf_idComment);
            final String _tmp_idPost;
            _tmp_idPost = _cursor.getString(_cursorIndexOf_idPost);
            final int _tmp_idUser;
            _tmp_idUser = _cursor.getInt(_cursorIndexOf_idUser);
            final String _tmp_userName;
            _tmp_userName = _cursor.getString(_cursorIndexOf_userName);
            final String _tmp_time;
            _tmp_time = _cursor.getString(_cursorIndexOf_time);
            final String _tmp_avatarUrl;
            _tmp_avatarUrl = _cursor.getString(_cursorIndexOf_avatarUrl);
            final String _tmp_text;
            _tmp_text = _cursor.getString(_cursorIndexOf_text);
            final boolean _tmp_isMe;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOf_isMe);
            _tmp_isMe = _tmp_1 != 0;
            final boolean _tmp_isMyPost;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOf_isMyPost);
            _tmp_isMyPost = _tmp_2 != 0;
            _result = new CommentsEntity(_tmp_id,_tmp_idComment,_tmp_idPost,_tmp_idUser,_tmp_userName,_tmp_time,_tmp_avatarUrl,_tmp_text,_tmp_isMe,_tmp_isMyPost);
          } else {
            _result = null;
          }
          // When no row matches, including when id is null, the Single fails with
          // EmptyResultSetException instead of emitting null.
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
        // The pooled query is released only when this callable is garbage collected, not after
        // each run, because a later subscription may run it again.
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<CommentsEntity>> getAllCommentsForPost(String id) {
    // A null id matches no rows, since id_post = NULL is never true, so the list comes back empty.
    final String _sql = "SELECT * FROM comments WHERE id_post =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    return Single.fromCallable(new Callable<List<CommentsEntity>>() {
      @Override
      public List<CommentsEntity> call() throws Exception {
        final Cursor _cursor = db.query(_statement);
        try {
          final int _cursorIndexOf_id = _cursor.getColumnIndexOrThrow("_id");
          final int _cursorIndexOf_idComment = _cursor.getColumnIndexOrThrow("id_comment");
          final int _cursorIndexOf_idPost = _cursor.getColumnIndexOrThrow("id_post");
          final int _cursorIndexOf_idUser = _cursor.getColumnIndexOrThrow("id_user");
          final int _cursorIndexOf_userName = _cursor.getColumnIndexOrThrow("user_name");
          final int _cursorIndexOf_time = _cursor.getColumnIndexOrThrow("time");
          final int _cursorIndexOf_avatarUrl = _cursor.getColumnIndexOrThrow("avatar_url");
          final int _cursorIndexOf_text = _cursor.getColumnIndexOrThrow("comment_text");
          final int _cursorIndexOf_isMe = _cursor.getColumnIndexOrThrow("is_me");
          final int _cursorIndexOf_isMyPost = _cursor.getColumnIndexOrThrow("is_my_post");
          // The list is presized to the cursor's row count. Rows are added in cursor order, which
          // without ORDER BY is whatever order SQLite returns.
          final List<CommentsEntity> _result = new ArrayList<CommentsEntity>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits each row once. When
          // nothing matches, the result is an empty list, not an error.
          while(_cursor.moveToNext()) {
            final CommentsEntity _item;
            final long _tmp_id;
            _tmp_id = _cursor.getLong(_cursorIndexOf_id);
            final String _tmp_idComment;
            _tmp_idComment = _cursor.getString(_cursorIndexOf_idComment);
            final String _tmp_idPost;
            _tmp_idPost = _cursor.getString(_cursorIndexOf_idPost);
            final int _tmp_idUser;
            _tmp_idUser = _cursor.getInt(_cursorIndexOf_idUser);
            final String _tmp_userName;
            _tmp_userName = _cursor.getString(_cursorIndexOf_userName);
            final String _tmp_time;
            _tmp_time = _cursor.getString(_cursorIndexOf_time);
            final String _tmp_avatarUrl;
            _tmp_avatarUrl = _cursor.getString(_cursorIndexOf_avatarUrl);
            final String _tmp_text;
            _tmp_text = _cursor.getString(_cursorIndexOf_text);
            final boolean _tmp_isMe;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOf_isMe);
            _tmp_isMe = _tmp != 0;
            final boolean _tmp_isMyPost;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOf_isMyPost);
            _tmp_isMyPost = _tmp_1 != 0;
            _item = new CommentsEntity(_tmp_id,_tmp_idComment,_tmp_idPost,_tmp_idUser,_tmp_userName,_tmp_time,_tmp_avatarUrl,_tmp_text,_tmp_isMe,_tmp_isMyPost);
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
}
