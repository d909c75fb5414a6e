/*
 * Callback contract that reports a clicked item of type T together with its adapter position.
 */
package com.galvatro.main.galvatro.common;

public interface OnAdapterClickListener<T> {
    void onItemClicked(T entity, int position);
}
