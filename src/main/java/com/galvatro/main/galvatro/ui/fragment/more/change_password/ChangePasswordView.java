/*
 * Adds a single setError callback to BaseView for showing a failure text.
 */
package com.galvatro.main.galvatro.ui.fragment.more.change_password;

import com.galvatro.main.galvatro.core.base.BaseView;

public interface ChangePasswordView extends BaseView {
    void setError(String errorText);
}
