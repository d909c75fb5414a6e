/*
 * Room data access for cached post comments: inserts overwrite rows that clash on the primary key,
 * reads come back as RxJava Singles, and deletes run synchronously on the caller's thread.
 */
package com.galvatro.main.galvatro.persistance.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.galvatro.main.galvatro.persistance.room.entity.CommentsEntity

import io.reactivex.Single

@Dao
interface CommentsDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(comment: CommentsEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(vararg comments: CommentsEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(comments: List<CommentsEntity>)

    /**
     * Room's Single fails with EmptyResultSetException when no comment has this id, rather than
     * emitting null.
     */
    @Query("SELECT * FROM comments WHERE id_comment = :id")
    fun getCommentsById(id: String): Single<CommentsEntity>

    @Query("SELECT * FROM comments WHERE id_post = :idPost")
    fun getAllCommentsForPost(idPost: String): Single<List<CommentsEntity>>

    @Query("DELETE FROM comments WHERE id_comment = :key")
    fun removeById(key: String)

    /**
     * Clears every comment for every post at once.
     */
    @Query("DELETE FROM comments")
    fun removeAll()
}
