/*
 * A retry is allowed only for errors whose message contains "Token", and the controller's token is
 * cleared first. Since times starts at 1, the check times < 2 allows one retry.
 */
package org.welnovel.messenger

import io.reactivex.functions.BiPredicate

class RetryTokenPredicate(
    private val transformer: MomentsRetryTransformer<*>
):BiPredicate<Int,Throwable>{
    override fun test(times: Int, throwable: Throwable):Boolean {
        val isNeedRetryToken = throwable.message?.contains("Token") == true
        if(isNeedRetryToken){
            transformer.controller.token = ""
        }
        return isNeedRetryToken && times < 2
    }
}
