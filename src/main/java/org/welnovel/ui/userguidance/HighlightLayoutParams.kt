package org.welnovel.ui.userguidance

/**
 * The name UserGuidanceManager's callers give a spotlight's area on the screen.
 */
typealias HighlightLayoutParams = HighLightArea
