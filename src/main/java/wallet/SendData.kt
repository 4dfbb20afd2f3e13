/*
 * Pairs an active name with any parameter object; lang comes from the current locale at
 * construction unless given.
 */
package wallet

import org.welnovel.proguard.IKeepMembers as DataModel
import org.welnovel.messenger.LocaleController

data class SendData (
        var active: String = "",
        var activeParam: Any = Any(),
        var lang: String = LocaleController.getInstance().currentLocaleInfo.shortName,
        var version: String = "10"
) : DataModel
