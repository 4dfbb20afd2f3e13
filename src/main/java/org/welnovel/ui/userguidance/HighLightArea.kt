package org.welnovel.ui.userguidance

/**
 * The rectangle on the screen, in pixels, that a spotlight of a guidance step lights up.
 */
data class HighLightArea(var x: Int, var y: Int, var width: Int, var height: Int)
