package org.welnovel.messenger

/**
 * 验证码信息
 */
data class CheckCode(val token: String, val remain: Int, val freezetime: Int) : ErrorInfo()
