/*
 * Immutable data record for one ad; every field is required and none has a default.
 */
package org.welnovel.ui.miniProgram

import org.welnovel.proguard.IKeepMembers as DataModel

data class MiniProgramAd(
    val ad_id: String,
    val app_name: String,
    val logo: String,
    val introduction: String,
    val external_url: String,
    val ad_space: Int
) : DataModel
