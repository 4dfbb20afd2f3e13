/*
 * Holds one ad's app id, logo and discovery fields; only discovery_version lacks a default.
 */
package org.welnovel.ui.miniProgram

import org.welnovel.proguard.IKeepMembers as DataModel

data class MiniProgramAdData(
    var app_id: String = "",
    var logo: String = "",
    var discovery_pro: String = "",
    var discovery_version: Int
) : DataModel
