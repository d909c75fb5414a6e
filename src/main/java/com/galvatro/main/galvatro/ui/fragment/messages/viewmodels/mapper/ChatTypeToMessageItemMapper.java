/*
 * Builds the chat-list row model from a chat DTO and shows the other participant. When the current
 * user started the chat, it takes the recipient's name, id and smallest avatar; otherwise it takes
 * the sender's. The creation time is passed to TimeUtils with the "dd.MM.yyyy" pattern, and the
 * unread flag is set when the unread count is above zero.
 */
package com.galvatro.main.galvatro.ui.fragment.messages.viewmodels.mapper;

import com.galvatro.main.galvatro.core.framework.Optional;
import com.galvatro.main.galvatro.models.dto.ChatType;
import com.galvatro.main.galvatro.models.dto.ProfileType;
import com.galvatro.main.galvatro.ui.fragment.messages.viewmodels.MessageListItemViewModel;
import com.galvatro.main.galvatro.utils.TimeUtils;

public class ChatTypeToMessageItemMapper {

    public static MessageListItemViewModel map(ChatType chatType){
        Optional<ProfileType> user = Optional.ofNullable(chatType)
                .map(ChatType::getFromUser);
        Optional<ProfileType> toUser = Optional.ofNullable(chatType)
                .map(ChatType::getToUser);

        // Show the other participant of the chat
        if(chatType.isFromSelf())user=toUser;

        String name = user
                .map(ProfileType::getName)
                .orElse(null);
        String photo = getPhoto(chatType.isFromSelf() ? chatType.getToUser() : chatType.getFromUser());

        // A missing participant yields id 0 and a null name.
        int  userId = user.map(ProfileType::getId).orElse(0);
       String data= TimeUtils.timeISOConvert(chatType.getCreated(),"dd.MM.yyyy");
       // For example, 3 unread messages give true and 0 gives false.
       boolean isold =  chatType.getUnreadMessagesCount()>0;
        MessageListItemViewModel model;
        model = new MessageListItemViewModel( chatType.getId(),userId, chatType.getLatestMessage(),
            data, photo, 0, name,isold);
        return model;
    }

    private static String getPhoto(ProfileType user){
        return Optional.ofNullable(user)
                .map(ProfileType::getAvatar)
                .map(avatar -> avatar.getSizeMin())
                .orElse(null);
    }
}
