package com.galvatro.main.galvatro.persistance.room;

import androidx.room.RoomDatabase;

import com.galvatro.main.galvatro.persistance.room.dao.CommentsDao;
import com.galvatro.main.galvatro.persistance.room.dao.RegionsDao;
import com.galvatro.main.galvatro.persistance.room.dao.StreamDao;
import com.galvatro.main.galvatro.persistance.room.dao.UserDao;

/**
 * Room supplies the implementations of these DAO getters. Java getters, so that Kotlin callers can
 * read them as properties (database.userDao).
 */
public abstract class AppDatabase extends RoomDatabase {
    public abstract UserDao getUserDao();

    public abstract RegionsDao getRegionsDao();

    public abstract CommentsDao getCommentsDao();

    public abstract StreamDao getStreamDao();

    /**
     * The user DAO in the call form UserInteractor uses.
     */
    public UserDao userDao() {
        return getUserDao();
    }
}
