/*
 * Single-method callback that takes one value and returns nothing; andThen chains a second
 * callback after it.
 */
package com.galvatro.main.galvatro.core.framework.function;

import com.galvatro.main.galvatro.core.framework.Objects;

/**
 * Небольшая реализация стандартной либы
 */
@FunctionalInterface
public interface Consumer<T> {

    void accept(T t);

    /**
     * The result is the JDK's java.util.function.Consumer, not this interface; it calls this
     * accept first, then after's, with the same argument.
     */
    default java.util.function.Consumer<T> andThen(Consumer<? super T> after) {
        Objects.requireNonNull(after);

        return (T t) -> {
            accept(t);
            after.accept(t);
        };
    }
}
