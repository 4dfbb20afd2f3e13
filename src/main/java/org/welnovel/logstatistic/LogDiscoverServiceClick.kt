/*
 * Immutable DataModel record of a service click; equality and hashing come from all seven fields.
 */
package org.welnovel.logstatistic

import model.DataModel

data class LogDiscoverServiceClick(
    val ter_type: String,
    val version: String,
    val channel: String,
    val key_id: Long,
    val user_id: Int,
    val service_type: Int,
    val timestamp: Int
) : DataModel
