package org.welnovel.messenger

/**
 * 用户举报信息
 */
data class Report @JvmOverloads constructor(
    val reportId: String,
    val source: Int,
    val chatType: Int = 0,
    val msgIds: ArrayList<Int> = arrayListOf()
)
