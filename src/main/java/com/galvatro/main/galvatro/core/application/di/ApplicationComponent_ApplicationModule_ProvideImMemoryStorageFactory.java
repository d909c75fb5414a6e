/*
 * Dagger factory that yields InMemoryStorage through the module's provideImMemoryStorage method,
 * which takes no dependencies, so the factory holds only the module instance.
 */
package com.galvatro.main.galvatro.core.application.di;

import com.galvatro.main.galvatro.persistance.InMemoryStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationComponent_ApplicationModule_ProvideImMemoryStorageFactory
    implements Factory<InMemoryStorage> {
  private final ApplicationComponent.ApplicationModule module;

  public ApplicationComponent_ApplicationModule_ProvideImMemoryStorageFactory(
      ApplicationComponent.ApplicationModule module) {
    this.module = module;
  }

  @Override
  public InMemoryStorage get() {
    // Each get() calls the module again; a null result is rejected with a NullPointerException
    // carrying the message below.
    return Preconditions.checkNotNull(
        module.provideImMemoryStorage(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<InMemoryStorage> create(ApplicationComponent.ApplicationModule module) {
    return new ApplicationComponent_ApplicationModule_ProvideImMemoryStorageFactory(module);
  }

  /**
   * Proxies {@link ApplicationComponent.ApplicationModule#provideImMemoryStorage()}.
   */
  public static InMemoryStorage proxyProvideImMemoryStorage(
      ApplicationComponent.ApplicationModule instance) {
    // The proxy skips the null check and returns the module's result unchanged.
    return instance.provideImMemoryStorage();
  }
}
