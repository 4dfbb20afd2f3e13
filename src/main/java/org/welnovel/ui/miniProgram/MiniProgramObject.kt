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
        var needRelaunch: Boolean = false) : Serializable
