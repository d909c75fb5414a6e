/*
 * Immutable row model for the balance row, carrying display strings for the balance and the coin
 * label under a fixed action code.
 */
package com.galvatro.main.galvatro.ui.fragment.more.profile.viewmodel;

import com.galvatro.main.galvatro.core.base.viewmodel.BaseActionViewModel;

public class BalanceViewModel extends BaseActionViewModel {

    private final String balance;
    private final String coinText;

    public BalanceViewModel(String balance, String coinText) {
        // Fixed action code 1; unlike the button model, the caller cannot choose it.
        super(1);
        this.balance = balance;
        this.coinText = coinText;
    }

    public String getBalance() {
        return balance;
    }

    public String getCoinText() {
        return coinText;
    }

    @Override
    public int getBindingVariable() {
        return 40;
    }
}
