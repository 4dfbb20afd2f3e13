package org.welnovel.messenger

import payment.PayData

/**
 * A latitude/longitude pair passed as PayData.
 */
data class GeoPoint(val lat: Double, val lng: Double): PayData
