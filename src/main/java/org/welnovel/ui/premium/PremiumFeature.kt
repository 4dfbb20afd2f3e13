package org.welnovel.ui.premium

/**
 * One row of the premium feature list; [count] and [max] are the used amount and the member
 * limit, null for features that have none.
 */
data class PremiumFeature(val id: Int, val icon: Int, val title: String, val hint: String, val count: String? = null, val max: String? = null)
