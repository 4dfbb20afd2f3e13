package org.welnovel.messenger;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.os.Looper;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.util.ArrayList;

import kotlin.Pair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.welnovel.tgnet.ConnectionsManager;

/** The network check's UDP probe, and the backup-address lookup of the network diagnosis. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ApplicationLoader.class)
public class ObtainAddressTest {

    @Test
    public void udpProbeGetsTheAnswerOfAServerAndNothingWhereNoneListens() throws Exception {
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
            Pair<Long, byte[]> answer = ObtainAddress.instance.probeUdp(0, new ObtainAddress.AddressInfo("127.0.0.1", echo.getLocalPort(), 0));
            assertArrayEquals(new byte[]{7, 8}, answer.getSecond());
            server.join();
        }
        int closedPort;
        try (DatagramSocket socket = new DatagramSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        assertNull(ObtainAddress.instance.probeUdp(0, new ObtainAddress.AddressInfo("127.0.0.1", closedPort, 0)).getSecond());
    }

    @Test
    public void backupAddressResultTellsWhetherTheSettingHoldsAddresses() {
        ArrayList<Integer> masks = new ArrayList<>();
        NotificationCenter.NotificationCenterDelegate observer = new NotificationCenter.NotificationCenterDelegate() {
            @Override
            public void didReceivedNotification(int id, int account, Object... args) {
                masks.add((Integer) args[0]);
            }
        };
        NotificationCenter.getGlobalInstance().addObserver(observer, NotificationCenter.backupAddressResult);

        ObtainAddress.instance.requestBackupAddress(0);
        ApplicationLoader.applicationContext.getSharedPreferences(ConnectionsManager.PREFS, Context.MODE_PRIVATE).edit()
                .putString("backup_address", "127.0.0.1:4431").commit();
        ObtainAddress.instance.requestBackupAddress(0);
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        NotificationCenter.getGlobalInstance().removeObserver(observer, NotificationCenter.backupAddressResult);
        assertEquals(2, masks.size());
        assertEquals(0, (int) masks.get(0));
        assertEquals(1, (int) masks.get(1));
    }
}
