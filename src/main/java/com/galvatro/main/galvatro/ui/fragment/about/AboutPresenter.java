/*
 * Presenter for AboutView, with no behaviour beyond BasePresenter.
 */
package com.galvatro.main.galvatro.ui.fragment.about;

import com.galvatro.main.galvatro.core.base.BasePresenter;

public class AboutPresenter extends BasePresenter<AboutView> {
}
