/*
 * Open, mutable response holding an integer code, a nullable AuthToken and a message.
 */
package org.welnovel.messenger

import model.DataModel
import org.welnovel.ui.oauth.model.AuthToken

open class OAuthResponse : DataModel {

    var code: Int = 0

    var data: AuthToken? = null

    var message: String = ""

}
