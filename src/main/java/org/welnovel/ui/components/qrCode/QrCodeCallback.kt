/*
 * Receives loading-state changes, a possibly null scan result, and retry requests.
 */
package org.welnovel.ui.components.qrCode

interface QrCodeCallback {
    fun onLoadingChanged(loading: Boolean)
    fun onScanned(result: String?)
    fun onRetry()
}
