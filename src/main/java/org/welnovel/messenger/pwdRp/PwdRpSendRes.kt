/*
 * Data holder of eight mutable, non-null properties without defaults, so every value must be
 * supplied at construction; equals, hashCode, copy and toString are generated.
 */
package org.welnovel.messenger.pwdRp

import org.welnovel.proguard.IKeepMembers as DataModel

data class PwdRpSendRes(var dedupId:String,
                        var version:String,
                        var RPMId:String,
                        var fromUid:Int,
                        var message:String,
                        var RPMType:Int,
                        var tokenstring:String,
                        var expireTime: Long
): DataModel
