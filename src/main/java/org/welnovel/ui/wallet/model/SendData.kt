/*
 * Wraps an action and its parameter; lang defaults to the current locale's short name, read at
 * each construction.
 */
package org.welnovel.ui.wallet.model

import org.welnovel.proguard.IKeepMembers as ModelItem
import org.welnovel.messenger.LocaleController

data class SendData(var active: String = "",
        var activeParam: Any = Any(),
        var lang: String = LocaleController.getInstance().currentLocaleInfo.shortName,
        var version: String = "19"
) : ModelItem
