/*
 * Creates a SimpleBus through the module's provideSimpleBus, passing it an Android Context taken
 * from contextProvider. Both dependencies are fixed at construction: the module reference and the
 * context provider, which create wraps into a new factory.
 */
package com.galvatro.main.galvatro.core.application.di;

import android.content.Context;

import com.galvatro.main.galvatro.bus.SimpleBus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationComponent_ApplicationModule_ProvideSimpleBusFactory
    implements Factory<SimpleBus> {
  private final ApplicationComponent.ApplicationModule module;

  private final Provider<Context> contextProvider;

  public ApplicationComponent_ApplicationModule_ProvideSimpleBusFactory(
      ApplicationComponent.ApplicationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SimpleBus get() {
    // The context is fetched again on every get, before the module method runs; a null bus raises
    // a NullPointerException with the stated message.
    return Preconditions.checkNotNull(
        module.provideSimpleBus(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SimpleBus> create(
      ApplicationComponent.ApplicationModule module,
      Provider<Context> contextProvider) {
    return new ApplicationComponent_ApplicationModule_ProvideSimpleBusFactory(
        module, contextProvider);
  }

  public static SimpleBus proxyProvideSimpleBus(
      ApplicationComponent.ApplicationModule instance, Context context) {
    return instance.provideSimpleBus(context);
  }
}
