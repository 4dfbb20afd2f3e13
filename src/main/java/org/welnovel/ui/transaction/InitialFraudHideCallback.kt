package org.welnovel.ui.transaction

/**
 * Empty callback used by DealActivity.initViews
 */
internal object InitialFraudHideCallback : () -> Unit {
    /**
     * No-op; as an object, every use shares this single instance.
     */
    override fun invoke() {

    }
}
