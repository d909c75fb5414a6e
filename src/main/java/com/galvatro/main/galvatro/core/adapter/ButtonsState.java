/*
 * Package-private states: buttons gone, left buttons visible, or right buttons visible.
 */
package com.galvatro.main.galvatro.core.adapter;

enum ButtonsState {
    GONE,
    LEFT_VISIBLE,
    RIGHT_VISIBLE
}
