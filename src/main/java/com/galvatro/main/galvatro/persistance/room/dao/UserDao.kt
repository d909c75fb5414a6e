/*
 * Room access to cached users, offering one-shot Single reads and an Observable for one user, with
 * replace-on-conflict inserts and synchronous deletes.
 */
package com.galvatro.main.galvatro.persistance.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.galvatro.main.galvatro.persistance.room.entity.UserEntity

import io.reactivex.Observable
import io.reactivex.Single

@Dao
interface UserDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(user: UserEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(vararg user: UserEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(users: List<UserEntity>)

    @Query("SELECT * FROM users WHERE idUser = :userId")
    fun getUserById(userId: Int): Single<UserEntity>

    /**
     * Room re-emits on every change to the users table and emits nothing while no row matches,
     * whereas the Single variant fails instead.
     */
    @Query("SELECT * FROM users WHERE idUser = :userId")
    fun getUserByIdObs(userId: Int): Observable<UserEntity>

    @Query("DELETE FROM users WHERE idUser = :key")
    fun removeById(key: String)

    @Query("DELETE FROM users")
    fun removeAll()
}
