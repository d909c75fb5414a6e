/*
 * Integer action codes, kept only at source level, that profile list items carry and that
 * ProfilePresenter switches on in onItemClick and onSwitchCheckedChange.
 */
package com.galvatro.main.galvatro.ui.fragment.more.profile;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ActionsProfile {

    int REFILL_BALANCE = 1;
    int SHOW_ON_MAP = 2;
    int RECEIVE_HELP_MSG = 3;
    int RECEIVE_EVAQ_MSG = 4;
    int POST_TO_VK = 5;
    int CLEAR_CACHE = 6;
    int CHAGNE_PASSWORD = 7;
    int LOGOUT = 8;
    int DELETE_ACCOUNT = 9;
    int BLOCKED_USERS = 10;
    int FEEDBACK = 11;
    int MY_GIFTS = 12;
    int RESEND = 15;
    int BY_COINS = 14;
}
