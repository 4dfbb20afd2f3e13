/*
 * Holds one spotlight: its display type, frame placement, corner radius and click listener.
 */
package org.welnovel.ui.userguidance

import android.view.View
import android.widget.FrameLayout

data class SpotLightDisplay(var type: Int
        , var spotlightLp: FrameLayout.LayoutParams? = null
        , var corner: Float = 60f
        , var clickListener: View.OnClickListener? = null
)
