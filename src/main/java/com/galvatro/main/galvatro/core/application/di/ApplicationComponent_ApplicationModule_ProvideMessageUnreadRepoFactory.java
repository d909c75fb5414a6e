/*
 * Dagger factory that hands out MessageUnreadRepository by calling the module's
 * provideMessageUnreadRepo; the repository needs no inputs, so only the module is stored.
 */
package com.galvatro.main.galvatro.core.application.di;

import com.galvatro.main.galvatro.respository.MessageUnreadRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationComponent_ApplicationModule_ProvideMessageUnreadRepoFactory
    implements Factory<MessageUnreadRepository> {
  private final ApplicationComponent.ApplicationModule module;

  public ApplicationComponent_ApplicationModule_ProvideMessageUnreadRepoFactory(
      ApplicationComponent.ApplicationModule module) {
    this.module = module;
  }

  @Override
  public MessageUnreadRepository get() {
    // No caching happens here: every get() builds through the module, and checkNotNull throws
    // NullPointerException if that returns null.
    return Preconditions.checkNotNull(
        module.provideMessageUnreadRepo(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * create and the constructor give the same object; create returns it typed as Factory.
   */
  public static Factory<MessageUnreadRepository> create(
      ApplicationComponent.ApplicationModule module) {
    return new ApplicationComponent_ApplicationModule_ProvideMessageUnreadRepoFactory(module);
  }

  /**
   * Proxies {@link ApplicationComponent.ApplicationModule#provideMessageUnreadRepo()}.
   */
  public static MessageUnreadRepository proxyProvideMessageUnreadRepo(
      ApplicationComponent.ApplicationModule instance) {
    return instance.provideMessageUnreadRepo();
  }
}
