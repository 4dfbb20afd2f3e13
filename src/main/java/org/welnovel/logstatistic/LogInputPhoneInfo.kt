/*
 * Immutable DataModel record holding phone as a String alongside an Int timestamp.
 */
package org.welnovel.logstatistic

import model.DataModel

data class LogInputPhoneInfo(
    val ter_type: String,
    val version: String,
    val channel: String,
    val phone: String,
    val timestamp: Int
) : DataModel
