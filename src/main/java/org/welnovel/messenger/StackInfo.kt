/*
 * Holds a class name and a method name and serializes them for JsonProvider consumers. Equality
 * and hashing use both strings.
 */
package org.welnovel.messenger

import org.json.JSONObject
import org.welnovel.CollectMessage.JsonProvider

data class StackInfo(val clazz: String, val method: String) : JsonProvider {


    /**
     * Builds a JSON object with keys "class" and "method". Any exception is logged and turned into
     * a null result.
     */
    override fun toJson(): JSONObject?{
        return try {
            JSONObject().apply {
                putOpt("class",clazz)
                putOpt("method",method)
            }
        }catch (e:Exception){
            FileLog.w("get stack json error",e)
            null
        }
    }

    override fun equals(other: Any?): Boolean {
        if(this === other) return true
        if (other !is StackInfo) return false
        if (this.clazz != other.clazz) return false
        if (this.method != other.method) return false
        return true
    }

    override fun hashCode(): Int {
        var result = clazz.hashCode()
        result = 31 * result + method.hashCode()
        return result
    }

}
