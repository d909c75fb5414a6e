/*
 * Builds an OkHttpClient for the graph. It reads an Interceptor and an Android Context from their
 * providers and passes both to NetworkModule.providesOkHttpClient. Both providers are read again
 * on every get(), and a null client fails fast through checkNotNull.
 */
package com.galvatro.main.galvatro.core.network.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Each get() takes its arguments from the providers and calls providesOkHttpClient again. This class
 * caches nothing.
 */
public final class NetworkModule_ProvidesOkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  /**
   * Source of the interceptor argument; read once per get().
   */
  private final Provider<Interceptor> loggerProvider;

  /**
   * Source of the Context argument; read once per get(), after the logger.
   */
  private final Provider<Context> contextProvider;

  public NetworkModule_ProvidesOkHttpClientFactory(
      NetworkModule module,
      Provider<Interceptor> loggerProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.loggerProvider = loggerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public OkHttpClient get() {
    // Java evaluates the arguments left to right: logger first, then context. If either provider
    // throws, the module is never called.
    return Preconditions.checkNotNull(
        module.providesOkHttpClient(loggerProvider.get(), contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(
      NetworkModule module,
      Provider<Interceptor> loggerProvider,
      Provider<Context> contextProvider) {
    return new NetworkModule_ProvidesOkHttpClientFactory(module, loggerProvider, contextProvider);
  }

  /**
   * Lets a caller supply the interceptor and context itself; no providers and no null check are
   * involved.
   */
  public static OkHttpClient proxyProvidesOkHttpClient(
      NetworkModule instance, Interceptor logger, Context context) {
    return instance.providesOkHttpClient(logger, context);
  }
}
