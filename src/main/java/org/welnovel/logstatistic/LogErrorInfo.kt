/*
 * Immutable DataModel record of an error; error_type is an Int, not a String.
 */
package org.welnovel.logstatistic

import model.DataModel

data class LogErrorInfo(
    val error_type: Int,
    val ter_type: String,
    val version: String,
    val channel: String,
    val user_id: Int,
    val key_id: Long,
    val timestamp: Int
) : DataModel
