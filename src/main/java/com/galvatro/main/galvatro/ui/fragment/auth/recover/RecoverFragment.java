/*
 * Password-recovery screen that reads an e-mail address from one text field and passes it to its
 * presenter when the recover button is pressed. An empty field is shaken instead of submitted. The
 * presenter is injected into the annotated field and the views are bound from their R.id values,
 * so both fields stay package-private for the binding classes.
 */
package com.galvatro.main.galvatro.ui.fragment.auth.recover;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.arellomobile.mvp.presenter.InjectPresenter;
import com.galvatro.main.galvatro.R;
import com.galvatro.main.galvatro.core.base.BaseFragment;
import com.galvatro.main.galvatro.extentions.AnimExtensionsKt;

public class RecoverFragment extends BaseFragment implements RecoverView {

    public static final String TAG = "RecoverFragment";

    @InjectPresenter
    RecoverPresenter presenter;
    @BindView(R.id.recoverEditText)
    EditText recoverInput;

    public static RecoverFragment newInstance() {
        Bundle args = new Bundle();
        RecoverFragment fragment = new RecoverFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick(R.id.recoverButton)
    public void onRecoverClick() {
        // Only an exactly empty string is refused, so input made of spaces alone is still sent to
        // the presenter.
        if (recoverInput.getText().toString().isEmpty()) {
            AnimExtensionsKt.shake(recoverInput);
        } else {
            presenter.onRecoverClicked(recoverInput.getText().toString());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_recover, container, false);
    }
}
