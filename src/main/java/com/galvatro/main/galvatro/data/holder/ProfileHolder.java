/*
 * Wraps one ProfileType that may be null, so a profile can be passed around before it is loaded;
 * isEmpty stays true until a non-null profile is set.
 */
package com.galvatro.main.galvatro.data.holder;

import com.galvatro.main.galvatro.models.dto.ProfileType;

public class ProfileHolder {
    ProfileType profile;

    public ProfileHolder() {
    }

    public ProfileHolder(ProfileType profile) {
        this.profile = profile;
    }

    public boolean isEmpty(){
        return profile == null;
    }

    public ProfileType getProfile() {
        return profile;
    }

    public void setProfile(ProfileType profile) {
        this.profile = profile;
    }
}
