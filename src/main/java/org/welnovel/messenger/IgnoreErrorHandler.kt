package org.welnovel.messenger

/**
 * 忽略错误的错误处理器.
 */
val IgnoreErrorHandler = { _: Exception -> }
