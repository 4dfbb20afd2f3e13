package org.welnovel.messenger.pwdRp

import org.welnovel.proguard.IKeepMembers as DataModel

// 校验红包口令的请求数据
data class PwdRpCheckRequest(var pwd: String) : PwdRpVersionInfo(), DataModel
