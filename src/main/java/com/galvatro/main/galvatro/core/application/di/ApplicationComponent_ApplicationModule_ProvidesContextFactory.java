/*
 * A Dagger factory that supplies a Context by passing the Application from its provider to the
 * module's providesContext. Static create() builds the factory from a module and a provider.
 * proxyProvidesContext calls the module method directly with a given Application and skips the
 * null check that get() applies.
 */
package com.galvatro.main.galvatro.core.application.di;

import android.app.Application;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Each get() takes the Application from its provider and calls providesContext again. This class
 * caches no Context.
 */
public final class ApplicationComponent_ApplicationModule_ProvidesContextFactory
    implements Factory<Context> {
  private final ApplicationComponent.ApplicationModule module;

  private final Provider<Application> applicationProvider;

  /**
   * Stores both arguments as given; no null check happens until get() uses them.
   */
  public ApplicationComponent_ApplicationModule_ProvidesContextFactory(
      ApplicationComponent.ApplicationModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Context get() {
    // If providesContext returns null, checkNotNull throws a NullPointerException with this
    // message, so get() never returns null.
    return Preconditions.checkNotNull(
        module.providesContext(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Context> create(
      ApplicationComponent.ApplicationModule module,
      Provider<Application> applicationProvider) {
    return new ApplicationComponent_ApplicationModule_ProvidesContextFactory(
        module, applicationProvider);
  }

  public static Context proxyProvidesContext(
      ApplicationComponent.ApplicationModule instance, Application application) {
    // Unlike get(), the result is not checked, so a null from providesContext reaches the caller.
    return instance.providesContext(application);
  }
}
