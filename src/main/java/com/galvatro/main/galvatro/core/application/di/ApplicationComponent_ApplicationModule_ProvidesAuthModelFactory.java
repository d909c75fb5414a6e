/*
 * Supplies an AuthModel from the module's providesAuthModel and refuses null with a
 * NullPointerException. Its only state is the module reference set in the constructor, and create
 * and the constructor are interchangeable ways to build the factory.
 */
package com.galvatro.main.galvatro.core.application.di;

import com.galvatro.main.galvatro.models.AuthModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationComponent_ApplicationModule_ProvidesAuthModelFactory
    implements Factory<AuthModel> {
  private final ApplicationComponent.ApplicationModule module;

  public ApplicationComponent_ApplicationModule_ProvidesAuthModelFactory(
      ApplicationComponent.ApplicationModule module) {
    this.module = module;
  }

  @Override
  public AuthModel get() {
    return Preconditions.checkNotNull(
        module.providesAuthModel(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AuthModel> create(ApplicationComponent.ApplicationModule module) {
    return new ApplicationComponent_ApplicationModule_ProvidesAuthModelFactory(module);
  }

  /**
   * Calls providesAuthModel directly on the given module, without the null check.
   */
  public static AuthModel proxyProvidesAuthModel(ApplicationComponent.ApplicationModule instance) {
    return instance.providesAuthModel();
  }
}
