/*
 * Runs BuyMoneyController against the wallet service of the test server: an order is created,
 * queried, confirmed as paid and queried again, and its cancellation is then refused. Each
 * request's callback stores its error, body and data in the reply field and counts down a latch.
 * await drives the main looper until that latch counts down. The steps must run in this order,
 * because each later request uses the order number from the first reply.
 */
package org.welnovel.messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import server.ServerTest;
import server.WalletService;

/** Buying a coin: the order is placed, paid and closed through the wallet relay of the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ApplicationLoader.class)
public class BuyMoneyControllerTest extends ServerTest {

    /**
     * Holds the last callback's error, body and data; await clears it first, so it never returns a
     * stale reply.
     */
    private Object[] reply;

    private interface Call {
        void run(CountDownLatch done);
    }

    /**
     * Runs the call with a fresh latch and idles the main looper until the latch counts down, at
     * most 500 rounds of 20 ms, about 10 seconds.
     */
    private Object[] await(Call call) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        reply = null;
        call.run(done);
        // the controller hands its results to the UI thread
        for (int i = 0; i < 500 && done.getCount() > 0; i++) {
            ShadowLooper.idleMainLooper();
            done.await(20, TimeUnit.MILLISECONDS);
        }
        // Fails when the callback did not fire within those rounds.
        assertTrue("no reply", done.getCount() == 0);
        return reply;
    }

    @Test
    public void orderIsPlacedPaidAndThenClosed() throws Exception {
        BuyMoneyController controller = new BuyMoneyController(0);

        // Buys 710 of USDT by amount; the reply has a null error and body and carries the order as
        // data.
        Object[] created = await(done -> controller.createOrderRequest(
                new BuyMoneyController.CreateOrderRequest("USDT", 710f, BuyMoneyController.BuyType.BY_AMOUNT, "en", "default", "Ada", "", 0),
                (error, body, data) -> { reply = new Object[]{error, body, data}; done.countDown(); return Unit.INSTANCE; }));
        assertNull(created[0]);
        assertNull(created[1]);
        BuyMoneyController.CreateOrderResponse order = (BuyMoneyController.CreateOrderResponse) created[2];
        // The amount of 710 comes back as a string with two decimals.
        assertEquals("710.00", order.getAmount());
        assertEquals(WalletService.ORDER_EXPIRE_MINUTES, order.getOrderExpire());

        Object[] detail = await(done -> controller.orderDetailRequest(new BuyMoneyController.OrderDetailRequest(order.getOrderNo(), "en"),
                (error, body, data) -> { reply = new Object[]{error, body, data}; done.countDown(); return Unit.INSTANCE; }));
        BuyMoneyController.OrderDetailRequestResponse unpaid = (BuyMoneyController.OrderDetailRequestResponse) detail[2];
        // The detail reports the order as unpaid and echoes the payer name sent with the order.
        assertEquals("unpaid", unpaid.getOrderStatus());
        assertEquals("100", unpaid.getCoinCount());
        assertEquals("Ada", unpaid.getPayerName());

        Object[] paid = await(done -> controller.paymentConfirmRequest(new BuyMoneyController.PaymentConfirmRequest("Ada", "6222", order.getOrderNo(), "en"),
                (error, body, data) -> { reply = new Object[]{error, body, data}; done.countDown(); return Unit.INSTANCE; }));
        // Confirming payment returns the same order number.
        assertEquals(order.getOrderNo(), ((BuyMoneyController.PaymentConfirmResponse) paid[2]).getOrderNo());

        detail = await(done -> controller.orderDetailRequest(new BuyMoneyController.OrderDetailRequest(order.getOrderNo(), "en"),
                (error, body, data) -> { reply = new Object[]{error, body, data}; done.countDown(); return Unit.INSTANCE; }));
        // After confirmation, the status reads paycomplete.
        assertEquals("paycomplete", ((BuyMoneyController.OrderDetailRequestResponse) detail[2]).getOrderStatus());

        Object[] cancelled = await(done -> controller.cancelOrderRequest(new BuyMoneyController.CancelOrderRequest(order.getOrderNo(), "en"),
                (error, body, data) -> { reply = new Object[]{error, body, data}; done.countDown(); return Unit.INSTANCE; }));
        // Cancelling a paid order yields no data; the refusal is in the body as a BuyMoneyError
        // whose E is ERROR_ORDER_CLOSED.
        assertNull(cancelled[2]);
        BuyMoneyController.BuyMoneyError refused = (BuyMoneyController.BuyMoneyError) cancelled[1];
        assertNotNull(refused);
        assertEquals(Integer.valueOf(WalletService.ERROR_ORDER_CLOSED), refused.getE());
    }
}
