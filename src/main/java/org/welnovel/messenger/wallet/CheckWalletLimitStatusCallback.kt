package org.welnovel.messenger.wallet

internal class CheckWalletLimitStatusCallback(private val callBack: (Boolean) -> Unit,
                                              private val manager: WalletRequestManager) : (Boolean) -> Unit {

    /**
     * p1 is ignored; callBack gets manager.isLimit as read at this moment.
     */
    override fun invoke(p1: Boolean) {
        callBack.invoke(manager.isLimit())
    }

}
