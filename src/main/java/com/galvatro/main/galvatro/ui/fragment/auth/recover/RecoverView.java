/*
 * View contract of the recover screen, adding nothing beyond BaseView.
 */
package com.galvatro.main.galvatro.ui.fragment.auth.recover;

import com.galvatro.main.galvatro.core.base.BaseView;

interface RecoverView extends BaseView {
}
