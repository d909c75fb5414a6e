// Stand-in for androidx.room:room-rxjava2, not served by any registry here: the error of a Single query that found
// no row.
package androidx.room;

/**
 * Thrown by a query returning a Single when the query matched no row.
 */
public class EmptyResultSetException extends RuntimeException {
    public EmptyResultSetException(String message) {
        super(message);
    }
}
