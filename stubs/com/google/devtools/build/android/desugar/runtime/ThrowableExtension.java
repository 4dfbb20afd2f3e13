// Stands in for the desugar runtime's ThrowableExtension, a helper that the Android build tools
// inject and that no registry serves. On Java 7+ runtimes Throwable does the work itself.
package com.google.devtools.build.android.desugar.runtime;

/** Throwable methods, called the way desugared code calls them. */
public final class ThrowableExtension {
    private ThrowableExtension() {
    }

    public static void printStackTrace(Throwable throwable) {
        throwable.printStackTrace();
    }
}
