/*
 * Carries a pair of numeric identifiers as an immutable DataModel value.
 */
package org.welnovel.messenger

import model.DataModel

data class ReqSms(val keyid: Long, val randomid: Long) : DataModel
