/*
 * Unchecked exception that carries only a message, which callers supply at throw time.
 */
package com.galvatro.main.galvatro.common.exceptions;

public final class MethodNotCalledException extends RuntimeException {
    public MethodNotCalledException(String message) {
        super(message);
    }
}
