package org.welnovel.ui.miniProgram

import java.io.Serializable

/**
 * chatId, bateType and needRelaunch have defaults, so callers may omit them.
 */
data class MiniProgramObject(
        val app_id: String,
        val name: String,
        val logo: String,
        val appIcon: String,
        var chatId: String = "",
        var bateType: String = "",
        var needRelaunch: Boolean = false) : Serializable {
    // The launch code's names for the same fields (GameInfo); Gson keeps only the fields above.
    val appId: String get() = app_id
    val appIconUrl: String get() = logo
    val url: String get() = logo
    val groupId: String get() = chatId
    val betaType: String get() = bateType
    val appRelaunch: Boolean get() = needRelaunch
}
