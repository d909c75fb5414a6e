/*
 * Item click callback carrying an int action code, optionally with the clicked item and an extra
 * Bundle.
 */
package com.galvatro.main.galvatro.core.base;

import android.os.Bundle;

import com.galvatro.main.galvatro.core.base.viewmodel.BaseViewModel;

public interface IAdapterClicker {

    void onItemClick(int action, BaseViewModel item, Bundle additionalData);

    void onItemClick(int action);
}
