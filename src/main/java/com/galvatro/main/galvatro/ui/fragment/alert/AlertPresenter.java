/*
 * Presenter for the alert screen; it adds nothing to BasePresenter's behaviour.
 */
package com.galvatro.main.galvatro.ui.fragment.alert;

import com.galvatro.main.galvatro.core.base.BasePresenter;

public class AlertPresenter extends BasePresenter<AlertView> {
}
