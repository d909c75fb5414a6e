/*
 * Converts a profile DTO into the chat screen's User, turning the numeric id into a string and
 * using the smallest avatar size as the photo, or null when the profile has no avatar.
 */
package com.galvatro.main.galvatro.ui.fragment.messages.chat.viewmodel.mapper;

import com.galvatro.main.galvatro.core.framework.Optional;
import com.galvatro.main.galvatro.models.dto.ProfileType;
import com.galvatro.main.galvatro.ui.fragment.messages.chat.viewmodel.User;

public class UserMapper {

  public static User map(ProfileType profile) {
    String photo = Optional.ofNullable(profile)
        .map(ProfileType::getAvatar)
        .map(avatar -> avatar.getSizeMin())
        .orElse(null);
    return new User(String.valueOf(profile.getId()), profile.getName(), photo, profile.isOnline(),profile.isMe());
  }

}
