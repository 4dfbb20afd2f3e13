/*
 * Calling this function object has no effect and returns Unit.
 */
package org.welnovel.ui.transaction

/**
 * DealActivity.updateFraudAlert 中使用的空回调
 */
internal object FraudAlertShowCallback : () -> Unit {
    override fun invoke() {

    }
}
