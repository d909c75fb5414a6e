/*
 * Dagger factory that produces Gson by delegating to the module's prividesGson method. Each get()
 * calls the module afresh, so any caching for the @Singleton scope happens outside this class.
 */
package com.galvatro.main.galvatro.core.application.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationComponent_ApplicationModule_PrividesGsonFactory implements Factory<Gson> {
  private final ApplicationComponent.ApplicationModule module;

  public ApplicationComponent_ApplicationModule_PrividesGsonFactory(
      ApplicationComponent.ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    // checkNotNull turns a null from the module into a NullPointerException with this message, so
    // null never enters the graph.
    return Preconditions.checkNotNull(
        module.prividesGson(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that only wraps the given module.
   */
  public static Factory<Gson> create(ApplicationComponent.ApplicationModule module) {
    return new ApplicationComponent_ApplicationModule_PrividesGsonFactory(module);
  }

  /** Proxies {@link ApplicationComponent.ApplicationModule#prividesGson()}. */
  public static Gson proxyPrividesGson(ApplicationComponent.ApplicationModule instance) {
    return instance.prividesGson();
  }
}
