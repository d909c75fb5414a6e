/*
 * Unchecked exception for a missing element; the message constructor passes its text to
 * RuntimeException, and the no-argument one leaves the message null.
 */
package com.galvatro.main.galvatro.core.framework;

/**
 * Небольшая реализация стандартной либы
 */
public class NoSuchElementException extends RuntimeException {

    private static final long serialVersionUID = 6769829250639411880L;

    public NoSuchElementException() {
    }

    public NoSuchElementException(String message) {
        super(message);
    }
}
