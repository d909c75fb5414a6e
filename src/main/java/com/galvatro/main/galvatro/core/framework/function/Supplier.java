package com.galvatro.main.galvatro.core.framework.function;

/**
 * Небольшая реализация стандартной либы
 */
@FunctionalInterface
public interface Supplier<T> {
  /**
   * Single abstract method, so a lambda or method reference can implement it.
   */
  T get();
}
