/*
 * Holds one touch event's action, coordinates, pressure, device and size, and turns them into a
 * flat JSON object through JsonProvider.
 */
package org.welnovel.messenger

import org.json.JSONObject
import org.welnovel.CollectMessage.JsonProvider

data class TouchInfo(
        val action: String,
        val x: Float,
        val y: Float,
        val rawX: Float,
        val rawY: Float,
        val pressure: Float,
        val deviceId: Int,
        val size: Float
) : JsonProvider {

    override fun toJson(): JSONObject? {
        // Every field is non-null, so putOpt writes all eight keys. A NaN or infinite float makes
        // JSONObject throw, and the call then returns null instead of a partial object.
        return try {
            val json = JSONObject()
            json.putOpt("action", action)
            json.putOpt("x", x)
            json.putOpt("y", y)
            json.putOpt("rawX", rawX)
            json.putOpt("rawY", rawY)
            json.putOpt("pressure", pressure)
            json.putOpt("deviceId", deviceId)
            json.putOpt("size", size)
            json
        }catch (e: Exception){
            FileLog.w("get touch json error", e)
            null
        }
    }
}
