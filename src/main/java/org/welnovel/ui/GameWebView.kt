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

    /**
     * The share card of a game message (the JSON of its game field). allowShare is set by the
     * message from its version; a payload that does not decode is shown as an empty card.
     */
    data class ShareData(
        var title: String = "",
        var description: String = "",
        var logo: String = "",
        var url: String = "",
        var app_id: String = "",
        var name: String = "",
        var allowShare: Boolean = true
    ) : IKeepMembers
}
