/*
 * Receives each event forwarded by EventTracker once set as its tracker.
 */
package org.welnovel.eventracker

interface ITracker {
    fun trackEvent(event: EventTracker.TrackEvent)
}
