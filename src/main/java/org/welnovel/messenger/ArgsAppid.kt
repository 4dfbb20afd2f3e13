/*
 * Wraps one appid string as an immutable DataModel value.
 */
package org.welnovel.messenger

import model.DataModel

data class ArgsAppid(
    val appid: String
) : DataModel
