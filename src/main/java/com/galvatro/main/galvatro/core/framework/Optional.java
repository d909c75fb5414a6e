/*
 * Holds one value that may be absent, with a null value standing for absence. ofNullable and map
 * route every null to the single shared EMPTY instance, and the other methods test the value for
 * null before they act.
 */
package com.galvatro.main.galvatro.core.framework;

import com.galvatro.main.galvatro.core.framework.function.Consumer;
import com.galvatro.main.galvatro.core.framework.function.Function;
import com.galvatro.main.galvatro.core.framework.function.Predicate;

/**
 * Небольшая реализация стандартной либы: a value that may be absent. A step of map that gives null
 * turns the chain empty.
 */
public final class Optional<T> {

    /**
     * All empty results share this one instance. The unchecked cast in empty() never hands out a
     * wrongly typed value, because EMPTY holds none.
     */
    private static final Optional<?> EMPTY = new Optional<>(null);

    private final T value;

    private Optional(T value) {
        this.value = value;
    }

    @SuppressWarnings("unchecked")
    public static <T> Optional<T> empty() {
        return (Optional<T>) EMPTY;
    }

    public static <T> Optional<T> ofNullable(T value) {
        return value == null ? Optional.<T>empty() : new Optional<>(value);
    }

    public T get() {
        if (value == null) {
            throw new NoSuchElementException("No value present");
        }
        return value;
    }

    public boolean isPresent() {
        return value != null;
    }

    public void ifPresent(Consumer<? super T> consumer) {
        if (value != null) {
            consumer.accept(value);
        }
    }

    public Optional<T> filter(Predicate<? super T> predicate) {
        Objects.requireNonNull(predicate);
        // When the value is absent, the predicate is not called. When the value passes, the same
        // instance is returned rather than a copy; for example, ofNullable(5) with x > 3 returns
        // itself, and with x > 9 returns EMPTY.
        return isPresent() && predicate.test(value) ? this : Optional.<T>empty();
    }

    public <U> Optional<U> map(Function<? super T, ? extends U> mapper) {
        Objects.requireNonNull(mapper);
        // When the value is absent, the mapper is not called. A present value is wrapped by
        // ofNullable, so a null result from the mapper becomes EMPTY.
        return isPresent() ? Optional.<U>ofNullable(mapper.apply(value)) : Optional.<U>empty();
    }

    public T orElse(T other) {
        // Returns other unchanged, so orElse(null) on an empty Optional returns null.
        return value != null ? value : other;
    }
}
