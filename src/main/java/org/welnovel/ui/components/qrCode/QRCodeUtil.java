/*
 * Turns text into styled QR code bitmaps and also holds small screen, camera-focus, bitmap and
 * logging helpers. createQrCodeByText picks an error-correction level and a target size for the
 * chosen style, then calls buildMatrixAndVersion, which encodes with the ZXing Encoder and uses
 * renderResult to scale the module grid into a BitMatrix. The matching draw method paints that
 * matrix inside an RxJava Observable and hands the finished bitmap to the callback; it may add a
 * background resource and a centred avatar through attachAvatar and modifyLogo. getQrCodeShareFile
 * takes such a bitmap, lays it out in an inflated card with the user's or chat's name and photo,
 * writes the card to a PNG file and passes the file to FileLoader.saveToAlbum. Every logging
 * helper shares the static debug flag.
 */
package org.welnovel.ui.components.qrCode;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.ThumbnailUtils;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.google.zxing.qrcode.decoder.Version;
import com.google.zxing.qrcode.encoder.ByteMatrix;
import com.google.zxing.qrcode.encoder.Encoder;
import com.google.zxing.qrcode.encoder.QRCode;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Random;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.ApplicationLoader;
import org.welnovel.messenger.AvatarUtils;
import org.welnovel.messenger.ChatObject;
import org.welnovel.messenger.FileLoader;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.R;
import org.welnovel.messenger.UserObject;
import org.welnovel.messenger.databinding.DialogQrcodeTodrawLayoutBinding;
import org.welnovel.messenger.qrcode.util.BitmapUtils;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.AvatarDrawable;
import org.welnovel.ui.components.CallbackT;
import org.welnovel.ui.moment.util.RxUtil;

public class QRCodeUtil {

    /**
     * Process-wide switch read by d, e and printRect; while it is false (the initial value), none
     * of them writes to Log.
     */
    private static boolean debug = false;
    private static final int endModel = 7;
    private static final int startModel = 0;
    private static final Random random = new Random();

    public static void setDebug(boolean debug1) {
        debug = debug1;
    }

    public static boolean isDebug() {
        return debug;
    }

    /**
     * Uses the fixed tag "QRCode", so it logs only while debug is set.
     */
    public static void d(String str) {
        d("QRCode", str);
    }

    /**
     * The string is built on every call, even when debug is off, and logged under
     * "QRCodeFocusArea". Half sizes use integer division, so a width of 7 prints 3.
     */
    public static void printRect(String tag, Rect rect) {
        String rectStr = tag + " centerX：" + rect.centerX() + " centerY：" + rect.centerY()
                + " width："
                + rect.width() + " height："
                + rect.height() + " rectHalfWidth："
                + (rect.width() / 2) + " rectHalfHeight："
                + (rect.height() / 2);
        rectStr += " left：" + rect.left
                + " top：" + rect.top + " right："
                + rect.right + " bottom："
                + rect.bottom;
        d("QRCodeFocusArea", rectStr);
    }

    /**
     * Every debug-level log in this class ends here, so setDebug(false) silences them all.
     */
    public static void d(String tag, String str) {
        if (debug) {
            Log.d(tag, str);
        }
    }

    /**
     * Error-level counterpart of d, with the same debug check and the fixed tag.
     */
    public static void e(String str) {
        if (debug) {
            Log.e("QRCode", str);
        }
    }

    /**
     * 判断屏幕方向
     */
    public static boolean isPortrait(Context context) {
        // The comparison is strict, so a square screen counts as not portrait, e.g. 1080×1080
        // gives false.
        Point point = getScreenResolution(context);
        return point.y > point.x;
    }

    /**
     * 获取屏幕的分辨率
     */
    public static Point getScreenResolution(Context context) {
        // Returns a new Point filled by Display.getSize for the default display of this context's
        // WindowManager.
        WindowManager manager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        return point;
    }

    /**
     * 估算状态栏的高度，全屏主题时返回0
     */
    public static int getStatusBarHeight(Context context) {
        boolean isFullScreen;
        int statusBarHeight = 0;

        // Reads windowFullscreen from the context's current theme, defaulting to false when the
        // attribute is not set. The TypedArray is recycled right after the read, as the framework
        // requires.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(
                new int[]{android.R.attr.windowFullscreen});
        isFullScreen = typedArray.getBoolean(0, false);
        typedArray.recycle();

        if (!isFullScreen) {
            Resources resources = context.getResources();
            // getIdentifier returns 0 when the platform has no such dimen, and the height then
            // stays 0, the same result as a full-screen theme.
            int statusBarHeightRes = resources.getIdentifier("status_bar_height", "dimen", "android");
            if (statusBarHeightRes > 0) {
                statusBarHeight = resources.getDimensionPixelSize(statusBarHeightRes);
            }
        }
        return statusBarHeight;
    }

    /**
     * 转换Dip到Px
     */
    public static int dp2px(Context context, float dp) {
        // The cast truncates rather than rounds: 10 dp at a density of 2.75 gives 27.5, which
        // becomes 27.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static int sp2px(Context ctx, float dp) {
        // Despite the parameter name, the value is read as sp, so it also scales with the user's
        // font-size setting. At scaledDensity 3.3, 12 gives 39.6, truncated to 39.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, dp, ctx.getResources().getDisplayMetrics());
    }

    /**
     * 调整图片照片旋转角度
     */
    static Bitmap adjustPhotoRotation(Bitmap bm, final int orientationDegree) {

        // A null input gives null rather than throwing.
        if (null == bm) {
            return null;
        }

        Matrix m = new Matrix();
        // The rotation is about the bitmap's centre, so the rotated image can sit partly outside
        // the output; the translation below moves it back.
        m.setRotate(orientationDegree, (float) bm.getWidth() / 2, (float) bm.getHeight() / 2);

        float targetX;
        float targetY;

        // For 90 the top-left corner goes to (height, 0) and for 270 to (0, width); every other
        // angle sends it to (height, width).
        if (orientationDegree == 90) {
            targetX = bm.getHeight();
            targetY = 0;
        } else if (orientationDegree == 270) {
            targetX = 0;
            targetY = bm.getWidth();
        } else {
            targetX = bm.getHeight();
            targetY = bm.getWidth();
        }

        final float[] values = new float[9];
        m.getValues(values);

        // MTRANS_X and MTRANS_Y give where the rotation currently sends the source origin. Adding
        // the difference to the target places that corner exactly there. For 90° on a 400×300
        // bitmap the origin lands at (300, 0), so the image fills a 300×400 canvas.
        float x1 = values[Matrix.MTRANS_X];
        float y1 = values[Matrix.MTRANS_Y];

        m.postTranslate(targetX - x1, targetY - y1);

        // Width and height are swapped for the output, which matches the shape of a quarter-turn.
        Bitmap canvasBitmap = Bitmap.createBitmap(bm.getHeight(), bm.getWidth(), Bitmap.Config.ARGB_8888);

        Paint paint = new Paint();
        Canvas canvas = new Canvas(canvasBitmap);
        canvas.drawBitmap(bm, m, paint);
        return canvasBitmap;
    }


    /**
     * 用指定颜色给图片着色
     */
    static Bitmap makeTintBitmap(Bitmap inBitmap, int tintColor) {
        // A null input gives null.
        if (inBitmap == null) {
            return null;
        }
        // The copy has the same size and config as the input. SRC_IN keeps each source pixel's
        // alpha and replaces its colour with tintColor, so transparent areas stay transparent and
        // opaque shapes become solid tint.
        Bitmap outBitmap = Bitmap.createBitmap(inBitmap.getWidth(), inBitmap.getHeight(), inBitmap.getConfig());
        Canvas canvas = new Canvas(outBitmap);
        Paint paint = new Paint();
        paint.setColorFilter(new PorterDuffColorFilter(tintColor, PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(inBitmap, 0, 0, paint);
        return outBitmap;
    }


    /**
     * 计算对焦区域，坐标映射到-1000~1000
     *
     * @param coefficient       对焦区域的因子
     * @param focusCenterX      对焦中心的X轴坐标
     * @param focusCenterY      对焦中心的Y轴坐标
     * @param areaWidth         宽度
     * @param areaHeight        高度
     * @param previewviewWidth  预览宽
     * @param previewviewHeight 预览高
     */
    static Rect calculateFocusMeteringArea(float coefficient, float focusCenterX, float focusCenterY,
                                           int areaWidth, int areaHeight, int previewviewWidth, int previewviewHeight) {
        // The coefficient scales the area before halving, e.g. areaWidth 200 with coefficient 1.5
        // gives a half width of 150.
        int rectHalfWidth = (int) (areaWidth * coefficient / 2);
        int rectHalfHeight = (int) (areaHeight * coefficient / 2);

        // Maps a preview pixel to the -1000..1000 range used for camera focus areas, e.g. x 270 in
        // a 1080-wide preview gives 0.25 × 2000 − 1000 = −500.
        int centerX = (int) (focusCenterX / previewviewWidth * 2000 - 1000);
        int centerY = (int) (focusCenterY / previewviewHeight * 2000 - 1000);

        // Each edge is clamped on its own, so an area near a border shrinks instead of shifting:
        // centreX −950 with half width 150 gives left −1000 (from −1100) and right −800.
        int rectLeft = centerX - rectHalfWidth;
        rectLeft = clamp(rectLeft, -1000, 1000);// fix the Rect params

        int rectTop = centerY - rectHalfHeight;
        rectTop = clamp(rectTop, -1000, 1000);

        int rectRight = centerX + rectHalfWidth;
        rectRight = clamp(rectRight, -1000, 1000);

        int rectBottom = centerY + rectHalfHeight;
        rectBottom = clamp(rectBottom, -1000, 1000);

        // All four edges are already integers, so rounding through RectF returns the same values.
        RectF rectF1 = new RectF(rectLeft, rectTop, rectRight, rectBottom);

        return new Rect(Math.round(rectF1.left), Math.round(rectF1.top), Math.round(rectF1.right), Math.round(rectF1.bottom));
    }

    /**
     * Applies max first, then min, so if min were above max the result would always be max.
     */
    static int clamp(int x, int min, int max) {
        return Math.min(Math.max(x, min), max);
    }

    /**
     * Distance between the first two pointers of the event. The event must carry at least two
     * pointers for index 1 to exist.
     */
    static float calculateFingerSpacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * 从本地解析图片出要使用的BitMap
     *
     * @param picturePath 图片的路径
     * @return bitmap
     */
    public static Bitmap getDecodeAbleBitmap(String picturePath) {
        try {
            // The first pass decodes only the bounds, which fills outHeight without allocating
            // pixels.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(picturePath, options);
            // Sample size grows by one per 1000 px of height, e.g. 3500 px gives 3; BitmapFactory
            // rounds it down to a power of two, so 2 is used. Heights under 1000 px, or the −1
            // left by an unreadable file, drop to 1.
            options.inSampleSize = options.outHeight / 1000;
            if (options.inSampleSize <= 0) {
                options.inSampleSize = 1;
            }
            // The second pass decodes real pixels with that sample size. For a file that cannot be
            // decoded it returns null.
            options.inJustDecodeBounds = false;
            return BitmapFactory.decodeFile(picturePath, options);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 修改logo
     *
     * @return 最终生成的logo
     */
    public static Bitmap modifyLogo(Bitmap logoSrc) {

        // The logo keeps its size but gains a white margin: e.g. 180×180 is cropped and scaled to
        // 160×160 and centred at offset 10, leaving a 10-px white border.
        int width = logoSrc.getWidth();
        int height = logoSrc.getHeight();

        // OPTIONS_RECYCLE_INPUT lets ThumbnailUtils recycle logoSrc, so callers must not use the
        // bitmap they passed in after this call.
        Bitmap logoModifiedSrc = ThumbnailUtils.extractThumbnail(logoSrc, width * 8 / 9, height * 8 / 9, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);

        Bitmap logo = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The new bitmap is filled opaque white first; this fill is what forms the border around
        // the smaller image.
        logo.eraseColor(0xffffffff);
        Canvas canvas = new Canvas(logo);
        canvas.drawBitmap(logoModifiedSrc, (width - logoModifiedSrc.getWidth()) >> 1, (height - logoModifiedSrc.getHeight()) >> 1, null);
        canvas.save();
        canvas.restore();

        return logo;
    }

    public static void createQrCodeByText(Context context, String text, int style,
                                          int qrCodeSize, Bitmap avatarBitmap,
                                          final CallbackT<Bitmap> callback) {
        // Passes no AvatarDrawable. The draw methods call attachAvatar when either the drawable or
        // avatarBitmap is non-null, so avatarBitmap alone is drawn through this overload.
        createQrCodeByText(context, text, style, qrCodeSize, null, avatarBitmap, callback);
    }

    /**
     * When encoding fails, the callback gets null at once on the calling thread. On success the
     * draw method delivers the bitmap later through its Observable.
     */
    public static void createQrCodeByText(final Context context, String text, int style,
                                          int qrCodeSize, AvatarDrawable avatarDrawable, Bitmap avatarBitmap,
                                          final CallbackT<Bitmap> callback) {

        // The UTF-8 character-set hint means non-ASCII text is encoded as UTF-8 bytes.
        Hashtable<EncodeHintType, Object> hst = new Hashtable<EncodeHintType, Object>();
        hst.put(EncodeHintType.CHARACTER_SET, "utf-8");

        // Style 1 and the default build a matrix at full qrCodeSize with level H. Styles 2 and 3
        // use half size with level Q, style 4 uses a size fitted for rotation with level M, and
        // style 5 uses half size with level H.
        switch (style) {

            case 1: {
                Pair<BitMatrix, Version> pair = buildMatrixAndVersion(ErrorCorrectionLevel.H, text, hst, qrCodeSize);
                if (pair == null) {
                    callback.callback(null);
                } else {
                    drawStyle1(avatarDrawable, avatarBitmap, pair.first, pair.second, callback);
                }
                break;
            }
            case 2: {
                // Half size, because the draw method places the matrix in the middle half of a
                // qrCodeSize background.
                int contentWidth = qrCodeSize / 2;
                Pair<BitMatrix, Version> pair = buildMatrixAndVersion(ErrorCorrectionLevel.Q, text, hst, contentWidth);
                if (pair == null) {
                    callback.callback(null);
                } else {
                    drawStyle2(avatarDrawable, avatarBitmap, context, qrCodeSize, pair.first, pair.second, callback);
                }
                break;
            }
            case 3: {
                int contentWidth = qrCodeSize / 2;
                Pair<BitMatrix, Version> pair = buildMatrixAndVersion(ErrorCorrectionLevel.Q, text, hst, contentWidth);
                if (pair == null) {
                    callback.callback(null);
                } else {
                    drawStyle3(avatarDrawable, avatarBitmap, context, qrCodeSize, pair.first, pair.second, callback);
                }
                break;
            }
            case 4: {
                //主内容占比
                int percent = 91;
                //Logo最大直径
                int maxLogoDiameter = 125;
                // 二维码旋转45度后放入，边长取对角线对应的尺寸
                int contentWidth = (int) Math.sqrt(Math.pow(qrCodeSize / (float) maxLogoDiameter * percent, 2) / 2);
                // For qrCodeSize 1000: 1000 / 125 × 91 = 728, and √(728² / 2) ≈ 514, so the
                // matrix's diagonal is about 728 px, which is 91/125 of the output. Style 4 never
                // receives the avatar arguments.
                Pair<BitMatrix, Version> pair = buildMatrixAndVersion(ErrorCorrectionLevel.M, text, hst, contentWidth);
                if (pair == null) {
                    callback.callback(null);
                } else {
                    drawStyle4(context, qrCodeSize, pair.first, pair.second, callback);
                }
                break;
            }
            case 5: {
                int contentWidth = qrCodeSize / 2;
                Pair<BitMatrix, Version> pair = buildMatrixAndVersion(ErrorCorrectionLevel.H, text, hst, contentWidth);
                if (pair == null) {
                    callback.callback(null);
                } else {
                    drawStyle5(avatarDrawable, avatarBitmap, context, qrCodeSize, pair.first, pair.second, callback);
                }
                break;
            }
            // Also catches style 0 and any other value not listed above.
            default: {
                Pair<BitMatrix, Version> pair = buildMatrixAndVersion(ErrorCorrectionLevel.H, text, hst, qrCodeSize);
                if (pair == null) {
                    callback.callback(null);
                } else {
                    drawDefault(avatarDrawable, avatarBitmap, pair.first, pair.second, callback);
                }
            }
        }
    }

    /**
     * Plain rendering: black square modules on a transparent background, plus the avatar when one
     * is given.
     */
    private static void drawDefault(AvatarDrawable avatarDrawable, Bitmap avatarBitmap, BitMatrix bitMatrix, Version version,
                                    final CallbackT<Bitmap> callback) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The steps compute (v − 1) × 4 + 21 = 4v + 17 modules per side, e.g. version 3 gives 29.
        int versionNumber = version.getVersionNumber();//1表示21×21，2表示25×25，依次累加4
        versionNumber--;
        versionNumber *= 4;
        versionNumber += 5;
        versionNumber += 16;
        // renderResult is called with no quiet zone, so the matrix side is a whole multiple of the
        // module count and this quotient is the exact module size in pixels, e.g. 493 / 29 = 17.
        int whiteLineHeight = bitMatrix.getWidth() / versionNumber;
        paint.setColor(Color.parseColor("#000000"));
        // The drawing runs inside the Observable when it is subscribed; threading comes from
        // RxUtil.ioMain and subscribeOn, and the result reaches the callback through subscribe.
        Observable.create((ObservableEmitter<Bitmap> emitter) -> {

            Bitmap defaultBitmap = Bitmap.createBitmap(bitMatrix.getWidth(), bitMatrix.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(defaultBitmap);
            // Stepping one module at a time and reading only the top-left pixel of each module
            // samples every module once. Dark modules become filled squares; light ones stay
            // transparent.
            for (int row = 0; row < bitMatrix.getHeight(); row += whiteLineHeight) {
                for (int column = 0; column < bitMatrix.getWidth(); column += whiteLineHeight) {
                    RectF rectF = new RectF(column, row, column + whiteLineHeight, row + whiteLineHeight);
                    if (bitMatrix.get(column, row)) {
                        canvas.drawRect(rectF, paint);
                    }
                }
            }

            // The avatar side is the matrix width over 3.5, e.g. 493 gives 140, covering about 8%
            // of the code. Level H is used for this style.
            int logoWidth = (int) (bitMatrix.getWidth() / 3.5f);
            int logoHeight = (int) (bitMatrix.getWidth() / 3.5f);
            if (avatarDrawable != null || avatarBitmap != null) {
                attachAvatar(avatarDrawable, avatarBitmap, logoWidth, logoHeight, canvas, bitMatrix);
            }
            emitter.onNext(defaultBitmap);
            emitter.onComplete();

        }).compose(RxUtil.ioMain())
                .subscribeOn(Schedulers.io())
                .subscribe(callback::callback);
    }

    /**
     * Style 1: finder patterns coloured separately and data modules drawn as dots, all on one
     * matrix-sized bitmap.
     */
    private static void drawStyle1(AvatarDrawable avatarDrawable, Bitmap avatarBitmap, BitMatrix bitMatrix, Version version,
                                   final CallbackT<Bitmap> callback) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        int versionNumber = version.getVersionNumber();//1表示21×21，2表示25×25，依次累加4
        versionNumber--;
        versionNumber *= 4;
        versionNumber += 5;
        versionNumber += 16;
        int whiteLineHeight = bitMatrix.getWidth() / versionNumber;
        int whiteLineWidth = whiteLineHeight;

        // 定位图案的边长（7个模块）
        int whiteBoxLineWidth = whiteLineWidth * 7;
        // Pixel bounds of the three 7-module finder patterns: the top-left one starts at 0, the
        // top-right one at module (n − 7), and the bottom-left one's top edge is 7 modules above
        // the bottom. right and bottom equal the full width because whiteBoxLeft is 0.
        int whiteBoxLeft = whiteLineWidth * 0;
        int whiteBoxTop = whiteLineWidth * 0;
        int rightWhiteBoxLeft = whiteLineWidth * (versionNumber - 7);
        int rightWhiteBoxTop = whiteLineWidth * 0;
        int bottomWhiteBoxLeft = whiteLineWidth * 0;
        int bottomWhiteBoxTop = bitMatrix.getWidth() - whiteBoxLineWidth;
        int right = bitMatrix.getWidth() - whiteBoxLeft;
        int bottom = bitMatrix.getWidth() - whiteBoxLeft;

        Observable.create((ObservableEmitter<Bitmap> emitter) -> {
            Bitmap defaultBitmap = Bitmap.createBitmap(bitMatrix.getWidth(), bitMatrix.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(defaultBitmap);


            for (int row = 0; row < bitMatrix.getHeight(); row += whiteLineHeight) {
                for (int column = 0; column < bitMatrix.getWidth(); column += whiteLineWidth) {
                    RectF rectF = new RectF(column, row, column + whiteLineWidth, row + whiteLineHeight);
                    // The top-left finder keeps its dark modules as blue squares, and the
                    // top-right finder uses red squares. The bottom-left finder is skipped here
                    // and drawn after the loop. Every other module becomes a circle one module
                    // wide, red when dark and white when light, so neighbouring circles touch.
                    if (column >= whiteBoxLeft && column < whiteBoxLineWidth && row >= whiteBoxTop && row < whiteBoxLineWidth) {
                        paint.setColor(0xFF0D5181);
                        if (bitMatrix.get(column, row)) {
                            canvas.drawRect(rectF, paint);
                        }
                    } else if (column >= rightWhiteBoxLeft && column < right && row >= rightWhiteBoxTop && row < whiteBoxLineWidth) {
                        paint.setColor(0xFFFD4A52);
                        if (bitMatrix.get(column, row)) {
                            canvas.drawRect(rectF, paint);
                        }
                    } else if (column >= bottomWhiteBoxLeft && column < whiteBoxLineWidth && row >= bottomWhiteBoxTop && row < bottom) {
                        // 左下角定位图案在循环后单独绘制
                    } else {
                        paint.setColor(bitMatrix.get(column, row) ? 0xFFFD4A52 : 0xFFFFFFFF);
                        canvas.drawCircle(rectF.left + whiteLineWidth / 2f, rectF.top + whiteLineHeight / 2f, whiteLineWidth / 2f, paint);
                    }
                }
            }

            // The bottom-left finder is rebuilt from shapes: a stroke one module wide centred half
            // a module in covers modules 0–7 as the blue outer ring.
            Paint paintRectLeft = new Paint();
            paintRectLeft.setAntiAlias(true);
            paintRectLeft.setStyle(Paint.Style.STROKE);
            paintRectLeft.setStrokeWidth(whiteLineWidth);
            paintRectLeft.setColor(0xFF0D5181);
            float leftRectF = (whiteLineWidth * 0.5f);
            RectF rectF = new RectF(leftRectF, bitMatrix.getWidth() - whiteLineWidth * 6.5f, whiteLineWidth * 6.5f, bitMatrix.getWidth() - leftRectF);
            canvas.drawRect(rectF, paintRectLeft);


            // A 3×3-module red square from module 2 to module 5 forms the finder's core. The ring
            // left between core and stroke stays transparent.
            paintRectLeft.setColor(0xFFFD4A52);
            paintRectLeft.setStyle(Paint.Style.FILL);
            RectF rectF2 = new RectF(whiteLineWidth * 2, bitMatrix.getWidth() - whiteLineWidth * 5, whiteLineWidth * 5, bitMatrix.getWidth() - whiteLineWidth * 2);
            canvas.drawRect(rectF2, paintRectLeft);

            // The avatar is drawn last, so it covers the dots beneath it.
            int logoWidth = (int) (bitMatrix.getWidth() / 3.5f);
            int logoHeight = (int) (bitMatrix.getWidth() / 3.5f);
            if (avatarDrawable != null || avatarBitmap != null) {
                attachAvatar(avatarDrawable, avatarBitmap, logoWidth, logoHeight, canvas, bitMatrix);
            }

            emitter.onNext(defaultBitmap);
            emitter.onComplete();

        }).compose(RxUtil.ioMain())
                .subscribe(callback::callback);
    }

    /**
     * Style 2: red-orange modules on a matrix-sized bitmap, which is then placed over a scaled
     * background on a qrCodeSize square.
     */
    private static void drawStyle2(AvatarDrawable avatarDrawable, Bitmap avatarBitmap, Context context, int qrCodeSize,
                                   BitMatrix bitMatrix, Version version, final CallbackT<Bitmap> callback) {
        Bitmap bitmap = Bitmap.createBitmap(qrCodeSize, qrCodeSize, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        int versionNumber = version.getVersionNumber();//1表示21×21，2表示25×25，依次累加4
        versionNumber--;
        versionNumber *= 4;
        versionNumber += 5;
        versionNumber += 16;
        int whiteLineHeight = bitMatrix.getWidth() / versionNumber;
        Observable.create((ObservableEmitter<Bitmap> emitter) -> {
            Bitmap defaultBitmap = Bitmap.createBitmap(bitMatrix.getWidth(), bitMatrix.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(defaultBitmap);

            // One paint colour serves for all modules, so it is set once before the loop.
            paint.setColor(0xFFFE6850);

            for (int row = 0; row < bitMatrix.getHeight(); row += whiteLineHeight) {
                for (int column = 0; column < bitMatrix.getWidth(); column += whiteLineHeight) {
                    RectF rectF = new RectF(column, row, column + whiteLineHeight, row + whiteLineHeight);
                    if (bitMatrix.get(column, row)) {
                        canvas.drawRect(rectF, paint);
                    }
                }
            }

            int logoWidth = (int) (bitMatrix.getWidth() / 3.5f);
            int logoHeight = (int) (bitMatrix.getWidth() / 3.5f);
            if (avatarDrawable != null || avatarBitmap != null) {
                attachAvatar(avatarDrawable, avatarBitmap, logoWidth, logoHeight, canvas, bitMatrix);
            }

            Canvas qrCodeCanvas = new Canvas(bitmap);
            // The background is scaled to qrCodeSize wide, keeping its aspect ratio, and drawn at
            // the top-left corner. Its height therefore depends on the resource's proportions.
            Bitmap bgBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.style2_bg);
            Matrix matrix = new Matrix();
            float scaleBy = qrCodeSize / (float) bgBitmap.getWidth();
            matrix.postScale(scaleBy, scaleBy);
            bgBitmap = Bitmap.createBitmap(bgBitmap, 0, 0, bgBitmap.getWidth(), bgBitmap.getHeight(), matrix, false);
            qrCodeCanvas.drawBitmap(bgBitmap, 0, 0, null);


            // The matrix is centred in a half-size box that starts a quarter of the way across and
            // 7/20 of the way down. For size 1000 and matrix 493 the slack is 7, so the matrix
            // goes at (253.5, 353.5).
            float viewY = qrCodeSize / 20f * 7;
            float viewX = qrCodeSize / 4f;
            viewX += (qrCodeSize / 2f - bitMatrix.getWidth()) / 2;
            viewY += (qrCodeSize / 2f - bitMatrix.getWidth()) / 2;
            // A pale rectangle one module larger on every side goes down before the matrix. It
            // shows through the transparent light modules and forms a frame.
            RectF bottomLine = new RectF(viewX - 1 * whiteLineHeight, viewY - 1 * whiteLineHeight,
                    defaultBitmap.getWidth() + viewX + 1 * whiteLineHeight, defaultBitmap.getHeight() + viewY + 1 * whiteLineHeight);
            Paint line = new Paint();
            line.setColor(0xFFFFCAC2);
            line.setAntiAlias(true);
            line.setStyle(Paint.Style.FILL);
            qrCodeCanvas.drawRect(bottomLine, line);
            qrCodeCanvas.drawBitmap(defaultBitmap, viewX, viewY, null);

            // Only the composed bitmap is emitted. The matrix bitmap and the scaled background
            // have already been drawn onto it, so both are recycled here.
            defaultBitmap.recycle();
            bgBitmap.recycle();
            emitter.onNext(bitmap);
            emitter.onComplete();
        }).compose(RxUtil.ioMain())
                .subscribe(callback::callback);
    }

    /**
     * Style 3 follows style 2 with black modules, its own background, a white frame, and the box
     * placed 9/20 of the way down.
     */
    private static void drawStyle3(AvatarDrawable avatarDrawable, Bitmap avatarBitmap, Context context, int qrCodeSize,
                                   BitMatrix bitMatrix, Version version, final CallbackT<Bitmap> callback) {
        Bitmap bitmap = Bitmap.createBitmap(qrCodeSize, qrCodeSize, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        int versionNumber = version.getVersionNumber();//1表示21×21，2表示25×25，依次累加4
        versionNumber--;
        versionNumber *= 4;
        versionNumber += 5;
        versionNumber += 16;
        int whiteLineHeight = bitMatrix.getWidth() / versionNumber;
        Observable.create((ObservableEmitter<Bitmap> emitter) -> {
            Bitmap defaultBitmap = Bitmap.createBitmap(bitMatrix.getWidth(), bitMatrix.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(defaultBitmap);

            paint.setColor(0xFF000000);

            for (int row = 0; row < bitMatrix.getHeight(); row += whiteLineHeight) {
                for (int column = 0; column < bitMatrix.getWidth(); column += whiteLineHeight) {
                    RectF rectF = new RectF(column, row, column + whiteLineHeight, row + whiteLineHeight);
                    if (bitMatrix.get(column, row)) {
                        canvas.drawRect(rectF, paint);
                    }
                }
            }

            // Dividing by 3.5 as a double gives the same logo size as the 3.5f used in the other
            // styles.
            int logoWidth = (int) (bitMatrix.getWidth() / 3.5);
            int logoHeight = (int) (bitMatrix.getWidth() / 3.5);
            if (avatarDrawable != null || avatarBitmap != null) {
                attachAvatar(avatarDrawable, avatarBitmap, logoWidth, logoHeight, canvas, bitMatrix);
            }

            Canvas qrCodeCanvas = new Canvas(bitmap);
            Bitmap bgBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.style3_bg);
            Matrix matrix = new Matrix();
            float scaleBy = qrCodeSize / (float) bgBitmap.getWidth();
            matrix.postScale(scaleBy, scaleBy);
            bgBitmap = Bitmap.createBitmap(bgBitmap, 0, 0, bgBitmap.getWidth(), bgBitmap.getHeight(), matrix, false);
            qrCodeCanvas.drawBitmap(bgBitmap, 0, 0, null);


            float viewY = qrCodeSize / 20f * 9;
            float viewX = qrCodeSize / 4f;
            viewX += (qrCodeSize / 2f - bitMatrix.getWidth()) / 2;
            viewY += (qrCodeSize / 2f - bitMatrix.getWidth()) / 2;
            // Using the width for the bottom edge matches the height, because the matrix is
            // square.
            RectF bottomLine = new RectF(viewX - 1 * whiteLineHeight, viewY - 1 * whiteLineHeight,
                    defaultBitmap.getWidth() + viewX + 1 * whiteLineHeight, defaultBitmap.getWidth() + viewY + 1 * whiteLineHeight);
            Paint line = new Paint();
            line.setColor(0xFFFFFFFF);
            line.setAntiAlias(true);
            line.setStyle(Paint.Style.FILL);
            qrCodeCanvas.drawRect(bottomLine, line);
            qrCodeCanvas.drawBitmap(defaultBitmap, viewX, viewY, null);

            defaultBitmap.recycle();
            bgBitmap.recycle();
            emitter.onNext(bitmap);
            emitter.onComplete();
        }).compose(RxUtil.ioMain())
                .subscribe(callback::callback);
    }

    /**
     * Style 4: green modules skewed into a flattened diamond and laid over a background. No avatar
     * is drawn in this style.
     */
    private static void drawStyle4(Context context, int qrCodeSize, BitMatrix bitMatrix, Version version, final CallbackT<Bitmap> callback) {
        Bitmap bitmap = Bitmap.createBitmap(qrCodeSize, qrCodeSize, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        int versionNumber = version.getVersionNumber();//1表示21×21，2表示25×25，依次累加4
        versionNumber--;
        versionNumber *= 4;
        versionNumber += 5;
        versionNumber += 16;
        int whiteLineHeight = bitMatrix.getWidth() / versionNumber;
        Observable.create((ObservableEmitter<Bitmap> emitter) -> {
            Bitmap defaultBitmap = Bitmap.createBitmap(bitMatrix.getWidth(), bitMatrix.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(defaultBitmap);
            for (int row = 0; row < bitMatrix.getHeight(); row += whiteLineHeight) {
                for (int column = 0; column < bitMatrix.getWidth(); column += whiteLineHeight) {
                    RectF rectF = new RectF(column, row, column + whiteLineHeight, row + whiteLineHeight);
                    if (bitMatrix.get(column, row)) {
                        // The colour is set inside the branch, but it is the same for every dark
                        // module.
                        paint.setColor(0xFF30D083);
                        canvas.drawRect(rectF, paint);
                    }
                }
            }

            Canvas contentCanvas = new Canvas(bitmap);
            Bitmap bgBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.style4_bg);
            Matrix matrix = new Matrix();
            // Taking the smaller ratio fits the whole background inside the square without
            // cropping. It is centred horizontally at the top: e.g. a 750×900 background at size
            // 1000 scales by 1.111 to 833 wide, with x offset 83.5.
            float scaleBy = Math.min(qrCodeSize / (float) bgBitmap.getWidth(), qrCodeSize / (float) bgBitmap.getHeight());
            matrix.postScale(scaleBy, scaleBy);
            Bitmap scaledBgBitmap = Bitmap.createBitmap(bgBitmap, 0, 0, bgBitmap.getWidth(), bgBitmap.getHeight(), matrix, false);
            contentCanvas.drawBitmap(scaledBgBitmap, (qrCodeSize - scaleBy * bgBitmap.getWidth()) / 2, 0, null);

            Matrix centerMatrix = new Matrix();
            // The matrix's diagonal, width × √2, is the width of the diamond after rotation and is
            // used to centre it horizontally.
            float hypotenuse = (float) Math.sqrt(Math.pow(bitMatrix.getWidth(), 2) + Math.pow(bitMatrix.getWidth(), 2));

            // The corner map keeps the top-left and bottom-right corners and pulls the other two
            // inward by a along both axes. This narrows the square along its other diagonal. For a
            // width of 362, a is 62.
            float[] src = new float[]{
                    0, 0,
                    0 + bitMatrix.getWidth(), 0,
                    0 + bitMatrix.getWidth(), 0 + bitMatrix.getWidth(),
                    0, 0 + bitMatrix.getWidth()};
            float a = (bitMatrix.getWidth() / 362f) * 62;
            float[] dst = new float[]{
                    0, 0,
                    bitMatrix.getWidth() - a, a,
                    bitMatrix.getWidth(), bitMatrix.getWidth(),
                    a, bitMatrix.getWidth() - a};
            centerMatrix.setPolyToPoly(src.clone(), 0, dst, 0, 4);
            // Rotating −45° turns the unchanged top-left to bottom-right diagonal horizontal, so
            // the shape becomes a diamond squashed vertically. Bitmap.createBitmap sizes the
            // result to the transformed bounds.
            centerMatrix.postRotate(-45);
            // The diamond is drawn 5/125 of qrCodeSize from the top, e.g. 40 px at size 1000.
            contentCanvas.drawBitmap(
                    Bitmap.createBitmap(defaultBitmap, 0, 0, bitMatrix.getWidth(), bitMatrix.getHeight(), centerMatrix, false),
                    (qrCodeSize - hypotenuse) / 2, (qrCodeSize / 125f) * 5, null);

            defaultBitmap.recycle();
            emitter.onNext(bitmap);
            emitter.onComplete();
        }).compose(RxUtil.ioMain())
                .subscribe(callback::callback);
    }

    /**
     * Style 5 follows style 2 with dark red modules, error-correction level H, its own background,
     * a white frame, and the box placed 9/20 of the way down.
     */
    private static void drawStyle5(AvatarDrawable avatarDrawable, Bitmap avatarBitmap, Context context, int qrCodeSize, BitMatrix bitMatrix, Version version, final CallbackT<Bitmap> callback) {
        Bitmap bitmap = Bitmap.createBitmap(qrCodeSize, qrCodeSize, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        int versionNumber = version.getVersionNumber();//1表示21×21，2表示25×25，依次累加4
        versionNumber--;
        versionNumber *= 4;
        versionNumber += 5;
        versionNumber += 16;
        int whiteLineHeight = bitMatrix.getWidth() / versionNumber;
        Observable.create((ObservableEmitter<Bitmap> emitter) -> {
            Bitmap defaultBitmap = Bitmap.createBitmap(bitMatrix.getWidth(), bitMatrix.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(defaultBitmap);

            paint.setColor(0xFF640F14);

            for (int row = 0; row < bitMatrix.getHeight(); row += whiteLineHeight) {
                for (int column = 0; column < bitMatrix.getWidth(); column += whiteLineHeight) {
                    if (bitMatrix.get(column, row)) {
                        canvas.drawRect(column, row, column + whiteLineHeight, row + whiteLineHeight, paint);
                    }
                }
            }

            int logoWidth = (int) (bitMatrix.getWidth() / 3.5f);
            int logoHeight = (int) (bitMatrix.getWidth() / 3.5f);
            if (avatarDrawable != null || avatarBitmap != null) {
                attachAvatar(avatarDrawable, avatarBitmap, logoWidth, logoHeight, canvas, bitMatrix);
            }
            Canvas qrCodeCanvas = new Canvas(bitmap);
            Bitmap bgBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.style5_bg);
            Matrix matrix = new Matrix();
            float scaleBy = qrCodeSize / (float) bgBitmap.getWidth();
            matrix.postScale(scaleBy, scaleBy);
            bgBitmap = Bitmap.createBitmap(bgBitmap, 0, 0, bgBitmap.getWidth(), bgBitmap.getHeight(), matrix, false);
            qrCodeCanvas.drawBitmap(bgBitmap, 0, 0, null);

            float viewY = qrCodeSize / 20f * 9;
            float viewX = qrCodeSize / 4f;
            viewX += (qrCodeSize / 2f - bitMatrix.getWidth()) / 2;
            viewY += (qrCodeSize / 2f - bitMatrix.getWidth()) / 2;
            RectF bottomLine = new RectF(viewX - 1 * whiteLineHeight, viewY - 1 * whiteLineHeight,
                    defaultBitmap.getWidth() + viewX + 1 * whiteLineHeight, defaultBitmap.getHeight() + viewY + 1 * whiteLineHeight);
            Paint line = new Paint();
            line.setColor(0xFFFFFFFF);
            line.setAntiAlias(true);
            line.setStyle(Paint.Style.FILL);
            qrCodeCanvas.drawRect(bottomLine, line);
            qrCodeCanvas.drawBitmap(defaultBitmap, viewX, viewY, null);

            defaultBitmap.recycle();
            bgBitmap.recycle();
            emitter.onNext(bitmap);
            emitter.onComplete();
        }).compose(RxUtil.ioMain())
                .subscribe(callback::callback);
    }

    /**
     * The avatar bitmap wins over the drawable when both are given. The result is drawn at the
     * centre of the canvas, which is the matrix-sized canvas in every caller.
     */
    private static void attachAvatar(AvatarDrawable avatarDrawable, Bitmap avatarBitmap, int width, int height, Canvas canvas, BitMatrix bitMatrix) {
        Bitmap src = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas logoCanvas = new Canvas(src);
        if (avatarBitmap != null) {
            Matrix matrix = new Matrix();
            // Scaling uses the width ratio only, so aspect ratio is kept. A non-square avatar is
            // cut off or leaves empty space inside the square logo.
            float scaleBy = width / (float) avatarBitmap.getWidth();
            matrix.postScale(scaleBy, scaleBy);
            logoCanvas.drawBitmap(avatarBitmap, matrix, null);
        } else if (avatarDrawable != null) {
            // The text size is the logo width divided by the drawable's text length, so longer
            // text gets a smaller size.
            avatarDrawable.setTextSize((int) ((float) width / avatarDrawable.getTextLength()));
            avatarDrawable.setBounds(0, 0, width, height);
            avatarDrawable.draw(logoCanvas);
        }
        // fillet is applied before and after modifyLogo, so the white border it adds goes through
        // the same call as the image.
        Bitmap logoBitmap = BitmapUtils.fillet(0x54BF0, src, 150);
        Bitmap logoBorder = modifyLogo(logoBitmap);
        logoBorder = BitmapUtils.fillet(0x54BF0, logoBorder, 150);
        // Centring uses the logo's actual size, so any size change from the bitmap steps still
        // lands in the middle. The logo is recycled once it has been drawn.
        canvas.drawBitmap(logoBorder, (bitMatrix.getWidth() - logoBorder.getWidth()) / 2f, (bitMatrix.getHeight() - logoBorder.getHeight()) / 2f, null);
        logoBorder.recycle();
    }

    /**
     * Returns null when encoding throws WriterException or the encoder gives no matrix. Callers
     * turn that null into callback(null).
     */
    private static Pair<BitMatrix, Version> buildMatrixAndVersion(ErrorCorrectionLevel errorCorrectionLevel, String qrStr,
                                                                  Hashtable<EncodeHintType, Object> hst, int qrCodeSize) {
        Map<String, Object> map = null;
        try {
            QRCode qrCode = Encoder.encode(qrStr, errorCorrectionLevel, hst);
            // A quiet zone of 0 means the returned matrix has no white margin around the modules.
            map = renderResult(qrCode, qrCodeSize, qrCodeSize, 0);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        // The map's string keys carry the two values into the Pair.
        return map != null ? new Pair<BitMatrix, Version>((BitMatrix) map.get("BitMatrix"), (Version) map.get("Version")) : null;
    }

    /**
     * Scales the encoder's module grid up by the largest whole factor that fits the requested
     * size, so every module becomes an equal square block.
     */
    private static Map<String, Object> renderResult(QRCode code, int width, int height, int quietZone) {
        ByteMatrix matrix = code.getMatrix();
        if (matrix == null) {
            return null;
        }
        int inputWidth = matrix.getWidth();
        int inputHeight = matrix.getHeight();
        // Each quiet-zone module adds to both sides, so the grid size grows by twice the zone.
        int qrWidth = inputWidth + (quietZone * 2);
        int qrHeight = inputHeight + (quietZone * 2);

        // 输出尺寸取模块大小的整数倍
        int minSize = Math.min(width, height);
        // Example: 29 modules at size 500 gives scale 17 and 493 px. With quiet zone 0, the extra
        // term on newSize is 0, so the size shrinks exactly to 493.
        int scale = calculateScale(qrWidth, minSize);
        if (scale > 0) {
            int scaledSize = scale * qrWidth;
            int newSize = scaledSize + (int) ((minSize - scaledSize) / 4f * quietZone);
            if (width == height) {
                width = newSize;
                height = width;
            } else if (width > height) {
                // For a non-square request, the longer side is scaled in the same proportion as
                // the shorter side that was snapped to newSize.
                width = (int) ((float) (width * newSize) / height);
                height = newSize;
            } else {
                height = (int) ((float) (height * newSize) / width);
                width = newSize;
            }
        }

        // The output is never smaller than the grid, so multiple below is at least 1, even when
        // the requested size is under the module count.
        int outputWidth = Math.max(width, qrWidth);
        int outputHeight = Math.max(height, qrHeight);

        // Any pixels left after whole multiples are split evenly as left and top padding. In the
        // snapped square case this padding is 0.
        int multiple = Math.min(outputWidth / qrWidth, outputHeight / qrHeight);
        int leftPadding = (int) ((outputWidth - (inputWidth * multiple)) / 2f);
        int topPadding = (int) ((outputHeight - (inputHeight * multiple)) / 2f);

        BitMatrix output = new BitMatrix(outputWidth, outputHeight);
        // Each module whose byte value is 1 (dark) becomes a multiple × multiple block at its
        // scaled position.
        for (int inputY = 0, outputY = topPadding; inputY < inputHeight; inputY++, outputY += multiple) {
            for (int inputX = 0, outputX = leftPadding; inputX < inputWidth; inputX++, outputX += multiple) {
                if (matrix.get(inputX, inputY) == 1) {
                    output.setRegion(outputX, outputY, multiple, multiple);
                }
            }
        }
        Map<String, Object> map = new HashMap<>();
        map.put("BitMatrix", output);
        // The version lets the draw methods recover the module count, 4v + 17.
        map.put("Version", code.getVersion());
        return map;
    }

    /**
     * Returns 0 when the target is not larger than the grid, which leaves the size unchanged.
     * Otherwise it is floor division, e.g. 500 / 29 = 17.
     */
    private static int calculateScale(int qrCodeSize, int expectSize) {
        if (qrCodeSize >= expectSize) {
            return 0;
        }
        return expectSize / qrCodeSize;
    }

    /**
     * Returns null when both user and chat are null. When both are given, user decides every
     * branch.
     */
    public static File getQrCodeShareFile(Context context, TLRPC.Chat chat, TLRPC.User user, long expire_time,
                                          Bitmap codeBitmap) {
        if (user == null && chat == null) {
            return null;
        }
        DialogQrcodeTodrawLayoutBinding layoutBinding = DialogQrcodeTodrawLayoutBinding.inflate(LayoutInflater
                .from(context));
        // With UNSPECIFIED specs the card takes its content's natural size. It is measured and
        // laid out again after the content is set.
        layoutBinding.layoutForDraw.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        layoutBinding.layoutForDraw.layout(0, 0, layoutBinding.layoutForDraw.getMeasuredWidth(),
                layoutBinding.layoutForDraw.getMeasuredHeight());

        // Colours come from Theme keys, so the card follows the current day or night theme.
        layoutBinding.layoutForDraw.setBackgroundColor(Theme.getColor("key_dayffffff_night1C1C1E"));
        layoutBinding.tvName2.setTextColor(Theme.getColor("key_global_general_text_color"));
        layoutBinding.tvUserId2.setTextColor(Theme.getColor("key_dayb2b2b2_night979799"));
        layoutBinding.tvHintForDraw.setTextColor(Theme.getColor("key_dayb2b2b2_night979799"));

        layoutBinding.ivProfilePhotoForDraw.setRoundRadius(AndroidUtilities.dp(50));

        if (user != null) {
            // With a positive expire_time, the hint includes the formatted expiry date; otherwise
            // it shows the fixed scan message.
            layoutBinding.tvHintForDraw.setText(expire_time > 0 ? String.format(LocaleController.getString("selfQrCodeDate",
                    R.string.selfQrCodeDate), LocaleController.formatDateChat(expire_time))
                    : LocaleController.getString("scanSelfQrCode", R.string.ScanSelfQRCode));
            layoutBinding.ivProfilePhotoForDraw.setImage(UserObject.getPhoto(user, false), "50_50",
                    new AvatarDrawable(user));
        } else {
            layoutBinding.tvHintForDraw.setText(expire_time > 0 ? String.format(LocaleController.getString("groupQrCodeDate",
                    R.string.groupQrCodeDate), LocaleController.formatDateChat(expire_time))
                    : LocaleController.getString("groupQrCodePublic",
                    R.string.groupQrCodePublic));

            // The chat's small photo is used first. Without it, member photos from
            // chat.photo.users are merged into a 59-dp bitmap, and the last fallback is a
            // generated AvatarDrawable.
            TLRPC.FileLocation photo = ChatObject.getSmallChatPhoto(chat, true);
            if (photo != null) {
                layoutBinding.ivProfilePhotoForDraw.setImage(photo, "50_50", new AvatarDrawable(chat));
            } else if (chat.photo != null && chat.photo.users != null) {
                //没有群头像时用成员头像合成
                layoutBinding.ivProfilePhotoForDraw.setImageBitmap(AvatarUtils.formatMergePhotos(chat.photo.users,
                        AndroidUtilities.dp(59), AndroidUtilities.dp(59)));
            } else {
                layoutBinding.ivProfilePhotoForDraw.setImageDrawable(new AvatarDrawable(chat));
            }


        }
        if (user != null) {
            layoutBinding.tvName2.setText(UserObject.getUserName(user));
            layoutBinding.tvUserId2.setVisibility(View.VISIBLE);
            // The username line shows only when the user has a non-empty username; chats never
            // show it.
            if (TextUtils.isEmpty(user.username)) {
                layoutBinding.tvUserId2.setVisibility(View.GONE);
            } else {
                layoutBinding.tvUserId2.setText(user.username);
            }
        } else {
            layoutBinding.tvName2.setText(chat.title);
            layoutBinding.tvUserId2.setVisibility(View.GONE);
        }

        layoutBinding.ivQrCodeForDraw.setImageBitmap(codeBitmap);

        // Measuring again after the text and images are set makes the bitmap below match the
        // card's final size.
        layoutBinding.layoutForDraw.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        layoutBinding.layoutForDraw.layout(0, 0, layoutBinding.layoutForDraw.getMeasuredWidth(),
                layoutBinding.layoutForDraw.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(layoutBinding.layoutForDraw.getMeasuredWidth(),
                layoutBinding.layoutForDraw.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        layoutBinding.layoutForDraw.draw(canvas);

        //保存图片文件
        File CacheDir = ApplicationLoader.applicationContext.getExternalFilesDir("qrCode");
        File file = new File(CacheDir, "tmpQrCode-" + System.currentTimeMillis() + ".png");

        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream);
        // An IOException is printed and null is returned; the file is not handed to saveToAlbum.
        try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
            outStream.writeTo(fileOutputStream);
            // try-with-resources would close the file stream anyway. The rendered bitmap is
            // recycled once its bytes are written.
            fileOutputStream.close();
            outStream.flush();
            outStream.close();
            bitmap.recycle();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        // The file is handed to the album only after a successful write, and the same File is
        // returned to the caller.
        FileLoader.saveToAlbum(file);
        return file;
    }
}
