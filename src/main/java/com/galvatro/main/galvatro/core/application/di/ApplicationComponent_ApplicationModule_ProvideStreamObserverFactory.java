/*
 * Returns the StreamObserver produced by the module's provideStreamObserver, throwing a
 * NullPointerException with the stated message when it is null. Each get goes back to the module,
 * so the factory itself does not enforce a single observer instance.
 */
package com.galvatro.main.galvatro.core.application.di;

import com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_main.StreamObserver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationComponent_ApplicationModule_ProvideStreamObserverFactory
    implements Factory<StreamObserver> {
  private final ApplicationComponent.ApplicationModule module;

  public ApplicationComponent_ApplicationModule_ProvideStreamObserverFactory(
      ApplicationComponent.ApplicationModule module) {
    this.module = module;
  }

  @Override
  public StreamObserver get() {
    return Preconditions.checkNotNull(
        module.provideStreamObserver(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StreamObserver> create(ApplicationComponent.ApplicationModule module) {
    return new ApplicationComponent_ApplicationModule_ProvideStreamObserverFactory(module);
  }

  /**
   * Bypasses the null check applied in get and returns the module's result as it is.
   */
  public static StreamObserver proxyProvideStreamObserver(
      ApplicationComponent.ApplicationModule instance) {
    return instance.provideStreamObserver();
  }
}
