package org.welnovel.messenger;

import androidx.databinding.BindingBuildInfo;

/**
 * Simple class which simply just marks @BindingBuildInfo annotation for compile.
 */
@BindingBuildInfo
public class ViewBindingMarker {
}
