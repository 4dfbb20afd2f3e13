package org.welnovel.ui.userguidance

/**
 * The name UserGuidanceManager's callers give a view to light up with its click and area.
 */
typealias HighlightItem = DisplayHighLight
