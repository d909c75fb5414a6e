/*
 * A Dagger factory whose single shared instance, returned by create, builds a new InMemoryStorage
 * on every get call and keeps no storage of its own.
 */
package com.galvatro.main.galvatro.persistance;

import dagger.internal.Factory;

public final class InMemoryStorage_Factory implements Factory<InMemoryStorage> {
  private static final InMemoryStorage_Factory INSTANCE = new InMemoryStorage_Factory();

  @Override
  public InMemoryStorage get() {
    return new InMemoryStorage();
  }

  public static Factory<InMemoryStorage> create() {
    return INSTANCE;
  }
}
