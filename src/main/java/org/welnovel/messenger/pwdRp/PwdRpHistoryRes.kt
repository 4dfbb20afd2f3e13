/*
 * Mutable record that holds a list of PwdRpHistoryItem entries with a type string and summary
 * totals, marked through the DataModel alias.
 */
package org.welnovel.messenger.pwdRp

import org.welnovel.proguard.IKeepMembers as DataModel

data class PwdRpHistoryRes(var type: String,
                           var data: ArrayList<PwdRpHistoryItem>,
                           var totalAmount: String,
                            var totalCount: Int,
                            var bestluckCount: Int
) : DataModel
