/*
 * Checks ObtainAddress.probeUdp against a local socket that answers with a fixed two-byte reply,
 * and against a port freed just before, where the reply part of the result is null.
 */
package org.welnovel.messenger;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import java.net.DatagramPacket;
import java.net.DatagramSocket;

import kotlin.Pair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The network check's UDP probe. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ApplicationLoader.class)
public class ObtainAddressTest {

    @Test
    public void udpProbeGetsTheAnswerOfAServerAndNothingWhereNoneListens() throws Exception {
        // Port 0 lets the system pick a free port; the server thread answers the first datagram
        // with bytes 7 and 8 sent back to the datagram's source.
        try (DatagramSocket echo = new DatagramSocket(0)) {
            Thread server = new Thread(() -> {
                try {
                    DatagramPacket packet = new DatagramPacket(new byte[16], 16);
                    echo.receive(packet);
                    echo.send(new DatagramPacket(new byte[]{7, 8}, 2, packet.getSocketAddress()));
                } catch (Exception ignored) {
                }
            });
            server.start();
            // The pair's second element holds the reply bytes.
            Pair<Long, byte[]> answer = ObtainAddress.instance.probeUdp(0, new ObtainAddress.AddressInfo("127.0.0.1", echo.getLocalPort(), 0));
            assertArrayEquals(new byte[]{7, 8}, answer.getSecond());
            server.join();
        }
        int closedPort;
        // The socket is opened only to learn a free port and is closed at once, so nothing listens
        // there when it is probed.
        try (DatagramSocket socket = new DatagramSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        assertNull(ObtainAddress.instance.probeUdp(0, new ObtainAddress.AddressInfo("127.0.0.1", closedPort, 0)).getSecond());
    }
}
