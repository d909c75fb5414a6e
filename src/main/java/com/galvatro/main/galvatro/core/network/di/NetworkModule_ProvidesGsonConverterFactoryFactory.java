/*
 * Exposes NetworkModule.providesGsonConverterFactory as a Factory<GsonConverterFactory>, turning a
 * null result into a NullPointerException with the message in get(). The type it returns is the
 * one the Retrofit factory's converterFactoryProvider asks for.
 */
package com.galvatro.main.galvatro.core.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Each get() calls providesGsonConverterFactory again. This class caches nothing.
 */
public final class NetworkModule_ProvidesGsonConverterFactoryFactory implements Factory<GsonConverterFactory> {
  private final NetworkModule module;

  public NetworkModule_ProvidesGsonConverterFactoryFactory(
      NetworkModule module) {
    this.module = module;
  }

  @Override
  public GsonConverterFactory get() {
    // checkNotNull hands back the value unchanged when it is non-null, so get() never returns
    // null.
    return Preconditions.checkNotNull(
        module.providesGsonConverterFactory(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GsonConverterFactory> create(
      NetworkModule module) {
    return new NetworkModule_ProvidesGsonConverterFactoryFactory(module);
  }

  /**
   * Calls the module directly and skips the null check in get().
   */
  public static GsonConverterFactory proxyProvidesGsonConverterFactory(
      NetworkModule instance) {
    return instance.providesGsonConverterFactory();
  }
}
