/*
 * Immutable binding record, Java-serializable; equality and hashCode compare all seven fields.
 */
package org.welnovel.messenger

import java.io.Serializable

data class QueryBindInfoData(
        val id: Long,
        val type: Int,
        val realName: String,
        val phone: String,
        val account: String,
        val bankCode: String,
        val bankName: String
) : Serializable
