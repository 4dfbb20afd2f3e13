/*
 * Pairs an action string with an orientation string as one DataModel value.
 */
package org.welnovel.messenger

import model.DataModel

data class ArgsOrientation(
    val action: String,
    val orientation: String
) : DataModel
