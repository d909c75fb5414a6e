package com.galvatro.main.galvatro.ui.fragment.more.viewmodel;

import com.galvatro.main.galvatro.core.base.viewmodel.BaseActionViewModel;
import com.galvatro.main.galvatro.ui.fragment.more.Actions;

/**
 * The "my profile" row of the More screen: the avatar URL and the title; a tap opens the profile.
 */
public class MyProfileViewModel extends BaseActionViewModel {

    private final String photoUrl;
    private final String title;

    public MyProfileViewModel(String photoUrl, String title) {
        super(Actions.MY_PROFILE);
        this.photoUrl = photoUrl;
        this.title = title;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int getBindingVariable() {
        // myProfileViewModel in my_profile_item.
        return 48;
    }
}
