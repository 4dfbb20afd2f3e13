/*
 * Holds token details, with expires_in stored as a String and nonce as a Boolean.
 */
package org.welnovel.messenger

import model.DataModel

data class OAuthTokenInfoData(
    val access_token: String,
    val expires_in: String,
    val token_type: String,
    val scope: String,
    val nonce: Boolean
) : DataModel
