/*
 * Shows the main stream screen: a toolbar, a tab strip paired with a swipeable pager of child
 * pages, a notifications bell and a floating button for writing a new post. After the layout
 * inflates, onViewCreated sets up the toolbar, the pager adapter and two-way tab/pager sync, then
 * asks RateHelper to maybe show a rating prompt. Creating a post needs the e-mail-confirmed flag
 * in DataStorage, which StreamPresenter refreshes from the server when the view attaches. Until
 * that refresh arrives, the button uses whatever value was stored earlier. Navigation goes through
 * the router by fragment name, and the fragment reports itself to the STREAM stack with the bottom
 * menu enabled.
 */
package com.galvatro.main.galvatro.ui.fragment.stream;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.arellomobile.mvp.presenter.InjectPresenter;
import com.galvatro.main.galvatro.R;
import com.galvatro.main.galvatro.core.base.BaseFragment;
import com.galvatro.main.galvatro.core.navigation.StackType;
import com.galvatro.main.galvatro.ui.dialog.rate.RateHelper;
import com.galvatro.main.galvatro.ui.fragment.stream.adapter.StreamPagerAdapter;
import com.galvatro.main.galvatro.utils.DataStorage;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import java.lang.ref.WeakReference;

public class StreamFragment extends BaseFragment implements StreamView {

    public static final String TAG = "StreamFragment";

    @InjectPresenter
    StreamPresenter presenter;

    @BindView(com.patloew.rxlocation.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.streamTabLayout)
    TabLayout tabLayout;
    @BindView(R.id.streamViewPager)
    ViewPager viewPager;
    @BindView(R.id.addPostButton)
    FloatingActionButton fab;
    @BindView(R.id.notyButton)
    ImageView notyButton;

    private WeakReference<StreamPagerAdapter> pagerAdapter;


    public static Fragment newInstance() {
        return new StreamFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_stream, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        notyButton.setImageResource(R.drawable.ic_bell);

        setupToolbar();

        // The adapter uses the child fragment manager, so the page fragments are nested under this
        // fragment and follow its lifecycle.
        pagerAdapter = new WeakReference<>(new StreamPagerAdapter(getChildFragmentManager()));

        if (pagerAdapter.get() != null) {
            viewPager.setAdapter(pagerAdapter.get());
        }

        // Swiping the pager moves the tab indicator, and the tab listener below does the reverse,
        // so tabs and pages stay in step both ways.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // The confirmed flag is read at click time, so a presenter refresh that lands after the
        // view was built still takes effect.
        fab.setOnClickListener( view1 -> {
            if(DataStorage.isEmailConfirmed()) {
                getRouter().navigateTo("NewPostFragment");
            } else {
                showMessage(getString(R.string.your_account_not_confirm) + " " + getString(R.string.please_confirm_account));
            }
        });

        // This runs on every view creation; whether a dialog actually appears is decided inside
        // RateHelper.
        RateHelper.showRateDialog(getBaseActivity(), RateHelper.RateOption.DEFAULT, "open_rate_directly");

    }

    @OnClick(R.id.notyButton)
    public void onNotyClick() {
        getRouter().navigateTo("NotificationsFragment");
    }

    public void setupToolbar() {
        // Returns early when called while the fragment has no view, since the bound toolbar
        // belongs to that view.
        if (getView() == null) return;
        getBaseActivity().setSupportActionBar(toolbar);
        ActionBar actionBar = getBaseActivity().getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
            // The title is hidden and custom display is enabled, so the toolbar shows its own
            // layout content instead of a title.
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayShowCustomEnabled(true);
        }
    }

    @Override
    public void updateActionBar(ActionBar actionBar) {
        super.updateActionBar(actionBar);
        // Applied after the base class, so this screen hides the up arrow whatever the base sets.
        actionBar.setDisplayHomeAsUpEnabled(false);
    }

    @Override
    public StackType getStackType() {
        return StackType.STREAM;
    }

    @Override
    public boolean bottomMenuEnabled() {
        return true;
    }
}
