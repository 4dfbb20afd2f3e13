/*
 * One entry of PwdRpReceiveRes.toUids, whose five mutable fields must all be supplied at
 * construction.
 */
package org.welnovel.messenger.pwdRp

import org.welnovel.proguard.IKeepMembers as DataModel

data class PwdRpReceiveUser(
        var name: String,
        var number: String,
        var date: Long,
        var uid: Int,
        var bestluck: Int
) : DataModel
