/*
 * Presenter for the stream screen. Each time a view attaches, it requests the current profile on
 * an I/O thread and stores the profile's e-mail-confirmed flag in DataStorage on the main thread.
 * The fragment reads that flag when the new-post button is tapped. The subscription goes to
 * addDisposable, so the base presenter owns its lifetime.
 */
package com.galvatro.main.galvatro.ui.fragment.stream;

import com.galvatro.main.galvatro.core.base.BasePresenter;
import com.galvatro.main.galvatro.models.MessagesModel;
import com.galvatro.main.galvatro.respository.UserRepository;
import com.galvatro.main.galvatro.utils.DataStorage;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class StreamPresenter extends BasePresenter<StreamView> {

    private final MessagesModel messagesModel;
    private final UserRepository userRepository;

    public StreamPresenter() {
        messagesModel = new MessagesModel();
        userRepository = new UserRepository();
    }

    @Override
    public void attachView(StreamView view) {
        super.attachView(view);

        // Refresh the stored e-mail confirmation state from the server profile
        addDisposable(userRepository.getMyProfileFromApi()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(type -> {
                    // The error handler is empty, so a failed request leaves the previously stored
                    // flag unchanged.
                    DataStorage.setEmailConfirmed(type.isEmailConfirmed());
                }, e ->{}));
    }
}
