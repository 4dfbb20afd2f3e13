/*
 * Carries one notification's fields as immutable values; amount and date stay unparsed strings.
 */
package org.welnovel.messenger

data class RpmNotificationInfo(
        val currency: String,
        val amount: String,
        val RpmId: String,
        val uid: Int,
        val date: String,
        val chatTypeType: Int,
        val href: String
)
