/*
 * Shows a form with old-password and new-password fields and sends both strings to
 * ChangePasswordPresenter when the button is clicked. The presenter reports back only through
 * setError, which puts the text under the form. One shared TextWatcher clears that text as soon as
 * either field is edited.
 */
package com.galvatro.main.galvatro.ui.fragment.more.change_password;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.arellomobile.mvp.presenter.InjectPresenter;
import com.galvatro.main.galvatro.R;
import com.galvatro.main.galvatro.core.base.BaseFragment;
import com.galvatro.main.galvatro.utils.StringUtils;
import com.galvatro.main.galvatro.utils.ViewUtils;

public class ChangePasswordFragment extends BaseFragment implements ChangePasswordView {

    public final static String TAG = "ChangePasswordFragment";

    /**
     * Filled by ChangePasswordFragment_ViewBinding and set back to null by its unbind, so these
     * are usable only between binding and unbind.
     */
    @BindView(R.id.newPassEditText) EditText newPassEditText;
    @BindView(R.id.oldPassEditText) EditText oldPasswordEditText;
    @BindView(R.id.changePassButton) Button changePassButton;
    @BindView(R.id.errorText) TextView errorText;

    /**
     * Injected through the presenter binder; onChangePassClick relies on it being set.
     */
    @InjectPresenter ChangePasswordPresenter presenter;

    public static ChangePasswordFragment newInstance() {
        // An empty Bundle is still set, so getArguments returns a Bundle rather than null.
        Bundle args = new Bundle();
        ChangePasswordFragment fragment = new ChangePasswordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_change_pass, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A single watcher instance serves both fields, so typing in either one clears a shown
        // error.
        TextWatcher textWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // The check skips setText when the error is already empty, so edits with
                        // no error shown change nothing.
                        if (!StringUtils.isEmpty(errorText.getText().toString())) {
                            errorText.setText("");
                        }
                    }
                };

        newPassEditText.addTextChangedListener(textWatcher);
        oldPasswordEditText.addTextChangedListener(textWatcher);
    }

    @Override
    public void setError(String errorText) {
        this.errorText.setText(errorText);
        // Hides the soft keyboard through the fragment's root view whenever an error is shown.
        ViewUtils.hideSoftKeyboard(getView());
    }

    @Override
    public void updateActionBar(ActionBar actionBar) {
        super.updateActionBar(actionBar);
        // Runs after the base setup, so this title is the last one set on the action bar.
        actionBar.setTitle(R.string.change_pass_title_toolbar);
    }

    @OnClick(R.id.changePassButton)
    public void onChangePassClick() {
        // Both fields are read as typed, with no trimming or check here, and passed in the
        // old-then-new order that changePass expects; empty fields go through as empty strings.
        presenter.changePass(oldPasswordEditText.getText().toString(), newPassEditText.getText().toString());
    }
}
