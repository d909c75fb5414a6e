/*
 * Declares the calls the edit-profile presenter makes on its screen. The interface-level
 * annotation makes each call skip storage by default, so a call takes effect only on a view that
 * is attached. showLoadingBar overrides this to keep its latest value for replay.
 */
package com.galvatro.main.galvatro.ui.fragment.more.editProfile;

import android.net.Uri;

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;
import com.galvatro.main.galvatro.core.base.BaseView;
import com.galvatro.main.galvatro.models.dto.ProfileType;

@StateStrategyType(SkipStrategy.class)
public interface EditProfileView extends BaseView {

    void fillProfile(ProfileType profileType);

    void showPhoto(ProfileType.Photo photo);

    void removePhotoFromHolder(int idAvatar);

    void updateAvatar(int idAvatar);

    @StateStrategyType(value = AddToEndSingleStrategy.class)
    void showLoadingBar(boolean show);

    void showLoading(boolean show);

    void setDateText(String date);

    void showError(String s);

    void onImageSelected(Uri uri);
}
