/*
 * Reads and writes two Boolean flags in InMemoryStorage; an unset flag reads as false, and each
 * setter overwrites the earlier value.
 */
@file:JvmName("InMemoryStorageKt")

package com.galvatro.main.galvatro.persistance

fun InMemoryStorage.isUnlim(): Boolean = get(InMemoryStorage.UNLIM_KEY, false) ?: false

fun InMemoryStorage.setUnlim(isUnlim: Boolean) = put(InMemoryStorage.UNLIM_KEY, isUnlim)

fun InMemoryStorage.isUnlimSync(): Boolean = get(InMemoryStorage.IS_UNLIM_SYNC, false) ?: false
fun InMemoryStorage.isUnlimSync(isSync: Boolean) =  put(InMemoryStorage.IS_UNLIM_SYNC, isSync)
