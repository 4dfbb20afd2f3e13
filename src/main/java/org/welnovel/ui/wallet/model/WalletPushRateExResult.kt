/*
 * Push result whose data maps keys to CoinRealTimeMarket entries.
 */
package org.welnovel.ui.wallet.model

class WalletPushRateExResult(active: String, errno: String,
var data: HashMap<String, CoinRealTimeMarket>) : WalletPushResult(active, errno)
