/*
 * Declares the commands a login presenter can send to its screen, on top of those inherited from
 * BaseView.
 */
package com.galvatro.main.galvatro.ui.fragment.auth.login;

import com.galvatro.main.galvatro.core.base.BaseView;

public interface LoginView extends BaseView {

  void setErrors(String error);

  void manageProgressBar(boolean show);

  void hideKeyBoard();

  void lockFields(boolean lock);

  void restorePurchases();

}
