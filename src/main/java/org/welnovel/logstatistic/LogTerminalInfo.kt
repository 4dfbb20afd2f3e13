/*
 * Holds one terminal's user, device, network and carrier details as an immutable data record.
 */
package org.welnovel.logstatistic

import org.welnovel.proguard.IKeepMembers

/**
 * Equality, hashing and copy come from all nine constructor fields.
 */
data class LogTerminalInfo(
    val user_id: Int,
    val key_id: Long,
    val net_type: String, // 网络类型
    val ter_type: String, // 终端型号
    val operator: String, // 运营商
    val resolution: String, // 屏幕分辨率
    val mcc: String,
    val mnc: String,
    val timestamp: Int
): IKeepMembers
