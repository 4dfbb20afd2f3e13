/*
 * Forwards events to the installed ITracker and drops them while none is set.
 */
package org.welnovel.eventracker

object EventTracker {
    var tracker:ITracker?=null

    fun trackEvent(event:TrackEvent){
        tracker?.trackEvent(event)
    }

    enum class TrackEvent{
        REGISTE
    }
}
