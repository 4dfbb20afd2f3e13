package org.welnovel.ui;

import android.app.Application;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import server.Host;
import server.Loopback;
import server.MessengerServer;
import server.MomentsServer;

/**
 * The start example: runs the app in Robolectric from its manifest (ApplicationLoader, then
 * LaunchActivity) with a signed-in account and the messenger and moments server addresses
 * pointed at the stand-in servers (stubs/server/MessengerServer, MomentsServer) on this machine's
 * loopback, and saves the first screen to target/start-screen.png.
 * <pre>mvn -B test -Dtest=StartApp</pre>
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        try (MessengerServer server = new MessengerServer(0);
             MomentsServer moments = new MomentsServer(0, server.moments::userOf)) {
            Application app = RuntimeEnvironment.getApplication();
            Loopback.pointAt(server);
            Loopback.pointAt(moments);
            Host.prepare();
            LaunchActivityTest.signIn();
            saveFirstScreen(new File("target/start-screen.png"));
        }
    }

    private static void saveFirstScreen(File file) throws Exception {
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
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
