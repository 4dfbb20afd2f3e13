/*
 * Describes an email request by keyId and action, and every other field has a default value.
 */
package org.welnovel.messenger

import model.DataModel

data class EmailRequest(
    val keyId: Long,
    val action: String,
    val email: String = "",
    val oldemail: String = "",
    val type: Int = 0,
    val code: String = "",
    val pwd: String = "",
    val pubKeyId: Int = 0
) : DataModel
