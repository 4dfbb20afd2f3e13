/*
 * Holds trade and result numbers, and its supertype is IKeepMembers imported under the alias
 * DataModel.
 */
package org.welnovel.messenger

import org.welnovel.proguard.IKeepMembers as DataModel
data class WithdrawData(
    val tradeId: Long,
    val resultCode: Int,
    val errnoForIm: Int,
    val errortimes: Int,
    val freezeTime: Int
): DataModel
