/*
 * Pairs an integer `type` with a `name` in a mutable data class.
 */
package org.welnovel.messenger.pwdRp

import org.welnovel.proguard.IKeepMembers as DataModel

data class RpmType(
        var type: Int,
        var name: String
): DataModel
