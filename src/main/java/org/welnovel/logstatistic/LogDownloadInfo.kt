/*
 * Immutable four-field DataModel record with no user or key id.
 */
package org.welnovel.logstatistic

import model.DataModel

data class LogDownloadInfo(
    val ter_type: String,
    val version: String,
    val channel: String,
    val timestamp: Int
) : DataModel
