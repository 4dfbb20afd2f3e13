/*
 * Drives RedpacketController against the test server from ServerTest and makes each callback-based
 * call blocking: await runs the call, the callback stores its arguments in reply and counts down a
 * latch, and the test waits up to ten seconds. Every send first runs a public key exchange,
 * encrypts the pay password under the shared secret and carries the token from the latest getRpm.
 * The tests call getRpm again after each send before reading a balance.
 */
package org.welnovel.messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import java.security.KeyPair;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.spongycastle.jcajce.provider.asymmetric.ec.BCECPublicKey;
import org.welnovel.tgnet.ConnectionsManager;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.redpacket.jsondata.ExchangePublicKeyResultJsonData;
import org.welnovel.ui.redpacket.jsondata.GetRpmResultJsonData;
import org.welnovel.ui.redpacket.jsondata.PublicKeyRequestJsonData;
import org.welnovel.ui.redpacket.jsondata.RpmIdJsonData;
import org.welnovel.ui.redpacket.jsondata.RedPacketJsonData.SendRpmResultJsonData;
import org.welnovel.ui.redpacket.jsondata.SendRpmRequest;

import server.ServerTest;

/**
 * Sending a coin red packet: the coins come with getRpm, a send is taken off the balance, a send above it is refused,
 * and a packet checked while a send is on its way leaves the send to end.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ApplicationLoader.class)
public class RedpacketControllerTest extends ServerTest {

    /**
     * Arguments of the last callback, cleared before each call so a reply left from an earlier
     * call can't pass for a new one.
     */
    private Object[] reply;

    private interface Call {
        void run(CountDownLatch done);
    }

    /**
     * Fails with "no reply" when the callback doesn't come within ten seconds; callers cast the
     * first element of what the callback stored.
     */
    private Object[] await(Call call) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        reply = null;
        call.run(done);
        assertTrue("no reply", done.await(10, TimeUnit.SECONDS));
        return reply;
    }

    private GetRpmResultJsonData getRpm(RedpacketController controller) throws InterruptedException {
        // The first callback argument is the config whose token each send has to carry.
        return (GetRpmResultJsonData) await(done -> controller.getRpm(args -> { reply = args; done.countDown(); }))[0];
    }

    private Object send(RedpacketController controller, TLRPC.InputPeer peer, String amount, int number, String token) throws Exception {
        SendRpmRequest data = sendRequest(controller, peer, amount, number, token);
        return await(done -> controller.sendRpm(peer, data, args -> { reply = args; done.countDown(); }))[0];
    }

    /** A send of amount in number packets to peer, as the confirm screen makes it. */
    private SendRpmRequest sendRequest(RedpacketController controller, TLRPC.InputPeer peer, String amount, int number, String token) throws Exception {
        // A one-to-one chat of the common type in BTC; the password is filled in below.
        SendRpmRequest data = new SendRpmRequest("", "hi", peer.user_id, RedpacketController.CHAT_TYPE_USER, amount, number,
                RedpacketController.RPM_TYPE_COMMON, RedpacketController.BTC, "Ada", null, 0);
        data.setToken(token);
        // the pay password goes encrypted under the secret of a key exchange, as the confirm screen sends it
        KeyPair pair = Utilities.generateSecp384r1KeyPair();
        PublicKeyRequestJsonData key = new PublicKeyRequestJsonData();
        key.setPublicKey(Utilities.bytesToHex(((BCECPublicKey) pair.getPublic()).getQ().getEncoded(true)));
        ExchangePublicKeyResultJsonData exchanged = (ExchangePublicKeyResultJsonData) await(done -> controller.exchangePublicKey(key, args -> { reply = args; done.countDown(); }))[0];
        // ECDH of this side's private key with the server's public key gives the shared secret.
        byte[] secret = Utilities.doECDH(pair.getPrivate(), exchanged.getPublicKey());
        MessageDigest sha = MessageDigest.getInstance("SHA-256");
        // The password field is SHA-256 over the password's SHA-256 hash followed by a fixed
        // suffix, AES-CBC encrypted with the secret's first 16 bytes as key and its last 16 as IV.
        sha.update(Utilities.computeSHA256("135790".getBytes()));
        data.setPassword(Utilities.bytesToHex(Utilities.aesCbcEncrypt(sha.digest("PCPAY".getBytes()), Arrays.copyOf(secret, 16), Arrays.copyOfRange(secret, secret.length - 16, secret.length))));
        return data;
    }

    @Test
    public void redPacketIsPaidFromTheBalance() throws Exception {
        RedpacketController controller = RedpacketController.getInstance();
        // Sets the pay password on the server session that matches account 0's auth key.
        server.payments.setPassword(server.session(ConnectionsManager.getInstance(0).getAuthKeyId()), "135790");
        GetRpmResultJsonData config = getRpm(controller);
        // Balance and precision are read right after getRpm: 1.5 BTC with 5 decimals.
        assertEquals("1.5", controller.getBalance(RedpacketController.BTC));
        assertEquals(5, controller.getPrecision(RedpacketController.BTC));

        TLRPC.TL_inputPeerUser friend = new TLRPC.TL_inputPeerUser();
        // The peer is the user of the session whose auth key id follows account 0's.
        friend.user_id = server.session(ConnectionsManager.getInstance(0).getAuthKeyId() + 1).user.id;
        // 0.5 sent in two packets gives result code 0, and after a new getRpm the balance is 1.5 −
        // 0.5 = 1.0.
        SendRpmResultJsonData sent = (SendRpmResultJsonData) send(controller, friend, "0.5", 2, config.getToken());
        assertEquals(0, sent.getResultCode());
        config = getRpm(controller);
        assertEquals("1.0", controller.getBalance(RedpacketController.BTC));

        // 2 is more than the 1.0 left: result code -1, and the balance stays the same.
        SendRpmResultJsonData refused = (SendRpmResultJsonData) send(controller, friend, "2", 1, config.getToken());
        assertEquals(-1, refused.getResultCode());
        assertEquals("1.0", controller.getBalance(RedpacketController.BTC));
    }

    @Test
    public void checkingAPacketLeavesASendOnItsWay() throws Exception {
        RedpacketController controller = RedpacketController.getInstance();
        server.payments.setPassword(server.session(ConnectionsManager.getInstance(0).getAuthKeyId()), "135790");
        GetRpmResultJsonData config = getRpm(controller);
        TLRPC.TL_inputPeerUser friend = new TLRPC.TL_inputPeerUser();
        friend.user_id = server.session(ConnectionsManager.getInstance(0).getAuthKeyId() + 1).user.id;
        // The first send takes 0.5 from 1.5, leaving 1.0.
        SendRpmResultJsonData first = (SendRpmResultJsonData) send(controller, friend, "0.5", 1, config.getToken());
        config = getRpm(controller);

        // a second packet is sent, and while it is on its way the first one is checked
        SendRpmRequest second = sendRequest(controller, friend, "0.25", 1, config.getToken());
        RpmIdJsonData id = new RpmIdJsonData();
        id.setRPMId(String.valueOf(first.getRPMId()));
        // checkRpm starts right after sendRpm with no wait; its callback is ignored, and the latch
        // waits only for the send's reply.
        SendRpmResultJsonData sent = (SendRpmResultJsonData) await(done -> {
            controller.sendRpm(friend, second, args -> { reply = args; done.countDown(); });
            controller.checkRpm(1, 1, friend, id, args -> { });
        })[0];
        assertEquals(0, sent.getResultCode());
        getRpm(controller);
        // 1.5 − 0.5 − 0.25 = 0.75 shows the second send went through even with the check running.
        assertEquals("0.75", controller.getBalance(RedpacketController.BTC));
    }
}
