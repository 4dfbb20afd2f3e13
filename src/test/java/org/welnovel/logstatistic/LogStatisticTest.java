/*
 * Checks the statistics log: entries written to the day's file under the app's external files
 * directory and uploaded to the collector on the local HTTP server. Each entry is its JSON content
 * followed by |log_key|, the key and |<br>|. The first test checks the upload at launch and the
 * file's removal. The other two hold the collector's reply with latches to show that an entry
 * written during an upload survives it. One covers the upload a launch starts, the other
 * LogStatisticManager.uploadLogs called directly.
 */
package org.welnovel.logstatistic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.welnovel.ui.LaunchActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import server.Screens;
import server.HttpServer;
import server.Loopback;
import server.MessengerServer;

@RunWith(RobolectricTestRunner.class)
public class LogStatisticTest {

    @After
    public void closeApp() {
        // Closes whatever Screens.launch opened, so one test's screen does not carry into the
        // next.
        Screens.closeLaunched();
    }

    @Test
    public void theDaysLogIsUploadedToTheCollectorAtStart() throws Exception {
        try (MessengerServer server = new MessengerServer(0); HttpServer http = new HttpServer(0)) {
            // The collector's address comes with the configuration the server sends.
            Loopback.pointAt(server, http);
            Application app = RuntimeEnvironment.getApplication();
            // Error type 3 produces an entry with key 2, as the waits and assertions below expect.
            LogStatistic.errorInfoLog(3);

            // The file name is the day, month and four-digit year joined by underscores, formatted
            // with Locale.US so its digits do not depend on the default locale.
            File file = new File(app.getExternalFilesDir(null), "logs_for_statistic/"
                    + new SimpleDateFormat("dd_MM_yyyy", Locale.US).format(new Date()) + ".txt");
            // The entry is written asynchronously; read returns an empty string while the file is
            // missing, so the wait can poll from the start.
            Screens.waitFor(() -> read(file).contains("|log_key|2"));
            String text = read(file);
            assertTrue(text, text.startsWith("{\"error_type\":3,\"ter_type\":\"ANDROID\""));
            assertTrue(text, text.endsWith("|log_key|2|<br>|"));

            Screens.launch();
            // The file is deleted once the upload succeeds, which marks the upload as done.
            Screens.waitFor(() -> !file.exists());
            // The collector records each upload; the first holds the entry's key and content.
            JsonObject entry = http.console.logs.get(0);
            assertEquals("2", entry.get("key").getAsString());
            assertTrue(entry.toString(), entry.get("content").getAsString().startsWith("{\"error_type\":3,"));
            assertFalse(file.exists());
        }
    }

    @Test
    public void anEntryWrittenWhileTheLogUploadsStaysForTheNextUpload() throws Exception {
        try (MessengerServer server = new MessengerServer(0); HttpServer http = new HttpServer(0)) {
            Loopback.pointAt(server, http);
            File file = today(RuntimeEnvironment.getApplication());
            LogStatistic.errorInfoLog(3);
            Screens.waitFor(() -> read(file).contains("|log_key|2"));
            CountDownLatch received = new CountDownLatch(1);
            CountDownLatch answer = new CountDownLatch(1);
            // From here on the collector blocks each upload until answer is counted down, so the
            // upload stays in flight.
            holdUploads(http, received, answer);

            Screens.launch();
            // received counts down once the upload reaches the collector, so the next entry is
            // written during the upload.
            assertTrue(received.await(30, TimeUnit.SECONDS));
            // an error is logged while the day's log uploads
            LogStatistic.errorInfoLog(5);
            Screens.waitFor(() -> read(file).contains("{\"error_type\":5,"));
            answer.countDown();
            // what was sent leaves the file, the entry written since stays
            Screens.waitFor(() -> !read(file).contains("{\"error_type\":3,"));
            String text = read(file);
            // Only the type 5 entry remains, followed by its own key and separator.
            assertTrue(text, text.startsWith("{\"error_type\":5,") && text.endsWith("|log_key|2|<br>|"));
        }
    }

    @Test
    public void anEntryAddedWhileTheManagersLogUploadsStaysForTheNextUpload() throws Exception {
        try (MessengerServer server = new MessengerServer(0); HttpServer http = new HttpServer(0)) {
            Loopback.pointAt(server, http);
            File file = today(RuntimeEnvironment.getApplication());
            // Entries for the manager are passed with their key already in content|log_key|key
            // form.
            LogStatisticManager.addJsonLog("{\"code\":1}|log_key|7");
            Screens.waitFor(() -> read(file).contains("{\"code\":1}"));
            CountDownLatch received = new CountDownLatch(1);
            CountDownLatch answer = new CountDownLatch(1);
            holdUploads(http, received, answer);

            // the manager's upload, which no screen starts, asked for directly
            LogStatisticManager.uploadLogs();
            assertTrue(received.await(30, TimeUnit.SECONDS));
            LogStatisticManager.addJsonLog("{\"code\":2}|log_key|7");
            Screens.waitFor(() -> read(file).contains("{\"code\":2}"));
            answer.countDown();
            Screens.waitFor(() -> !read(file).contains("{\"code\":1}"));
            // The whole file is now the second entry alone: content, |log_key|7 and the separator.
            assertEquals("{\"code\":2}|log_key|7|<br>|", read(file));
        }
    }

    /** The collector takes each upload (counting down received) and answers it once answer is counted down. */
    private static void holdUploads(HttpServer http, CountDownLatch received, CountDownLatch answer) {
        http.on("/collect/info", request -> {
            received.countDown();
            try {
                // If answer is never counted down, the wait times out after 30 seconds and the
                // upload is answered anyway.
                answer.await(30, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                // An interrupt surfaces as an IOException from the handler.
                throw new java.io.IOException(e);
            }
            return HttpServer.Response.json(new JsonObject());
        });
    }

    /** The day's log file. */
    private static File today(Application app) {
        return new File(app.getExternalFilesDir(null), "logs_for_statistic/"
                + new SimpleDateFormat("dd_MM_yyyy", Locale.US).format(new Date()) + ".txt");
    }

    private static String read(File file) {
        try {
            // A missing file reads as empty, so waits can poll before the first write and after
            // the file is deleted; any other read error fails the test.
            return file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : "";
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
