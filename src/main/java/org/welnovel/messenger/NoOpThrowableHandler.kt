package org.welnovel.messenger

/**
 * 忽略throwable异常的处理器.
 */
val NoOpThrowableHandler = { _: Throwable -> }
