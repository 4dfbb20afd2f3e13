package org.welnovel.messenger

/**
 * 交换密钥
 */
data class ExchgPubKey(val data: ExchgPubKeyData) : ErrorInfo()
