package org.welnovel.messenger.pwdRp

import org.welnovel.proguard.IKeepMembers as DataModel

// 红包详情的请求数据
data class PwdRpDetailRequest(var rpmid: String) : PwdRpVersionInfo(), DataModel
