package com.galvatro.main.galvatro.ui.fragment.messages.chat.viewmodel.mapper;

import com.galvatro.main.galvatro.models.dto.ChatMessageType;
import com.galvatro.main.galvatro.ui.fragment.messages.chat.viewmodel.MessageViewModel;
import com.galvatro.main.galvatro.utils.TimeUtils;

import org.joda.time.DateTime;

import java.util.Date;

/**
 * Builds the chat list model of a message; null for no message. A time that does not parse is
 * left out.
 */
public class ChatMessageMapper {

    public static MessageViewModel map(ChatMessageType message) {
        if (message == null) {
            return null;
        }
        DateTime created = TimeUtils.parseIso(message.getCreated());
        Date createdAt = created == null ? null : created.toDate();
        return new MessageViewModel(String.valueOf(message.getId()), message.getText(),
                UserMapper.map(message.getUser()), createdAt, message.getFile());
    }
}
