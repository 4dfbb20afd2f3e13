/*
 * Runs DownloadService against a MockWebServer and a test content provider registered under the
 * MediaStore authority, so downloaded bytes land in ordinary files in the cache directory. One
 * test downloads a small body, then checks the file's text and the database row's size and
 * completion flag. The other throttles a larger body and checks that the service's notification
 * shows partial progress against the whole size. Both start the download, then idle the main
 * looper in 20 ms steps against a 10-second deadline.
 */
package com.web.browser.service.downloads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.format.Formatter;

import com.web.browser.model.DownloadItem;
import com.web.browser.singleton.AppDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {

    /** Stands for the system's MediaStore: each inserted download is a file of its own. */
    public static class DownloadsProvider extends ContentProvider {
        /**
         * Maps each inserted item's URI, as a string, to its file; being static, it can be read by
         * the test without the provider instance, and insert numbers new items from its size.
         */
        static final Map<String, File> files = new HashMap<>();

        @Override public boolean onCreate() { return true; }
        /**
         * Queries return no cursor, and update reports one row without changing anything.
         */
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        /**
         * Deleting removes the mapping and the file, returning 1 only if the file was actually
         * deleted.
         */
        @Override public int delete(Uri uri, String s, String[] a) { return files.remove(uri.toString()).delete() ? 1 : 0; }
        @Override public int update(Uri uri, ContentValues values, String s, String[] a) { return 1; }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The new id is the map's size plus one: with two items mapped, the next URI ends in
            // /3.
            Uri item = ContentUris.withAppendedId(uri, files.size() + 1);
            // The file is named by the display name the service inserted and sits in the app's
            // cache directory.
            files.put(item.toString(), new File(getContext().getCacheDir(), values.getAsString(MediaStore.Downloads.DISPLAY_NAME)));
            return item;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // parseMode turns a mode string such as "w" or "rw" into open flags for the mapped
            // file.
            return ParcelFileDescriptor.open(files.get(uri.toString()), ParcelFileDescriptor.parseMode(mode));
        }
    }

    @Test
    public void aLinkIsDownloadedIntoTheDownloads() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("file body"));
        server.start(InetAddress.getLoopbackAddress(), 0);
        try {
            // Registering under MediaStore.AUTHORITY routes the service's MediaStore calls to
            // DownloadsProvider.
            Robolectric.setupContentProvider(DownloadsProvider.class, MediaStore.AUTHORITY);
            DownloadService service = Robolectric.setupService(DownloadService.class);
            DownloadItem item = new DownloadItem(server.url("/file.txt").toString(), "file.txt", null,
                    DownloadItem.DownloadAction.NOP, "text/plain", null, null, null, null, 0);
            service.startDownload(item);
            long end = System.currentTimeMillis() + 10_000;
            // The loop ends on completion, cancellation or the 10-second deadline; the assertions
            // below tell which of these happened.
            while (!item.isCompleted() && !item.isCancelled() && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }

            // The item's path is the URI string that insert returned, so it is the key to the
            // written file.
            File file = DownloadsProvider.files.get(item.getPath());
            assertEquals("file body", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            // The stored row says the whole file arrived.
            String row = Executors.newSingleThreadExecutor().submit(() -> {
                try (Cursor c = AppDatabase.getInstance().query("SELECT downloadedSize, isCompleted FROM downloads WHERE id = ?",
                        new Object[]{item.getId()})) {
                    return c.moveToFirst() ? c.getLong(0) + "/" + c.getInt(1) : null;
                }
            }).get(10, TimeUnit.SECONDS);
            // "file body" is nine bytes in UTF-8, so a finished row reads 9/1.
            assertEquals("9/1", row);
        } finally {
            server.shutdown();
        }
    }

    @Test
    public void aRunningDownloadShowsItsProgressInTheNotification() throws Exception {
        MockWebServer server = new MockWebServer();
        // a quarter of the file every 300 ms, so the download is seen partway
        server.enqueue(new MockResponse().setBody(new Buffer().write(new byte[256 * 1024]))
                .throttleBody(64 * 1024, 300, TimeUnit.MILLISECONDS));
        server.start(InetAddress.getLoopbackAddress(), 0);
        try {
            Robolectric.setupContentProvider(DownloadsProvider.class, MediaStore.AUTHORITY);
            DownloadService service = Robolectric.setupService(DownloadService.class);
            DownloadItem item = new DownloadItem(server.url("/big.bin").toString(), "big.bin", null,
                    DownloadItem.DownloadAction.NOP, "application/octet-stream", null, null, null, null, 0);
            service.startDownload(item);
            // The shadow of this manager records the notifications the service posts, looked up
            // below by DownloadService.NOTIFICATION_ID.
            NotificationManager manager = service.getSystemService(NotificationManager.class);
            long end = System.currentTimeMillis() + 10_000;
            Notification shown = null;
            // Polls until a notification is caught mid-download; at 64 KiB every 300 ms, the 256
            // KiB body takes about a second, which leaves room to see it.
            while (shown == null && !item.isCompleted() && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Notification notification = shadowOf(manager).getNotification(DownloadService.NOTIFICATION_ID);
                // A notification counts only if its max is positive and the item has some but not
                // all bytes, so a first notification without progress is skipped.
                if (notification != null && item.getDownloadedSize() > 0 && item.getDownloadedSize() < item.getTotalSize()
                        && shadowOf(notification).getMax() > 0) {
                    shown = notification;
                }
                Thread.sleep(20);
            }

            assertTrue("no progress shown", shown != null);
            // The bar and the text read the share that arrived, of the file's whole size.
            int progress = shadowOf(shown).getProgress();
            // The bar must lie strictly between 0 and 100, since it was captured mid-download.
            assertTrue(progress + "%", progress > 0 && progress < 100);
            String text = String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TEXT));
            // Builds the expected ending with the same formatter applied to the full size, so the
            // check does not depend on a locale's unit.
            assertTrue(text, text.endsWith(" of " + Formatter.formatShortFileSize(service, 256 * 1024)));
            // Waits for the download to end before the server is shut down in finally.
            while (!item.isCompleted() && !item.isCancelled() && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
        } finally {
            server.shutdown();
        }
    }
}
