/*
 * Records a single touch gesture as DOWN, MOVE and UP samples without consuming the event.
 * ACTION_DOWN clears the list and starts recording. Moves and the final up are kept only after a
 * down, and the up stops recording. As a result, getTouchInfos holds only the most recent gesture.
 */
package org.welnovel.CollectMessage

import android.view.MotionEvent
import android.view.View

import org.welnovel.messenger.TouchInfo

class TouchListener:View.OnTouchListener{
    private val downEvent="DOWN"
    private val moveEvent="MOVE"
    private val upEvent="UP"

    private var touchDown=false

    private val touchInfoList=mutableListOf<TouchInfo>()
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // A null event maps to -1, which matches no branch, so it is ignored.
        when(event?.action?:-1){
            MotionEvent.ACTION_DOWN->{
                touchInfoList.clear()
                addTouchInfo(downEvent,event)
                touchDown=true
            }
            MotionEvent.ACTION_MOVE->{
                if(touchDown){
                    addTouchInfo(moveEvent,event)
                }
            }
            MotionEvent.ACTION_UP->{
                if(touchDown){
                    addTouchInfo(upEvent,event)
                }
                touchDown=false
            }
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false
    }

    fun getTouchInfos():List<TouchInfo>{
        // Returns the live mutable list, which the next ACTION_DOWN empties.
        return touchInfoList
    }

    private fun addTouchInfo(eventType:String,event: MotionEvent?){
        touchInfoList.add(TouchInfo(
            action = eventType,
            x = event?.x?:-1F,
            y = event?.y?:-1F,
            rawX = event?.rawX?:-1F,
            rawY = event?.rawY?:-1F,
            pressure = event?.pressure?:-1F,
            deviceId = event?.deviceId?:0,
            size = event?.size?:-1F
        ))
    }
}
