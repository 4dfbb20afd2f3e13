/*
 * Groups a plus code, a list of geocode results and a status string.
 */
package org.welnovel.messenger

import model.DataModel

data class GoogleGeocodeData(
        val plus_code : PlusCode,
        val results : List<GoogleGeocodeResultBean>,
        val status : String
): DataModel {
}
