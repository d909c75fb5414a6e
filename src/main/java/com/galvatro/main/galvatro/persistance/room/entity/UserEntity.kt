/*
 * Holds one user's profile, location and balance values as an immutable, Java-serializable value
 * object, with equality, hashing and copy generated by the data class over every field.
 */
package com.galvatro.main.galvatro.persistance.room.entity

import java.io.Serializable

/**
 * Every property has a default except photos and coinBalance, so each constructor call must pass
 * those two, and photos may be null.
 */
data class UserEntity(
        val _id: Long = 0,
        val idUser: Int = 0,
        val userName: String = "",
        val gender: String = "",
        val avatarUrl: String = "",
        val isLiked: Boolean = false,
        val status: String = "",
        val age: Int = 0,
        val photos: List<String>?,
        val number: String = "",
        val isMe: Boolean = false,
        val relationId: Int = 0,
        val isSympathy: Boolean = false,
        val isLikeAvailable: Boolean = false,
        val excludeFromMap: Boolean = false,
        val isValidSubscribe: Boolean = false,
        @Deprecated("Use isValidSubscribe")
        val isUnlim: Boolean = false,
        val lat: Double = 0.0,
        val lon: Double = 0.0,
        val balance: Int = 0,
        val coinBalance: Int,
        val inBlackList: Boolean = false
) : Serializable
