package org.welnovel.ui.wallet.model

import base.ModelItem

/**
 * channel defaults to an empty string when not set.
 */
data class KLineRequestActiveParam(
        var channel: String = ""
) : ModelItem
