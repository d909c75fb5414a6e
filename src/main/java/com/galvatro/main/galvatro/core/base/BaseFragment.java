/*
 * Base for the app's MVP fragments that does shared view setup in onViewCreated. It attaches the
 * loading manager, binds ButterKnife, installs a toolbar found in the layout as the host
 * activity's action bar, sets the up arrow and starts a notification-status query. onDestroyView
 * undoes the binding and the loading manager, and throws if the binding never happened. Loading
 * overlays and stub screens are inflated and added straight into the fragment's root view, and the
 * notification status decides which bell menu is inflated.
 */
package com.galvatro.main.galvatro.core.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.main.galvatro.GalvatroApp;
import com.galvatro.main.galvatro.R;
import com.galvatro.main.galvatro.common.exceptions.MethodNotCalledException;
import com.galvatro.main.galvatro.common.load_manager.ErrorLayoutManager;
import com.galvatro.main.galvatro.common.load_manager.LoadingLayoutControl;
import com.galvatro.main.galvatro.common.load_manager.LoadingLayoutManager;
import com.galvatro.main.galvatro.core.base.stub.StubsEnum;
import com.galvatro.main.galvatro.core.navigation.BottomMenuItem;
import com.galvatro.main.galvatro.core.navigation.StackType;
import com.galvatro.main.galvatro.interfaces.Messages;
import com.galvatro.main.galvatro.interfaces.RouterProvider;
import com.galvatro.main.galvatro.models.AuthModel;
import com.galvatro.main.galvatro.models.NotificationModel;
import com.galvatro.main.galvatro.views.ColoredSnackBar;
import com.arellomobile.mvp.MvpAppCompatFragment;
import com.google.android.material.snackbar.Snackbar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import ru.terrakok.cicerone.Router;

public abstract class BaseFragment extends MvpAppCompatFragment implements RouterProvider, LoadingLayoutControl, BottomMenuItem, Messages, BaseView {
    private final LoadingLayoutManager loadingLayoutManager = new LoadingLayoutManager();
    private final NotificationModel notificationModel = new NotificationModel();
    /**
     * Activity captured in onAttach; getBaseActivity prefers it over getActivity().
     */
    private Activity mActivity;
    private ErrorLayoutManager errorLayoutManager;
    private Unbinder unbinder;
    /**
     * notificationEnabled turns the bell menu on. notifyReady stays false until a status arrives,
     * and hasNotify then picks the filled or plain bell.
     */
    private boolean notificationEnabled;
    private boolean hasNotify;
    private boolean notifyReady;
    /**
     * Only the latest status subscription is kept, and onDestroy disposes it.
     */
    private Disposable notificationsSubscribe;

    /**
     * Sets the refresh listener and cycles the spinner between the primary and primary-dark
     * colours, read through the layout's own context.
     */
    public static void initSwipeRefreshLayout(SwipeRefreshLayout swipeRefreshLayout, SwipeRefreshLayout.OnRefreshListener onRefreshListener) {
        Context context = swipeRefreshLayout.getContext();
        swipeRefreshLayout.setOnRefreshListener(onRefreshListener);
        swipeRefreshLayout.setColorSchemeColors(
                ContextCompat.getColor(context, R.color.colorPrimary),
                ContextCompat.getColor(context, R.color.colorPrimaryDark));
    }

    /**
     * The cast requires the host to be a BaseActivity; before attach both sources are null, and
     * the result is then null.
     */
    public BaseActivity getBaseActivity() {
        return mActivity != null ? ((BaseActivity) mActivity) : ((BaseActivity) getActivity());
    }

    /**
     * Showing adds a full-size loading_view layer on top of the root view, which must be a
     * ViewGroup, and each show adds another layer. Hiding removes the view found by
     * R.id.rootLoadingView. Nothing happens before the view exists, and any exception, such as a
     * root that is not a ViewGroup, is printed rather than thrown.
     */
    public void showLoading(boolean show) {
        try {
            final View rootView = getView();
            if (rootView == null) {
                return;
            }
            if (show) {
                final FrameLayout view = (FrameLayout) LayoutInflater.from(getContext()).inflate(R.layout.loading_view, null, false);
                ViewGroup.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                view.setLayoutParams(lp);
                ((ViewGroup) rootView).addView(view);
            } else {
                final View view = rootView.findViewById(R.id.rootLoadingView);
                ((ViewGroup) rootView).removeView(view);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showStub(boolean show, StubsEnum stub) {
        showStub(show, stub, null);
    }

    /**
     * Image, title and text are filled from the enum's resource ids. A stub already in the layout
     * under R.id.stubRoot is refilled in place; otherwise generic_stub is inflated at full size.
     * createNew turning false marks that this inflated view must still be added. Hiding removes
     * the stub found by that id.
     */
    public void showStub(boolean show, StubsEnum stub, View.OnClickListener onClickListener) {
        try {
            final View rootView = getView();
            if (rootView == null) {
                return;
            }

            boolean createNew = true;
            ConstraintLayout mainView = rootView.findViewById(R.id.stubRoot);

            if (show) {
                if (mainView == null) {
                    mainView = (ConstraintLayout) LayoutInflater.from(getContext()).inflate(R.layout.generic_stub, null, false);
                    ViewGroup.LayoutParams lp = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    mainView.setLayoutParams(lp);
                    createNew = false;
                }

                final ImageView stubImageView = mainView.findViewById(R.id.stubImage);
                final TextView stubTitleView = mainView.findViewById(R.id.stubTitle);
                final TextView stubContentView = mainView.findViewById(R.id.stubContentText);
                final Button actionButton = mainView.findViewById(R.id.stubActionButton);
                stubImageView.setImageDrawable(ContextCompat.getDrawable(getContext(), stub.getDrawable()));
                stubTitleView.setText(getResources().getString(stub.getTitle()));
                stubContentView.setText(getString(stub.getContent()));

                // The action button is set up only when the stub defines non-zero button text and
                // a listener is given.
                if (stub.getButtonText() != 0 && onClickListener != null) {
                    actionButton.setVisibility(View.VISIBLE);
                    actionButton.setText(stub.getButtonText());
                    actionButton.setOnClickListener(onClickListener);
                }

                if (!createNew) {
                    ((ViewGroup) rootView).addView(mainView);
                }
            } else {
                ((ViewGroup) rootView).removeView(mainView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void manageFullProgress(final boolean loading) {

    }

    /**
     * These calls delegate to the loading manager, which is bound to the view in onViewCreated and
     * released in onDestroyView, so they belong between those two callbacks.
     */
    @Override
    public void showFullScreenProgress() {
        loadingLayoutManager.showFullScreenProgress();
    }

    @Override
    public void showFullScreenProgress(final ViewGroup viewToAddGroup) {
        loadingLayoutManager.showFullScreenProgress(viewToAddGroup);
    }

    @Override
    public void hideFullScreenProgress() {
        loadingLayoutManager.hideFullScreenProgress();
    }

    @Override
    public void manageFullScreenProgress(final boolean loading) {
        loadingLayoutManager.manageFullScreenProgress(loading);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Without this the framework never calls onCreateOptionsMenu, and the bell menu could not
        // appear.
        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
        // A new ErrorLayoutManager bound to this fragment is created on each attach.
        errorLayoutManager = new ErrorLayoutManager(this);
    }

    private void bindButterKnife(final View view) {
        unbinder = ButterKnife.bind(this, view);
    }

    /**
     * Clearing notifyReady first keeps the bell out of the menu until the new status arrives. The
     * query runs only for authorized users, on the computation scheduler, with results delivered
     * on the main thread. Errors are ignored, which leaves notifyReady false.
     */
    public void checkNotifications() {
        notifyReady = false;
        if (AuthModel.isAuthorized()) {
            notificationsSubscribe = GalvatroApp.getInstance().getApplicationComponent().getNotificationRepo().getNotificationStatus()
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aBoolean -> showNotificationAlert((boolean) aBoolean), throwable -> {
                    });
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // When the bell is on, any items already in the menu are cleared. Before a status is known
        // the menu stays empty; afterwards the active or plain bell menu is inflated.
        if (notificationEnabled) {
            menu.clear();
            if (notifyReady) {
                if (hasNotify) {
                    inflater.inflate(R.menu.menu_with_notification_active, menu);
                } else {
                    inflater.inflate(R.menu.menu_with_notification, menu);
                }
            }
        }
    }

    /**
     * Stores the status, then swaps the bell icon directly if the menu item's view sits inside
     * this fragment's view. Otherwise it invalidates the options menu so onCreateOptionsMenu
     * re-inflates it with the new state.
     */
    private void showNotificationAlert(boolean active) {
        hasNotify = active;
        notifyReady = true;
        View view = getView() != null ? getView().findViewById(R.id.action_notification) : null;
        if (view == null) {
            refreshToolbar();
        } else {
            if (active) {
                ((ImageView) view).setImageResource(R.drawable.ic_bell_fill);
            } else {
                ((ImageView) view).setImageResource(R.drawable.ic_bell);
            }
        }
    }

    private void refreshToolbar() {
        getBaseActivity().invalidateOptionsMenu();
    }

    public void setNotificationEnabled(boolean notificationEnabled) {
        this.notificationEnabled = notificationEnabled;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.notificationsSubscribe != null && !this.notificationsSubscribe.isDisposed()) {
            this.notificationsSubscribe.dispose();
        }
    }

    /**
     * The up arrow shows only when the activity's fragment back stack has entries and
     * isUpIconVisible agrees. Example: on the first screen the count is 0, so there is no arrow;
     * after one transaction is added to the back stack the count is 1, and the arrow shows unless
     * the method is overridden.
     */
    public void updateActionBar(final ActionBar actionBar) {
        actionBar.setDisplayHomeAsUpEnabled(
                getBaseActivity().getSupportFragmentManager().getBackStackEntryCount() > 0 && isUpIconVisible()
        );
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The loading manager is set up for every created view, a restored one too.
        loadingLayoutManager.onViewCreated(view);
        bindButterKnife(view);
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        // The toolbar is installed before the action bar is read, so updateActionBar configures
        // this fragment's toolbar; without one, the activity's current action bar is used.
        if (toolbar != null) {
            getBaseActivity().setSupportActionBar(toolbar);
        }
        ActionBar supportActionBar = getBaseActivity().getSupportActionBar();
        if (supportActionBar != null) {
            updateActionBar(supportActionBar);
        }
        // Each view creation queries the notification status again.
        checkNotifications();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // unbinder is set only by bindButterKnife in this class's onViewCreated, so a subclass
        // override of onViewCreated that skips super ends here with MethodNotCalledException.
        if (unbinder == null) {
            throw new MethodNotCalledException("Fragment " + this +
                    " does not call through bindButterKnife(View view)");
        }

        unbinder.unbind();
        loadingLayoutManager.onDestroy();
    }

    public final ErrorLayoutManager getErrorLayoutManager() {
        return errorLayoutManager;
    }

    @Override
    public void onReselected() {
    }

    /**
     * Error messages use status 2 (alert) and plain messages status 1 (info).
     */
    @Override
    public void showErrorMessage(CharSequence message) {
        showMessage(message, 2);
    }

    @Override
    public void showMessage(CharSequence message) {
        showMessage(message, 1);
    }

    @Override
    public final void showMessage(int resId) {
        showMessage(getString(resId));
    }

    @Override
    public void showMessage(int resId, int status) {
        showMessage(getString(resId), status);
    }

    /**
     * Empty text is dropped, statuses 1, 2 and 3 give info, alert and confirm snackbars, and other
     * values show nothing. With no activity, as when detached, nothing is shown at all.
     */
    @Override
    public void showMessage(CharSequence message, int status) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity != null) {
            View view = activity.getWindow().getDecorView().findViewById(android.R.id.content);
            if (view != null) {
                Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG);
                if (status == 2) {
                    ColoredSnackBar.alert(snackbar).show();
                } else if (status == 1) {
                    ColoredSnackBar.info(snackbar).show();
                } else if (status == 3) {
                    ColoredSnackBar.confirm(snackbar).show();
                }
            } else {
                Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * By default there is no destination group; subclasses may override this.
     */
    @Nullable
    public ViewGroup getErrorLayoutDestinationViewGroup() {
        return null;
    }

    @Override
    public Router getRouter() {
        return GalvatroApp.getInstance().getRouter();
    }

    /**
     * Defaults a subclass can override: the common stack, no bottom menu and, through
     * isUpIconVisible, an up arrow allowed.
     */
    @Override
    public StackType getStackType() {
        return StackType.COMMON;
    }

    @Override
    public boolean bottomMenuEnabled() {
        return false;
    }

    public boolean isUpIconVisible() {
        return true;
    }
}
