/*
 * Provides inline MutableList helpers that replace or remove elements chosen by a predicate,
 * changing the receiver in place instead of returning a new list; only replaceByOrAdd can grow the
 * list and only removeBy can shrink it.
 */
package com.galvatro.main.galvatro.extentions

/**
 * Puts the same item at every matching position; writing through this[index] during forEachIndexed
 * is a set, not a structural change, so size stays the same.
 */
inline fun <E> MutableList<E>.replaceBy(item: E, predicate: (E) -> Boolean) =
    forEachIndexed { index, e ->
        if (predicate(e)) {
            this[index] = item
        }
    }

/**
 * Applies transform to the first element matching predicate, in place, keeping list size and order.
 */
inline fun <E> MutableList<E>.replaceFirstFoundWith(predicate: (E) -> Boolean, transform: (E) -> E) {
    for (i in 0 until size) {
        if (predicate(this[i])) {
            this[i] = transform(this[i])
            return
        }
    }
}

inline fun <E> MutableList<E>.replaceByOrAdd(item: E, predicate: (E) -> Boolean) {
    var replaced = false

    // Builds a mapped copy first so the flag shows whether anything matched; e.g. [1,2,1] with
    // predicate it == 1 and item 9 becomes [9,2,9], while no match appends 9.
    val mapped = this.map {
        if (predicate(it)) {
            replaced = true
            item
        } else {
            it
        }
    }

    if (replaced) {
        mapped.forEachIndexed { index, e -> this[index] = e }
    } else {
        this.add(item)
    }
}

/**
 * Removes every match through the iterator and returns true if at least one element was dropped;
 * an empty list returns false.
 */
inline fun <E> MutableList<E>.removeBy(filter: (E) -> Boolean): Boolean {
    val iterator = this.iterator()
    var changed = false

    while (iterator.hasNext()) {
        if (filter(iterator.next())) {
            iterator.remove()
            changed = true
        }
    }

    return changed
}
