/*
 * Dagger factory that assembles PreferencesHelper from two upstream providers, Context and Gson,
 * and passes both to the module's providePrefHelper. The providers are read only inside get(), so
 * creating this factory does not create its dependencies, and each get() asks them again.
 */
package com.galvatro.main.galvatro.core.application.di;

import android.content.Context;

import com.galvatro.main.galvatro.utils.PreferencesHelper;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationComponent_ApplicationModule_ProvidePrefHelperFactory
    implements Factory<PreferencesHelper> {
  private final ApplicationComponent.ApplicationModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  public ApplicationComponent_ApplicationModule_ProvidePrefHelperFactory(
      ApplicationComponent.ApplicationModule module,
      Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public PreferencesHelper get() {
    // Arguments are resolved left to right, Context first and then Gson, and a null result from
    // the module becomes a NullPointerException.
    return Preconditions.checkNotNull(
        module.providePrefHelper(contextProvider.get(), gsonProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PreferencesHelper> create(
      ApplicationComponent.ApplicationModule module,
      Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    return new ApplicationComponent_ApplicationModule_ProvidePrefHelperFactory(
        module, contextProvider, gsonProvider);
  }

  /**
   * Proxies {@link ApplicationComponent.ApplicationModule#providePrefHelper(Context, Gson)}.
   */
  public static PreferencesHelper proxyProvidePrefHelper(
      ApplicationComponent.ApplicationModule instance, Context context, Gson gson) {
    // For callers that already hold the Context and Gson: no providers are consulted and no null
    // check is made.
    return instance.providePrefHelper(context, gson);
  }
}
