/*
 * Immutable-field model for the photo slider row, holding the user name, the followers label and
 * the photo list for binding.
 */
package com.galvatro.main.galvatro.ui.fragment.more.profile.viewmodel;

import com.galvatro.main.galvatro.core.base.viewmodel.BaseViewModel;
import com.galvatro.main.galvatro.models.dto.ProfileType;

import java.util.List;

public class ProfilePhotoSliderViewModel extends BaseViewModel {

    private final String userName;
    private final String followersText;
    private final List<ProfileType.Photo> photos;

    public ProfilePhotoSliderViewModel(String userName, String followersText, List<ProfileType.Photo> photos) {
        this.userName = userName;
        // Stores the caller's list reference without copying, so later changes to that list show
        // through getPhotos.
        this.photos = photos;
        this.followersText = followersText;
    }

    public String getUserName() {
        return userName;
    }

    public String getFollowersText() {
        return followersText;
    }

    public List<ProfileType.Photo> getPhotos() {
        return photos;
    }

    @Override
    public int getBindingVariable() {
        return 53;
    }
}
