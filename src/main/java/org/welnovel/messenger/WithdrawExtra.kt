/*
 * Immutable value of a withdrawal's type code, fee and destination.
 */
package org.welnovel.messenger

import org.welnovel.proguard.IKeepMembers as DataModel
data class WithdrawExtra(val withdrawType:Int,val fee: Long,val dest: String):DataModel
