/*
 * Callback for back presses that returns a boolean result to its caller.
 */
package com.galvatro.main.galvatro.interfaces;

@FunctionalInterface
public interface BackButtonListener {
    boolean onBackPressed();
}
