/*
 * Produces a Retrofit for the graph. It gathers an OkHttpClient, a CallAdapter.Factory and a
 * GsonConverterFactory from three providers and passes them to NetworkModule.providesRetrofit. The
 * three provider types match what the OkHttpClient, RxJava2 call adapter and Gson converter
 * factories in this package return. Retrofit is the type the GalvatroApi factory's
 * retrofitProvider needs. Nothing is cached, so each get() repeats the whole chain beneath it.
 */
package com.galvatro.main.galvatro.core.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Each get() takes its arguments from the providers and calls providesRetrofit again. This class
 * caches nothing.
 */
public final class NetworkModule_ProvidesRetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  /**
   * HTTP client passed as the first argument to providesRetrofit.
   */
  private final Provider<OkHttpClient> clientProvider;

  /**
   * Call adapter factory, the second argument; its type matches what the RxJava2 call adapter
   * factory returns.
   */
  private final Provider<CallAdapter.Factory> callAdapterFactoryProvider;

  /**
   * Converter factory, the third argument.
   */
  private final Provider<GsonConverterFactory> converterFactoryProvider;

  public NetworkModule_ProvidesRetrofitFactory(
      NetworkModule module,
      Provider<OkHttpClient> clientProvider,
      Provider<CallAdapter.Factory> callAdapterFactoryProvider,
      Provider<GsonConverterFactory> converterFactoryProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.callAdapterFactoryProvider = callAdapterFactoryProvider;
    this.converterFactoryProvider = converterFactoryProvider;
  }

  @Override
  public Retrofit get() {
    // The providers are read left to right (client, call adapter, converter) before the module
    // runs. A failure in any of them stops the build, and a null Retrofit throws.
    return Preconditions.checkNotNull(
        module.providesRetrofit(clientProvider.get(), callAdapterFactoryProvider.get(), converterFactoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Retrofit> create(
      NetworkModule module,
      Provider<OkHttpClient> clientProvider,
      Provider<CallAdapter.Factory> callAdapterFactoryProvider,
      Provider<GsonConverterFactory> converterFactoryProvider) {
    return new NetworkModule_ProvidesRetrofitFactory(module, clientProvider, callAdapterFactoryProvider, converterFactoryProvider);
  }

  /**
   * Builds a Retrofit from inputs the caller already holds, with no provider lookups and no null
   * check.
   */
  public static Retrofit proxyProvidesRetrofit(
      NetworkModule instance, OkHttpClient client, CallAdapter.Factory callAdapterFactory, GsonConverterFactory converterFactory) {
    return instance.providesRetrofit(client, callAdapterFactory, converterFactory);
  }
}
