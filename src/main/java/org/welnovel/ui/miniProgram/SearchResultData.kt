/*
 * Groups four integer paging counters with a mutable ArrayList of SearchResultItem entries.
 */
package org.welnovel.ui.miniProgram

import org.welnovel.proguard.IKeepMembers as DataModel
import java.util.ArrayList

data class SearchResultData(
    val total: Int,
    val total_page: Int,
    val current_page: Int,
    val page_size: Int,
    val apps: ArrayList<SearchResultItem>
) : DataModel
