package org.welnovel.ui.moment.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import androidx.recyclerview.widget.RecyclerView;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.ClientCall;
import io.grpc.ClientInterceptor;
import io.grpc.ClientInterceptors;
import io.grpc.ManagedChannel;
import io.grpc.MethodDescriptor;
import io.grpc.okhttp.OkHttpChannelBuilder;

import kotlin.Unit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;
import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.CircleMediaController;
import org.welnovel.messenger.DownloadStartTask;
import org.welnovel.messenger.ApplicationLoader;
import org.welnovel.messenger.MomentsProtoController;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.R;
import org.welnovel.messenger.UserConfig;
import org.welnovel.messenger.camera.CameraView;
import org.welnovel.messenger.config.GlobalConfig;
import org.welnovel.tgnet.ConnectionsManager;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.ActionBarLayout;
import org.welnovel.ui.ActionBar.BaseFragment;
import org.welnovel.ui.moment.cells.MomHeaderCell;
import org.welnovel.ui.moment.db.dbmodel.CommentDM;
import org.welnovel.ui.moment.db.dbmodel.MomentDM;
import org.welnovel.ui.moment.db.dbmodel.SettingDM;
import org.welnovel.ui.moment.view.likeView.AlbumImageView;
import org.welnovel.ui.DiscoveryRowsTest;
import org.welnovel.ui.LaunchActivity;
import org.welnovel.ui.PrivacyScopeFragment;
import org.welnovel.ui.bottombar.BottomBar;
import org.welnovel.ui.ptactivities.MineFragment;
import org.welnovel.ui.components.RecyclerListView;
import org.welnovel.ui.settings.PrivacySettingsActivity;

import srv.schema.Schema;
import srv.upload.UploadServiceGrpc;

import server.Host;
import server.Loopback;
import server.MessengerServer;
import server.MomentsServer;
import server.Screens;

/**
 * Moments against the stand-in servers: moments written and sent in the composer are published,
 * the feed lists them, a like and a comment show in the detail, a moment is deleted, and a picture
 * picked for the cover (in the app's picker or the phone's gallery) becomes the cover the feed shows, a voice recorded in the composer goes up with its length, which
 * its row in the feed reads, and plays there, and a back press while recording stops the microphone; the privacy
 * settings' moments scope is kept by the moments server, and one it could not save shows the kept scope again. A file download the server refuses tells its error callback, and
 * the pictures of a moment whose upload server is out of reach go out once more, then wait.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = ApplicationLoader.class, qualifiers = "w360dp-h640dp-xhdpi")
public class MomentsTest {

    private MessengerServer server;
    private MomentsServer moments;
    private ActionBarLayout layout;

    @Before
    public void start() throws Exception {
        server = new MessengerServer(0);
        moments = new MomentsServer(0, server.moments::userOf);
        Loopback.pointAt(server);
        Loopback.pointAt(moments);
        Host.prepare();
        // the app's user is the server's user of this connection
        TLRPC.User self = server.session(ConnectionsManager.getInstance(0).getAuthKeyId()).user;
        UserConfig.getInstance(0).setCurrentUser(self);
        UserConfig.getInstance(0).saveConfig(true);
        UserConfig.selectedAccount = 0;
        layout = Screens.launch().getActionBarLayout();
        ShadowLooper.idleMainLooper();
    }

    @After
    public void stop() throws Exception {
        Screens.closeLaunched();
        for (BaseFragment fragment : new ArrayList<>(layout.fragmentsStack)) {
            fragment.onFragmentDestroy();
        }
        moments.close();
        server.close();
    }

    /** Runs the action and waits, running the main looper, for what it hands to its callback. */
    public static <T> T await(Consumer<Consumer<T>> action) throws InterruptedException {
        AtomicReference<T> result = new AtomicReference<>();
        CountDownLatch done = new CountDownLatch(1);
        action.accept(value -> {
            result.set(value);
            done.countDown();
        });
        for (int a = 0; a < 1000 && done.getCount() > 0; a++) {
            ShadowLooper.idleMainLooper();
            done.await(20, TimeUnit.MILLISECONDS);
        }
        assertTrue("no answer", done.getCount() == 0);
        return result.get();
    }

    private BaseFragment top() {
        return layout.fragmentsStack.get(layout.fragmentsStack.size() - 1);
    }

    /** The feed, opened as the app does: the home screen's discovery tab, its "My circle" row. */
    public static MomentsActivity openFeed(ActionBarLayout layout) throws InterruptedException {
        View home = layout.fragmentsStack.get(0).getFragmentView();
        // the discovery page reads its addresses from the configuration the server sends
        Screens.waitFor(() -> !GlobalConfig.INSTANCE.getUrlConfigObject().isEmpty());
        finger(((BottomBar) home.findViewById(R.id.bottomBarLayout)).getDiscoveryTab(), 0);
        View[] row = new View[1];
        Screens.waitFor(() -> !Screens.texts(home).isEmpty() && (row[0] = Screens.withText(home, "My circle")) != null);
        finger(row[0], 0);
        return (MomentsActivity) layout.fragmentsStack.get(layout.fragmentsStack.size() - 1);
    }

    /** A composer, opened by the feed's camera button. */
    private MomentsSendActivity compose() throws InterruptedException {
        MomentsActivity feedScreen = top() instanceof MomentsActivity ? (MomentsActivity) top() : openFeed(layout);
        Screens.tap(feedScreen.getActionBar().createMenu().getItem(1));
        return (MomentsSendActivity) top();
    }

    /** Writes the text, picks the photos and presses send in a new composer; the moment as published. */
    private MomentDM send(String text, File... photos) throws InterruptedException {
        MomentsSendActivity composer = compose();
        ((EditText) ((ViewGroup) composer.getFragmentView()).getChildAt(0)).setText(text);
        for (File photo : photos) {
            NotificationCenter.getInstance().postNotificationName(NotificationCenter.friendCirclePhotograph, photo.getPath());
        }
        return publish(composer);
    }

    /** Presses send in the composer; the moment as published. */
    private static MomentDM publish(MomentsSendActivity composer) throws InterruptedException {
        return await(published -> {
            NotificationCenter.NotificationCenterDelegate observer = new NotificationCenter.NotificationCenterDelegate() {
                @Override
                public void didReceivedNotification(int id, int account, Object... args) {
                    if ((int) args[0] == 1) {
                        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.momentSend);
                        published.accept((MomentDM) args[1]);
                    }
                }
            };
            NotificationCenter.getInstance().addObserver(observer, NotificationCenter.momentSend);
            Screens.tap(Screens.withText(composer.getActionBar(), "Send"));
        });
    }

    static File picture(String name, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /**
     * A finger put down on the middle of the view, moved by dy in steps, held still and lifted (a tap for dy 0), on the
     * window laid out at a phone's size.
     */
    static void finger(View view, float dy) {
        View window = view.getRootView();
        Screens.texts(window);
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        for (View child = view; child != window; child = (View) child.getParent()) {
            x += child.getLeft() + child.getTranslationX() - ((View) child.getParent()).getScrollX();
            y += child.getTop() + child.getTranslationY() - ((View) child.getParent()).getScrollY();
        }
        long time = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 10 && dy != 0; step++) {
            window.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 20, MotionEvent.ACTION_MOVE, x, y + dy * step / 10, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(time, time + (dy == 0 ? 50 : 600), MotionEvent.ACTION_UP, x, y + dy, 0));
        ShadowLooper.idleMainLooper();
    }

    /** Whether the two colours are about the same. */
    static boolean near(int shown, int color) {
        return Math.abs(Color.red(shown) - Color.red(color)) + Math.abs(Color.green(shown) - Color.green(color))
                + Math.abs(Color.blue(shown) - Color.blue(color)) < 90;
    }

    /** Whether the image view shows a picture of about this colour (a cross-fade's last layer). */
    static boolean shows(ImageView view, int color) {
        Drawable drawable = view.getDrawable();
        if (drawable instanceof TransitionDrawable) {
            drawable = ((TransitionDrawable) drawable).getDrawable(((TransitionDrawable) drawable).getNumberOfLayers() - 1);
        }
        if (!(drawable instanceof BitmapDrawable)) {
            return false;
        }
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        return near(bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2), color);
    }

    public static List<MomentDM> feed(MomentsProtoController controller) throws InterruptedException {
        return MomentsTest.<List<MomentDM>>await(loaded -> controller.loadMoments(true, 0L,
                list -> { loaded.accept(list); return Unit.INSTANCE; }, e -> { throw new AssertionError(e); }));
    }

    @Test
    public void postedMomentsAreInTheFeedWithLikesCommentsAndCover() throws Exception {
        int uid = UserConfig.getClientUserId();
        // with no moment yet, the feed says so below its header
        MomentsActivity none = openFeed(layout);
        Screens.waitFor(() -> Screens.withText(none.getFragmentView(), "No moments from your friends yet") != null);
        MomentDM first = send("Spring in the park", picture("a.jpg", Color.GREEN), picture("b.jpg", Color.BLUE));
        MomentDM second = send("Just words");
        assertEquals(2, moments.momentsOf(uid).size());

        // with nothing typed or picked, send sends nothing
        MomentsSendActivity empty = compose();
        Screens.tap(Screens.withText(empty.getActionBar(), "Send"));
        ShadowLooper.idleMainLooper();
        assertEquals(2, moments.momentsOf(uid).size());

        MomentsProtoController controller = MomentsProtoController.Companion.getInstance();
        List<MomentDM> feed = feed(controller);
        assertEquals(2, feed.size());
        assertEquals(second.getMid(), feed.get(0).getMid());
        assertEquals("Spring in the park", feed.get(1).getText());
        assertEquals(2, feed.get(1).getFiles().size());

        MomentDM shown = feed.get(1);
        await(liked -> controller.vote(shown, 1, c -> Unit.INSTANCE, c -> { liked.accept(c); return Unit.INSTANCE; }, e -> { throw new AssertionError(e); }, false));
        await(commented -> controller.addTextComment(shown, "Lovely colours", 0, c -> Unit.INSTANCE,
                c -> { commented.accept(c); return Unit.INSTANCE; }, e -> { throw new AssertionError(e); }, false));
        MomentDM detail = MomentsTest.<MomentDM>await(loaded -> controller.loadMomentDetail(uid, first.getMid(),
                m -> { loaded.accept(m); return Unit.INSTANCE; }, e -> { throw new AssertionError(e); }));
        List<CommentDM> comments = detail.getComments();
        assertEquals(2, comments.size());
        assertEquals(2, comments.get(0).getCommentType());
        assertEquals(1, comments.get(0).getOperation());
        assertEquals("Lovely colours", comments.get(1).getContent());
        // the detail screen shows the comment
        Bundle args = new Bundle();
        args.putLong("mid", first.getMid());
        args.putInt("uid", uid);
        MomsDetailActivity detailScreen = new MomsDetailActivity(args);
        assertTrue(layout.presentFragment(detailScreen));
        Screens.waitFor(() -> Screens.texts(detailScreen.getFragmentView()).contains("Lovely colours"));

        await(deleted -> controller.deleteMoment(second.getMid(), () -> { deleted.accept(true); return Unit.INSTANCE; }, e -> { throw new AssertionError(e); }));
        feed = feed(controller);
        assertEquals(1, feed.size());
        assertEquals(first.getMid(), feed.get(0).getMid());

        // a picture picked in the cover screen becomes the feed's cover
        while (layout.fragmentsStack.size() > 1) {
            top().finishFragment(false);
        }
        MomentsActivity feedScreen = openFeed(layout);
        // the feed screen lists the moment left: header, new-messages row, the moment, footer
        RecyclerView feedList = feedScreen.getFragmentView().findViewById(R.id.swipe_target);
        for (int a = 0; a < 500 && feedList.getAdapter().getItemCount() != 4; a++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertEquals(4, feedList.getAdapter().getItemCount());
        // the gallery holds the picture; the header's "Change cover" opens the cover screen, its album row the picker
        File picked = picture("cover.jpg", Color.RED);
        ContentValues shot = new ContentValues();
        shot.put(MediaStore.Images.Media.DISPLAY_NAME, picked.getName());
        shot.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        try (OutputStream out = resolver.openOutputStream(resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, shot))) {
            out.write(Files.readAllBytes(picked.toPath()));
        }
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Screens.texts(feedScreen.getFragmentView());
        finger(((MomHeaderCell) feedList.getChildAt(0)).getBackgroundView(), 0);
        Screens.tap(Screens.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Change cover"));
        Screens.tap(Screens.withText(top().getFragmentView(), "Select from album"));
        GridView photos = (GridView) top().getFragmentView();
        Screens.waitFor(() -> photos.getAdapter().getCount() == 2);
        Screens.tap(photos.getChildAt(1));
        // a grid takes a tap on its cell once the cell has shown pressed; the picker and the cover screen close on the feed
        ShadowLooper.idleMainLooper(ViewConfiguration.getPressedStateDuration(), TimeUnit.MILLISECONDS);
        Screens.waitFor(() -> top() == feedScreen);
        byte[] expected = Files.readAllBytes(picked.toPath());
        byte[] shownCover = null;
        // the upload runs after the screen shows the picked file: ask until the server's cover comes back
        for (int attempt = 0; attempt < 100 && !Arrays.equals(expected, shownCover); attempt++) {
            Thread.sleep(100);
            File file = MomentsTest.<File>await(queried -> controller.queryCover(uid,
                    f -> { queried.accept(f); return Unit.INSTANCE; }, e -> { queried.accept(null); return Unit.INSTANCE; }));
            shownCover = file == null || file.equals(picked) || !file.exists() ? null : Files.readAllBytes(file.toPath());
        }
        assertArrayEquals(expected, shownCover);
        // the feed's header shows the cover through the shade that keeps the name readable
        MomHeaderCell header = (MomHeaderCell) feedList.getChildAt(0);
        Screens.waitFor(() -> near(Screens.pixels(feedScreen.getFragmentView(), header, new Rect(40, 240, 41, 241))[0], Color.RED));
    }

    @Test
    public void aPicturePickedInThePhonesGalleryShowsAsTheFeedsCover() throws Exception {
        MomentsActivity feedScreen = openFeed(layout);
        RecyclerView feedList = feedScreen.getFragmentView().findViewById(R.id.swipe_target);
        Screens.waitFor(() -> Screens.withText(feedScreen.getFragmentView(), "No moments from your friends yet") != null);
        // the header's "Change cover" opens the cover screen, its album row the picker, whose first cell the phone's gallery
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        finger(((MomHeaderCell) feedList.getChildAt(0)).getBackgroundView(), 0);
        Screens.tap(Screens.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Change cover"));
        Screens.tap(Screens.withText(top().getFragmentView(), "Select from album"));
        GridView cells = (GridView) top().getFragmentView();
        Screens.waitFor(() -> cells.getChildCount() > 0);
        Screens.tap(cells.getChildAt(0));
        ShadowLooper.idleMainLooper(ViewConfiguration.getPressedStateDuration(), TimeUnit.MILLISECONDS);
        ShadowActivity phone = Shadows.shadowOf(layout.getParentActivity());
        Intent asked = phone.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, asked.getAction());
        // the gallery hands back the picture picked there
        File picked = picture("gallery.jpg", Color.GREEN);
        ContentValues shot = new ContentValues();
        shot.put(MediaStore.Images.Media.DISPLAY_NAME, picked.getName());
        shot.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, shot);
        try (OutputStream out = resolver.openOutputStream(uri)) {
            out.write(Files.readAllBytes(picked.toPath()));
        }
        phone.receiveResult(asked, Activity.RESULT_OK, new Intent().setData(uri));
        // the cover screen closes on the feed, whose header shows the picture through its shade
        Screens.waitFor(() -> top() == feedScreen);
        Screens.waitFor(() -> near(Screens.pixels(feedScreen.getFragmentView(), feedList.getChildAt(0), new Rect(40, 240, 41, 241))[0], Color.GREEN));
    }

    @Test
    public void theAlbumShowsItsPictureDownloadedAndOpenedAgainFromTheCache() throws Exception {
        send("Red roofs", picture("roofs.jpg", Color.RED));
        for (int open = 0; open < 2; open++) {
            while (layout.fragmentsStack.size() > 1) {
                top().finishFragment(false);
            }
            // Mine, as the home screen's left button opens it; its "My story" row opens the album
            assertTrue(layout.presentFragment(new MineFragment()));
            Screens.waitFor(() -> Screens.withText(top().getFragmentView(), "My story") != null);
            finger(Screens.withText(top().getFragmentView(), "My story"), 0);
            PersonAlbumActivity album = (PersonAlbumActivity) top();
            Screens.waitFor(() -> {
                Screens.texts(album.getFragmentView());
                View tile = Screens.find(album.getFragmentView(), view -> view instanceof AlbumImageView);
                return tile != null && shows((ImageView) ((ViewGroup) tile).getChildAt(0), Color.RED);
            });
        }
        // the album's Message, and the notices' Clear it opens, end their margin before the screen's edge
        int[] at = new int[2];
        View message = Screens.withText(top().getActionBar(), "Message");
        message.getLocationOnScreen(at);
        assertEquals(message.getRootView().getWidth() - AndroidUtilities.dp(15), at[0] + message.getWidth());
        finger(message, 0);
        View clear = Screens.withText(top().getActionBar(), "Clear");
        clear.getLocationOnScreen(at);
        assertEquals(clear.getRootView().getWidth() - AndroidUtilities.dp(15), at[0] + clear.getWidth());
        top().finishFragment(false);
        // a tap on the tile opens the viewer, whose picture takes the screen below its bar
        Screens.tap(top().getFragmentView(), view -> view instanceof AlbumImageView);
        AlbumShowActivity viewer = (AlbumShowActivity) top();
        ImageView picture = viewer.getFragmentView().findViewById(R.id.iv_imageshow);
        Screens.waitFor(() -> picture.getDrawable() != null);
        assertTrue(Screens.apart(viewer.getActionBar(), picture) && picture.getHeight() > picture.getRootView().getHeight() / 2);
        assertTrue(near(Screens.pixels(picture.getRootView(), picture, new Rect(picture.getWidth() / 2, picture.getHeight() / 2,
                picture.getWidth() / 2 + 1, picture.getHeight() / 2 + 1))[0], Color.RED));
    }

    /** The back camera's picture as a JPEG of one colour (Robolectric's own camera hands an empty one). */
    @Implements(Camera.class)
    public static class ShadowPictureCamera extends ShadowCamera {
        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            Bitmap bitmap = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.YELLOW);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            jpeg.onPictureTaken(out.toByteArray(), null);
        }
    }

    @Test
    @Config(shadows = ShadowPictureCamera.class)
    public void photoTakenInTheCameraScreenIsPosted() throws Exception {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MomentsSendActivity composer = compose();
        ((EditText) ((ViewGroup) composer.getFragmentView()).getChildAt(0)).setText("From the camera");
        Screens.tap(Screens.withText(composer.getFragmentView(), "Take photo"));
        View cameraScreen = ((VideoAndPictureActivity) top()).getFragmentView();
        Screens.waitFor(() -> ((CameraView) cameraScreen.findViewById(R.id.camera)).isInitialized());
        View shutter = cameraScreen.findViewById(R.id.shutter);
        Screens.tap(shutter);
        // the picture shows in the viewer, whose Done hands it to the composer
        View[] done = new View[1];
        Screens.waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(dialog -> dialog.isShowing()
                && (done[0] = Screens.withText(dialog.getWindow().getDecorView(), "Done")) != null));
        Screens.tap(done[0]);
        assertTrue(top() == composer);
        MomentDM posted = publish(composer);
        assertEquals("From the camera", posted.getText());
        Schema.MomentInfo kept = moments.momentsOf(UserConfig.getClientUserId()).get(0);
        assertEquals("From the camera", kept.getText());
        assertEquals(1, kept.getMomentFileCount());
    }

    @Test
    public void aPhotoMomentWhoseUploadServerIsOutOfReachIsSentOnceMoreAndThenLeft() throws Exception {
        // the upload server's address takes no connection: each stream of the pictures ends UNAVAILABLE
        int closed;
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        AtomicInteger streams = new AtomicInteger();
        ManagedChannel nowhere = OkHttpChannelBuilder.forAddress("127.0.0.1", closed).usePlaintext().build();
        // a controller of its own, which no call of the screens shown before shares
        MomentsProtoController controller = ContactsMomentsTest.actAs(0);
        UploadServiceGrpc.UploadServiceStub unreachable = UploadServiceGrpc.newStub(ClientInterceptors.intercept(nowhere, new ClientInterceptor() {
            @Override
            public <Q, R> ClientCall<Q, R> interceptCall(MethodDescriptor<Q, R> method, CallOptions options, Channel next) {
                streams.incrementAndGet();
                return next.newCall(method, options);
            }
        }));
        ReflectionHelpers.setField(controller, "uploadStub", unreachable);
        controller.sendImageMoment(Schema.MomentInfo.newBuilder().setText("Out of reach").setTextTp(4), Arrays.asList(picture("far.jpg", Color.RED)),
                m -> Unit.INSTANCE, m -> Unit.INSTANCE, e -> Unit.INSTANCE, false);
        // the upload gives up once its failure resets the controller's stubs: by then the pictures went out twice
        Screens.waitFor(() -> ReflectionHelpers.getField(controller, "uploadStub") != unreachable);
        nowhere.shutdownNow();
        assertEquals(2, streams.get());
        assertTrue(moments.momentsOf(UserConfig.getClientUserId()).isEmpty());
    }

    @Test
    public void voiceRecordedInTheComposerIsPostedWithItsLengthAndPlaysInTheFeed() throws Exception {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        MomentsSendActivity composer = compose();
        Screens.tap(Screens.withText(composer.getFragmentView(), "Record voice"));
        RecordActivity recordScreen = (RecordActivity) top();
        View recorder = recordScreen.getFragmentView();
        Screens.tap(recorder.findViewById(R.id.record));
        // the microphone's sound, written where the recorder records, for over a second (the recorder keeps no shorter one)
        byte[] sound = new byte[300 * 1024];
        new Random(7).nextBytes(sound);
        File recording = new File(CircleMediaController.getInstance().getAudioFilePath());
        Files.write(recording.toPath(), sound);
        for (long end = System.currentTimeMillis() + 1200; System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        Screens.tap(recorder.findViewById(R.id.record));
        int seconds = (int) field(recordScreen, "recordTime");
        assertTrue(seconds >= 1);
        Screens.tap(recorder.findViewById(R.id.done));
        assertTrue(top() == composer);
        publish(composer);
        // the recording went up with its length, which the moment's voice file carries
        Schema.MomentInfo kept = moments.momentsOf(UserConfig.getClientUserId()).get(0);
        assertEquals(5, kept.getTextTp());
        assertEquals(1, kept.getMomentFileCount());
        assertEquals(sound.length, kept.getMomentFile(0).getFileSize());
        assertEquals(String.valueOf(seconds * 1000), kept.getMomentFile(0).getVideoDuration());
        // the feed's row of the moment reads that length, and a finger on its play button plays the recording
        RecyclerView feedList = ((MomentsActivity) top()).getFragmentView().findViewById(R.id.swipe_target);
        TextView[] length = new TextView[1];
        Screens.waitFor(() -> {
            RecyclerView.ViewHolder row = feedList.findViewHolderForAdapterPosition(2);
            return row != null && (length[0] = row.itemView.findViewById(R.id.time)) != null && length[0].isShown();
        });
        assertEquals(String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60), length[0].getText().toString());
        DiscoveryRowsTest.saveScreen(feedList, new File("target/moments-voice-row.png"));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.fromFile(recording)),
                new ShadowMediaPlayer.MediaInfo(seconds * 1000, 0));
        finger(((View) length[0].getParent()).findViewById(R.id.playview), 0);
        assertEquals(recording, CircleMediaController.getInstance().getPlayingFile());
        assertFalse(CircleMediaController.getInstance().isAudioPaused());
    }

    @Test
    public void aBackPressWhileRecordingAVoiceStopsTheMicrophone() throws Exception {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        MomentsSendActivity composer = compose();
        Screens.tap(Screens.withText(composer.getFragmentView(), "Record voice"));
        Screens.tap(top().getFragmentView().findViewById(R.id.record));
        CircleMediaController controller = CircleMediaController.getInstance();
        assertNotNull(field(controller, "recorder"));
        // the phone's back button closes the recorder screen on the composer, and the microphone with it
        layout.getParentActivity().onBackPressed();
        ShadowLooper.idleMainLooper();
        assertTrue(top() == composer);
        assertNull(field(controller, "recorder"));
    }

    /** The screen's private field, as the screen holds it. */
    static Object field(Object owner, String name) {
        try {
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the row at the screen's position field in its list. */
    static void tapRow(BaseFragment screen, String row) throws Exception {
        RecyclerListView list = (RecyclerListView) field(screen, "listView");
        Field listener = RecyclerListView.class.getDeclaredField("onItemClickListener");
        listener.setAccessible(true);
        ((RecyclerListView.OnItemClickListener) listener.get(list)).onItemClick(list, (int) field(screen, row));
    }

    @Test
    public void momentsScopeOfThePrivacySettingsIsKeptByTheMomentsServer() throws Exception {
        int uid = UserConfig.getClientUserId();
        PrivacySettingsActivity privacy = new PrivacySettingsActivity();
        assertTrue(layout.presentFragment(privacy));
        Screens.waitFor(() -> field(privacy, "setting") != null);
        tapRow(privacy, "allowScopeRow");
        PrivacyScopeFragment scope = (PrivacyScopeFragment) layout.fragmentsStack.get(layout.fragmentsStack.size() - 1);
        tapRow(scope, "halfYearPosition");
        scope.getActionBar().getActionBarMenuOnItemClick().onItemClick(1);
        Screens.waitFor(() -> {
            SettingDM saved = LitePal.where("uid = ?", String.valueOf(uid)).findFirst(SettingDM.class);
            return saved != null && saved.getVisibleRange() == 2;
        });

        // with nothing kept on the device, the privacy screen reads the scope from the server
        LitePal.deleteAll(SettingDM.class);
        PrivacySettingsActivity again = new PrivacySettingsActivity();
        assertTrue(layout.presentFragment(again));
        Screens.waitFor(() -> field(again, "setting") != null && ((SettingDM) field(again, "setting")).getVisibleRange() == 2);
    }

    @Test
    public void aMomentsScopeTheServerCouldNotSaveShowsTheSavedScopeAgain() throws Exception {
        PrivacySettingsActivity privacy = new PrivacySettingsActivity();
        assertTrue(layout.presentFragment(privacy));
        Screens.waitFor(() -> field(privacy, "setting") != null);
        // the moments server is out of reach when the scope picked is saved
        moments.close();
        tapRow(privacy, "allowScopeRow");
        PrivacyScopeFragment scope = (PrivacyScopeFragment) layout.fragmentsStack.get(layout.fragmentsStack.size() - 1);
        tapRow(scope, "halfYearPosition");
        scope.getActionBar().getActionBarMenuOnItemClick().onItemClick(1);
        // the row reads the scope kept, all, and not the one that was not saved
        Screens.waitFor(() -> {
            String row = Screens.texts((View) Screens.scrolledTo(privacy.getFragmentView(), "Friends can see").getParent());
            return row.contains("All") && !row.contains("Last six months");
        });
    }

    @Test
    public void aDownloadOfAFileTheServerDoesNotKeepTellsItsErrorCallback() throws Exception {
        // the temp-file download of a file id the server holds no file of
        Throwable failed = MomentsTest.<Throwable>await(error -> new DownloadStartTask(MomentsProtoController.Companion.getInstance(), "missing",
                file -> { throw new AssertionError(file); }, e -> { error.accept(e); return Unit.INSTANCE; }, percent -> Unit.INSTANCE,
                "pic.jpg", true).run());
        assertTrue(failed.getMessage(), failed.getMessage().contains("no file missing"));
    }
}
