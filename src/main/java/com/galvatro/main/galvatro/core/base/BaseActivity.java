/*
 * Base activity for the app's screens. While resumed, it puts its navigator into the application's
 * navigator holder and takes it out again on pause, so router commands act on this activity only
 * in that window. Back and up presses go first to the current fragment if it is a
 * BackButtonListener; otherwise the router exits. Opening a screen hides the keyboard and goes
 * through AuthHelper.needAuth, keyed by the fragment's simple class name. A BillingDelegate
 * created in onCreate gets first claim on activity results and is released on destroy.
 */
package com.galvatro.main.galvatro.core.base;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.galvatro.main.galvatro.GalvatroApp;
import com.galvatro.main.galvatro.R;
import com.galvatro.main.galvatro.billing.delegate.BillingDelegate;
import com.galvatro.main.galvatro.core.navigation.base.BaseNavigator;
import com.galvatro.main.galvatro.core.navigation.impl.ApplicationNavigator;
import com.galvatro.main.galvatro.helper.AuthHelper;
import com.galvatro.main.galvatro.interfaces.BackButtonListener;
import com.galvatro.main.galvatro.interfaces.ModelProvider;
import com.galvatro.main.galvatro.interfaces.RouterProvider;
import com.galvatro.main.galvatro.persistance.InMemoryStorage;
import com.galvatro.main.galvatro.utils.ViewUtils;
import com.galvatro.main.galvatro.views.ColoredSnackBar;
import com.google.android.material.snackbar.Snackbar;

import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

import lombok.Getter;
import lombok.Setter;

import ru.terrakok.cicerone.Navigator;
import ru.terrakok.cicerone.Router;
import ru.terrakok.cicerone.commands.Command;

public abstract class BaseActivity extends AppCompatActivity implements ModelProvider,
    RouterProvider, BaseNavigator.CommandListener {
    private static final String TAG = BaseActivity.class.getSimpleName();
    @Getter private BillingDelegate billingDelegate;
    /**
     * Tag of the fragment treated as current for back handling; while it is null, the fragment in
     * R.id.content_frame is used instead.
     */
    @Setter private String topFragment;
    private final FragmentManager supportFragmentManager = getSupportFragmentManager();
    /**
     * Built once per activity instance by the subclass's createNavigator and reused on every
     * resume.
     */
    private final Navigator navigator = createNavigator();
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private InMemoryStorage inMemoryStorage = GalvatroApp.getInstance().getApplicationComponent().inMemoryStorage();

    // Lombok's processor does not run in this build, so the accessors it would add are written out.
    public BillingDelegate getBillingDelegate() {
        return billingDelegate;
    }

    public void setTopFragment(String topFragment) {
        this.topFragment = topFragment;
    }


    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        Log.d(TAG, "onResumeFragments: ");
        GalvatroApp.getInstance().getNavigatorHolder().setNavigator(navigator);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, "onResume: ");
    }

    @Override
    protected void onDestroy() {
        // The delegate is created in onCreate, so this teardown depends on onCreate having run.
        billingDelegate.release();
        super.onDestroy();
        compositeDisposable.dispose();
    }

    @Override
    protected void onPause() {
        // Detached on pause and reattached in onResumeFragments, so only the resumed activity
        // receives router commands.
        GalvatroApp.getInstance().getNavigatorHolder().removeNavigator();
        super.onPause();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        billingDelegate = new BillingDelegate(this);
    }

    public abstract ApplicationNavigator createNavigator();

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Returns false when the fragment consumed the up press and true when the router exited.
        return closeFragmentWithCheck();
    }

    @Override
    public void onBackPressed() {
        closeFragmentWithCheck();
    }

    /**
     * A BackButtonListener fragment that returns true from onBackPressed keeps the screen, and
     * this method returns false. Every other case calls router exit and returns true, including
     * when no fragment is found.
     */
    public final boolean closeFragmentWithCheck() {
        Fragment fragment = getCurrentFragment(topFragment);
        if (fragment instanceof BackButtonListener && ((BackButtonListener) fragment).onBackPressed()) {
            return false;
        }
        getRouter().exit();
        return true;
    }

    public final void openPage(final Class<? extends Fragment> pageFragment) {
        openPage(pageFragment, null);
    }

    /**
     * The screen key given to the router, and to AuthHelper.needAuth alongside the navigation
     * action, is the fragment class's simple name. The args reach the router unchanged and may be
     * null.
     */
    public final void openPage(final Class<? extends Fragment> pageFragment, final Bundle args) {
        ViewUtils.hideSoftKeyboard(this);
        AuthHelper.needAuth(
            () -> getRouter().navigateTo(pageFragment.getSimpleName(), args),
            pageFragment.getSimpleName()
        );
    }

    /**
     * Same as openPage, but the screen becomes the new root of the router's chain and gets no
     * arguments.
     */
    public final void openPageNewRootScreen(final Class<? extends Fragment> pageFragment) {
        ViewUtils.hideSoftKeyboard(this);
        AuthHelper.needAuth(() -> getRouter().newRootScreen(pageFragment.getSimpleName(), null),
            pageFragment.getSimpleName()
        );
    }

    @Override
    public void onApplyCommand(Command command) {
        // Called for navigator commands, so each one hides the soft keyboard.
        ViewUtils.hideSoftKeyboard(this);
    }

    @Override
    public Router getRouter() {
        return GalvatroApp.getInstance().getRouter();
    }

    /**
     * A non-null tag is looked up by tag only; the result is null when nothing matches.
     */
    public Fragment getCurrentFragment(final String fragment) {
        if (fragment == null) {
            return supportFragmentManager.findFragmentById(R.id.content_frame);
        } else {
            return supportFragmentManager.findFragmentByTag(fragment);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The billing delegate sees the result first. Only when it does not handle it do the
        // superclass and every non-null fragment in the manager receive the result.
        if (!billingDelegate.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            for (Fragment fragment : fragments) {
                if (fragment != null) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    /**
     * Null or empty messages are dropped. Status 1 shows an info snackbar, 2 an alert and 3 a
     * confirmation, and any other status shows nothing. A toast is used only if the content view
     * is missing.
     */
    public void showMessage(final CharSequence message, final int status) {
        if (TextUtils.isEmpty(message)) {
            return;
        }

        View view = getWindow().getDecorView().findViewById(android.R.id.content);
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
            Toast.makeText(this, message, Toast.LENGTH_LONG).show();
        }
    }
}
