/*
 * Shows the sign-in choice screen. Two buttons route to the login or registration screen, and two
 * hand Facebook or VK sign-in to AuthPresenter along with the host activity. The presenter calls
 * back into showEmailDialog when the social account gave no email. Activity results are forwarded
 * to the presenter so the provider that started login can finish it. AuthFragment_ViewBinding
 * binds the click handlers, and AuthFragment$$PresentersBinder fills the presenter field.
 */
package com.galvatro.main.galvatro.ui.fragment.auth;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import butterknife.OnClick;

import com.arellomobile.mvp.presenter.InjectPresenter;
import com.galvatro.main.galvatro.R;
import com.galvatro.main.galvatro.core.base.BaseFragment;
import com.galvatro.main.galvatro.utils.StringUtils;

public class AuthFragment extends BaseFragment implements AuthView {
    public static final String TAG = "AuthFragment";

    /**
     * Package-private so that AuthFragment$$PresentersBinder.bind can assign it. It stays null
     * until the MVP library binds it.
     */
    @InjectPresenter
    AuthPresenter authPresenter;

    public static Fragment newInstance(Bundle bundle) {
        AuthFragment authFragment = new AuthFragment();
        return authFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_auth, container, false);
    }

    @OnClick(R.id.haveAccountButton)
    public void onLoginClick() {
        getRouter().navigateTo("LoginFragment");
    }

    @OnClick(R.id.buttonCreate)
    public void onRegClick() {
        getRouter().navigateTo("RegistrationFragment");
    }

    @OnClick(R.id.facebookButton)
    public void onFacebookClick() {
        // The presenter's providers start login from an Activity, which is why getActivity() is
        // passed rather than the fragment.
        authPresenter.onFacebookClicked(getActivity());
    }

    @OnClick(R.id.vkButton)
    public void onVkClick() {
        authPresenter.onVkClicked(getActivity());
    }

    @Override
    public void showEmailDialog(SocialTypes socialType, String accessToken) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getBaseActivity());

        builder.setTitle(R.string.auth_email_title);
        builder.setMessage(R.string.auth_enter_email_message);


        EditText editText = new EditText(getContext());
        editText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        builder.setView(editText);

        // An empty field leads to socialAuthFail instead of a server call. Closing the dialog
        // without pressing OK calls neither presenter method.
        builder.setPositiveButton(R.string.ok_string, (dialog, which) -> {
            String email = editText.getText().toString();
            if (!StringUtils.isEmpty(email)) {
                authPresenter.proceedSocialAuth(socialType, accessToken, email);
            } else {
                authPresenter.socialAuthFail();
            }
        });

        builder.show();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The presenter forwards this to the provider started last, which needs it to complete
        // login.
        authPresenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean bottomMenuEnabled() {
        return false;
    }
}
