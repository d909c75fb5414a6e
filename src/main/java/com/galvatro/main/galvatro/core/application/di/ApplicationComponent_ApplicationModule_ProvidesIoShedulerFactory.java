/*
 * Provides an RxJava Scheduler by calling the module's providesIoSheduler and turns a null result
 * into a NullPointerException. The UI scheduler factory also provides a Scheduler, so the two
 * differ only in which module method each calls.
 */
package com.galvatro.main.galvatro.core.application.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class ApplicationComponent_ApplicationModule_ProvidesIoShedulerFactory
    implements Factory<Scheduler> {
  private final ApplicationComponent.ApplicationModule module;

  public ApplicationComponent_ApplicationModule_ProvidesIoShedulerFactory(
      ApplicationComponent.ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Scheduler get() {
    return Preconditions.checkNotNull(
        module.providesIoSheduler(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Scheduler> create(ApplicationComponent.ApplicationModule module) {
    return new ApplicationComponent_ApplicationModule_ProvidesIoShedulerFactory(module);
  }

  /**
   * Calls providesIoSheduler directly, with no null check.
   */
  public static Scheduler proxyProvidesIoSheduler(
      ApplicationComponent.ApplicationModule instance) {
    return instance.providesIoSheduler();
  }
}
