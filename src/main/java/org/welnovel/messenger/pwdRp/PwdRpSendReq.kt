package org.welnovel.messenger.pwdRp

import org.welnovel.proguard.IKeepMembers as DataModel

// 发送红包的请求数据
data class PwdRpSendReq(
        var dedupId: String,
        var tokenstring: String,
        var RPMType: Int,
        var recvtype: Int,
        var amount: Float,
        var number: Int,
        var password: String,
        var token: String,
        var symbol: String,
        var message: String
) : PwdRpVersionInfo(), DataModel
