/*
 * Single-method boolean test on one value, with a static equality factory and defaults that
 * combine tests into new predicates.
 */
package com.galvatro.main.galvatro.core.framework.function;

import com.galvatro.main.galvatro.core.framework.Objects;

/**
 * Небольшая реализация стандартной либы
 */
@FunctionalInterface
public interface Predicate<T> {

    boolean test(T t);

    static <T> Predicate<T> isEqual(Object targetRef) {
        // A null target yields a predicate matching only null values, so equals is never called on
        // a null reference.
        return (null == targetRef)
                ? Objects::isNull
                : object -> targetRef.equals(object);
    }

    default Predicate<T> and(Predicate<? super T> other) {
        Objects.requireNonNull(other);
        // Short-circuits: other is not called when this test returns false.
        return (t) -> test(t) && other.test(t);
    }

    default Predicate<T> negate() {
        return (t) -> !test(t);
    }

    default Predicate<T> or(Predicate<? super T> other) {
        Objects.requireNonNull(other);
        // Short-circuits: other is called only when this test returns false.
        return (t) -> test(t) || other.test(t);
    }
}
