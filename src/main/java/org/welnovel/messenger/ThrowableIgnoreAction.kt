/*
 * An error callback that takes any throwable and discards it.
 */
package org.welnovel.messenger

/**
 * 消耗异常对象
 */
object ThrowableIgnoreAction : (Throwable) -> Unit {




    private val handleError: (Throwable) -> Unit = {
    }


    override fun invoke(error: Throwable) = handleError(error)

}
