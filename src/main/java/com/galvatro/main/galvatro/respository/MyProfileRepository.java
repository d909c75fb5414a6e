/*
 * Supplies the current user's profile from two sources: the copy cached in PreferencesHelper and a
 * fresh load through UserModel. Each fresh load is written back to preferences before it is
 * emitted, which keeps the cache current for later cached reads.
 */
package com.galvatro.main.galvatro.respository;

import com.galvatro.main.galvatro.core.framework.Optional;
import com.galvatro.main.galvatro.models.UserModel;
import com.galvatro.main.galvatro.models.dto.ProfileType;
import com.galvatro.main.galvatro.utils.PreferencesHelper;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleOnSubscribe;

public class MyProfileRepository {
    private final UserModel userModel = new UserModel();

    private final PreferencesHelper preferencesHelper;

    public MyProfileRepository(PreferencesHelper preferencesHelper) {
        this.preferencesHelper = preferencesHelper;
    }

    public Observable<Optional<ProfileType>> getMyProfile(boolean withCache) {
        // The cache is read at the moment getMyProfile is called, not on subscription. A missing
        // cached profile is emitted as an empty Optional rather than skipped.
        Observable<Optional<ProfileType>> cachedLoad = Observable.just(
                Optional.ofNullable(preferencesHelper.getCachedProfile()));

        return withCache
                ? Observable.concat(cachedLoad, loadUser())
                : loadUser();
    }

    /**
     * The cached profile is used when one is present. Otherwise the NullPointerException switches
     * the Single to a network load.
     */
    public final Single<ProfileType> getCachedUser() {
        return Single.create((SingleOnSubscribe<ProfileType>) emitter -> {
            final ProfileType user = preferencesHelper.getCachedProfile();

            if (user != null) {
                emitter.onSuccess(user);
            } else {
                emitter.onError(new NullPointerException());
            }
        }).onErrorResumeNext(userModel.getProfile().singleOrError());
    }

    private Observable<Optional<ProfileType>> loadUser() {
        // doOnNext saves each loaded profile before it is wrapped. The switchMap to a one-item
        // Observable simply wraps each profile in an Optional.
        return userModel.getProfile()
                .doOnNext(preferencesHelper::saveUserProfile)
                .switchMap(profileType -> Observable.just(Optional.ofNullable(profileType)));
    }

    public Observable<Optional<ProfileType>> updateProfile() {
       return loadUser();
    }
}
