/*
 * Exercises the in-app browser fragment inside a bare FragmentActivity under Robolectric. One test
 * serves a page and its icon from a MockWebServer on the loopback address and hands the fragment a
 * bound download service. It then loads the URL and checks the current tab, the WebView's loaded
 * URL and the icon fetch. The other test saves a renamed bookmark through the dialog and reads it
 * back from the database on a worker thread. Asynchronous steps are awaited by polling a condition
 * while idling the main looper.
 */
package com.web.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.web.browser.model.Bookmark;
import com.web.browser.model.Tab;
import com.web.browser.service.downloads.DownloadService;
import com.web.browser.singleton.AppDatabase;
import com.web.browser.utils.activemodel.ActiveModelHelper;
import com.web.browser.view.main.AddBookmarkDialog;
import com.web.browser.view.main.InnerBrowserFragment;
import com.web.browser.view.main.TabsModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.net.InetAddress;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.JvmClassMappingKt;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;
import server.Screens;

@RunWith(RobolectricTestRunner.class)
public class InnerBrowserFragmentTest {

    /** Runs the main looper until the condition holds, while background work goes on. */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // Gives up after 10 seconds with an AssertionError; the condition is checked before the
        // first idle, so one that already holds returns at once.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Idling runs tasks posted to the main thread, and the sleep leaves time for
            // background threads to post more.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static <T> T offMainThread(Callable<T> call) throws Exception {
        // Runs the call on a new single-thread executor and waits up to 10 seconds; get wraps a
        // failure of the call in an ExecutionException and throws TimeoutException if the call
        // takes longer.
        return Executors.newSingleThreadExecutor().submit(call).get(10, TimeUnit.SECONDS);
    }

    @Test
    public void aLoopbackPageOpensInTheCurrentTabAndItsIconIsFetched() throws Exception {
        // Encodes a 32 by 32 bitmap as PNG, so the icon the page declares has real image bytes
        // behind it.
        Bitmap icon = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        icon.compress(Bitmap.CompressFormat.PNG, 100, png);
        final byte[] iconBytes = png.toByteArray();
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Routes by path: the page links /icon.png as a 32x32 icon, the icon is served as
                // PNG, and any other path gets 404.
                if ("/page.html".equals(request.getPath())) {
                    return new MockResponse().setBody("<html><head><title>Loopback</title>"
                            + "<link rel=\"icon\" sizes=\"32x32\" href=\"/icon.png\"></head><body>page</body></html>");
                }
                if ("/icon.png".equals(request.getPath())) {
                    return new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(iconBytes));
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        // Binding to the loopback address on port 0 takes a free local port; server.url below
        // builds URLs with that port.
        server.start(InetAddress.getLoopbackAddress(), 0);
        try {
            FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
            // The fragment binds the download service, as the system would hand it over.
            DownloadService service = Robolectric.setupService(DownloadService.class);
            // Makes a bindService for the DownloadService component deliver the binder returned by
            // this instance's onBind.
            shadowOf(activity.getApplication()).setComponentNameAndServiceForBindService(
                    new ComponentName(activity, DownloadService.class), service.onBind(new Intent(activity, DownloadService.class)));
            InnerBrowserFragment fragment = new InnerBrowserFragment();
            // commitNow adds the fragment synchronously, so its view and setup have run before the
            // tab model is read.
            activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
            // Passing the test as owner both here and to release at the end pairs the two calls.
            TabsModel tabsModel = ActiveModelHelper.INSTANCE.create(JvmClassMappingKt.getKotlinClass(TabsModel.class), this);
            // The current tab is set asynchronously, so reading it before this wait could give
            // null.
            waitFor(() -> tabsModel.getCurrentTab().getValue() != null);

            String url = server.url("/page.html").toString();
            fragment.loadInputAsUrlOrSearch(url);
            Tab tab = tabsModel.getCurrentTab().getValue();
            assertEquals(url, tab.getUrl());
            // Still a single tab: the URL was loaded in the current tab rather than in a new one.
            assertEquals(1, tabsModel.getTabs().size());
            WebView webView = (WebView) tab.getWebEngine().getView();
            assertEquals(url, shadowOf(webView).getLastLoadedUrl());

            // The page reports its end as a WebView would; the browser then fetches the site's icon.
            shadowOf(webView).getWebViewClient().onPageFinished(webView, url);
            // The icon arrives from background work, so the wait polls until the tab holds it.
            waitFor(() -> tab.getFavicon() != null);
            // takeRequest returns requests in arrival order, so the page was fetched before the
            // icon.
            assertEquals("/page.html", server.takeRequest().getPath());
            assertEquals("/icon.png", server.takeRequest().getPath());
            ActiveModelHelper.INSTANCE.release(tabsModel, this);
        } finally {
            // Shutdown in finally frees the port even when an assertion fails.
            server.shutdown();
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aBookmarkAddedInTheDialogIsStored() throws Exception {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        Bookmark bookmark = new Bookmark();
        bookmark.setTitle("Loopback");
        bookmark.setUrl("http://127.0.0.1/page.html");
        final Bookmark[] saved = new Bookmark[1];
        // The callback is a Kotlin function, so it returns Unit.INSTANCE; it receives the bookmark
        // the dialog stored.
        AddBookmarkDialog dialog = new AddBookmarkDialog(activity, stored -> {
            saved[0] = stored;
            return Unit.INSTANCE;
        }, bookmark);
        dialog.show();
        ((EditText) dialog.findViewById(R.id.etTitle)).setText("Renamed page");
        // The stored title must be the edited text, not the title Loopback that the bookmark was
        // built with.
        Screens.tap(dialog.findViewById(R.id.btnDone));
        // The callback may come later than the tap, so the wait polls for it.
        waitFor(() -> saved[0] != null);

        // The lookup runs on a worker thread through offMainThread and matches the bookmark by its
        // URL.
        Bookmark found = offMainThread(() ->
                AppDatabase.getInstance().bookmarksDao().findByUrl("http://127.0.0.1/page.html"));
        assertNotNull(found);
        assertEquals("Renamed page", found.getTitle());
        // Equal ids show that the row found is the one the dialog reported to its callback.
        assertEquals(saved[0].getId(), found.getId());
    }
}
