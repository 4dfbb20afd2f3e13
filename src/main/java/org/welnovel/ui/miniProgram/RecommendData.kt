package org.welnovel.ui.miniProgram

import java.util.ArrayList
import org.welnovel.proguard.IKeepMembers

// 推荐列表数据类
data class RecommendData(
    val total: Int,
    val total_page: Int,
    val current_page: Int,
    val page_size: Int,
    val apps: ArrayList<RecommendDataItem>
) : IKeepMembers
