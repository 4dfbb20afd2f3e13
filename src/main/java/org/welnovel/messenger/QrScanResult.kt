package org.welnovel.messenger

/**
 * Pair of identifiers read from a scanned QR code.
 */
data class QrScanResult(val session_id: String, val client_id: String):PayData
