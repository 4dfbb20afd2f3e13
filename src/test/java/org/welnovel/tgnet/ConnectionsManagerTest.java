/*
 * Sends TL requests through ConnectionsManager instance 0 to the server that ServerTest runs, then
 * checks the parsed response or the RpcError. The send helper blocks on a latch until the callback
 * has stored both values in fields, so the assertions run only after the reply.
 */
package org.welnovel.tgnet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.welnovel.messenger.ApplicationLoader;

import server.ServerTest;

/** Requests go through ConnectionsManager to the stand-in server on loopback and come back parsed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ApplicationLoader.class)
public class ConnectionsManagerTest extends ServerTest {

    /**
     * Written by the request callback and read by the test after the latch opens; a countDown
     * happens-before the matching await returns, so the reads see these writes.
     */
    private TLObject response;
    private TLRPC.RpcError error;

    private void send(TLObject request) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        ConnectionsManager.getInstance(0).sendRequest(request, (response, error) -> {
            this.response = response;
            this.error = error;
            done.countDown();
        });
        // Waiting at most ten seconds turns a missing reply into a failed test instead of a hang.
        assertTrue("no reply", done.await(10, TimeUnit.SECONDS));
    }

    @Test
    public void replyIsParsedIntoTheRequestsType() throws Exception {
        TlObjects.UpdateProfileRequest request = new TlObjects.UpdateProfileRequest();
        request.first_name = "Ada";
        request.last_name = "Lovelace";
        send(request);

        assertNull(error);
        TLRPC.User user = (TLRPC.User) response;
        assertEquals("Ada", user.first_name);
        assertEquals("Lovelace", user.last_name);
        // The user's id must match the user of the session the server holds for this auth key,
        // showing that the change applied to the signed-in account.
        assertEquals(server.getSession(ConnectionsManager.getInstance(0).getAuthKeyId()).user.id, user.id);
        assertEquals(ConnectionsManager.ConnectionStateConnected, ConnectionsManager.getInstance(0).getConnectionState());
    }

    @Test
    public void unknownRequestGetsAnError() throws Exception {
        // The server does not handle TLNull, so it answers with error 400 METHOD_NOT_SUPPORTED and
        // no response.
        send(new TLRPC.TLNull());

        assertNull(response);
        assertEquals(400, error.code);
        assertEquals("METHOD_NOT_SUPPORTED", error.text);
    }
}
