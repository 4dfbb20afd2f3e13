/*
 * Holds nothing; the private constructor stops any instance from being created.
 */
package com.jakewharton.rxbinding2;

public final class b_2 {
    private b_2() {
        // No instances.
    }
}
