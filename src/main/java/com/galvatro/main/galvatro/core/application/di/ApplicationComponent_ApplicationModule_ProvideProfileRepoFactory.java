/*
 * Builds a MyProfileRepository by taking a PreferencesHelper from its provider and handing it to
 * the module's provideProfileRepo. Nothing is cached here: each get asks the provider again and
 * calls the module method again. Whether instances are shared therefore depends on the provider
 * and on any scoping wrapped around this factory.
 */
package com.galvatro.main.galvatro.core.application.di;

import com.galvatro.main.galvatro.respository.MyProfileRepository;
import com.galvatro.main.galvatro.utils.PreferencesHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationComponent_ApplicationModule_ProvideProfileRepoFactory
    implements Factory<MyProfileRepository> {
  private final ApplicationComponent.ApplicationModule module;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public ApplicationComponent_ApplicationModule_ProvideProfileRepoFactory(
      ApplicationComponent.ApplicationModule module,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    this.module = module;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  @Override
  public MyProfileRepository get() {
    // Checking the module result for null raises a NullPointerException with this message, so a
    // null repository never reaches the code that asked for it.
    return Preconditions.checkNotNull(
        module.provideProfileRepo(preferencesHelperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MyProfileRepository> create(
      ApplicationComponent.ApplicationModule module,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new ApplicationComponent_ApplicationModule_ProvideProfileRepoFactory(
        module, preferencesHelperProvider);
  }

  public static MyProfileRepository proxyProvideProfileRepo(
      ApplicationComponent.ApplicationModule instance, PreferencesHelper preferencesHelper) {
    return instance.provideProfileRepo(preferencesHelper);
  }
}
