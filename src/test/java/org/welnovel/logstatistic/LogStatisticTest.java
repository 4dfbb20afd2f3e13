package org.welnovel.logstatistic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import server.Loopback;
import server.MessengerServer;

@RunWith(RobolectricTestRunner.class)
public class LogStatisticTest {

    @Test
    public void anErrorIsWrittenToTheDaysLogThenUploadedToTheCollector() throws Exception {
        MockWebServer collector = new MockWebServer();
        collector.enqueue(new MockResponse().setBody("{}"));
        collector.start(InetAddress.getLoopbackAddress(), 0);
        MessengerServer server = new MessengerServer(0);
        try {
            // The collector's address comes with the configuration the server sends.
            Loopback.pointAt(server, collector.url("/").toString());
            Application app = RuntimeEnvironment.getApplication();
            LogStatistic.errorInfoLog(3);

            File file = new File(app.getExternalFilesDir(null), "logs_for_statistic/"
                    + new SimpleDateFormat("dd_MM_yyyy", Locale.US).format(new Date()) + ".txt");
            String text = "";
            for (int i = 0; i < 50 && !text.contains("|log_key|2"); i++) {
                Thread.sleep(100);
                text = file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : "";
            }
            assertTrue(text, text.startsWith("{\"error_type\":3,\"ter_type\":\"ANDROID\""));
            assertTrue(text, text.endsWith("|log_key|2|<br>|"));

            LogStatistic.uploadLogs();
            RecordedRequest request = collector.takeRequest(10, TimeUnit.SECONDS);
            assertEquals("/collect/info/", request.getPath());
            String body = request.getBody().readUtf8();
            assertTrue(body, body.startsWith("{\"data\":[{\"content\":\"{\\\"error_type\\\":3,"));
            assertTrue(body, body.contains("\"key\":\"2\""));
            // Once the collector has them, the day's logs are removed.
            for (int i = 0; i < 50 && file.exists(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(100);
            }
            assertFalse(file.exists());
        } finally {
            collector.shutdown();
            server.close();
        }
    }
}
