/*
 * Holds key-value data in memory in a ConcurrentHashMap that every typed accessor reads and
 * writes. Getters cast the stored value and return the default when the key is absent or, for
 * strings and ints, holds another type; clearUserData empties every key at once.
 */
package com.galvatro.main.galvatro.persistance

import java.util.concurrent.ConcurrentHashMap

import javax.inject.Inject

class InMemoryStorage @Inject constructor() {
    private val storage = ConcurrentHashMap<String, Any>()

    val size: Int
        get() = storage.size

    fun putString(key: String, value: String) {
        storage[key] = value
    }

    /**
     * A non-String value under the key counts as missing, e.g. after putInt("k", 1),
     * getString("k") returns defaultValue.
     */
    fun getString(key: String, defaultValue: String? = null): String? =
        storage[key] as? String ?: defaultValue


    fun putInt(key: String, value: Int) {
        storage[key] = value
    }

    fun getInt(key: String, defaultValue: Int = 0): Int =
        storage[key] as? Int ?: defaultValue

    fun <T : Any> put(key: String, value: T) {
        storage[key] = value
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> get(key: String, defaultValue: T? = null): T? =
        storage[key] as? T ?: defaultValue

    fun remove(key: String) {
        storage.remove(key)
    }

    fun clearUserData() {
        storage.clear()
    }

    companion object {
        const val PROFILE_KEY = "PROFILE_KEY"
        const val UNLIM_KEY = "UNLIM_KEY"
        const val IS_UNLIM_SYNC = "IS_UNLIM_SYNC"
        const val COMMENTS_KEY = "COMMENTS_KEY"
        const val STREAM_KEY = "STREAM_KEY"
        const val STREAM_RESULT_KEY = "STREAM_RESULT_KEY"
        const val NOTIFICATIONS_KEY = "NOTIFICATIONS_KEY"
    }
}
