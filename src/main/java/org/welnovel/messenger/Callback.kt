/*
 * Declares notifications for start, stop, cancellation and pause-state changes.
 */
package org.welnovel.messenger

interface Callback{
     fun onStart()
     fun onStop()
     fun onCancel()
     fun onPausedChanged(paused:Boolean)
}
