/*
 * Holds one geocode result: its address parts, formatted address, geometry, place id and types.
 */
package org.welnovel.messenger

import model.DataModel

data class GoogleGeocodeResultBean(
        val address_components: List<AddressComponent>,
        val formatted_address: String,
        val geometry: Geometry,
        val place_id: String,
        val types: List<String>
): DataModel
