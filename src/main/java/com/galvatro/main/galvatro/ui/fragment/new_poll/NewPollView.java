/*
 * View contract for the poll screen that adds nothing to BaseView.
 */
package com.galvatro.main.galvatro.ui.fragment.new_poll;

import com.galvatro.main.galvatro.core.base.BaseView;

public interface NewPollView extends BaseView {

}
