/*
 * Lists seven app events by name, with no data attached to any.
 */
package com.galvatro.main.galvatro.event;

public enum AppEvent {
    STREAM_REFRESH,
    UPDATE_PROFILE,
    SUCCESS_PAYMENT,
    LOGOUT,
    BANNED,
    COINS,
    REFRESH_MESSAGES
}
