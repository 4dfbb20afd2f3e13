package org.welnovel.messenger.wallet

internal class CheckWalletLimitStatusCallback(private val callBack: (Boolean) -> Unit,
                                              private val manager: WalletRequestManager) : (Boolean) -> Unit {

    /**
     * success is ignored; callBack gets manager.isLimit as read at this moment.
     */
    override fun invoke(success: Boolean) {
        callBack.invoke(manager.isLimit())
    }

}
