/*
 * Pairs a Long keyid with a Long action in one immutable value.
 */
package org.welnovel.messenger

import org.welnovel.proguard.IKeepMembers as PayData
data class ReqArgsLimit(
        val keyid: Long,
        val action:Long
):PayData
