/*
 * Reads and updates notifications and comments on the user's posts through the app-wide API. The
 * unpaged notification list and the comment list are memory-cached under their own keys: a cached
 * value is emitted before the remote one, and each remote response replaces it. Paged reads and
 * the read, read-all and remove calls go straight to the API and leave both cache entries
 * unchanged.
 */
package com.galvatro.main.galvatro.models;

import com.galvatro.main.galvatro.GalvatroApp;
import com.galvatro.main.galvatro.models.dto.CommentsListNotifyType;
import com.galvatro.main.galvatro.models.dto.DefaultResponseType;
import com.galvatro.main.galvatro.models.dto.NotificationsListType;

import io.reactivex.Observable;

public class NotificationModel {

    public Observable<NotificationsListType> getNotifications() {
        // The snapshot is taken when the method is called, so resubscribing to the returned
        // Observable replays it even after the cache has changed.
        NotificationsListType cached = GalvatroApp.getInstance()
                .getApplicationComponent()
                .inMemoryStorage()
                .get("NOTIFICATIONS_KEY", null);

        Observable<NotificationsListType> remote = GalvatroApp.getInstance()
                .getApplicationComponent()
                .getAPI()
                .getNotifications()
                .doOnNext(response -> {
                    GalvatroApp.getInstance().getApplicationComponent().inMemoryStorage().put("NOTIFICATIONS_KEY", response);
                });

        // With no cached list the subscriber gets only the remote emission; with one it gets two,
        // cached first.
        if (cached != null) {
            return Observable.concat(Observable.just(cached), remote);
        } else {
            return remote;
        }
    }

    /**
     * Pages are neither read from nor written to NOTIFICATIONS_KEY, which only ever holds the
     * unpaged response.
     */
    public Observable<NotificationsListType> getNotifications(int page) {
        return GalvatroApp.getInstance()
                .getApplicationComponent()
                .getAPI()
                .getNotifications(page);
    }

    public Observable<CommentsListNotifyType> getCommentsForMyPosts() {
        CommentsListNotifyType cached = GalvatroApp.getInstance()
                .getApplicationComponent()
                .inMemoryStorage()
                .get("COMMENTS_KEY", null);

        // Same cache-then-remote pattern as getNotifications, using COMMENTS_KEY.
        Observable<CommentsListNotifyType> remote = GalvatroApp.getInstance()
                .getApplicationComponent()
                .getAPI()
                .getAllCommentsForMyPosts()
                .doOnNext(response -> {
                    GalvatroApp.getInstance().getApplicationComponent().inMemoryStorage().put("COMMENTS_KEY", response);
                });

        if (cached != null) {
            return Observable.concat(Observable.just(cached), remote);
        } else {
            return remote;
        }
    }

    /**
     * After a read or removal, a later getNotifications still emits the old cached list first
     * until its remote response overwrites it.
     */
    public Observable<DefaultResponseType> readNotification(String id){
        return GalvatroApp.getInstance()
                .getApplicationComponent()
                .getAPI()
                .readNotification(id);
    }

    public Observable<DefaultResponseType> readAllNotification(){
        return GalvatroApp.getInstance()
                .getApplicationComponent()
                .getAPI()
                .readAllNotification();
    }

    public Observable<DefaultResponseType> removeNotification(String id){
        return GalvatroApp.getInstance()
                .getApplicationComponent()
                .getAPI()
                .removeNotification(id);
    }
}
