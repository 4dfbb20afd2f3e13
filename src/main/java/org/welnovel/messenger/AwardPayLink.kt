package org.welnovel.messenger

import model.DataModel

/** Describes a award of pay link.
 *
 * * @member award whether gain the award
 * * @member url the pay link
 */
data class AwardPayLink(var award: Boolean = false, var url: String = "") : DataModel
