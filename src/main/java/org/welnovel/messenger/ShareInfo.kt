package org.welnovel.messenger

import org.welnovel.proguard.IKeepMembers as PayData

/**
 * ============================================================================
 * Name: org.welnovel.messenger.ShareInfo
 * Description:分享数据体
 * ============================================================================
 */
data class ShareInfo(
        val type: String,
        val title: String,
        val desc: String,
        val imgUrl: String,
        val content: String
) : PayData
