/*
 * Builds the rows of the More screen and answers their clicks. The fragment calls loadData, which
 * fetches the current user's profile off the main thread. That result, together with any native ad
 * delivered through showAds, is turned into a flat list of row models and pushed to the view as a
 * new adapter. The last profile and ad are kept in fields so that either arrival can rebuild the
 * full list. Clicks arrive as Actions codes and become links, sharing or router navigation.
 */
package com.galvatro.main.galvatro.ui.fragment.more;

import com.arellomobile.mvp.InjectViewState;
import com.galvatro.main.galvatro.GalvatroApp;
import com.galvatro.main.galvatro.R;
import com.galvatro.main.galvatro.core.base.BaseAdapterPresenter;
import com.galvatro.main.galvatro.core.base.viewmodel.BaseViewModel;
import com.galvatro.main.galvatro.core.framework.Optional;
import com.galvatro.main.galvatro.models.UserModel;
import com.galvatro.main.galvatro.models.dto.ProfileType;
import com.galvatro.main.galvatro.ui.fragment.more.viewmodel.MoreAdsItemViewModel;
import com.galvatro.main.galvatro.ui.fragment.more.viewmodel.MoreItemViewModel;
import com.galvatro.main.galvatro.ui.fragment.more.viewmodel.MyProfileViewModel;
import com.galvatro.main.galvatro.ui.fragment.more.viewmodel.SeparatorViewModel;
import com.galvatro.main.galvatro.ui.fragment.more.viewmodel.SimpleMoreViewModel;
import com.galvatro.main.galvatro.utils.ViewUtils;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;

@InjectViewState
public final class MorePresenter extends BaseAdapterPresenter<MoreView> {

  private final UserModel userModel = new UserModel();
  /**
   * Starts empty, so a rebuild triggered by an ad before the profile arrives uses the no-profile
   * layout.
   */
  private Optional<ProfileType> profile = Optional.empty();
  /**
   * Null until an ad loads; only the profile branch of buildScreen adds an ad row.
   */
  private UnifiedNativeAd nativeAd;

    @Override
    public void attachView(MoreView view) {
        super.attachView(view);
        // Every attach empties the stored rows, so the list is refilled only by a later profile
        // result or ad.
        prepareData();
    }

    @Override
  protected void onFirstViewAttach() {
    super.onFirstViewAttach();
  }

  void prepareData() {
    clearData();
  }

  void loadData(){
    // getMyProfile(true) runs on the io scheduler and delivers on the main thread, so buildScreen
    // can safely push to the view state.
    addDisposable(
            GalvatroApp.getInstance().getApplicationComponent().getProfileRepository().getMyProfile(true)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onSuccess, this::onError)
    );
  }

    private void onSuccess(Optional<ProfileType> profile){
    this.profile=profile;
        buildScreen(profile);
    }

    /**
     * Errors are swallowed, leaving whatever rows were built before.
     */
    private void onError(Throwable throwable) {
    }

    private void buildScreen(Optional<ProfileType> profile){
        // With a profile, the rows are: the profile row with the avatar photo, regions, help, an
        // optional ad, then questions, share and about, with 1 dp or 8 dp separators between them.
        if(profile.isPresent()) {
            profile.ifPresent(profileType -> {
                    // clearData runs before each build so repeated calls replace the rows instead
                    // of appending to them.
                    clearData();
                        String photo =  Optional.ofNullable(profileType)
                            .map(ProfileType::getAvatar)
                            .map(avatar -> avatar.getSizeMin())
                            .orElse(null);
                    ArrayList<BaseViewModel> items = new ArrayList<>(
                        Arrays.asList(
                                            new MyProfileViewModel(photo,getString(R.string.my_profile_title)),
                                            new SeparatorViewModel(ViewUtils.dpToPx(1)),
                                            new MoreItemViewModel(R.drawable.ic_region_logo, getContext().getString(R.string.more_item_regions_title), getContext().getString(R.string.more_item_regions_descr), Actions.REGIONS),
                                            new SeparatorViewModel(ViewUtils.dpToPx(8)),
                                            new MoreItemViewModel(R.drawable.help, getContext().getString(R.string.more_item_help_title), getContext().getString(R.string.more_item_help_descr), Actions.ICANHELP)
                                            ));

                        // Example: without an ad this branch produces 12 rows, and with an ad it
                        // produces 14, with the separator and ad row placed right after the help
                        // item.
                        if (nativeAd!=null)items.addAll(Arrays.asList(
                                                            new SeparatorViewModel(ViewUtils.dpToPx(1)),
                                                            new MoreAdsItemViewModel(nativeAd)
                                                        ));

                        items.addAll(Arrays.asList(
                                                new SeparatorViewModel(ViewUtils.dpToPx(8)),
                                                new SimpleMoreViewModel(getString(R.string.more_questions), Actions.QUESTIONS),
                                                new SeparatorViewModel(ViewUtils.dpToPx(1)),
                                                new SimpleMoreViewModel(getString(R.string.more_share_frends), Actions.INSTRUCTIONS),
                                                new SeparatorViewModel(ViewUtils.dpToPx(1)),
                                                new SimpleMoreViewModel(getString(R.string.more_about_app), Actions.ABOUT),
                                                new SeparatorViewModel(ViewUtils.dpToPx(1)))
                                    );
                        addItems(items);
                    }
            );
        }
        else {
                    // Without a profile, the same 12 rows are built with an empty photo and no ad
                    // row, even when an ad is stored.
                    clearData();
                    addItems(Arrays.asList(
                            new MyProfileViewModel("", getString(R.string.my_profile_title)),
                            new SeparatorViewModel(ViewUtils.dpToPx(1)),
                            new MoreItemViewModel(R.drawable.ic_region_logo, getContext().getString(R.string.more_item_regions_title), getContext().getString(R.string.more_item_regions_descr),Actions.REGIONS),
                            new SeparatorViewModel(ViewUtils.dpToPx(8)),
                            new MoreItemViewModel(R.drawable.help, getContext().getString(R.string.more_item_help_title), getContext().getString(R.string.more_item_help_descr), Actions.ICANHELP),
                            new SeparatorViewModel(ViewUtils.dpToPx(8)),
                            new SimpleMoreViewModel(getString(R.string.more_questions), Actions.QUESTIONS),
                            new SeparatorViewModel(ViewUtils.dpToPx(1)),
                            new SimpleMoreViewModel(getString(R.string.more_share_frends), Actions.INSTRUCTIONS),
                            new SeparatorViewModel(ViewUtils.dpToPx(1)),
                            new SimpleMoreViewModel(getString(R.string.more_about_app), Actions.ABOUT),
                            new SeparatorViewModel(ViewUtils.dpToPx(1))
                    ));
        }
        // After either branch, the full list is sent as a new adapter through the view state.
        getViewState().buildAdapter(getData());
    }

  /**
   * Handles the QUESTIONS, INSTRUCTIONS, ABOUT and MY_PROFILE codes; any other code does nothing
   * here.
   */
  public void onItemClicked(@Actions int actions) {
    switch (actions) {
      case Actions.QUESTIONS:
        getViewState().openLink(getString(R.string.faq_link));
        break;
      // INSTRUCTIONS opens the share sheet rather than a page.
      case Actions.INSTRUCTIONS:
        getViewState().share();
        break;
      case Actions.ABOUT:
        getRouter().navigateTo("AboutFragment");
        break;
      case Actions.MY_PROFILE:
        getRouter().navigateTo("ProfileFragment");
        break;
    }
  }

  /**
   * Handles only REGIONS and ICANHELP, opening the regions search by screen key or an external
   * link; other codes are ignored.
   */
  @Override
  public void onItemClick(@Actions int actions) {
    switch (actions) {
      case Actions.REGIONS:
        getRouter().navigateTo("RegionsSearchFragment");
        break;
      case Actions.ICANHELP:
        getViewState().openLink("https://ichelp.ru");

    }
  }

  /**
   * Stores the ad and rebuilds with the last known profile. If the profile has not loaded yet, the
   * ad appears only once onSuccess rebuilds the list.
   */
  public void showAds(UnifiedNativeAd unifiedNativeAd) {
    this.nativeAd=unifiedNativeAd;
    buildScreen(profile);
  }
}
