package org.welnovel.messenger.pwdRp

import model.DataModel

/**
 * Wrapper for a list of history items held under data.
 */
data class PwdRpHistory(
        var data: ArrayList<PwdRpHistoryItem>
) : DataModel
