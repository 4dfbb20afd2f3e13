package org.welnovel.messenger

import java.io.File

/**
 * 忽略file接口回调的通用处理器.
 */
val NoOpFileHandler = { _: File -> }
