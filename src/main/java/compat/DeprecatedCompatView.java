/*
 * A deprecated ViewCompat subclass whose private constructor stops outside code from creating
 * instances.
 */
package compat;

import androidx.core.view.ViewCompat;

@Deprecated
public class DeprecatedCompatView extends ViewCompat {
    private DeprecatedCompatView() {}
}
