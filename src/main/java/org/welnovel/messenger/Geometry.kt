/*
 * Groups a GeoPoint location, its location_type string and two Bound areas, bounds and viewport.
 */
package org.welnovel.messenger

import org.welnovel.proguard.IKeepMembers as PayData

data class Geometry(
        val bounds: Bound,
        val location: GeoPoint,
        val location_type: String,
        val viewport: Bound

) : PayData
