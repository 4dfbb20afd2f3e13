/*
 * Mutable record of eight strings, each defaulting to empty, so an instance can be built with no
 * arguments.
 */
package org.welnovel.ui.miniProgram

import org.welnovel.proguard.IKeepMembers as DataModel

data class SearchResultItem(
    var type: String = "",
    var title: String = "",
    var desc: String = "",
    var link: String = "",
    var icon: String = "",
    var friendicon: String = "",
    var logo: String = "",
    var img: String = ""
) : DataModel
