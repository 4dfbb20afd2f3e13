/*
 * Checks the JSON POST path of OkHttpUtils under Robolectric. In the first test, a MockWebServer
 * on loopback records what the builder sends and replies with a JSON body, and the HttpCallback
 * must hand the parsed Reply over on the main looper's thread. In the second, a request to a bare
 * path must end in onError with an IOException, also on the main thread. Callbacks are posted to
 * the main looper, so each test idles the shadowed looper before it reads the results.
 */
package org.welnovel.messenger.okhttp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.welnovel.messenger.okhttp.callback.HttpCallback;

import java.io.IOException;
import java.net.InetAddress;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OkHttpUtilsTest {

    /**
     * Type the reply body is parsed into; its fields match the keys of the enqueued body, so code
     * becomes 0 and name becomes "demo".
     */
    public static class Reply {
        int code;
        String name;
    }

    @Test
    public void postJsonDeliversTheParsedReplyOnTheMainThread() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"name\":\"demo\"}"));
        // Port 0 lets the system pick a free port, and server.url builds the full address from it,
        // so the test never depends on a fixed port.
        server.start(InetAddress.getLoopbackAddress(), 0);
        try {
            // One-element arrays let the anonymous callback store results that the test method
            // reads afterwards, since captured locals must be effectively final.
            final Reply[] reply = new Reply[1];
            final Thread[] thread = new Thread[1];
            OkHttpUtils.postJson().url(server.url("/console/applet/shareinfo").toString())
                    .jsonContent("{\"app_id\":\"a1\"}")
                    .build()
                    .execute(new HttpCallback<Reply>() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            fail(e.toString());
                        }

                        @Override
                        public void onResponse(Reply response, int id) {
                            super.onResponse(response, id);
                            reply[0] = response;
                            thread[0] = Thread.currentThread();
                        }
                    });

            // takeRequest waits up to five seconds and returns null on timeout, which the next
            // assertion turns into a failure instead of a hang.
            RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
            assertNotNull(request);
            assertEquals("POST", request.getMethod());
            assertEquals("/console/applet/shareinfo", request.getPath());
            assertTrue(request.getHeader("Content-Type").startsWith("application/json"));
            assertEquals("{\"app_id\":\"a1\"}", request.getBody().readUtf8());

            // Robolectric does not run the main looper by itself, so the loop idles it, sleeping
            // 10 ms between tries, until the callback has stored the reply or five seconds pass.
            long deadline = System.currentTimeMillis() + 5000;
            while (reply[0] == null && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertNotNull(reply[0]);
            assertEquals(0, reply[0].code);
            assertEquals("demo", reply[0].name);
            // Proves that delivery was moved to the main looper's thread rather than left on the
            // thread that read the response.
            assertSame(Looper.getMainLooper().getThread(), thread[0]);
        } finally {
            server.shutdown();
        }
    }

    /**
     * The console's address is "" until the server's URL configuration comes: a request made then fails, on the main
     * thread, as one to an unreachable address does.
     */
    @Test
    public void aRequestBeforeItsAddressHasComeEndsInOnError() {
        final Exception[] error = new Exception[1];
        // The URL is only a path, with no scheme or host, which is the state the method's comment
        // describes.
        OkHttpUtils.postJson().url("/console/applet/getAppletDiscovery")
                .jsonContent("{\"uid\":\"1001\"}")
                .build()
                .execute(new HttpCallback<Reply>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Asserting inside the callback makes a wrong-thread delivery throw while
                        // the looper is idled below.
                        assertSame(Looper.getMainLooper().getThread(), Thread.currentThread());
                        error[0] = e;
                    }

                    @Override
                    public void onResponse(Reply response, int id) {
                        fail(String.valueOf(response));
                    }
                });
        // A single idle is used here, unlike the polling above, so the test expects the error to
        // be posted by the time execute returns.
        shadowOf(Looper.getMainLooper()).idle();
        // The error's text, or "null", is the assertion message, so a failure shows what was
        // actually delivered.
        assertTrue(String.valueOf(error[0]), error[0] instanceof IOException);
    }
}
