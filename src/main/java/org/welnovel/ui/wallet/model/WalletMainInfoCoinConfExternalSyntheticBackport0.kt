/*
 * Declares an empty class with no fields or methods.
 */
package org.welnovel.ui.wallet.model

class `WalletMainInfo$CoinConf$$ExternalSyntheticBackport0` {
}
