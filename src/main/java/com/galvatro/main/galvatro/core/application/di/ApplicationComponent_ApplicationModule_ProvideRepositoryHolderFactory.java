/*
 * Obtains a RepositoryHolder from the module's provideRepositoryHolder on each get and fails with
 * a NullPointerException if the module returns null. The factory keeps only the module reference,
 * so repeated get calls return whatever the module hands back each time, whether fresh or shared.
 */
package com.galvatro.main.galvatro.core.application.di;

import com.galvatro.main.galvatro.respository.RepositoryHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationComponent_ApplicationModule_ProvideRepositoryHolderFactory implements Factory<RepositoryHolder> {
  private final ApplicationComponent.ApplicationModule module;

  public ApplicationComponent_ApplicationModule_ProvideRepositoryHolderFactory(ApplicationComponent.ApplicationModule module) {
    this.module = module;
  }

  @Override
  public RepositoryHolder get() {
    return Preconditions.checkNotNull(module.provideRepositoryHolder(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RepositoryHolder> create(ApplicationComponent.ApplicationModule module) {
    return new ApplicationComponent_ApplicationModule_ProvideRepositoryHolderFactory(module);
  }

  /**
   * Calls the module directly with no null check.
   */
  public static RepositoryHolder proxyProvideRepositoryHolder(ApplicationComponent.ApplicationModule instance) {
    return instance.provideRepositoryHolder();
  }
}
