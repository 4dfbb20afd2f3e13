package org.welnovel.logstatistic

import org.welnovel.proguard.IKeepMembers

/**
 * 手机相关信息数据流数据类
 */
data class MobileData(
    val Alpha2: String,
    val Alpha3: String,
    val CountryCode: String,
    val CountryName: String,
    val mobileBeginWith: List<String>?,
    val phoneNumberLengths: List<Int>?
) : IKeepMembers
