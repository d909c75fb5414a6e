/*
 * Loads the message list with a preference-backed cache and deletes chats through the app-wide
 * API. A stored list, if present, is emitted before the remote one, and each remote response is
 * saved back to preferences.
 */
package com.galvatro.main.galvatro.models;

import com.galvatro.main.galvatro.GalvatroApp;
import com.galvatro.main.galvatro.models.dto.DefaultResponseType;
import com.galvatro.main.galvatro.models.dto.MessagesListType;

import io.reactivex.Observable;

public class MessagesModel {

    public MessagesModel( ) {

    }

    public Observable<MessagesListType> getMessageList() {
        MessagesListType galvatroMessages = GalvatroApp.getInstance().getApplicationComponent().getPreferenceHelper().getMessages();

        Observable<MessagesListType> cached = Observable.fromCallable(() -> galvatroMessages);
        Observable<MessagesListType> fromRemote = GalvatroApp.getInstance()
                .getApplicationComponent()
                .getAPI()
                .getMessageList()
                .doOnNext(response -> GalvatroApp.getInstance().getApplicationComponent().getPreferenceHelper().saveMessages(response));

        // The null check matters because fromCallable cannot emit null; with no stored list only
        // the remote result arrives.
        if (galvatroMessages != null) return Observable.concat(cached, fromRemote);
        else return fromRemote;
    }

    public Observable<DefaultResponseType> deleteMessageChat(int userId) {
        return GalvatroApp.getInstance()
                .getApplicationComponent()
                .getAPI()
                .removeMessageChat(userId);
    }
}
