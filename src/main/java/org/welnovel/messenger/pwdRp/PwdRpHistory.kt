/*
 * Wraps a mutable list of history items as a kept data model.
 */
package org.welnovel.messenger.pwdRp

import org.welnovel.proguard.IKeepMembers as DataModel

data class PwdRpHistory(
        var data: ArrayList<PwdRpHistoryItem>
) : DataModel
