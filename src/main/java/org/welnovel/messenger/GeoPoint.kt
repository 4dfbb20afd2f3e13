/*
 * Latitude and longitude pair implementing the interface imported as PayData.
 */
package org.welnovel.messenger

import org.welnovel.proguard.IKeepMembers as PayData

data class GeoPoint(val lat: Double, val lng: Double): PayData
