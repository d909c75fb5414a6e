/*
 * Dagger factory for AppPreferences: get() pulls a Context from its provider and passes it to the
 * module's provideAppPreferences, returning whatever instance that builds. Nothing is cached here,
 * so each get() resolves the Context provider and calls the module again.
 */
package com.galvatro.main.galvatro.core.application.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.rentero.autopreferences.build.AppPreferences;

public final class ApplicationComponent_ApplicationModule_ProvideAppPreferencesFactory
    implements Factory<AppPreferences> {
  private final ApplicationComponent.ApplicationModule module;

  /**
   * Resolved lazily: the Context is fetched only when get() runs, not when the factory is
   * constructed.
   */
  private final Provider<Context> contextProvider;

  public ApplicationComponent_ApplicationModule_ProvideAppPreferencesFactory(
      ApplicationComponent.ApplicationModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppPreferences get() {
    // A null from the module fails here with a NullPointerException rather than reaching an
    // injection site.
    return Preconditions.checkNotNull(
        module.provideAppPreferences(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AppPreferences> create(
      ApplicationComponent.ApplicationModule module, Provider<Context> contextProvider) {
    return new ApplicationComponent_ApplicationModule_ProvideAppPreferencesFactory(
        module, contextProvider);
  }

  /** Proxies {@link ApplicationComponent.ApplicationModule#provideAppPreferences(Context)}. */
  public static AppPreferences proxyProvideAppPreferences(
      ApplicationComponent.ApplicationModule instance, Context context) {
    return instance.provideAppPreferences(context);
  }
}
