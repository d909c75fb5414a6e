/*
 * Supplies a ProfileHolder by calling the module's provideProfile on every get, throwing a
 * NullPointerException with the stated message if the module returns null.
 */
package com.galvatro.main.galvatro.core.application.di;

import com.galvatro.main.galvatro.data.holder.ProfileHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationComponent_ApplicationModule_ProvideProfileFactory
    implements Factory<ProfileHolder> {
  private final ApplicationComponent.ApplicationModule module;

  public ApplicationComponent_ApplicationModule_ProvideProfileFactory(
      ApplicationComponent.ApplicationModule module) {
    this.module = module;
  }

  @Override
  public ProfileHolder get() {
    return Preconditions.checkNotNull(
        module.provideProfile(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ProfileHolder> create(ApplicationComponent.ApplicationModule module) {
    return new ApplicationComponent_ApplicationModule_ProvideProfileFactory(module);
  }

  /**
   * Calls the same module method as get but skips the null check, so a null from provideProfile
   * reaches the caller unchanged.
   */
  public static ProfileHolder proxyProvideProfile(ApplicationComponent.ApplicationModule instance) {
    return instance.provideProfile();
  }
}
