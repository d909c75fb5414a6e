/*
 * Hands out the RemoteConfigHelper returned by the module's provideRemoteConfig and rejects null.
 * get calls the module each time and keeps no instance of its own, so any single-instance
 * behaviour must come from the module or from a wrapper.
 */
package com.galvatro.main.galvatro.core.application.di;

import com.galvatro.main.galvatro.ui.dialog.rate.RemoteConfigHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationComponent_ApplicationModule_ProvideRemoteConfigFactory implements Factory<RemoteConfigHelper> {
  private final ApplicationComponent.ApplicationModule module;

  public ApplicationComponent_ApplicationModule_ProvideRemoteConfigFactory(ApplicationComponent.ApplicationModule module) {
    this.module = module;
  }

  @Override
  public RemoteConfigHelper get() {
    return Preconditions.checkNotNull(module.provideRemoteConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RemoteConfigHelper> create(ApplicationComponent.ApplicationModule module) {
    return new ApplicationComponent_ApplicationModule_ProvideRemoteConfigFactory(module);
  }

  /**
   * Meant for when the module is already at hand; unlike get, it does no null check.
   */
  public static RemoteConfigHelper proxyProvideRemoteConfig(ApplicationComponent.ApplicationModule instance) {
    return instance.provideRemoteConfig();
  }
}
