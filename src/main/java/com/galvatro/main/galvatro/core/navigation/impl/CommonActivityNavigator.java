/*
 * Navigator variant whose fragment table covers secondary screens such as chat, comments, gifts,
 * regions and profile editing. It falls back to ApplicationNavigator.createFragment for keys it
 * does not list. Its createActivityIntent replaces the parent's rather than extending it: only
 * three keys open another activity, and every other key, including many the parent would send to
 * CommonActivity, yields null here. The activity field inherited from ApplicationNavigator
 * supplies the context for each intent.
 */
package com.galvatro.main.galvatro.core.navigation.impl;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.galvatro.main.galvatro.R;
import com.galvatro.main.galvatro.ui.activity.CommonExtendedActivity;
import com.galvatro.main.galvatro.ui.activity.MainActivity;
import com.galvatro.main.galvatro.ui.fragment.about.AboutFragment;
import com.galvatro.main.galvatro.ui.fragment.blocked_users.BlockerUsersFragment;
import com.galvatro.main.galvatro.ui.fragment.followers.FollowersFragment;
import com.galvatro.main.galvatro.ui.fragment.gifts.catalog.GiftCatalogFragment;
import com.galvatro.main.galvatro.ui.fragment.gifts.catalogDetails.GiftCatalogDetailsFragment;
import com.galvatro.main.galvatro.ui.fragment.gifts.send_gift.SendGiftFragment;
import com.galvatro.main.galvatro.ui.fragment.gifts.user_gifts.UserGiftsFragment;
import com.galvatro.main.galvatro.ui.fragment.help.HelpFragment;
import com.galvatro.main.galvatro.ui.fragment.map.user.UserMapFragment;
import com.galvatro.main.galvatro.ui.fragment.messages.chat.ChatFragment;
import com.galvatro.main.galvatro.ui.fragment.more.editProfile.EditProfileFragment;
import com.galvatro.main.galvatro.ui.fragment.more.profile.ProfileFragment;
import com.galvatro.main.galvatro.ui.fragment.new_poll.NewPollFragment;
import com.galvatro.main.galvatro.ui.fragment.new_post.NewPostFragment;
import com.galvatro.main.galvatro.ui.fragment.notifications.NotificationsFragment;
import com.galvatro.main.galvatro.ui.fragment.purchase.PurchaseFragment;
import com.galvatro.main.galvatro.ui.fragment.regions.RegionsSearchFragment;
import com.galvatro.main.galvatro.ui.fragment.regions.info.RegionInfoFragment;
import com.galvatro.main.galvatro.ui.fragment.search_people.settings_search.SettingsSearchFragment;
import com.galvatro.main.galvatro.ui.fragment.stream.comments.CommentsFragment;
import com.galvatro.main.galvatro.ui.fragment.sync_sympathy.SyncSympathyFragment;
import com.galvatro.main.galvatro.ui.fragment.tech_support.TechSupportFragment;
import com.galvatro.main.galvatro.ui.fragment.user_like.UserLikeFragment;
import com.galvatro.main.galvatro.ui.fragment.user_like.first.FirstLikeFragment;

public class CommonActivityNavigator extends ApplicationNavigator {
    public static final String TAG = CommonActivityNavigator.class.getSimpleName();

    /**
     * Takes an AppCompatActivity, which is narrower than the parent's FragmentActivity; the same
     * object becomes the inherited activity field.
     */
    public CommonActivityNavigator(AppCompatActivity activity, int containerId) {
        super(activity, containerId);
    }

    @Override
    protected Intent createActivityIntent(String screenKey, Object data) {
        // The parent method is never called, so keys such as "ChatFragment", which the parent maps
        // to CommonActivity, return null from here and are left to createFragment.
        switch (screenKey) {
            case "MoreFragment":
                // Builds a plain intent to MainActivity with no extras, so any data sent with the
                // key is not forwarded.
                return new Intent(activity, MainActivity.class);
            case "AlertFragment":
                // Same red-styled CommonExtendedActivity route that the parent uses for this key.
                return CommonExtendedActivity.newIntent(activity, screenKey, R.style.AppThemeRed, (Bundle) data);
            case "ChoseRegionFragment":
                // Opens CommonExtendedActivity through the overload that takes only the key and
                // the Bundle, with no style argument.
                return CommonExtendedActivity.newIntent(activity, screenKey, (Bundle) data);
        }

        return null;
    }

    @Override
    protected Fragment createFragment(String screenKey, Object data) {
        // Listed keys cast data directly, so it must be a Bundle or null. For unlisted keys, the
        // parent first rejects any other type with IllegalStateException.
        switch (screenKey) {
            case "CommentsFragment":
                return CommentsFragment.Companion.newInstance((Bundle) data);
            case "FollowersFragment":
                return FollowersFragment.newInstance((Bundle) data);
            case "ChatFragment":
                return ChatFragment.newInstance((Bundle) data);
            case "NewPostFragment":
                return NewPostFragment.newInstance((Bundle) data);
            case "NewPollFragment":
                return NewPollFragment.newInstance((Bundle) data);
            case "UserLikeFragment":
                return UserLikeFragment.Companion.newInstance((Bundle) data);
            case "SettingsSearchFragment":
                return SettingsSearchFragment.newInstance((Bundle) data);
            case "NotificationsFragment":
                return NotificationsFragment.newInstance((Bundle) data);
            case "EditProfileFragment":
                return EditProfileFragment.newInstance((Bundle) data);
            case "ProfileFragmentEmbedded":
                // The embedded key reuses ProfileFragment.newInstance() with no arguments, so the
                // Bundle is dropped. The same happens for AboutFragment, BlockerUsersFragment,
                // TechSupportFragment and RegionsSearchFragment.
                return ProfileFragment.newInstance();
            case "PurchaseFragment":
                return PurchaseFragment.newInstance((Bundle) data);
            case "AboutFragment":
                return AboutFragment.newInstance();
            case "BlockerUsersFragment":
                return BlockerUsersFragment.newInstance();
            case "SyncSympathyFragment":
                return SyncSympathyFragment.newInstance((Bundle) data);
            case "TechSupportFragment":
                return new TechSupportFragment();
            // USER_ON_MAP is the one key not named after its fragment class; it builds
            // UserMapFragment from the Bundle.
            case "USER_ON_MAP":
                return UserMapFragment.newInstance((Bundle) data);
            case "RegionsSearchFragment":
                return new RegionsSearchFragment();
            case "RegionInfoFragment":
                return RegionInfoFragment.newInstance((Bundle) data);
            case "GiftCatalogFragment":
                return GiftCatalogFragment.newInstance((Bundle) data);
            case "UserGiftsFragment":
                return UserGiftsFragment.newInstance((Bundle) data);
            case "SendGiftFragment":
                return SendGiftFragment.newInstance((Bundle) data);
            case "GiftCatalogDetailsFragment":
                return GiftCatalogDetailsFragment.newInstance((Bundle) data);
            case "FirstLikeFragment":
                return FirstLikeFragment.newInstance((Bundle) data);
            case "HelpFragment":
                return HelpFragment.newInstance((Bundle) data);
            default:
                // Keys not listed here, such as "LoginFragment", are resolved by
                // ApplicationNavigator, which throws RuntimeException for keys that neither class
                // knows.
                return super.createFragment(screenKey, data);
        }
    }
}
