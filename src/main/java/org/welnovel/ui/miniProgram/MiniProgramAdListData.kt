/*
 * Holds one page of MiniProgramAd entries with the total and paging counts.
 */
package org.welnovel.ui.miniProgram

import org.welnovel.proguard.IKeepMembers as DataModel

data class MiniProgramAdListData(
    val total: Int,
    val total_page: Int,
    val current_page: Int,
    val page_size: Int,
    val apps: ArrayList<MiniProgramAd>
) : DataModel
