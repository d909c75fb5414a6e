package com.galvatro.main.galvatro.respository;

import com.galvatro.main.galvatro.models.NotificationModel;
import com.galvatro.main.galvatro.models.dto.NotificationType;
import com.galvatro.main.galvatro.models.dto.NotificationsListType;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

/**
 * Reports whether any notification is flagged as new. It emits the last known flag immediately,
 * then a recomputed one after a fetch.
 */
public class NotificationRepository {
    private final NotificationModel notificationModel = new NotificationModel();

    private boolean hasNotifications;

    public Observable<Boolean> getNotificationStatus() {
        // The first item is false until a fetch has completed once.
        return Observable.concat(
                Observable.just(hasNotifications),

                notificationModel.getNotifications()
                        .delay(2, TimeUnit.SECONDS)
                        .map(NotificationsListType::getResults)
                        .flatMapIterable(notificationTypes -> notificationTypes)
                        .filter(NotificationType::isNew)
                        .count()
                        .toObservable()
                        .map(count -> count > 0)

                        .doOnNext(hasNew -> this.hasNotifications = hasNew)
        );
    }
}
