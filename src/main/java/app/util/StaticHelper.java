/*
 * Final class with a private constructor, so it can be neither instantiated nor extended.
 */
package app.util;

public final class StaticHelper {

    private StaticHelper() {
    }
}
