package org.welnovel.messenger.pwdRp

import org.welnovel.proguard.IKeepMembers as DataModel

// 红包记录的请求数据: type 收到或发出, year, page 从 1 起, num 每页条数
data class PwdRpHistoryRequest(var type: String, var year: String, var page: Int, var num: Int) : PwdRpVersionInfo(), DataModel
