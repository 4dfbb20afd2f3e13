/*
 * Records one touch gesture at a time as TouchInfo entries. A down clears the list and starts
 * recording. Moves and the up are appended only while recording is on. The list stays readable
 * after the up until the next down clears it.
 */
package org.welnovel.CollectMessage

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import org.welnovel.messenger.TouchInfo

class TouchRecorder : View.OnTouchListener {
  val events = mutableListOf<TouchInfo>()
  private var recording = false
  private val actionDown = "DOWN"
  private val actionMove = "MOVE"
  private val actionUp = "UP"

  private fun recordEvent(action: String, event: MotionEvent?) {
    val touchInfo = TouchInfo(
        action = action,
        x = event?.x ?: -1f,
        y = event?.y ?: -1f,
        rawX = event?.rawX ?: -1f,
        rawY = event?.rawY ?: -1f,
        pressure = event?.pressure ?: -1f,
        deviceId = event?.deviceId ?: 0,
        size = event?.size ?: -1f
    )
    events.add(touchInfo)
  }

  @SuppressLint("ClickableViewAccessibility")
  override fun onTouch(v: View?, event: MotionEvent?): Boolean {
    when (event?.action ?: -1) {
      MotionEvent.ACTION_DOWN -> {
        events.clear()
        recordEvent(actionDown, event)
        recording = true
      }
      MotionEvent.ACTION_MOVE -> {
        if (recording) {
          recordEvent(actionMove, event)
        }
      }
      MotionEvent.ACTION_UP -> {
        if (recording) {
          recordEvent(actionUp, event)
        }
        recording = false
      }
    }
    // Returning false leaves the touch unconsumed, so the view still handles it.
    return false
  }
}
