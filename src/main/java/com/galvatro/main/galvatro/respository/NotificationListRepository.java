package com.galvatro.main.galvatro.respository;

import com.galvatro.main.galvatro.models.NotificationModel;
import com.galvatro.main.galvatro.models.dto.NotificationsListType;

import io.reactivex.Observable;

/**
 * Returns the notification list, replaying the last fetched copy first when one exists and
 * remembering each new result.
 */
public class NotificationListRepository {
    private NotificationModel notificationModel = new NotificationModel();
    private NotificationsListType notificationsListType;

    public Observable<NotificationsListType> getNotificationList() {
        final Observable<NotificationsListType> newData = notificationModel.getNotifications();

        // On the first call there is no cache, so only the network result is emitted and stored.
        // After that, the cached list is emitted first, then the fresh one. Any error is replaced
        // by the list cached when this method was called.
        return notificationsListType != null
                ? Observable.concat(Observable.just(notificationsListType), newData)
                .doOnNext(notificationsListType -> this.notificationsListType = notificationsListType)
                .onErrorReturnItem(notificationsListType)

                : newData.doOnNext(notificationsListType -> this.notificationsListType = notificationsListType);
    }
}
