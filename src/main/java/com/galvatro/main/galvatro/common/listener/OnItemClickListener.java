/*
 * Callback contract that reports a click by item position only.
 */
package com.galvatro.main.galvatro.common.listener;

public interface OnItemClickListener {
    void onItemClicked(int position);
}
