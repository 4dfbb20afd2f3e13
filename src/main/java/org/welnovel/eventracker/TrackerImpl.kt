/*
 * Reports tracking events to the Adjust SDK, mapping REGISTE to a fixed event token.
 */
package org.welnovel.eventracker

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent

class TrackerImpl:ITracker{
    override fun trackEvent(event: EventTracker.TrackEvent) {
        when(event){
            EventTracker.TrackEvent.REGISTE->{
                // The constructor argument is the Adjust event token for registration.
                val adjustEvent=AdjustEvent("oh2cor")
                Adjust.trackEvent(adjustEvent)
            }
            else->{}
        }
    }
}
