package org.welnovel.messenger

import model.PayData

/**
 * Immutable value; equality compares keyid and captcha.
 */
data class CheckSms(val keyid: Long, val captcha: String) : PayData
