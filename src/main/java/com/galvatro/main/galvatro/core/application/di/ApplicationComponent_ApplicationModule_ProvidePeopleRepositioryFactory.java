/*
 * Dagger factory producing PeopleRepository from the module's providePeopleRepositiory, a method
 * with no parameters, so the module is the only state kept.
 */
package com.galvatro.main.galvatro.core.application.di;

import com.galvatro.main.galvatro.respository.PeopleRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationComponent_ApplicationModule_ProvidePeopleRepositioryFactory
    implements Factory<PeopleRepository> {
  private final ApplicationComponent.ApplicationModule module;

  public ApplicationComponent_ApplicationModule_ProvidePeopleRepositioryFactory(
      ApplicationComponent.ApplicationModule module) {
    this.module = module;
  }

  @Override
  public PeopleRepository get() {
    // Each call reaches the module anew, and any scoping lives outside this class; a null return
    // raises NullPointerException with the message shown.
    return Preconditions.checkNotNull(
        module.providePeopleRepositiory(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PeopleRepository> create(ApplicationComponent.ApplicationModule module) {
    return new ApplicationComponent_ApplicationModule_ProvidePeopleRepositioryFactory(module);
  }

  /**
   * Proxies {@link ApplicationComponent.ApplicationModule#providePeopleRepositiory()}.
   */
  public static PeopleRepository proxyProvidePeopleRepositiory(
      ApplicationComponent.ApplicationModule instance) {
    // Direct call to the module method, without the null check that get() adds.
    return instance.providePeopleRepositiory();
  }
}
