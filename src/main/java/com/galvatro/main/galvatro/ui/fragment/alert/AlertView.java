/*
 * View contract for the alert screen; it declares nothing beyond BaseView.
 */
package com.galvatro.main.galvatro.ui.fragment.alert;

import com.galvatro.main.galvatro.core.base.BaseView;

public interface AlertView extends BaseView {
}
