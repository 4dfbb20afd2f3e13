/*
 * Mutable data class holding errno, v, poc and tip, tagged PayData.
 */
package org.welnovel.messenger

import org.welnovel.proguard.IKeepMembers as PayData

data class ResponsePOCObject (
        var errno: String,
        var v: Int,
        var poc: String,
        var tip: String
) : PayData
