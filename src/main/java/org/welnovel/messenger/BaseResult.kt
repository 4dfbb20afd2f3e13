/*
 * Base result with a success flag, numeric code and message, starting unsuccessful with code -1.
 */
package org.welnovel.messenger

import org.welnovel.proguard.IKeepMembers as DataModel
open class BaseResult : DataModel {
    var success: Boolean = false
    var code = -1
    var message = ""
}
