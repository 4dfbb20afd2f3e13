package org.welnovel.messenger;

import androidx.databinding.e_2;

/**
 * Simple class which simply just marks @e_2 annotation for compile.
 */
@e_2
public class ViewBindingMarker {
}
