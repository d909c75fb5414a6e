package com.galvatro.main.galvatro.persistance.room

import androidx.room.RoomDatabase

import com.galvatro.main.galvatro.persistance.room.dao.CommentsDao
import com.galvatro.main.galvatro.persistance.room.dao.RegionsDao
import com.galvatro.main.galvatro.persistance.room.dao.StreamDao
import com.galvatro.main.galvatro.persistance.room.dao.UserDao

/**
 * Room supplies the implementations of these DAO getters.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun getUserDao(): UserDao
    abstract fun getRegionsDao(): RegionsDao
    abstract fun getCommentsDao(): CommentsDao
    abstract fun getStreamDao(): StreamDao
}
