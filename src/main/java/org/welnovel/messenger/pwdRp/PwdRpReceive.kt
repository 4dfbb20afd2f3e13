package org.welnovel.messenger.pwdRp

import org.welnovel.proguard.IKeepMembers as DataModel

/**
 * 我领取了多少钱
 */
data class PwdRpReceive(var rpmid: String,
                        var uid: Int,
                        var rpm_type: Long,
                        var name: String,
                        var amount: String,
                        var coin_type: String,
                        var time: Long ) : DataModel {

}
