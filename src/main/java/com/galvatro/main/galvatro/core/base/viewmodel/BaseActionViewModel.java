/*
 * Base view model carrying an int action code that is fixed at construction.
 */
package com.galvatro.main.galvatro.core.base.viewmodel;

public abstract class BaseActionViewModel extends BaseViewModel {

    private final int action;

    public BaseActionViewModel(final int action) {
        this.action = action;
    }

    public int getAction() {
        return action;
    }
}
