/*
 * Wraps NetworkModule.providesRxJava2CallAdapterFactory as a Factory<CallAdapter.Factory> and
 * rejects a null result. Its return type is what the Retrofit factory's callAdapterFactoryProvider
 * requests.
 */
package com.galvatro.main.galvatro.core.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.CallAdapter;

/**
 * Each get() calls providesRxJava2CallAdapterFactory again. This class caches nothing.
 */
public final class NetworkModule_ProvidesRxJava2CallAdapterFactoryFactory implements Factory<CallAdapter.Factory> {
  private final NetworkModule module;

  public NetworkModule_ProvidesRxJava2CallAdapterFactoryFactory(
      NetworkModule module) {
    this.module = module;
  }

  @Override
  public CallAdapter.Factory get() {
    // Each call asks the module afresh; a null result throws instead of being returned.
    return Preconditions.checkNotNull(
        module.providesRxJava2CallAdapterFactory(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CallAdapter.Factory> create(
      NetworkModule module) {
    return new NetworkModule_ProvidesRxJava2CallAdapterFactoryFactory(module);
  }

  /**
   * Calls the module directly, without the null check.
   */
  public static CallAdapter.Factory proxyProvidesRxJava2CallAdapterFactory(
      NetworkModule instance) {
    return instance.providesRxJava2CallAdapterFactory();
  }
}
