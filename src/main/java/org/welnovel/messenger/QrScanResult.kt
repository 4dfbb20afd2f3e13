/*
 * Result of a QR scan, holding a session id and a client id.
 */
package org.welnovel.messenger

import org.welnovel.proguard.IKeepMembers as PayData

data class QrScanResult(val session_id: String, val client_id: String):PayData
