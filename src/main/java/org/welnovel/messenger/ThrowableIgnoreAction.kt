package org.welnovel.messenger

/**
 * 消耗异常对象
 */
object ThrowableIgnoreAction : (Throwable) -> Unit {




    private val handleError: (Throwable) -> Unit = {
    }


    override fun invoke(p1: Throwable) = handleError(p1)

}
