/*
 * Checks that AppUtils.zip throws an IOException when the file it is given does not exist in the
 * app's cache directory.
 */
package app.ui;

import static org.junit.Assert.assertThrows;

import java.io.File;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Zipping a file or folder into an archive. */
@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

    @Test
    public void zippingAFileThatIsNoLongerThereFails() {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        // Nothing creates gone.txt, so the source is absent when zip runs.
        File gone = new File(dir, "gone.txt");
        assertThrows(IOException.class, () -> AppUtils.INSTANCE.zip(gone, new File(dir, "gone.zip")));
    }
}
