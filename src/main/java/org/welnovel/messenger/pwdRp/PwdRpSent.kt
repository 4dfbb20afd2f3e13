/*
 * Data class of nine mutable, non-null properties without defaults, so every value must be given
 * when it is built.
 */
package org.welnovel.messenger.pwdRp

import org.welnovel.proguard.IKeepMembers as DataModel

data class PwdRpSent(var rpmid:String,
                     var  rpm_type:Int,
                     var  uid:Int,
                     var  amount:String,
                     var  coin_type:String,
                     var  time:Long,
                     var  state:Int,
                     var  totalnum:Int,
                     var  remainnum:Int
): DataModel
