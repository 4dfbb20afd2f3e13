/*
 * Groups six mutable fields (RPMId, fromuid, message, fromname, robed and RPMType) into one data
 * class.
 */
package org.welnovel.messenger.pwdRp

import org.welnovel.proguard.IKeepMembers as DataModel

/**
 * robed and RPMType are kept as raw Int codes, and nothing here checks their values.
 */
data class PwdRpCheckRes(var RPMId: String,
                         var fromuid: Int,
                         var message: String,
                         var fromname: String,
                         var robed: Int,
                         var RPMType: Int) : DataModel
