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

import server.Screens;
import server.HttpServer;
import server.Loopback;
import server.MessengerServer;

@RunWith(RobolectricTestRunner.class)
public class LogStatisticTest {

    @After
    public void closeApp() {
        Screens.closeLaunched();
    }

    @Test
    public void theDaysLogIsUploadedToTheCollectorAtStart() throws Exception {
        try (MessengerServer server = new MessengerServer(0); HttpServer http = new HttpServer(0)) {
            // The collector's address comes with the configuration the server sends.
            Loopback.pointAt(server, http);
            Application app = RuntimeEnvironment.getApplication();
            LogStatistic.errorInfoLog(3);

            File file = new File(app.getExternalFilesDir(null), "logs_for_statistic/"
                    + new SimpleDateFormat("dd_MM_yyyy", Locale.US).format(new Date()) + ".txt");
            Screens.waitFor(() -> read(file).contains("|log_key|2"));
            String text = read(file);
            assertTrue(text, text.startsWith("{\"error_type\":3,\"ter_type\":\"ANDROID\""));
            assertTrue(text, text.endsWith("|log_key|2|<br>|"));

            Screens.launch();
            Screens.waitFor(() -> !file.exists());
            JsonObject entry = http.console.logs.get(0);
            assertEquals("2", entry.get("key").getAsString());
            assertTrue(entry.toString(), entry.get("content").getAsString().startsWith("{\"error_type\":3,"));
            assertFalse(file.exists());
        }
    }

    private static String read(File file) {
        try {
            return file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : "";
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
