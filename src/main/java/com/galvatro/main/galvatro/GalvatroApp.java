package com.galvatro.main.galvatro;

import android.app.Application;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.facebook.FacebookSdk;
import com.galvatro.main.galvatro.core.application.di.ApplicationComponent;
import com.galvatro.main.galvatro.core.application.di.DaggerApplicationComponent;
import com.galvatro.main.galvatro.lifecycle.AppLifecycleListener;
import com.vk.sdk.VKSdk;

import ru.terrakok.cicerone.Cicerone;
import ru.terrakok.cicerone.NavigatorHolder;
import ru.terrakok.cicerone.Router;

/**
 * The application: the one component of shared objects (network, database, preferences, models)
 * and the one router of the screens, both reached through the instance.
 */
public class GalvatroApp extends Application {

    /**
     * Set when the application is created, before anything else of the app runs.
     */
    public static GalvatroApp instance;

    private ApplicationComponent applicationComponent;
    private Cicerone<Router> cicerone;

    public static GalvatroApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        cicerone = Cicerone.create();
        applicationComponent = DaggerApplicationComponent.builder()
                .application(this)
                .build();
        applicationComponent.inject(this);

        VKSdk.initialize(this);
        FacebookSdk.setApplicationId(getString(R.string.facebook_app_id));
        FacebookSdk.sdkInitialize(this);

        // The session service runs while the app is in the foreground.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new AppLifecycleListener(this));
    }

    public ApplicationComponent getApplicationComponent() {
        return applicationComponent;
    }

    public Router getRouter() {
        return cicerone.getRouter();
    }

    public NavigatorHolder getNavigatorHolder() {
        return cicerone.getNavigatorHolder();
    }
}
