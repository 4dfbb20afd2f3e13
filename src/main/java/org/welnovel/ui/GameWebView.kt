package org.welnovel.ui

import org.welnovel.proguard.IKeepMembers

/**
 * A game or mini program shown in a web view.
 */
class GameWebView {

    /**
     * What the console answers for a mini program to share (/console/applet/shareinfo).
     */
    data class ShareGameDataForJson(
        var app_id: String = "",
        var name: String = "",
        var logo: String = ""
    ) : IKeepMembers
}
