/*
 * Contract for objects that can present their content as an org.json JSONObject.
 */
package org.welnovel.CollectMessage

import org.json.JSONObject

interface JsonData {
    val jsonObject: JSONObject
}
