/*
 * Provides the RxJava Scheduler returned by the module's providesUiScheduler and rejects null with
 * a NullPointerException. Its type matches the IO scheduler factory's, so mixing the two up would
 * compile without error; which factory is wired where decides which scheduler a caller gets.
 */
package com.galvatro.main.galvatro.core.application.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class ApplicationComponent_ApplicationModule_ProvidesUiSchedulerFactory
    implements Factory<Scheduler> {
  private final ApplicationComponent.ApplicationModule module;

  public ApplicationComponent_ApplicationModule_ProvidesUiSchedulerFactory(
      ApplicationComponent.ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Scheduler get() {
    return Preconditions.checkNotNull(
        module.providesUiScheduler(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Scheduler> create(ApplicationComponent.ApplicationModule module) {
    return new ApplicationComponent_ApplicationModule_ProvidesUiSchedulerFactory(module);
  }

  /**
   * Calls the module directly, without the null check.
   */
  public static Scheduler proxyProvidesUiScheduler(
      ApplicationComponent.ApplicationModule instance) {
    return instance.providesUiScheduler();
  }
}
