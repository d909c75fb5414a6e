/*
 * Shows the More tab as a RecyclerView list whose rows are built by MorePresenter and whose
 * actions come back through the MoreView methods. When the view is created, it sets up the
 * toolbar, registers one render per row model type, asks the presenter to load the profile and
 * starts a native ad request in parallel. A loaded ad is handed to the presenter, which rebuilds
 * the list with an ad row. Links, sharing and the about dialog are handled here, while navigation
 * goes through the router by screen key.
 */
package com.galvatro.main.galvatro.ui.fragment.more;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.arellomobile.mvp.presenter.InjectPresenter;
import com.galvatro.main.galvatro.R;
import com.galvatro.main.galvatro.core.base.BaseAdapterFragment;
import com.galvatro.main.galvatro.core.navigation.StackType;
import com.galvatro.main.galvatro.ui.fragment.more.render.MoreItemAdsRender;
import com.galvatro.main.galvatro.ui.fragment.more.render.MoreItemRender;
import com.galvatro.main.galvatro.ui.fragment.more.render.MyProfileRender;
import com.galvatro.main.galvatro.ui.fragment.more.render.SeparatorViewRender;
import com.galvatro.main.galvatro.ui.fragment.more.render.SimpleMoreRenderItem;
import com.galvatro.main.galvatro.ui.fragment.more.viewmodel.MyProfileViewModel;
import com.galvatro.main.galvatro.ui.fragment.more.viewmodel.SeparatorViewModel;
import com.github.vivchar.rendererrecyclerviewadapter.RendererRecyclerViewAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class MoreFragment extends BaseAdapterFragment implements MoreView {
  public static final String TAG = "MoreFragment";

  public static Fragment newInstance(Bundle args) {
    return new MoreFragment();
  }

  /**
   * Filled by the MVP library through MoreFragment$$PresentersBinder, so the field must stay
   * non-private.
   */
  @InjectPresenter
  MorePresenter presenter;

  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.moreRecyclerView)
  RecyclerView recyclerView;

  @Nullable
  @Override
  public View onCreateView(@NonNull final LayoutInflater inflater,
                           @Nullable final ViewGroup container,
                           @Nullable final Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_more, container, false);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    setNotificationEnabled(true);
    super.onViewCreated(view, savedInstanceState);

    setupToolbar();
    // Renders are registered before loadData so the adapter can draw every row type the presenter
    // produces.
    setupAdapter();
    presenter.loadData();

    // The ad request runs independently of the profile load, and either one may finish first.
    loadAds();
  }

  /**
   * Shows a cancelable dialog with the about title and a fixed version text appended to the
   * version label; the close button only dismisses it.
   */
  @Override
  public void openAbout() {
    AlertDialog.Builder builder = new AlertDialog.Builder(getBaseActivity());
    builder.setTitle(R.string.about_app_title)
        .setMessage(getString(R.string.about_app_version)+ "8.4")
        .setCancelable(true)
        .setNegativeButton(R.string.common_close,
        (dialog, id) -> dialog.cancel());
    AlertDialog alert = builder.create();
    alert.show();
  }

  @Override
  public void openLink(String link) {
    try {
      // startActivity throws ActivityNotFoundException when no installed app handles ACTION_VIEW
      // for the URI; the catch shows a toast instead of crashing.
      Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
      startActivity(browserIntent);
    } catch (ActivityNotFoundException exception) {
      Toast.makeText(getContext(), "No application can handle this request. Please install a webbrowser",  Toast.LENGTH_LONG).show();
      exception.printStackTrace();
    }
  }

  private void loadAds(){
    AdLoader adLoader = new AdLoader.Builder(requireContext(), getString(R.string.more_banner_id))
      .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
        @Override
        public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
          // The presenter stores the ad and rebuilds the whole list so the ad row appears.
          presenter.showAds(unifiedNativeAd);
        }
      })
      .withAdListener(new AdListener() {
        // On failure nothing is shown, and the list keeps its layout without an ad row.
        @Override
        public void onAdFailedToLoad(int errorCode) {
        }
      })
      .build();
    // Asks for one ad; the loaded-ad callback above runs once per ad delivered.
    int unifiedNativeAdCount = 1;
    adLoader.loadAds(new AdRequest.Builder().addTestDevice("FDFE1354AD523CC44CBDED96352F18DA").build(), unifiedNativeAdCount);
  }

  private void setupAdapter() {
    registerRender(new MyProfileRender(MyProfileViewModel.class, R.layout.my_profile_item, presenter));
    registerRender(new SeparatorViewRender(SeparatorViewModel.class));
    registerRender(new SimpleMoreRenderItem(presenter));
    registerRender(new MoreItemRender(presenter));
    registerRender(new MoreItemAdsRender());
    setAdapter(getAdapter());
  }

  public void setupToolbar() {
    // Skips the action bar update when the fragment has no view.
    if (getView() == null) {
      return;
    }

    ActionBar actionBar = getBaseActivity().getSupportActionBar();
    actionBar.setTitle(R.string.more_title);
    actionBar.setDisplayHomeAsUpEnabled(false);
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
    super.onCreateOptionsMenu(menu, menuInflater);
  }

  @Override
  public void share() {
    // Opens the system chooser with a plain-text subject and message, so the user picks the app to
    // share through.
    Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
    shareIntent.setType("text/plain");
    shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Автодруг");
    shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Скачай приложение АВТОДРУГ - No1 для водителей и\n" +
        "пешеходов. Знакомства, помощь на дороге и многое другое!\nwww.drivers-app.example");
    startActivity(Intent.createChooser(shareIntent,  getResources().getString(R.string.share_using)));
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Only the notification item is handled here; any other item goes to the base fragment.
    switch (item.getItemId()) {
      case R.id.notificationMenuItem:
        getRouter().navigateTo("NotificationsFragment");
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  @Override
  public void updateActionBar(@NonNull ActionBar actionBar) {
    super.updateActionBar(actionBar);
    // The up arrow is turned off again after every base update, matching setupToolbar.
    actionBar.setDisplayHomeAsUpEnabled(false);
  }

  @NonNull
  @Override
  public StackType getStackType() {
    // MORE selects which navigation stack this screen belongs to.
    return StackType.MORE;
  }

  /**
   * recyclerView is filled by MoreFragment_ViewBinding; calling this before the views are bound
   * would throw a NullPointerException.
   */
  @Override
  public void setAdapter(RendererRecyclerViewAdapter adapter) {
    recyclerView.setAdapter(adapter);
  }

  @Override
  public boolean bottomMenuEnabled() {
    return true;
  }
}
