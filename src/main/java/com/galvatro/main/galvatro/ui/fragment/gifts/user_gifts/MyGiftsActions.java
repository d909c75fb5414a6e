/*
 * Int constants for the actions on the user's gifts screen. The IntDef lets lint reject any other
 * int where a MyGiftsActions value is expected.
 */
package com.galvatro.main.galvatro.ui.fragment.gifts.user_gifts;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Source retention is enough because the check only runs at build time.
 */
@Retention(RetentionPolicy.SOURCE)
@IntDef({MyGiftsActions.SEND_GIFT, MyGiftsActions.MORE_ACTION, MyGiftsActions.CHOSE_GIFT})
public @interface MyGiftsActions {

    int SEND_GIFT = 1;
    int MORE_ACTION = 2;
    int CHOSE_GIFT = 3;
}
