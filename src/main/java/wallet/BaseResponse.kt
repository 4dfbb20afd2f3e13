/*
 * Base response with a status code, an integer e and a message, defaulting to 0, 0 and empty.
 */
package wallet

import org.welnovel.proguard.IKeepMembers as DataModel

open class BaseResponse: DataModel {
    var code:Int = 0
    var e:Int=0
    var message:String=""
}
