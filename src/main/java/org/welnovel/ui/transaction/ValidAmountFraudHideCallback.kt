/*
 * A function object whose invoke body is empty, so calling it does nothing.
 */
package org.welnovel.ui.transaction

/**
 * DealActivity.checkEnterFromAmount 中使用的空回调
 */
internal object ValidAmountFraudHideCallback : () -> Unit {
    override fun invoke() {

    }
}
