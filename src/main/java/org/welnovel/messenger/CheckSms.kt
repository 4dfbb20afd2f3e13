/*
 * Immutable carrier of a keyid and a captcha string, tagged PayData.
 */
package org.welnovel.messenger

import org.welnovel.proguard.IKeepMembers as PayData

data class CheckSms(val keyid: Long, val captcha: String) : PayData
