package org.welnovel.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.welnovel.messenger.UserConfig;

import server.Host;
import server.Loopback;
import server.MessengerServer;
import server.MomentsServer;

/**
 * The start example: runs the app in Robolectric from its manifest (ApplicationLoader, then
 * LaunchActivity) with the messenger and moments server addresses pointed at the stand-in servers
 * (stubs/server/MessengerServer, MomentsServer) on this machine's loopback, signs up on the login
 * screen as a new user does (phone number, the code the server sent, a name), and saves the home
 * screen to target/start-screen.png.
 * <pre>mvn -B test -Dtest=StartApp</pre>
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        try (MessengerServer server = new MessengerServer(0);
             MomentsServer moments = new MomentsServer(0, server)) {
            Loopback.pointAt(server);
            Loopback.pointAt(moments);
            Host.prepare();
            UserConfig.getInstance(0).clearConfig();
            LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            String code = SearchFragmentTest.requestCode(activity, server, "5550001001");
            SearchFragmentTest.signUp(activity, code, "Ada");
            SearchFragmentTest.start(activity);
            saveScreen(activity, new File("target/start-screen.png"));
        }
    }

    private static void saveScreen(LaunchActivity activity, File file) throws Exception {
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + file.getAbsolutePath() + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
    }
}
