/*
 * Sends one keep-alive request on the manager's session stub and wraps the reply with the
 * heartbeat id held in the shared IntRef at the moment invoke runs.
 */
package org.welnovel.ui.knockknock

import cyrivo.SessionProtos
import kotlin.jvm.internal.Ref

private class SessionManagerKeepAlive(
    private val manager: SessionManager,
    private val keepSessionAliveReq: SessionProtos.PeerInfo,
    private val tmpHeartBeatId: Ref.IntRef
) : () -> SessionManager.HeartBeatWrapper {
    override fun invoke(): SessionManager.HeartBeatWrapper {
        val res = manager.getSessionStub().sessionKeepAlive(keepSessionAliveReq)
        return SessionManager.HeartBeatWrapper(res, tmpHeartBeatId.element)
    }
}
