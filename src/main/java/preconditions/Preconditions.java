/*
 * A null-check helper that returns its argument, so the check fits inline. Its constructor throws,
 * which also blocks reflective instantiation.
 */
package preconditions;

import java.util.Objects;

public final class Preconditions {
    private Preconditions() {
        throw new AssertionError("No instances.");
    }

    public static <T> T checkNotNull(T obj, String message) {
        Objects.requireNonNull(obj, message);
        return obj;
    }
}
