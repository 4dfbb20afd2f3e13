/*
 * Mutable holder for a result code, an optional AuthToken and a message.
 */
package org.welnovel.messenger

import org.welnovel.proguard.IKeepMembers
import org.welnovel.ui.oauth.model.AuthToken

open class OauthResult : IKeepMembers {
    var code: Int = 0
    var data: AuthToken? = null
    var message: String = ""
}
