/*
 * Callbacks for a scanned QR result, camera brightness changes and camera-open failures.
 */
package org.welnovel.ui.components.qrCode

interface QrCodeScanDelegate {
    fun onScanQRCodeSuccess(result: String)
    fun onCameraAmbientBrightnessChanged(isDark :Boolean)
    fun onScanQRCodeOpenCameraError()
}
