/*
 * Wraps profile, photo, like, password and gift calls to the app-wide API. The deprecated
 * getProfile overloads keep the last profile in the memory cache under PROFILE_KEY and may emit it
 * before the fresh copy, and the deprecated field editor writes each returned profile to the Room
 * user table. Photo upload wraps an optional file as a multipart part. Apart from deleteProfile,
 * which sets its own threads, every call leaves scheduling to the subscriber.
 */
package com.galvatro.main.galvatro.models;

import com.galvatro.main.galvatro.GalvatroApp;
import com.galvatro.main.galvatro.models.dto.DefaultResponseType;
import com.galvatro.main.galvatro.models.dto.ProfileType;
import com.galvatro.main.galvatro.models.dto.StreamUser;
import com.galvatro.main.galvatro.models.gifts.UserGiftResponse;
import com.galvatro.main.galvatro.persistance.room.entity.UserEntity;
import com.galvatro.main.galvatro.respository.UserRepository;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UserModel {

    public UserModel() {

    }

    @Deprecated
    public Observable<ProfileType> getProfile() {
        // Delegates with true, the branch that may emit the cached profile first.
        return getProfile(true);
    }
    @Deprecated
    public Observable<ProfileType> getProfile(boolean useRemote) {
        // Every remote response replaces PROFILE_KEY. When useRemote is true the cache is
        // consulted and its profile is emitted first if present; when false the cache is skipped.
        // Both paths always include the remote request.
        Observable<ProfileType> fromRemote = GalvatroApp.getInstance().getApplicationComponent()
                .getAPI()
                .getProfile()
                .doOnNext(
                        response -> GalvatroApp.getInstance().getApplicationComponent().inMemoryStorage().put("PROFILE_KEY", response)
                );

        if (useRemote) {
            // The cache is read when getProfile is called, so resubscribing to the returned
            // Observable replays this snapshot.
            ProfileType selfProfileType = GalvatroApp
                    .getInstance()
                    .getApplicationComponent()
                    .inMemoryStorage()
                    .get("PROFILE_KEY", null);
            if (selfProfileType != null) {
                return Observable.concat(Observable.just(selfProfileType), fromRemote);
            } else return fromRemote;
        } else return fromRemote;
    }

    public Observable<StreamUser> likeUser(int userId) {
        return GalvatroApp.getInstance()
                .getApplicationComponent()
                .getAPI()
                .likeUser(userId);
    }

    public Observable<DefaultResponseType> unlikeUser(int userId) {
        return GalvatroApp.getInstance()
                .getApplicationComponent()
                .getAPI()
                .unlikeUser(userId);
    }

    @Deprecated
    public Observable<ProfileType> editProfile(String field, HashMap<String, String> map) {
        // Each returned profile is mapped to a UserEntity and inserted through the user DAO inside
        // doOnNext, so the database write runs on whichever thread emits the response, as chosen
        // by the subscriber.
        return GalvatroApp.getInstance().getApplicationComponent()
                .getAPI()
                .editProfile(field, map)
                .doOnNext(response -> {
                    UserEntity entity = UserRepository.mapToUserEntity(response);
                    GalvatroApp.getInstance().getApplicationComponent().getDatabase().getUserDao().insert(entity);
                });
    }

    public Observable<ProfileType.Photo> editProfile(File image) {
        MultipartBody.Part filePart = null;
        if (image != null) {
            RequestBody requestFile =
                    RequestBody.create(
                            MediaType.parse("image/*"),
                            image);

            filePart = MultipartBody.Part.createFormData("file", image.getName(), requestFile);
        }
        return GalvatroApp.getInstance()
                .getApplicationComponent()
                .getAPI()
                .addPhotoToProfile(filePart);
    }

    public Observable<DefaultResponseType> removePhoto(int id) {
        return GalvatroApp.getInstance()
                .getApplicationComponent()
                .getAPI()
                .removePhoto(id);
    }

    public Observable<DefaultResponseType> setAsAvatar(int imageId) {
        return GalvatroApp.getInstance()
                .getApplicationComponent()
                .getAPI()
                .setAvatar(imageId);
    }

    public Observable<DefaultResponseType> checkPassword(String pass) {
        return GalvatroApp.getInstance()
                .getApplicationComponent()
                .getAPI()
                .checkPassword(pass);
    }

    public Observable<DefaultResponseType> changePassword(String oldPass, String newPass) {
        return GalvatroApp.getInstance()
                .getApplicationComponent()
                .getAPI()
                .changePassword(oldPass, newPass);
    }

    /**
     * The only call in this class that sets threads itself: the request runs on the io scheduler
     * and results arrive on the Android main thread, so callers need not add schedulers.
     */
    public Observable<DefaultResponseType> deleteProfile() {
        return GalvatroApp.getInstance()
                .getApplicationComponent()
                .getAPI()
                .deleteProfile()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<UserGiftResponse> getUserGifts(int userId) {
        return GalvatroApp.getInstance()
                .getApplicationComponent()
                .getAPI()
                .getUserGifts(userId);
    }

    public Observable<DefaultResponseType> sendEmailConfirmation() {
        return GalvatroApp.getInstance()
                .getApplicationComponent()
                .getAPI().sendСonfirmation();
    }
}
