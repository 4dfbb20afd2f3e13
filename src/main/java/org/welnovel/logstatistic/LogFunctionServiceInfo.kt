/*
 * Immutable DataModel record bounded by two Int timestamps, start_timestamp and end_timestamp,
 * rather than one.
 */
package org.welnovel.logstatistic

import model.DataModel

data class LogFunctionServiceInfo(
    val ter_type: String,
    val version: String,
    val channel: String,
    val key_id: Long,
    val user_id: Int,
    val service_type: Int,
    val start_timestamp: Int,
    val end_timestamp: Int
) : DataModel
