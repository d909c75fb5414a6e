/*
 * Dagger module that builds the one Room database instance from the given Context under a fixed
 * file name.
 */
package com.galvatro.main.galvatro.persistance.room.di

import android.content.Context

import androidx.room.Room

import com.galvatro.main.galvatro.persistance.room.AppDatabase

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class RoomModule {

    @Provides
    @Singleton
    // The name the generated factory calls: the release build's module name mangles internal names
    @JvmName("providesAppDatabase\$carfriend_app_8_4_01_07_2021_release")
    internal fun providesAppDatabase(context: Context): AppDatabase {
        return Room.databaseBuilder(context, AppDatabase::class.java,
                DATABASE_NAME)
                .allowMainThreadQueries()
                .fallbackToDestructiveMigration()
                .build()
    }

    companion object {
        private const val DATABASE_NAME = "user_data.db"
        const val DATABASE_VERSION = 15
    }

}
