/*
 * Converts one blocked-user list element into the BlockedUserViewModel for a list row. It takes
 * the user's name, the smallest avatar, the block place and the formatted creation date.
 */
package com.galvatro.main.galvatro.ui.fragment.blocked_users.mapper;

import com.galvatro.main.galvatro.core.framework.Optional;
import com.galvatro.main.galvatro.models.dto.BlockedUsersListType;
import com.galvatro.main.galvatro.models.dto.ProfileType;
import com.galvatro.main.galvatro.models.dto.StreamUser;
import com.galvatro.main.galvatro.ui.fragment.blocked_users.viewmodel.BlockedUserViewModel;
import com.galvatro.main.galvatro.utils.TimeUtils;

public class BlockerUserMapper {

    /**
     * The Optional chains give "N\\A" for a missing name and null for a missing photo. The lines
     * after them dereference type, its user and its place directly, so all three must be non-null.
     */
    public static BlockedUserViewModel map(BlockedUsersListType.BlockUserElementType type) {
        String username = Optional.ofNullable(type)
                .map(BlockedUsersListType.BlockUserElementType::getUser)
                .map(StreamUser::getName)
                .orElse("N\\A");
        String photo = Optional.ofNullable(type)
                .map(BlockedUsersListType.BlockUserElementType::getUser)
                .map(StreamUser::getAvatar)
                .map(ProfileType.Photo::getSizeMin)
                .orElse(null);
        // The creation time is reformatted through TimeUtils into a day.month.year pattern.
        String time = TimeUtils.timeISOConvert(type.getCreated(), "dd.MM.yyyy");
        // The place's id fills blockPlace and the place's name fills the reason slot.
        return new BlockedUserViewModel(type.getUser().getId(),
                type.getPlace().getId(),
                username,
                type.getPlace().getName(),
                time,
                photo);
    }
}
