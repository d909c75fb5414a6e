/*
 * Supplies a StreamModel that the module's provideStreamModel builds from a PreferencesHelper. The
 * helper comes from preferencesHelperProvider on each get, so the module receives whatever that
 * provider currently yields, and this factory keeps no instance between calls.
 */
package com.galvatro.main.galvatro.core.application.di;

import com.galvatro.main.galvatro.models.StreamModel;
import com.galvatro.main.galvatro.utils.PreferencesHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationComponent_ApplicationModule_ProvideStreamModelFactory
    implements Factory<StreamModel> {
  private final ApplicationComponent.ApplicationModule module;

  /**
   * Source of the PreferencesHelper, read lazily in get rather than at construction, so a helper
   * is not needed yet when the factory is built.
   */
  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public ApplicationComponent_ApplicationModule_ProvideStreamModelFactory(
      ApplicationComponent.ApplicationModule module,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    this.module = module;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  @Override
  public StreamModel get() {
    return Preconditions.checkNotNull(
        module.provideStreamModel(preferencesHelperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StreamModel> create(
      ApplicationComponent.ApplicationModule module,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new ApplicationComponent_ApplicationModule_ProvideStreamModelFactory(
        module, preferencesHelperProvider);
  }

  /**
   * Makes the same module call as get, but with a helper the caller supplies and no null check.
   */
  public static StreamModel proxyProvideStreamModel(
      ApplicationComponent.ApplicationModule instance, PreferencesHelper preferencesHelper) {
    return instance.provideStreamModel(preferencesHelper);
  }
}
