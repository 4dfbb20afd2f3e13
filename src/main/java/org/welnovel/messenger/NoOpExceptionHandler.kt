package org.welnovel.messenger

/**
 * 忽略任何异常的通用处理器.
 */
val NoOpExceptionHandler = { _: Exception -> }
