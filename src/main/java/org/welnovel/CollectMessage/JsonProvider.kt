/*
 * A single-method contract for objects that can render themselves as a JSONObject, or as null.
 */
package org.welnovel.CollectMessage

import org.json.JSONObject

interface JsonProvider {
    fun toJson():JSONObject?
}
