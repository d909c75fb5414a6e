/*
 * Builds an AppDatabase by passing a Context from the injected provider to the RoomModule's
 * database-providing method and rejecting a null result. Each get() call repeats this, so any
 * reuse of one database instance has to come from the module or the component's scoping.
 */
package com.galvatro.main.galvatro.persistance.room.di;

import android.content.Context;

import com.galvatro.main.galvatro.persistance.room.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RoomModule_ProvidesAppDatabase$carfriend_app_8_3_11_01_07_2021_releaseFactory
    implements Factory<AppDatabase> {
  private final RoomModule module;

  private final Provider<Context> contextProvider;

  public RoomModule_ProvidesAppDatabase$carfriend_app_8_3_11_01_07_2021_releaseFactory(
      RoomModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppDatabase get() {
    // A Context is fetched from the provider on every call. If the module returns null,
    // checkNotNull throws a NullPointerException with the given message rather than passing null
    // on to the caller.
    return Preconditions.checkNotNull(
        module.providesAppDatabase$carfriend_app_8_4_01_07_2021_release(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * This static entry point wraps the module and provider in a new factory and does no other work.
   */
  public static Factory<AppDatabase> create(
      RoomModule module, Provider<Context> contextProvider) {
    return new RoomModule_ProvidesAppDatabase$carfriend_app_8_3_11_01_07_2021_releaseFactory(module, contextProvider);
  }
}
