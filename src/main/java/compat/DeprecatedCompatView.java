package compat;

import androidx.core.view.p0_2;

@Deprecated
public class DeprecatedCompatView extends p0_2 {
    /**
     * Private constructor: no instance or subclass can be made outside this class.
     */
    private DeprecatedCompatView() {}
}
