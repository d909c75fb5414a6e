/*
 * Supplies GalvatroApiService to the dependency graph. Each get() asks the retrofit provider for a
 * Retrofit and passes it to NetworkModule.provideGalvatroApi, so the service depends on whatever
 * Retrofit that provider yields. A null service makes Preconditions.checkNotNull throw a
 * NullPointerException with the message shown in get().
 */
package com.galvatro.main.galvatro.core.network.di;

import com.galvatro.main.galvatro.data.remote.GalvatroApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Each get() takes its arguments from the providers and calls provideGalvatroApi again. This class
 * caches nothing.
 */
public final class NetworkModule_ProvideGalvatroApiFactory implements Factory<GalvatroApiService> {
  /**
   * Module instance whose provideGalvatroApi builds the service; the same module serves every
   * get().
   */
  private final NetworkModule module;

  /**
   * Asked for a Retrofit on every get(); whether that is the same instance each time depends on
   * how this provider was built.
   */
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideGalvatroApiFactory(
      NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public GalvatroApiService get() {
    // The Retrofit is fetched before the module call, so an exception from the provider leaves
    // provideGalvatroApi uncalled.
    return Preconditions.checkNotNull(
        module.provideGalvatroApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GalvatroApiService> create(
      NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideGalvatroApiFactory(module, retrofitProvider);
  }

  /**
   * Direct path for callers that already hold a Retrofit: no provider lookup and no null check.
   */
  public static GalvatroApiService proxyProvideGalvatroApi(
      NetworkModule instance, Retrofit retrofit) {
    return instance.provideGalvatroApi(retrofit);
  }
}
