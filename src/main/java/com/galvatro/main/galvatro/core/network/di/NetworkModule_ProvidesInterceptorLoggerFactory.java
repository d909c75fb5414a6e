/*
 * Exposes NetworkModule.providesInterceptorLogger as a Factory<Interceptor> and rejects a null
 * result. Interceptor is also the type of the loggerProvider argument of
 * NetworkModule_ProvidesOkHttpClientFactory.
 */
package com.galvatro.main.galvatro.core.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Interceptor;

/**
 * Each get() calls providesInterceptorLogger again. This class caches nothing.
 */
public final class NetworkModule_ProvidesInterceptorLoggerFactory implements Factory<Interceptor> {
  private final NetworkModule module;

  public NetworkModule_ProvidesInterceptorLoggerFactory(
      NetworkModule module) {
    this.module = module;
  }

  @Override
  public Interceptor get() {
    // A null from the module throws here instead of reaching the HTTP client setup.
    return Preconditions.checkNotNull(
        module.providesInterceptorLogger(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Interceptor> create(
      NetworkModule module) {
    return new NetworkModule_ProvidesInterceptorLoggerFactory(module);
  }

  /**
   * Calls the module directly, without the null check.
   */
  public static Interceptor proxyProvidesInterceptorLogger(
      NetworkModule instance) {
    return instance.providesInterceptorLogger();
  }
}
