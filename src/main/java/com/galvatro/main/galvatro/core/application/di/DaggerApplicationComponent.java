/*
 * Wires the app's long-lived dependencies into one component. A builder takes the Application,
 * supplies the three modules and constructs the component, and the constructor fills every
 * provider field once. Each field holds a lazily created, cached provider built from a module
 * factory. The getter methods ask the matching provider for its instance, so repeated calls on the
 * same component return the same object. Network objects chain from a logging interceptor and
 * Context through OkHttpClient and Retrofit to the API service. The profile repository, stream
 * model and request options share one PreferencesHelper.
 */
package com.galvatro.main.galvatro.core.application.di;

import android.app.Application;
import android.content.Context;

import com.bumptech.glide.request.RequestOptions;
import com.galvatro.main.galvatro.GalvatroApp;
import com.galvatro.main.galvatro.bus.SimpleBus;
import com.galvatro.main.galvatro.core.network.di.NetworkModule;
import com.galvatro.main.galvatro.core.network.di.NetworkModule_ProvideGalvatroApiFactory;
import com.galvatro.main.galvatro.core.network.di.NetworkModule_ProvidesGsonConverterFactoryFactory;
import com.galvatro.main.galvatro.core.network.di.NetworkModule_ProvidesInterceptorLoggerFactory;
import com.galvatro.main.galvatro.core.network.di.NetworkModule_ProvidesOkHttpClientFactory;
import com.galvatro.main.galvatro.core.network.di.NetworkModule_ProvidesRetrofitFactory;
import com.galvatro.main.galvatro.core.network.di.NetworkModule_ProvidesRxJava2CallAdapterFactoryFactory;
import com.galvatro.main.galvatro.data.holder.ProfileHolder;
import com.galvatro.main.galvatro.data.remote.GalvatroApiService;
import com.galvatro.main.galvatro.models.AuthModel;
import com.galvatro.main.galvatro.models.StreamModel;
import com.galvatro.main.galvatro.persistance.InMemoryStorage;
import com.galvatro.main.galvatro.persistance.room.AppDatabase;
import com.galvatro.main.galvatro.persistance.room.di.RoomModule;
import com.galvatro.main.galvatro.persistance.room.di.RoomModule_ProvidesAppDatabase$carfriend_app_8_4_01_07_2021_releaseFactory;
import com.galvatro.main.galvatro.respository.MessageUnreadRepository;
import com.galvatro.main.galvatro.respository.MyProfileRepository;
import com.galvatro.main.galvatro.respository.NotificationRepository;
import com.galvatro.main.galvatro.respository.PeopleRepository;
import com.galvatro.main.galvatro.respository.RepositoryHolder;
import com.galvatro.main.galvatro.ui.activity.MainActivity;
import com.galvatro.main.galvatro.ui.dialog.rate.RemoteConfigHelper;
import com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_main.StreamObserver;
import com.galvatro.main.galvatro.utils.PreferencesHelper;
import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import ru.rentero.autopreferences.build.AppPreferences;

/**
 * The constructor is private, so instances come only through builder(). Each new component starts
 * with its own, empty set of cached instances and shares none of them with other components.
 */
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class DaggerApplicationComponent implements ApplicationComponent {
  // These provider fields are non-final and stay null until initialize runs from the constructor.
  // Each getter below reads exactly one of them.
  private Provider<OkHttpClient> providesOkHttpClientProvider;

  private Provider<GalvatroApiService> provideGalvatroApiProvider;

  private Provider<PreferencesHelper> providePrefHelperProvider;

  private Provider<AuthModel> providesAuthModelProvider;

  private Provider<MyProfileRepository> provideProfileRepoProvider;

  private Provider<GsonConverterFactory> providesGsonConverterFactoryProvider;

  private Provider<RequestOptions> provideRequestOptionsProvider;

  private Provider<Retrofit> providesRetrofitProvider;

  private Provider<SimpleBus> provideSimpleBusProvider;

  private Provider<CallAdapter.Factory> providesRxJava2CallAdapterFactoryProvider;

  private Provider<MessageUnreadRepository> provideMessageUnreadRepoProvider;

  private Provider<Interceptor> providesInterceptorLoggerProvider;

  private Provider<NotificationRepository> provideNotificationHolderProvider;

  private Provider<AppDatabase> providesAppDatabase$carfriend_app_8_4_01_07_2021_releaseProvider;

  private Provider<Gson> prividesGsonProvider;

  private Provider<Context> providesContextProvider;

  // Wraps the builder's existing Application object, so get() hands back that same instance rather
  // than creating one. No getter exposes it; it only feeds the Context provider.
  private Provider<Application> applicationProvider;

  private Provider<AppPreferences> provideAppPreferencesProvider;

  private Provider<StreamObserver> provideStreamObserverProvider;

  private Provider<RemoteConfigHelper> provideRemoteConfigProvider;

  private Provider<InMemoryStorage> provideImMemoryStorageProvider;

  private Provider<RepositoryHolder> provideRepositoryHolderProvider;

  private Provider<PeopleRepository> providePeopleRepositioryProvider;

  private Provider<ProfileHolder> provideProfileProvider;

  private Provider<StreamModel> provideStreamModelProvider;

  // Only Builder.build calls this, and only after the Application check passes, so initialize can
  // rely on builder.application and all three modules being non-null.
  private DaggerApplicationComponent(Builder builder) {
    initialize(builder);
  }

  // Returns a fresh builder on each call. The caller must pass an Application before build, or
  // build throws.
  public static ApplicationComponent.Builder builder() {
    return new Builder();
  }

  // Each factory receives the dependency Provider fields as they are at that moment, so a provider
  // must be assigned above any line that passes it. For example, moving the Context assignment
  // below the OkHttp one would hand the OkHttp factory a null provider. DoubleCheck.provider makes
  // the first get() create the object and every later get() return the cached one. It locks so
  // that concurrent first calls still produce a single instance.
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Needs only the application module, so its position among the assignments does not matter.
    this.providesAuthModelProvider =
        DoubleCheck.provider(
            ApplicationComponent_ApplicationModule_ProvidesAuthModelFactory.create(
                builder.applicationModule));

    this.providesInterceptorLoggerProvider =
        DoubleCheck.provider(
            NetworkModule_ProvidesInterceptorLoggerFactory.create(builder.networkModule));

    // Must be set before the Context provider below, which derives its Context from this
    // Application.
    this.applicationProvider = InstanceFactory.create(builder.application);

    this.providesContextProvider =
        DoubleCheck.provider(
            ApplicationComponent_ApplicationModule_ProvidesContextFactory.create(
                builder.applicationModule, applicationProvider));

    // Takes the logging interceptor and Context, both assigned above. Nothing is built until
    // something first asks for the client, directly or through Retrofit.
    this.providesOkHttpClientProvider =
        DoubleCheck.provider(
            NetworkModule_ProvidesOkHttpClientFactory.create(
                builder.networkModule, providesInterceptorLoggerProvider, providesContextProvider));

    this.providesRxJava2CallAdapterFactoryProvider =
        DoubleCheck.provider(
            NetworkModule_ProvidesRxJava2CallAdapterFactoryFactory.create(
                builder.networkModule));

    this.providesGsonConverterFactoryProvider =
        DoubleCheck.provider(
            NetworkModule_ProvidesGsonConverterFactoryFactory.create(builder.networkModule));

    // Combines the shared client with the RxJava2 call adapter factory and the Gson converter
    // factory, so all three fields must already be set. Every service created from this Retrofit
    // uses that one cached client.
    this.providesRetrofitProvider =
        DoubleCheck.provider(
            NetworkModule_ProvidesRetrofitFactory.create(
                builder.networkModule,
                providesOkHttpClientProvider,
                providesRxJava2CallAdapterFactoryProvider,
                providesGsonConverterFactoryProvider));

    // The end of the network chain. The first getAPI call creates the interceptor, Context,
    // client, adapter factory, converter factory and Retrofit in turn, and each stays cached
    // afterwards.
    this.provideGalvatroApiProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideGalvatroApiFactory.create(
                builder.networkModule, providesRetrofitProvider));

    // The converter factory above takes no Gson provider, so this instance reaches only the
    // preferences helper and getGson.
    this.prividesGsonProvider =
        DoubleCheck.provider(
            ApplicationComponent_ApplicationModule_PrividesGsonFactory.create(
                builder.applicationModule));

    this.provideProfileProvider =
        DoubleCheck.provider(
            ApplicationComponent_ApplicationModule_ProvideProfileFactory.create(
                builder.applicationModule));

    // One cached helper is shared by the profile repository, stream model and request options.
    // That is why it is assigned before all three.
    this.providePrefHelperProvider =
        DoubleCheck.provider(
            ApplicationComponent_ApplicationModule_ProvidePrefHelperFactory.create(
                builder.applicationModule, providesContextProvider, prividesGsonProvider));

    this.provideProfileRepoProvider =
        DoubleCheck.provider(
            ApplicationComponent_ApplicationModule_ProvideProfileRepoFactory.create(
                builder.applicationModule, providePrefHelperProvider));

    this.provideStreamModelProvider =
        DoubleCheck.provider(
            ApplicationComponent_ApplicationModule_ProvideStreamModelFactory.create(
                builder.applicationModule, providePrefHelperProvider));

    this.provideSimpleBusProvider =
        DoubleCheck.provider(
            ApplicationComponent_ApplicationModule_ProvideSimpleBusFactory.create(
                builder.applicationModule, providesContextProvider));

    this.provideNotificationHolderProvider =
        DoubleCheck.provider(
            ApplicationComponent_ApplicationModule_ProvideNotificationHolderFactory.create(
                builder.applicationModule));

    this.provideMessageUnreadRepoProvider =
        DoubleCheck.provider(
            ApplicationComponent_ApplicationModule_ProvideMessageUnreadRepoFactory.create(
                builder.applicationModule));

    this.provideRepositoryHolderProvider =
        DoubleCheck.provider(
            ApplicationComponent_ApplicationModule_ProvideRepositoryHolderFactory.create(
                builder.applicationModule));

    this.providePeopleRepositioryProvider =
        DoubleCheck.provider(
            ApplicationComponent_ApplicationModule_ProvidePeopleRepositioryFactory.create(
                builder.applicationModule));

    // Built once, from the shared preferences helper, on the first getRequestOptions call, and
    // reused for the component's lifetime.
    this.provideRequestOptionsProvider =
        DoubleCheck.provider(
            ApplicationComponent_ApplicationModule_ProvideRequestOptionsFactory.create(
                builder.applicationModule, providePrefHelperProvider));

    // Receives Context from the room module. The database object is created on the first
    // getDatabase call, not when the component is built.
    this.providesAppDatabase$carfriend_app_8_4_01_07_2021_releaseProvider =
        DoubleCheck.provider(
            RoomModule_ProvidesAppDatabase$carfriend_app_8_4_01_07_2021_releaseFactory.create(
                builder.roomModule, providesContextProvider));

    this.provideRemoteConfigProvider =
        DoubleCheck.provider(
            ApplicationComponent_ApplicationModule_ProvideRemoteConfigFactory.create(
                builder.applicationModule));

    this.provideImMemoryStorageProvider =
        DoubleCheck.provider(
            ApplicationComponent_ApplicationModule_ProvideImMemoryStorageFactory.create(
                builder.applicationModule));

    this.provideAppPreferencesProvider =
        DoubleCheck.provider(
            ApplicationComponent_ApplicationModule_ProvideAppPreferencesFactory.create(
                builder.applicationModule, providesContextProvider));

    // This and the few providers just above depend only on the application module, so none of them
    // constrains the order.
    this.provideStreamObserverProvider =
        DoubleCheck.provider(
            ApplicationComponent_ApplicationModule_ProvideStreamObserverFactory.create(
                builder.applicationModule));
  }

  // Each getter delegates to its provider. The first call creates the object, and later calls from
  // any thread return that same instance.
  @Override
  public AuthModel getAuthModel() {
    return providesAuthModelProvider.get();
  }

  @Override
  public void inject(GalvatroApp application) {}

  @Override
  public void inject(MainActivity mainActivity) {}

  @Override
  public GalvatroApiService getAPI() {
    return provideGalvatroApiProvider.get();
  }

  @Override
  public Gson getGson() {
    return prividesGsonProvider.get();
  }

  @Override
  public ProfileHolder getProfileHolder() {
    return provideProfileProvider.get();
  }

  @Override
  public PreferencesHelper getPreferenceHelper() {
    return providePrefHelperProvider.get();
  }

  @Override
  public MyProfileRepository getProfileRepository() {
    return provideProfileRepoProvider.get();
  }

  @Override
  public StreamModel getStreamModel() {
    return provideStreamModelProvider.get();
  }

  @Override
  public SimpleBus getSimpleBus() {
    return provideSimpleBusProvider.get();
  }

  @Override
  public NotificationRepository getNotificationRepo() {
    return provideNotificationHolderProvider.get();
  }

  @Override
  public MessageUnreadRepository getMessageUnreadRepo() {
    return provideMessageUnreadRepoProvider.get();
  }

  @Override
  public RepositoryHolder getRepositoryHolder() {
    return provideRepositoryHolderProvider.get();
  }

  @Override
  public PeopleRepository getPeopleRepo() {
    return providePeopleRepositioryProvider.get();
  }

  @Override
  public RequestOptions getRequestOptions() {
    return provideRequestOptionsProvider.get();
  }

  @Override
  public AppDatabase getDatabase() {
    return providesAppDatabase$carfriend_app_8_4_01_07_2021_releaseProvider.get();
  }

  @Override
  public RemoteConfigHelper getRemoteConfigHelper() {
    return provideRemoteConfigProvider.get();
  }

  @Override
  public InMemoryStorage inMemoryStorage() {
    return provideImMemoryStorageProvider.get();
  }

  @Override
  public AppPreferences getAppPreferences() {
    return provideAppPreferencesProvider.get();
  }

  @Override
  public StreamObserver getStreamObserver() {
    return provideStreamObserverProvider.get();
  }

  // Collects the Application and the three modules. No setter here assigns a module, so build
  // creates each one with its no-argument constructor.
  private static final class Builder implements ApplicationComponent.Builder {
    private Application application;

    private ApplicationModule applicationModule;

    private NetworkModule networkModule;

    private RoomModule roomModule;

    private Builder() {}

    @Override
    public Builder application(Application application) {
      // Preconditions.checkNotNull throws NullPointerException on null. A null Application
      // therefore fails here rather than later in build.
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    /**
     * Modules are filled in first, then the Application is checked. Calling build without
     * application(...) throws IllegalStateException with the message "android.app.Application must
     * be set". A second build call makes another component with the same Application and modules
     * but separate cached instances.
     */
    @Override
    public ApplicationComponent build() {
      if (applicationModule == null) {
        this.applicationModule = new ApplicationModule();
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (roomModule == null) {
        this.roomModule = new RoomModule();
      }
      if (application == null) {
        throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
      }
      return new DaggerApplicationComponent(this);
    }
  }
}
