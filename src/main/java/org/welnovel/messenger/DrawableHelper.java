package org.welnovel.messenger;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Pictures to and from files.
 */
public class DrawableHelper {

    /**
     * Writes the bitmap as a PNG to path; the file, or null when it could not be written.
     */
    public static File saveBitmapToFile(Bitmap bitmap, String path) {
        File file = new File(path);
        try (FileOutputStream stream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            return file;
        } catch (Exception e) {
            FileLog.e(e);
            return null;
        }
    }

    /**
     * The picture in the file, or null when it is not one.
     */
    public static Bitmap decodeFile(File file) {
        return BitmapFactory.decodeFile(file.getAbsolutePath());
    }
}
