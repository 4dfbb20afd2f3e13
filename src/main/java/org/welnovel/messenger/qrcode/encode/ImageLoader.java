/*
 * Declares bitmap loading, combining and display operations keyed by a path string or a resource
 * id, with results returned as Bitmaps or shown in an ImageView. Several operations come in pairs,
 * where the variant with the Flag suffix adds a boolean cacheInMemory argument. Display defaults
 * can be given as a Bitmap, a Drawable or a resource id. Size limits are passed either as one
 * maximum side length or as a width and height.
 */
package org.welnovel.messenger.qrcode.encode;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

interface ImageLoader {

    Bitmap combine(Bitmap bmp1, Bitmap bmp2);

    Bitmap toBitmap(Drawable drawable);

    Bitmap load(String path, int maxSideLength);

    void displayBitmap(String path, ImageView imageView, Bitmap defaultBitmap);

    void displayBitmapFlag(String path, ImageView imageView, Bitmap defaultBitmap, boolean cacheInMemory);

    void displayWithDrawable(String path, ImageView imageView, Drawable defaultDrawable);

    void displayWithDrawableFlag(String path, ImageView imageView, Drawable defaultDrawable, boolean cacheInMemory);

    void displayResource(String path, ImageView imageView, int resId);

    void displayResourceFlag(String path, ImageView imageView, int resId, boolean cacheInMemory);

    Bitmap loadResource(int resId);

    Bitmap loadWithBitmap(String path, int maxSideLength, Bitmap defaultBitmap);

    Bitmap loadWithBitmapFlag(String path, int maxSideLength, Bitmap defaultBitmap, boolean cacheInMemory);

    Bitmap loadWithDrawable(String path, int maxSideLength, Drawable defaultDrawable);

    Bitmap loadWithDrawableFlag(String path, int maxSideLength, Drawable defaultDrawable, boolean cacheInMemory);

    Bitmap loadScaled(String path, int width, int height);

    Bitmap loadSized(String path, int width, int height, boolean autoLoadIfInMem);

    void cancelDisplay(String path, ImageView imageView);
}
