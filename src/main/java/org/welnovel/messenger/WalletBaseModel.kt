/*
 * Open base class giving every subclass two mutable strings, errno and des, each starting empty;
 * it implements IKeepMembers.
 */
package org.welnovel.messenger

import org.welnovel.proguard.IKeepMembers

open class WalletBaseModel : IKeepMembers {
    var errno: String = ""
    var des: String = ""
}
