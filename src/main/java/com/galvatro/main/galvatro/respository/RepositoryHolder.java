package com.galvatro.main.galvatro.respository;

/**
 * Gives out one MessagesRepository and one NotificationListRepository per holder, so callers
 * sharing a holder also share those repositories' cached state.
 */
public class RepositoryHolder {
    private MessagesRepository messagesRepository = new MessagesRepository();
    private NotificationListRepository notificationListRepository = new NotificationListRepository();

    public MessagesRepository getMessagesRepository() {
        return messagesRepository;
    }

    public NotificationListRepository getNotificationListRepository() {
        return notificationListRepository;
    }
}
