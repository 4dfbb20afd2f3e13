/*
 * Immutable payment record pairing user id and amount with tips and a phone-number hash.
 */
package org.welnovel.ui.walletactivities.model

import org.welnovel.proguard.IKeepMembers

data class PaymentInfo(
    val userId: Int,
    val amount: Float,
    val tips: String,
    val phoneNumberHash: Long
) : IKeepMembers
