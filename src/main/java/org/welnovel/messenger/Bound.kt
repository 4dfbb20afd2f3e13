/*
 * Pairs a northeast and a southwest GeoPoint into one immutable value.
 */
package org.welnovel.messenger

import org.welnovel.proguard.IKeepMembers as PayData

data class Bound(
		val northeast: GeoPoint,
		val southwest: GeoPoint
):PayData
