/*
 * Carries one channel string, empty by default, as a request parameter.
 */
package org.welnovel.ui.wallet.model

import org.welnovel.proguard.IKeepMembers as ModelItem

data class KLineRequestActiveParam(
        var channel: String = ""
) : ModelItem
