/*
 * Open generic envelope with a nullable `detail` payload of type T, an integer `e` defaulting to
 * 0, and a message defaulting to empty.
 */
package org.welnovel.messenger.pwdRp

import org.welnovel.proguard.IKeepMembers as DataModel

open class PwdRpResponse<T> : DataModel {
    var detail:T? = null
    var e: Int = 0
    var message: String = ""
}
