/*
 * Maps string screen keys to Android destinations for a Cicerone-based navigator.
 * createActivityIntent picks an activity to launch for a key, createFragment builds a fragment for
 * it, and showSystemMessage and exit act on the held activity. The activity passed to the
 * constructor is kept in a field so that every hook can build intents, show toasts and finish it.
 * Data sent with a key must be a Bundle or null and is handed on to the target's factory. The two
 * subclasses override both lookup methods and fall back to this createFragment for keys they do
 * not handle.
 */
package com.galvatro.main.galvatro.core.navigation.impl;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.galvatro.main.galvatro.R;
import com.galvatro.main.galvatro.core.navigation.base.BaseNavigator;
import com.galvatro.main.galvatro.ui.activity.CommonActivity;
import com.galvatro.main.galvatro.ui.activity.CommonExtendedActivity;
import com.galvatro.main.galvatro.ui.fragment.auth.AuthFragment;
import com.galvatro.main.galvatro.ui.fragment.auth.login.LoginFragment;
import com.galvatro.main.galvatro.ui.fragment.auth.recover.RecoverFragment;
import com.galvatro.main.galvatro.ui.fragment.auth.registration.RegistrationFragment;
import com.galvatro.main.galvatro.ui.fragment.auth.registration.step.birthday.RegBirthdayFragment;
import com.galvatro.main.galvatro.ui.fragment.auth.registration.step.finish.RegFinishFragment;
import com.galvatro.main.galvatro.ui.fragment.auth.registration.step.name.RegNameFragment;
import com.galvatro.main.galvatro.ui.fragment.auth.registration.step.photo.RegPhotoFragment;
import com.galvatro.main.galvatro.ui.fragment.auth.registration.step.rules.RegRulesFragment;
import com.galvatro.main.galvatro.ui.fragment.auth.registration.step.welcome.RegWelcomeFragment;
import com.galvatro.main.galvatro.ui.fragment.map.MapFragment;
import com.galvatro.main.galvatro.ui.fragment.messages.MessagesFragment;
import com.galvatro.main.galvatro.ui.fragment.more.MoreFragment;
import com.galvatro.main.galvatro.ui.fragment.more.change_password.ChangePasswordFragment;
import com.galvatro.main.galvatro.ui.fragment.more.profile.ProfileFragment;
import com.galvatro.main.galvatro.ui.fragment.people.cards.PeopleCardsFragment;
import com.galvatro.main.galvatro.ui.fragment.search_people.SearchPeopleFragment;
import com.galvatro.main.galvatro.ui.fragment.stream.StreamFragment;

import ru.terrakok.cicerone.commands.Command;

public class ApplicationNavigator extends BaseNavigator {
    public static final String TAG = ApplicationNavigator.class.getSimpleName();

    /**
     * Kept here so the intent, toast and finish calls below, and the subclasses, can reach the
     * activity; the same instance is also passed to the base constructor.
     */
    public final FragmentActivity activity;

    public ApplicationNavigator(FragmentActivity activity, int containerId) {
        super(activity, containerId);

        this.activity = activity;
    }

    @Override
    protected Intent createActivityIntent(String screenKey, Object data) {
        // Logs every lookup, then returns null for a null key before the switch, because switching
        // on a null String would throw NullPointerException.
        Log.d(TAG, "createActivityIntent: screenKey=" + screenKey + ", data=" + data);
        if (screenKey == null) {
            return null;
        }

        // Listed keys open CommonActivity, which receives the key and the Bundle; any key not
        // listed falls through to null. For example, "ChatFragment" with a Bundle yields a
        // CommonActivity intent carrying "ChatFragment", while "MapFragment" yields null.
        switch (screenKey) {
            case "HelpFragment":
            case "FollowersFragment":
            case "UserLikeFragment":
            case "CommentsFragment":
            case "ChatFragment":
            case "NewPostFragment":
            case "SettingsSearchFragment":
            case "NotificationsFragment":
            case "EditProfileFragment":
            case "ProfileFragmentEmbedded":
            case "SyncSympathyFragment":
            case "FirstLikeFragment":
            case "TechSupportFragment":
            case "ChoseRegionFragment":
            case "RegionsSearchFragment":
            case "PurchaseFragment":
            case "AboutFragment":
            case "UserGiftsFragment":
            case "SendGiftFragment":
            case "GiftCatalogFragment":
            case "GiftCatalogDetailsFragment":
            case "BlockerUsersFragment":
            case "USER_ON_MAP":
                // The cast requires data to be a Bundle or null; any other type throws
                // ClassCastException here.
                return CommonActivity.newIntent(activity, screenKey, (Bundle) data);
            case "AlertFragment":
                // Same route but through CommonExtendedActivity, with the AppThemeRed style
                // resource passed as an extra argument.
                return CommonExtendedActivity.newIntent(activity, screenKey, R.style.AppThemeRed, (Bundle) data);
        }

        return null;
    }

    @Override
    protected Fragment createFragment(String screenKey, Object data) {
        // Rejects anything but a Bundle or null up front, so the casts in the cases below cannot
        // fail; null passes through and reaches the factories as a null Bundle.
        if (data != null && !(data instanceof Bundle)) {
            throw new IllegalStateException("Data can be a bundle instance or null");
        }

        // Some factories, such as those for ProfileFragment and RecoverFragment, take no data, and
        // RegistrationFragment and PeopleCardsFragment are built with no-argument constructors, so
        // any Bundle sent with those keys is dropped.
        switch (screenKey) {
            case "MoreFragment":
                return MoreFragment.newInstance((Bundle) data);
            case "SearchPeopleFragment":
                return SearchPeopleFragment.newInstance((Bundle) data);
            case "ProfileFragment":
                return ProfileFragment.newInstance();
            case "MessagesFragment":
                return MessagesFragment.newInstance();
            case "StreamFragment":
                return StreamFragment.newInstance();
            case "MapFragment":
                return MapFragment.newInstance((Bundle) data);
            case "LoginFragment":
                return LoginFragment.Companion.newInstance((Bundle) data);
            case "AuthFragment":
                return AuthFragment.newInstance((Bundle) data);
            case "RecoverFragment":
                return RecoverFragment.newInstance();
            case "ChangePasswordFragment":
                return ChangePasswordFragment.newInstance();
            case "RegistrationFragment":
                return new RegistrationFragment();
            case "RegNameFragment":
                return RegNameFragment.newInstance((Bundle) data);
            case "RegWelcomeFragment":
                return RegWelcomeFragment.newInstance((Bundle) data);
            case "RegBirthdayFragment":
                return RegBirthdayFragment.newInstance((Bundle) data);
            case "RegPhotoFragment":
                return RegPhotoFragment.newInstance((Bundle) data);
            case "RegRulesFragment":
                return RegRulesFragment.newInstance((Bundle) data);
            case "RegFinishFragment":
                return RegFinishFragment.newInstance((Bundle) data);
            case "PeopleCardsFragment":
                return new PeopleCardsFragment();

            default:
                // Unlisted keys fail loudly; subclasses reach this line only after their own
                // switch misses.
                throw new RuntimeException("Unknown screenKey: " + screenKey);
        }
    }

    @Override
    protected void showSystemMessage(String message) {
        // Uses Toast.LENGTH_LONG with the held activity as context.
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }

    @Override
    protected void exit() {
        // Leaving the navigation chain closes the whole host activity.
        activity.finish();
    }

    @Override
    protected void setupFragmentTransactionAnimation(Command command, Fragment currentFragment, Fragment nextFragment, FragmentTransaction fragmentTransaction) {
    }
}
