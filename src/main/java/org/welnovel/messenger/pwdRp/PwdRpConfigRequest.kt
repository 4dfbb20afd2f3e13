package org.welnovel.messenger.pwdRp

import org.welnovel.proguard.IKeepMembers as DataModel

// 红包配置的请求数据
data class PwdRpConfigRequest(var num: Int) : PwdRpVersionInfo(), DataModel
