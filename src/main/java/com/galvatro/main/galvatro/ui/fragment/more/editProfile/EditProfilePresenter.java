/*
 * Drives the edit-profile screen. It loads the profile, uploads, removes and promotes photos, and
 * submits edited fields, each as a request on the io scheduler whose result is delivered on the
 * main thread to the view state. Every request is registered through addDisposable. Every request
 * failure goes to onRequestError, which shows a message and hides both progress indicators. Gender
 * is kept between seGenderPosition and saveUserInfo, and successful saves and avatar changes post
 * a sticky UPDATE_PROFILE event, which EventBus keeps for subscribers that register later.
 */
package com.galvatro.main.galvatro.ui.fragment.more.editProfile;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;

import com.galvatro.main.galvatro.R;
import com.galvatro.main.galvatro.core.base.BasePresenter;
import com.galvatro.main.galvatro.core.network.RetrofitException;
import com.galvatro.main.galvatro.event.AppEvent;
import com.galvatro.main.galvatro.extentions.ErrorExtKt;
import com.galvatro.main.galvatro.facade.SystemImagePicker;
import com.galvatro.main.galvatro.models.UserModel;
import com.galvatro.main.galvatro.models.dto.DefaultResponseType;
import com.galvatro.main.galvatro.models.dto.ProfileType;
import com.galvatro.main.galvatro.models.error.GenericError;
import com.galvatro.main.galvatro.utils.TimeUtils;
import com.galvatro.main.galvatro.views.NumbersPlateLayout;
import com.qingmei2.rximagepicker.core.RxImagePicker;
import com.qingmei2.rximagepicker.entity.Result;
import com.qingmei2.rximagepicker.ui.gallery.DefaultGalleryMimes;
import com.qingmei2.rximagepicker.ui.gallery.DefaultSystemGalleryConfig;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class EditProfilePresenter extends BasePresenter<EditProfileView> implements NumbersPlateLayout.CountryChoseListener {

    private final UserModel userModel;
    private SystemImagePicker imagePicker;
    /**
     * Server gender code: 0 until seGenderPosition picks 1 or 2; saveUserInfo sends it as a
     * string.
     */
    private int gender;

    public EditProfilePresenter() {
        userModel = new UserModel();
    }

    @Override
    public void attachView(EditProfileView view) {
        super.attachView(view);
    }

    /**
     * Must run before openGallery or openCamera, both of which dereference imagePicker.
     */
    public void initPicker() {
        imagePicker = RxImagePicker.create(SystemImagePicker.class);
    }

    public void openGallery(Context context) {
        // Picker errors are only printed; the view is not told and no indicator changes.
        addDisposable(imagePicker.openGallery(context, DefaultSystemGalleryConfig.Companion.instance(DefaultGalleryMimes.Companion.imageOnly()))
            .subscribe(this::onImagePick, e -> e.printStackTrace()));
    }

    private void onImagePick(Result result) {
        getViewState().onImageSelected(result.getUri());
    }

    public void openCamera(Context context) {
        addDisposable(imagePicker.openCamera(context).subscribe(this::onImagePick, e -> e.printStackTrace()));
    }

    void loadData() {
        // Success hides the loading bar and fills the form; failures go to onRequestError rather
        // than straight to onError, so a message is shown as well.
        addDisposable(userModel.getProfile(false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSuccess, this::onRequestError)
        );
    }

    private void onSuccess(ProfileType type) {
        getViewState().showLoadingBar(false);
        getViewState().fillProfile(type);
    }

    /**
     * Hides both indicators because a failing request may have raised either: saveUserInfo raises
     * both, the photo requests only the loading bar.
     */
    private void onError(Throwable err) {
        getViewState().showLoadingBar(false);
        getViewState().showLoading(false);
    }

    /**
     * Shows the server's first non-field error, else the generic request error, and then hides the
     * indicators. A field error body leaves non_field_errors null.
     */
    private void onRequestError(Throwable err) {
        String message = getString(R.string.request_error);
        if (err instanceof RetrofitException) {
            GenericError error = ErrorExtKt.parseGenericError(((RetrofitException) err).getErrorText());
            if (error != null && error.getNonFieldErrors() != null && !error.getNonFieldErrors().isEmpty()) {
                message = error.getNonFieldErrors().get(0);
            }
        }
        getViewState().showError(message);
        onError(err);
    }

    /**
     * Position 0 gives code 1 and position 1 gives code 2; any other position leaves the previous
     * code unchanged.
     */
    public void seGenderPosition(int pos) {
        switch (pos) {
            case 0: gender = 1; break;
            case 1: gender = 2; break;
        }

    }

    public void saveUserInfo(Editable name, Editable date, Editable email, String vehicleList) {
        getViewState().showLoading(true);
        // name fills both the name and username entries, and the date text is reformatted before
        // sending; on success the sticky event is posted and the screen exits without resetting
        // the indicators.
        addDisposable(userModel.editProfile(name.toString(), buildParams(gender, name.toString(), TimeUtils.formatFromDatePicker(date.toString()), email.toString(), vehicleList))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(dis -> {
                getViewState().showLoadingBar(true);
                getViewState().showLoading(true);
            })
            .subscribe(s -> {
                EventBus.getDefault().postSticky(AppEvent.UPDATE_PROFILE);
                getRouter().exit();
            }, err -> onRequestError(err)));
    }

    /**
     * gender is written as its decimal string, for example 2 becomes "2".
     */
    private HashMap<String, String> buildParams(int gender, String name, String birthDate, String email, String vehicleList) {

        HashMap<String, String> map = new HashMap<>();

        map.put("name", name);
        map.put("username", name);
        map.put("email", email);
        map.put("gender", String.valueOf(gender));
        map.put("vehicle_list", vehicleList);
        map.put("birth_date", birthDate);

        return map;

    }

    private HashMap<String, String> buildParams() {

        HashMap<String, String> map = new HashMap<>();

        return map;
    }

    /**
     * month arrives zero-based, so 1 is added: month 2 and day 7 give "03" and "07", while month 9
     * gives "10" with no padding; the parts fill date_pattern in day, month, year order.
     */
    public void onDataSet(int year, int month, int dayOfMonth) {
        String stringMonth = month + 1 < 10 ? "0" + (month + 1) : String.valueOf((month + 1));
        String stringDay = dayOfMonth < 10 ? "0" + dayOfMonth : String.valueOf(dayOfMonth);
        String date = getString(R.string.date_pattern, stringDay, stringMonth, year);
        getViewState().setDateText(date);
    }

    @Override
    public void onCountryChoseClicked(int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putInt("request_code", requestCode);
        getRouter().navigateTo("ChoseRegionFragment", bundle);
    }

    public void sendImageFile(File imageFile) {

        // Success hides only the loading bar and adds the returned photo to the view; the profile
        // is not reloaded.
        addDisposable(userModel.editProfile(imageFile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(dis -> getViewState().showLoadingBar(true))
                .subscribe(s -> onPhotoUploaded(s), err -> onRequestError(err)));
    }

    private void onPhotoUploaded(ProfileType.Photo photo) {
        getViewState().showLoadingBar(false);
        getViewState().showPhoto(photo);
    }

    public void removePhoto(int position, ProfileType.Photo photo) {
        addDisposable(userModel.removePhoto(photo.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(dis -> getViewState().showLoadingBar(true))
                .subscribe(s -> onSuccessPhotoRemove(position, s), err -> onRequestError(err)));
    }

    /**
     * Reloads the whole profile instead of removing one photo locally; the loading bar is hidden
     * here and again when loadData succeeds.
     */
    private void onSuccessPhotoRemove(int position, DefaultResponseType responseType) {
        getViewState().showLoadingBar(false);
        loadData();
    }

    public void setPhotoAsAvatar(int position, ProfileType.Photo photo) {
        addDisposable(userModel.setAsAvatar(photo.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(dis -> getViewState().showLoadingBar(true))
                .subscribe(s -> onSuccessSetAvatar(position, s), err -> onRequestError(err)));
    }

    /**
     * Posts UPDATE_PROFILE as well, so subscribers to the sticky event see the new avatar.
     */
    private void onSuccessSetAvatar(int position, DefaultResponseType responseType) {
        getViewState().showLoadingBar(false);
        EventBus.getDefault().postSticky(AppEvent.UPDATE_PROFILE);
        loadData();
    }
}
