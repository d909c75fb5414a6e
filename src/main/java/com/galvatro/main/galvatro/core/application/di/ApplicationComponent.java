/*
 * Declares the app-wide Dagger graph, which combines its own nested module with the network, model
 * and Room modules and exposes the resulting instances to callers. A caller builds it through the
 * Builder by handing in the Application, which the module turns into the Context needed by the
 * bus, preferences and AppPreferences providers. PreferencesHelper sits in the middle: it is built
 * from Context and Gson, then feeds StreamModel, MyProfileRepository and the image RequestOptions.
 * Every provider in ApplicationModule is @Singleton, so each such type is created at most once per
 * component.
 */
package com.galvatro.main.galvatro.core.application.di;

import android.app.Application;
import android.content.Context;

import com.bumptech.glide.request.RequestOptions;
import com.galvatro.main.galvatro.GalvatroApp;
import com.galvatro.main.galvatro.bus.SimpleBus;
import com.galvatro.main.galvatro.core.network.di.NetworkModule;
import com.galvatro.main.galvatro.data.holder.ProfileHolder;
import com.galvatro.main.galvatro.data.remote.GalvatroApiService;
import com.galvatro.main.galvatro.models.AuthModel;
import com.galvatro.main.galvatro.models.StreamModel;
import com.galvatro.main.galvatro.persistance.InMemoryStorage;
import com.galvatro.main.galvatro.persistance.room.AppDatabase;
import com.galvatro.main.galvatro.persistance.room.di.RoomModule;
import com.galvatro.main.galvatro.respository.MessageUnreadRepository;
import com.galvatro.main.galvatro.respository.MyProfileRepository;
import com.galvatro.main.galvatro.respository.NotificationRepository;
import com.galvatro.main.galvatro.respository.PeopleRepository;
import com.galvatro.main.galvatro.respository.RepositoryHolder;
import com.galvatro.main.galvatro.ui.activity.MainActivity;
import com.galvatro.main.galvatro.ui.dialog.rate.RemoteConfigHelper;
import com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_main.StreamObserver;
import com.galvatro.main.galvatro.utils.PreferencesHelper;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;

import dagger.BindsInstance;
import dagger.Component;
import dagger.Provides;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Singleton;

import ru.rentero.autopreferences.build.AppPreferences;

@Singleton
@Component(modules = {ApplicationComponent.ApplicationModule.class,
        NetworkModule.class,
        ModelModule.class,
        RoomModule.class})
public interface ApplicationComponent {

    // Provision methods like this one let code that is not itself injected read the shared
    // instances straight from the component.
    Gson getGson();

    InMemoryStorage inMemoryStorage();

    GalvatroApiService getAPI();

    PreferencesHelper getPreferenceHelper();

    RepositoryHolder getRepositoryHolder();

    PeopleRepository getPeopleRepo();

    MyProfileRepository getProfileRepository();

    SimpleBus getSimpleBus();

    AppDatabase getDatabase();

    RemoteConfigHelper getRemoteConfigHelper();

    RequestOptions getRequestOptions();

    AppPreferences getAppPreferences();

    AuthModel getAuthModel();

    NotificationRepository getNotificationRepo();

    MessageUnreadRepository getMessageUnreadRepo();

    StreamModel getStreamModel();

    StreamObserver getStreamObserver();

    ProfileHolder getProfileHolder();

    // Members injection fills the @Inject fields of the given object from this graph, so it must
    // run before those fields are read.
    void inject(MainActivity activity);

    void inject(GalvatroApp app);

    // Nested module holding the app-level bindings; each method is @Provides @Singleton, so it
    // runs once, on first request.
    @dagger.Module
    class ApplicationModule {

        /**
         * Needs PreferencesHelper, so the first request for StreamModel builds the helper first,
         * and with it Context and Gson.
         */
        @Provides
        @Singleton
        StreamModel provideStreamModel(PreferencesHelper preferencesHelper) {
            return new StreamModel(preferencesHelper);
        }

        @Provides
        @Singleton
        Scheduler providesUiScheduler() {
            return AndroidSchedulers.mainThread();
        }

        @Provides
        @Singleton
        Scheduler providesIoSheduler() {
            return Schedulers.io();
        }

        @Provides
        @Singleton
        AuthModel providesAuthModel() {
            return new AuthModel();
        }

        @Provides
        @Singleton
        Gson prividesGson() {
            return new Gson();
        }

        @Provides
        @Singleton
        ProfileHolder provideProfile() {
            return new ProfileHolder();
        }

        /**
         * The Context here is the Application from providesContext, so the bus holds the
         * application context rather than an activity.
         */
        @Provides
        @Singleton
        SimpleBus provideSimpleBus(Context context) {
            return new SimpleBus(context);
        }

        /**
         * Receives the singleton from prividesGson, so it shares one Gson instance with the rest
         * of the graph.
         */
        @Provides
        @Singleton
        PreferencesHelper providePrefHelper(Context context, Gson gson) {
            return new PreferencesHelper(context, gson);
        }

        @Provides
        @Singleton
        NotificationRepository provideNotificationHolder() {
            return new NotificationRepository();
        }

        @Provides
        @Singleton
        MessageUnreadRepository provideMessageUnreadRepo() {
            return new MessageUnreadRepository();
        }

        @Provides
        @Singleton
        RepositoryHolder provideRepositoryHolder() {
            return new RepositoryHolder();
        }

        @Provides
        @Singleton
        PeopleRepository providePeopleRepositiory() {
            return new PeopleRepository();
        }

        @Provides
        @Singleton
        MyProfileRepository provideProfileRepo(PreferencesHelper preferencesHelper) {
            return new MyProfileRepository(preferencesHelper);
        }

        /**
         * Exposes the Application bound through the Builder as the Context binding that SimpleBus,
         * PreferencesHelper and AppPreferences depend on.
         */
        @Provides
        @Singleton
        Context providesContext(Application application) {
            return application;
        }


        /**
         * FirebaseRemoteConfig.getInstance() is called only when this binding is first requested,
         * and that result is kept for the component's life.
         */
        @Provides
        @Singleton
        RemoteConfigHelper provideRemoteConfig() {
            return new RemoteConfigHelper(FirebaseRemoteConfig.getInstance());
        }

        /**
         * useLiteMode() is read once, when the options are first built; because the result is
         * scoped, later changes to the setting do not reach it until a new component is built.
         */
        @Provides
        @Singleton
        RequestOptions provideRequestOptions(PreferencesHelper preferencesHelper) {
            // Lite mode keeps images out of the memory cache
            if (preferencesHelper.useLiteMode()) {
                return new RequestOptions().skipMemoryCache(true);
            }
            return new RequestOptions();
        }

        @Provides
        @Singleton
        InMemoryStorage provideImMemoryStorage() {
            return new InMemoryStorage();
        }


        @Provides
        @Singleton
        AppPreferences provideAppPreferences(Context context) {
            return new AppPreferences(context);
        }

        @Provides
        @Singleton
        StreamObserver provideStreamObserver() {
            return new StreamObserver();
        }
    }

    // Dagger generates this builder; application(...) must be called before build(), which throws
    // if the Application was not bound.
    @Component.Builder
    interface Builder {
        @BindsInstance
        ApplicationComponent.Builder application(Application application);

        ApplicationComponent build();
    }
}
