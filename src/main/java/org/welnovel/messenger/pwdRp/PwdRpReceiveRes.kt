/*
 * Holds one response record whose mutable fields must all be supplied at construction, including a
 * list of per-user entries.
 */
package org.welnovel.messenger.pwdRp

import org.welnovel.proguard.IKeepMembers as DataModel
import java.util.ArrayList

/**
 * Because toUids is declared as java.util.ArrayList, callers must pass that concrete type rather
 * than a general Kotlin List.
 */
data class PwdRpReceiveRes(
        var fromUid: Int,
        var name: String,
        var RPMType: Int,
        var message: String,
        var symbol: String,
        var bestLuckyName: String,
        var bestLuckUid: Int,
        var totalAmount: String,
        var tokenstring: String,
        var robed: Int,
        var totalTime: String,
        var expire: Int,
        var totalNumber: Int,
        var toUids: ArrayList<PwdRpReceiveUser>,

        var amount: String,
        var expireTime: Long
) : DataModel
