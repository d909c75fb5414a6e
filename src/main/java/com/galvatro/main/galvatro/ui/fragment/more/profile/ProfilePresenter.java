/*
 * Drives the signed-in user's profile screen: it loads the profile, turns it into a flat list of
 * row view models with separators, and answers row clicks and switch toggles. loadData fetches the
 * profile on an IO thread and onSuccess builds the list on the main thread; doAfterNext then
 * starts loadGifts, whose result is stored in giftPack before onSuccess runs again with the saved
 * profileType, so the list is built twice. The profileType field set by onSuccess is what later
 * actions read, so saveStatus and the REFILL_BALANCE and MY_GIFTS clicks need a finished load.
 * Account removal can check the password before deleting.
 */
package com.galvatro.main.galvatro.ui.fragment.more.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.galvatro.main.galvatro.GalvatroApp;
import com.galvatro.main.galvatro.R;
import com.galvatro.main.galvatro.core.base.BaseAdapterPresenter;
import com.galvatro.main.galvatro.core.base.mapper.SeparatorViewModelMapper;
import com.galvatro.main.galvatro.core.framework.Optional;
import com.galvatro.main.galvatro.models.AuthModel;
import com.galvatro.main.galvatro.models.UserModel;
import com.galvatro.main.galvatro.models.dto.ProfileType;
import com.galvatro.main.galvatro.models.dto.VehicleModel;
import com.galvatro.main.galvatro.models.gifts.Gift;
import com.galvatro.main.galvatro.models.gifts.UserGiftResponse;
import com.galvatro.main.galvatro.models.gifts.UserGiftType;
import com.galvatro.main.galvatro.ui.activity.MainActivity;
import com.galvatro.main.galvatro.ui.fragment.more.profile.viewmodel.EmailNotConfirmedViewModel;
import com.galvatro.main.galvatro.ui.fragment.more.profile.viewmodel.FeedbackViewModel;
import com.galvatro.main.galvatro.ui.fragment.more.profile.viewmodel.ProfileButtonViewModel;
import com.galvatro.main.galvatro.ui.fragment.more.profile.viewmodel.ProfileElementViewModel;
import com.galvatro.main.galvatro.ui.fragment.more.profile.viewmodel.ProfileHeaderViewModel;
import com.galvatro.main.galvatro.ui.fragment.more.profile.viewmodel.ProfilePhotoSliderViewModel;
import com.galvatro.main.galvatro.ui.fragment.more.profile.viewmodel.StatusViewModel;
import com.galvatro.main.galvatro.ui.fragment.more.profile.viewmodel.UserGiftsViewModel;
import com.galvatro.main.galvatro.ui.fragment.more.profile.viewmodel.mapper.BalanceViewModelMapper;
import com.galvatro.main.galvatro.utils.DataStorage;
import com.galvatro.main.galvatro.utils.ProfileUtils;
import com.galvatro.main.galvatro.utils.TimeUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class ProfilePresenter extends BaseAdapterPresenter<ProfileView> {

    /**
     * One model instance serves every request this presenter makes: profile, gifts, edits, email
     * confirmation, password check and deletion.
     */
    private final UserModel userModel = new UserModel();
    /**
     * Last profile passed to onSuccess; null until the first load succeeds.
     */
    private ProfileType profileType;
    /**
     * Gifts from loadGifts; while null or empty, onSuccess leaves out the gifts row.
     */
    private List<Gift> giftPack;

    /**
     * Empties the app cache directory; any exception is swallowed, so a partial delete reports
     * nothing to the caller.
     */
    public static void deleteCache(Context context) {
        try {
            File dir = context.getCacheDir();
            deleteDir(dir);
        } catch (Exception e) {
        }
    }

    /**
     * Deletes depth first: each child recursively, then the directory itself. The first child that
     * cannot be deleted makes it return false at once, leaving later children and the directory in
     * place. A null path, or one that is neither a file nor a directory, returns false. Example: a
     * dir holding file a and folder b with file c deletes a, then c, then b, then dir, and returns
     * true.
     */
    public static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();

            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
            return dir.delete();

        } else if (dir != null && dir.isFile()) {
            return dir.delete();
        } else {
            return false;
        }
    }

    /**
     * Starts MainActivity as the root of a new task, clearing the old one, then ends the process,
     * so code after a call to this method does not run.
     */
    public static void restart(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        // Kill the process so the app starts from a clean state
        Runtime.getRuntime().exit(0);
    }

    @Override
    public void attachView(ProfileView view) {
        super.attachView(view);
    }

    /**
     * The profile is observed on the main thread for onSuccess, while doAfterNext calls loadGifts
     * on the thread the profile was emitted on, after it has been passed down, so the gift request
     * starts without waiting for the list to be built. Failures go to onError.
     */
    void loadData() {
        addDisposable(
                userModel.getProfile()
                        .doAfterNext(profileType -> loadGifts(profileType.getId()))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                this::onSuccess,
                                this::onError
                        )
        );
    }

    /**
     * Maps the response to its results, flattens them and keeps each entry's gift, collecting them
     * into one list; these steps run on the main thread because observeOn comes before map. On
     * success the list is stored and the screen is rebuilt from the saved profileType field, not
     * from a fresh profile; if that field is still null, onSuccess returns without building.
     * Errors are only printed.
     */
    private void loadGifts(int userId) {
        addDisposable(
                userModel.getUserGifts(userId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(UserGiftResponse::getResults)
                        .flatMapIterable(it -> it)
                        .map(UserGiftType::getGift)
                        .toList()
                        .subscribe(
                                giftPack -> {
                                    this.giftPack = giftPack;
                                    onSuccess(profileType);
                                },
                                Throwable::printStackTrace
                        )
        );
    }

    /**
     * Rebuilds the whole list each time: clearData runs first, so the second call after gifts
     * arrive replaces the rows instead of appending. Row order is photo slider, optional email
     * notice, balance, status, user info, garage, optional gifts, block-users button, clear cache,
     * optional change password, logout, delete account and feedback, with separators between
     * groups. A null profile is ignored and leaves the current list as it was.
     */
    private void onSuccess(ProfileType profileType) {
        if (profileType == null) return;
        this.profileType = profileType;
        clearData();
        String followers = getString(R.string.followers_in_profile, profileType.getFollowersCount());
        addItem(new ProfilePhotoSliderViewModel(ProfileUtils.getUserNameFormatted(profileType.getName(), profileType.getAge()), followers, profileType.getPhotos()));

        // The email notice and its separator appear only while the email is unconfirmed.
        if (!profileType.isEmailConfirmed()) {
            addItem(new EmailNotConfirmedViewModel());
            addItem(SeparatorViewModelMapper.map(16));
        }

        addItem(BalanceViewModelMapper.map(getContext(), profileType.isSubscribeIsValid(), profileType.getBalance(), profileType.getCoinsBalance()));

        addItem(SeparatorViewModelMapper.map(8));
        // Edits in the status row are forwarded to the view as statusChanged; saving happens
        // separately in saveStatus.
        addItem(new StatusViewModel(profileType.getStatus(), status -> getViewState().statusChanged(status)));
        addItem(SeparatorViewModelMapper.map(8));

        addItem(new ProfileHeaderViewModel(getString(R.string.profile_user_info)));
        addItem(SeparatorViewModelMapper.map(1));
        addItem(new ProfileElementViewModel(getString(R.string.profile_birthday), TimeUtils.formatFromBirthday(profileType.getBirthDate())));
        addItem(SeparatorViewModelMapper.map(1));
        addItem(new ProfileElementViewModel(getString(R.string.profile_sex), profileType.getGender()));
        addItem(SeparatorViewModelMapper.map(1));
        addItem(new ProfileElementViewModel(getString(R.string.profile_login_field), profileType.getEmail()));

        addItem(SeparatorViewModelMapper.map(8));
        addGarageItems(profileType);

        // Gifts show only once loadGifts has produced a non-empty list, so the first build after a
        // profile loads has no gifts row unless an earlier load left giftPack set.
        if (giftPack != null && !giftPack.isEmpty()) {
            addItem(new UserGiftsViewModel(giftPack));
            addItem(SeparatorViewModelMapper.map(8));
        }

        addItem(new ProfileButtonViewModel(getContext(), getString(R.string.profile_block_users), ActionsProfile.BLOCKED_USERS));

        addItem(SeparatorViewModelMapper.map(8));

        addItem(new ProfileButtonViewModel(getContext(), getString(R.string.profile_clear_cache), ActionsProfile.CLEAR_CACHE));
        addItem(SeparatorViewModelMapper.map(1));
        // Accounts signed in through a social login get no change-password button.
        if (!DataStorage.isSocialLogin()) {
            addItem(new ProfileButtonViewModel(getContext(), getString(R.string.profile_change_pass), ActionsProfile.CHAGNE_PASSWORD));
        }
        addItem(SeparatorViewModelMapper.map(1));

        addItem(new ProfileButtonViewModel(getContext(), getString(R.string.profile_exit), R.color.red100, ActionsProfile.LOGOUT));
        addItem(SeparatorViewModelMapper.map(1));
        addItem(new ProfileButtonViewModel(getContext(), getString(R.string.profile_remove_account), R.color.gray_low, ActionsProfile.DELETE_ACCOUNT));

        addItem(SeparatorViewModelMapper.map(16));
        addItem(new FeedbackViewModel());

        // The complete list goes to the view in one call, and only then is the full-screen
        // progress hidden.
        getViewState().buildAdapter(getData());
        getViewState().hideFullScreenProgress();
    }

    /**
     * Adds a header and one brand and number row per vehicle, each followed by a separator, only
     * when the array is non-null and non-empty. A null vehicle entry, or a missing brand or
     * number, becomes an empty string, so a vehicle without a brand gives a row with empty brand
     * text.
     */
    private void addGarageItems(ProfileType profileType) {
        VehicleModel[] vehicles = profileType.getVehicles();
        if (vehicles != null && vehicles.length > 0) {
            addItem(new ProfileHeaderViewModel(getString(R.string.profile_my_garage)));
            addItem(SeparatorViewModelMapper.map(1));
            for (VehicleModel item : vehicles) {
                String number = Optional.ofNullable(item).map(VehicleModel::getNumber).orElse("");
                String brand = Optional.ofNullable(item).map(VehicleModel::getBrand).orElse("");
                addItem(new ProfileElementViewModel(brand, number));
                addItem(SeparatorViewModelMapper.map(1));
            }
        }
    }

    @Override
    public void onItemClick(int action) {
        // Codes without a case here, including the switch codes handled by onSwitchCheckedChange,
        // are ignored.
        switch (action) {
            // The toast appears before the work starts; the cache directory is deleted, then the
            // comment, stream and user tables through clearCache, then the regions table, which
            // clearCache leaves alone.
            case ActionsProfile.CLEAR_CACHE:
                Toast.makeText(getContext(), R.string.profile_cache_cleared, Toast.LENGTH_SHORT).show();
                deleteCache(getContext());
                clearCache();
                GalvatroApp.getInstance().getApplicationComponent().getDatabase().getRegionsDao().removeAll();
                break;
            case ActionsProfile.CHAGNE_PASSWORD:
                getRouter().navigateTo("ChangePasswordFragment");
                break;
            // Clears the tables and the stored data, then restart ends the process, so the break
            // is never reached.
            case ActionsProfile.LOGOUT:
                clearCache();
                DataStorage.clear();
                restart(getContext());
                break;
            case ActionsProfile.DELETE_ACCOUNT:
                getViewState().deleteAccount();
                break;
            case ActionsProfile.BLOCKED_USERS:
                getRouter().navigateTo("BlockerUsersFragment");
                break;
            case ActionsProfile.FEEDBACK:
                getRouter().navigateTo("TechSupportFragment");
                break;
            // Opens the purchase screen only when the subscription is not valid; it reads
            // profileType, so it needs a finished load.
            case ActionsProfile.REFILL_BALANCE:
                if (!profileType.isSubscribeIsValid()) {
                    Bundle b = new Bundle();
                    b.putInt("purchase_screen_mode", 3);
                    getRouter().navigateTo("PurchaseFragment", b);
                }
                break;
            case ActionsProfile.BY_COINS:
                getViewState().showBalanceDialog();
                break;
            // Opens the gift list for the current user's id, with is_my_gifts set to true.
            case ActionsProfile.MY_GIFTS:
                Bundle bundle = new Bundle();
                bundle.putInt("user_id", profileType.getId());
                bundle.putBoolean("is_my_gifts", true);
                getRouter().navigateTo("UserGiftsFragment", bundle);
                break;
            // Requests a new confirmation email; success and failure both end in a message to the
            // view.
            case ActionsProfile.RESEND:
                addDisposable(
                        userModel.sendEmailConfirmation()
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                        res -> getViewState().showMessage(getContext().getString(R.string.email_resend)),
                                        e -> getViewState().showMessage(getString(R.string.server_error_text))
                                )
                );
                break;
        }
    }

    /**
     * Empties the comments, stream and user tables; shared by cache clearing, logout and account
     * removal.
     */
    private void clearCache() {
        GalvatroApp.getInstance().getApplicationComponent().getDatabase().getCommentsDao().removeAll();
        GalvatroApp.getInstance().getApplicationComponent().getDatabase().getStreamDao().removeAll();
        GalvatroApp.getInstance().getApplicationComponent().getDatabase().getUserDao().removeAll();
    }

    /**
     * A null password skips the check and deletes the account at once. Otherwise the password is
     * checked first and deletion starts only inside its success handler; a failed check shows the
     * wrong-password message and nothing is deleted. After deletion the session is ended, the
     * tables are cleared and navigation is reset to the auth screen as the new root.
     */
    void removeAccount(String pass) {
        if (pass == null) {
            addDisposable(
                    userModel.deleteProfile()
                            .subscribe(
                                    it -> {
                                        AuthModel.logout();
                                        clearCache();
                                        getRouter().newRootScreen("AuthFragment");
                                    },
                                    error -> getViewState().showMessage(getString(R.string.error_delete_account))
                            )
            );
        } else {
            addDisposable(
                    userModel.checkPassword(pass)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    res -> {
                                        addDisposable(
                                                userModel.deleteProfile()
                                                        .subscribe(
                                                                it -> {
                                                                    AuthModel.logout();
                                                                    clearCache();
                                                                    getRouter().newRootScreen("AuthFragment");
                                                                },
                                                                error -> getViewState().showMessage(getString(R.string.error_delete_account))
                                                        )
                                        );
                                    },
                                    error -> getViewState().showMessage(getString(R.string.error_wrong_current_password))
                            )
            );
        }
    }

    /**
     * Each toggle sends one profile field to the server along with the current name; results and
     * errors are ignored, and nothing is sent before a profile has loaded. SHOW_ON_MAP is inverted
     * because its field excludes from the map: checked true sends exclude_from_map as false.
     */
    public void onSwitchCheckedChange(int action, boolean checked) {
        switch (action) {
            case ActionsProfile.SHOW_ON_MAP:
                if (profileType != null)
                    addDisposable(
                            userModel.editProfile(profileType.getName(), buildMap("exclude_from_map", !checked))
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(
                                            res -> {
                                            },
                                            e -> {
                                            }
                                    )
                    );
                break;
            case ActionsProfile.RECEIVE_HELP_MSG:
                if (profileType != null)
                    addDisposable(
                            userModel.editProfile(profileType.getName(), buildMap("is_recieved_request", checked))
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(
                                            res -> {
                                            },
                                            e -> {
                                            }
                                    )
                    );
                break;
            case ActionsProfile.RECEIVE_EVAQ_MSG:
                if (profileType != null)
                    addDisposable(
                            userModel.editProfile(profileType.getName(), buildMap("mass_evacuation_recieved", checked))
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(
                                            res -> {
                                            },
                                            e -> {
                                            }
                                    )
                    );
                break;
        }
    }

    /**
     * Booleans are sent as the strings true or false.
     */
    private HashMap<String, String> buildMap(String key, boolean value) {
        HashMap<String, String> params = new HashMap<>();
        params.put(key, String.valueOf(value));
        return params;
    }

    private HashMap<String, String> buildMap(String key, String value) {
        HashMap<String, String> params = new HashMap<>();
        params.put(key, value);
        return params;
    }

    /**
     * Sends the new status with the current name and ignores the outcome; profileType must already
     * be set.
     */
    public void saveStatus(String newText) {
        addDisposable(
                userModel.editProfile(profileType.getName(), buildMap("status", newText))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                res -> {
                                },
                                e -> {
                                }
                        )
        );
    }

    /**
     * On a load error the loading overlay is removed and a message is shown.
     */
    private void onError(Throwable throwable) {
        getViewState().hideFullScreenProgress();
        getViewState().showMessage(getString(R.string.server_error_text));
    }
}
