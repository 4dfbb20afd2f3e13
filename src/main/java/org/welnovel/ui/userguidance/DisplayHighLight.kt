/*
 * Pairs a view to highlight with its click listener, display type and optional area.
 */
package org.welnovel.ui.userguidance

import android.view.View

data class DisplayHighLight constructor(var heightLightView:View?,var clickListener:View.OnClickListener?, var displayType:Int,var highLightArea: HighLightArea? = null)
