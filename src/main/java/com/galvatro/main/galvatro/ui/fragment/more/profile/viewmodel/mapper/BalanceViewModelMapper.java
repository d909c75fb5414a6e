/*
 * Builds a BalanceViewModel of two display strings from the premium flag and coin count, reading
 * the localized labels through the given Context.
 */
package com.galvatro.main.galvatro.ui.fragment.more.profile.viewmodel.mapper;

import android.content.Context;

import com.galvatro.main.galvatro.R;
import com.galvatro.main.galvatro.ui.fragment.more.profile.viewmodel.BalanceViewModel;

public class BalanceViewModelMapper {
    public static BalanceViewModel map(Context context, boolean isPremium, int postCount, int coinsCount) {
        String type = isPremium ? context.getString(R.string.profile_type_premium): context.getString(R.string.profile_type_classic);
        // The label and number are joined with nothing in between, so the separator must already
        // be part of the coins_text string; with 15 coins the text ends in 15.
        String etoCount = context.getString(R.string.coins_text) + coinsCount;
        return new BalanceViewModel(type, etoCount);
    }
}
