/*
 * Mutable record for one history entry, marked through the interface imported as DataModel; its
 * two checks look only at the numeric state.
 */
package org.welnovel.messenger.pwdRp

import org.welnovel.proguard.IKeepMembers as DataModel

data class PwdRpHistoryItem(var rpmid: String,
                            var rpm_type: Int,
                            var uid: Int,
                            var amount: String,
                            var coin_type: String,
                            var time: Long,
                            var state: Int,
                            var totalnum: Int,
                            var remainnum: Int,
                            var name: String
) : DataModel {
    fun isAllReceived(): Boolean {
        return state==2
    }

    /**
     * True only for state 1; isAllReceived needs 2, so no entry counts as both expired and all
     * received.
     */
    fun isExpired(): Boolean {
        return state==1
    }


}
