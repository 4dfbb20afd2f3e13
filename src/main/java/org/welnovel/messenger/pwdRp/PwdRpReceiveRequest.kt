package org.welnovel.messenger.pwdRp

import org.welnovel.proguard.IKeepMembers as DataModel

// 领取红包的请求数据
data class PwdRpReceiveRequest(var rpmid: String) : PwdRpVersionInfo(), DataModel
