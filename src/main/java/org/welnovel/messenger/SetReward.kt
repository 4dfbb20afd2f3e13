/*
 * Mutable coin type with max and min bounds, defaulting to empty and zero.
 */
package org.welnovel.messenger

import model.DataModel

data class SetReward(var cointype: String = "", var max: Double = 0.0, var min: Double = 0.0) : DataModel
