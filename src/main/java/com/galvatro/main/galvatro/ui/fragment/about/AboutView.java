/*
 * View contract for the about screen, adding nothing to BaseView.
 */
package com.galvatro.main.galvatro.ui.fragment.about;

import com.galvatro.main.galvatro.core.base.BaseView;

interface AboutView extends BaseView {
}
