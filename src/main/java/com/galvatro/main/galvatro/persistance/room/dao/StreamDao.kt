/*
 * Room access to cached stream posts, grouped by a page value so one page can be read or dropped
 * alone; updateStream chains the generated delete and insert calls to swap the whole cache.
 */
package com.galvatro.main.galvatro.persistance.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.galvatro.main.galvatro.persistance.room.entity.StreamEntity

import io.reactivex.Single

@Dao
interface StreamDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(vararg posts: StreamEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(posts: List<StreamEntity>)

    /**
     * Changes only the liked flag of the matching row; an unknown idPost updates nothing.
     */
    @Query("UPDATE posts SET iamLiked = :isLiked WHERE idPost = :idPost")
    fun updateLikePost(idPost: String, isLiked: Boolean)

    @Query("SELECT * FROM posts WHERE idPost = :id")
    fun getPostById(id: String): Single<StreamEntity>

    @Query("DELETE FROM posts WHERE idPost = :key")
    fun removeById(key: String)

    @Query("DELETE FROM posts")
    fun removeAll()

    @Query("DELETE FROM posts WHERE pageInfo = :page")
    fun removePage(page: Int)

    @Query("SELECT * FROM posts WHERE pageInfo = :pageId")
    fun getPostsByPage(pageId: String): Single<List<StreamEntity>>

    // Replaces the whole cached stream with the given posts
    fun updateStream(posts: List<StreamEntity>) {
        // The delete runs first, so afterwards the table holds exactly the given posts; an empty
        // list leaves it empty.
        removeAll()
        insertAll(posts)
    }
}
