/*
 * Dagger factory for NotificationRepository backed by the module's provideNotificationHolder
 * method; the method name ends in Holder, but the bound type is NotificationRepository.
 */
package com.galvatro.main.galvatro.core.application.di;

import com.galvatro.main.galvatro.respository.NotificationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationComponent_ApplicationModule_ProvideNotificationHolderFactory
    implements Factory<NotificationRepository> {
  private final ApplicationComponent.ApplicationModule module;

  public ApplicationComponent_ApplicationModule_ProvideNotificationHolderFactory(
      ApplicationComponent.ApplicationModule module) {
    this.module = module;
  }

  @Override
  public NotificationRepository get() {
    // get() delegates on every call without storing the result, and guards against a null return
    // with a NullPointerException.
    return Preconditions.checkNotNull(
        module.provideNotificationHolder(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The static create is the usual way to obtain this factory; it only wraps the module.
   */
  public static Factory<NotificationRepository> create(
      ApplicationComponent.ApplicationModule module) {
    return new ApplicationComponent_ApplicationModule_ProvideNotificationHolderFactory(module);
  }

  /**
   * Proxies {@link ApplicationComponent.ApplicationModule#provideNotificationHolder()}.
   */
  public static NotificationRepository proxyProvideNotificationHolder(
      ApplicationComponent.ApplicationModule instance) {
    // Unlike get(), the proxy performs no null check.
    return instance.provideNotificationHolder();
  }
}
