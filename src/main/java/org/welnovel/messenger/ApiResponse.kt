/*
 * Mutable holder for a response code, message and optional AuthToken payload.
 */
package org.welnovel.messenger

import model.DataModel
import org.welnovel.ui.oauth.model.AuthToken

public open class ApiResponse : DataModel {
    var code: Int = 0
    var message: String = ""
    var data: AuthToken? = null
}
