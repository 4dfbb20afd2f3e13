/*
 * Immutable pair of an integer icon value and a title string.
 */
package org.welnovel.ui.myviews

data class Info(val icon: Int, val title: String)
