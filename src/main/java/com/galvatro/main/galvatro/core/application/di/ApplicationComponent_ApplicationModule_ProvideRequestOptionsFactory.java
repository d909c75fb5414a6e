/*
 * Produces Glide RequestOptions built by the module's provideRequestOptions from a
 * PreferencesHelper. get first resolves the helper from its provider, then calls the module and
 * rejects a null result. Because the helper must be obtained before the options can be built, a
 * provider that fails stops get before the module is reached.
 */
package com.galvatro.main.galvatro.core.application.di;

import com.bumptech.glide.request.RequestOptions;
import com.galvatro.main.galvatro.utils.PreferencesHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationComponent_ApplicationModule_ProvideRequestOptionsFactory
    implements Factory<RequestOptions> {
  private final ApplicationComponent.ApplicationModule module;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public ApplicationComponent_ApplicationModule_ProvideRequestOptionsFactory(
      ApplicationComponent.ApplicationModule module,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    this.module = module;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  @Override
  public RequestOptions get() {
    return Preconditions.checkNotNull(
        module.provideRequestOptions(preferencesHelperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RequestOptions> create(
      ApplicationComponent.ApplicationModule module,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new ApplicationComponent_ApplicationModule_ProvideRequestOptionsFactory(
        module, preferencesHelperProvider);
  }

  /**
   * Lets callers pass their own PreferencesHelper, bypassing the provider, and skips the null
   * check.
   */
  public static RequestOptions proxyProvideRequestOptions(
      ApplicationComponent.ApplicationModule instance, PreferencesHelper preferencesHelper) {
    return instance.provideRequestOptions(preferencesHelper);
  }
}
