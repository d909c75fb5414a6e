package com.galvatro.main.galvatro.core.framework.function;

/**
 * Небольшая реализация стандартной либы
 */
@FunctionalInterface
public interface Function<T, R> {

    R apply(T t);
}
