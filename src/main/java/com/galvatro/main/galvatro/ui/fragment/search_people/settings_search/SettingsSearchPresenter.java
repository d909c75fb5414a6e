/*
 * Loads the current user's profile each time a view attaches and passes the avatar's min-size URL
 * to the view state. The request runs on the io scheduler and results arrive on the Android main
 * thread. The subscription is handed to addDisposable.
 */
package com.galvatro.main.galvatro.ui.fragment.search_people.settings_search;

import com.galvatro.main.galvatro.core.base.BasePresenter;
import com.galvatro.main.galvatro.models.SearchPeopleModel;
import com.galvatro.main.galvatro.models.UserModel;
import com.galvatro.main.galvatro.ui.fragment.search_people.viewmodel.PeopleCardViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.List;

public class SettingsSearchPresenter extends BasePresenter<SettingsSearchView> {

    private final SearchPeopleModel searchPeopleModel = new SearchPeopleModel();
    private final UserModel userModel = new UserModel();
    private final PublishSubject<Integer> likeSubject = PublishSubject.create();
    private final PublishSubject<Integer> dislikeSubject = PublishSubject.create();
    private List<PeopleCardViewModel> currentList;

    @Override
    public void attachView(SettingsSearchView view) {
        super.attachView(view);
        // This runs on every attach, so each reattach fetches the profile again. A null avatar or
        // a null size makes a map step fail, and the error goes to onError instead of
        // onProfileLoad.
        addDisposable(userModel.getProfile()
                .map(profile -> profile.getAvatar())
                .map(avatar -> avatar.getSizeMin())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onProfileLoad, this::onError));
    }

    private void onProfileLoad(String src) {
        // The call goes through the view state. Under SkipStrategy, only views attached at that
        // moment receive the URL.
        getViewState().loadAvatarImage(src);
    }

    private void onError(Throwable e) {

    }
}
