/*
 * Callback contract for start, toggle, pause and release events.
 */
package org.welnovel.messenger

interface ActionListener {
	fun onStart()
	fun onToggle(value :Boolean)
	fun onPause()
	fun onRelease()
}
