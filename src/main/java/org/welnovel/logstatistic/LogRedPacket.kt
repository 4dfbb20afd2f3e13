/*
 * Immutable record of one red packet log entry, usable as a DataModel.
 */
package org.welnovel.logstatistic

import model.DataModel

data class LogRedPacket(
	val type: Int,
	val ter_type: String,
	val version: String,
	val channel: String,
	val user_id: Int,
	val start_timestamp: Int,
	val end_timestamp: Int
) : DataModel
