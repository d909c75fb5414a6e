/*
 * View contract for the sync sympathy screen that declares nothing itself; every method it has
 * comes from BaseView.
 */
package com.galvatro.main.galvatro.ui.fragment.sync_sympathy;

import com.galvatro.main.galvatro.core.base.BaseView;

public interface SyncSympathyView extends BaseView {
}
