/*
 * Counts unread chat messages, first replaying the last known total and then summing the unread
 * counts across the fetched chat list. The latest total is stored in instance fields, so the next
 * subscriber gets it at once.
 */
package com.galvatro.main.galvatro.respository;

import com.galvatro.main.galvatro.models.MessagesModel;
import com.galvatro.main.galvatro.models.dto.ChatType;
import com.galvatro.main.galvatro.models.dto.MessagesListType;

import io.reactivex.Observable;

public class MessageUnreadRepository {
    private final MessagesModel messagesModel = new MessagesModel();

    private boolean hasUnreadMessages;
    private int unreadCount;

    public Observable<Integer> getUnreadMessages() {
        // concat subscribes to the fetch only after the cached value is emitted. The first
        // subscription on a new instance therefore starts with 0.
        return Observable.concat(
                Observable.just(unreadCount),

                messagesModel.getMessageList()
                        .map(MessagesListType::getResults)
                        .map(chatTypeList -> {
                            // This local shadows the field of the same name. For example, chats
                            // with 2 and 3 unread messages give 5. An empty result list gives 0.
                            int unreadCount = 0;
                            for (ChatType chatType : chatTypeList) {
                                unreadCount += chatType.getUnreadMessagesCount();
                            }
                            return unreadCount;
                        })
                        .doOnNext(unreadCount -> {
                            // The emitted total is stored so that later subscriptions replay it as
                            // their first item.
                            hasUnreadMessages = unreadCount > 0;
                            this.unreadCount = unreadCount;
                        })
        );
    }
}
