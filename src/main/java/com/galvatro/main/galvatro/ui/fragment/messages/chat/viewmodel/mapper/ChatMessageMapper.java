package com.galvatro.main.galvatro.ui.fragment.messages.chat.viewmodel.mapper;

import com.galvatro.main.galvatro.models.dto.ChatMessageType;
import com.galvatro.main.galvatro.ui.fragment.messages.chat.viewmodel.MessageViewModel;
import com.galvatro.main.galvatro.utils.DateUtils;

import java.text.ParseException;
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
        Date createdAt = null;
        try {
            if (message.getCreated() != null) {
                createdAt = DateUtils.parseIsoFormat(message.getCreated());
            }
        } catch (ParseException | RuntimeException e) {
            createdAt = null;
        }
        return new MessageViewModel(String.valueOf(message.getId()), message.getText(),
                UserMapper.map(message.getUser()), createdAt, message.getFile());
    }
}
