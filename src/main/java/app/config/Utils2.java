/*
 * Holder class with only a private constructor, so no instances can exist.
 */
package app.config;

public final class Utils2 {
    private Utils2() {
    }
}
