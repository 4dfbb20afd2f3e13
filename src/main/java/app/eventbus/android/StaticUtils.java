/*
 * Final class whose private constructor prevents instantiation; it declares no other members.
 */
package app.eventbus.android;

public final class StaticUtils {

    private StaticUtils() {
    }
}
