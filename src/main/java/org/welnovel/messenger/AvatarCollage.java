/*
 * Builds a round group avatar from up to four bitmaps. createMergedAvatar picks one bitmap per
 * user and passes the list to mergeBitmaps. It tries the decoded cached small photo first, then an
 * ImageReceiver, then a bitmap of a generated AvatarDrawable. mergeBitmaps stores the target size
 * in the static canvasWidth and canvasHeight, clips a new canvas to a circle, and chooses a layout
 * by the number of bitmaps. For each non-null bitmap it calls drawPiece with a layout mode, then
 * calls drawDividers. drawPiece scales each bitmap to a square whose side ceilDistance derives,
 * then crops and draws the part that fills its region.
 */
package org.welnovel.messenger;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

import java.util.ArrayList;

import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.components.AvatarDrawable;

/**
 * Every member is static, so the class is used without instances and its only state is the shared
 * canvas size.
 */
public class AvatarCollage {

    // 画布宽高，由mergeBitmaps设置
    private static int canvasHeight, canvasWidth;

    /**
     * Layout slots for drawPiece, named by where the code draws them. SINGLE fills the canvas, and
     * SPLIT_LEFT and SPLIT_RIGHT take the left and right halves. QUAD_TOP_LEFT draws at the upper
     * left, QUAD_TOP_RIGHT at the lower left, QUAD_BOTTOM_LEFT at the upper right and
     * QUAD_BOTTOM_RIGHT at the lower right. SECTOR_LEFT and SECTOR_RIGHT are the 120 degree wedges
     * meeting at the top, and SECTOR_TOP is the bottom wedge.
     */
    private static final int MODE_SINGLE = 0, MODE_SPLIT_LEFT = 1, MODE_SPLIT_RIGHT = 2,
            MODE_QUAD_TOP_LEFT = 3, MODE_QUAD_TOP_RIGHT = 4, MODE_QUAD_BOTTOM_LEFT = 5, MODE_QUAD_BOTTOM_RIGHT = 6,
            MODE_SECTOR_LEFT = 7, MODE_SECTOR_RIGHT = 8, MODE_SECTOR_TOP = 9;

    /**
     * 绘制每一部分的图片
     *
     * @param canvas 实例对象
     * @param bitmap 每一部分图片
     * @param mode   模式
     */
    private static void drawPiece(Canvas canvas, Bitmap bitmap, int mode) {
        // x and y stay 0 except in QUAD_BOTTOM_RIGHT and the sector modes, where they first hold a
        // computed square side and then a crop offset or, for SECTOR_TOP, the drawing x; the other
        // modes keep their crop values in tmp1 to tmp4.
        int x = 0, y = 0, width, height, tmp1, tmp2, tmp3, tmp4;
        Bitmap result;
        Paint paint = new Paint();
        paint.setAntiAlias(true); // 设置抗锯齿
        // SCREEN blending shows the source unchanged over the transparent target and lightens it
        // where it lands on pixels an earlier piece already drew.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SCREEN)); //设置混合模式

        if (mode == MODE_SINGLE) {
            // Stretches to the full canvas without keeping the aspect ratio; x and y are still 0
            // here, and the circle clip from mergeBitmaps trims the corners.
            result = Bitmap.createScaledBitmap(bitmap, canvasWidth, canvasHeight, false); //缩放图片
            canvas.drawBitmap(result, x, y, paint);
        }else if (mode == MODE_SPLIT_LEFT) {
            // The square side is the diagonal of a half-width by full-height box, so the square
            // can hold that half; for 100x100 it is ceil(sqrt(50^2+100^2)) = 112.
            int tmpSide = (int) ceilDistance(canvasWidth / 2.0, 0, 0, canvasHeight);
            tmp1 = tmpSide;
            // Crop x is half the overhang plus a quarter width, centering the half-width strip:
            // (112-100)/2+25 = 31, while crop y is (112-100)/2 = 6. The 50x100 crop at (31, 6)
            // ends at 81 and 106, inside 112.
            tmp2 = (tmpSide - canvasWidth) / 2 + canvasWidth / 4;
            tmp3 = (tmpSide - canvasWidth) / 2;
            tmp4 = canvasWidth / 2;
            height = canvasHeight;

            result = Bitmap.createScaledBitmap(bitmap, tmp1, tmp1, false);//把图片缩放为正方形
            result = Bitmap.createBitmap(result, tmp2, tmp3, tmp4, height);
            // The left half starts at the canvas origin.
            canvas.drawBitmap(result, 0, 0, paint);
        }else if (mode == MODE_SPLIT_RIGHT) {
            // Same scaling and cropping as SPLIT_LEFT, so the photo is framed the same way.
            int tmpSide = (int) ceilDistance(canvasWidth / 2.0, 0, 0, canvasHeight);

            tmp1 = tmpSide;
            tmp2 = (tmpSide - canvasWidth) / 2 + canvasWidth / 4;
            tmp3 = (tmpSide - canvasWidth) / 2;
            tmp4 = canvasWidth / 2;
            height = canvasHeight;

            result = Bitmap.createScaledBitmap(bitmap, tmp1, tmp1, false);
            result = Bitmap.createBitmap(result, tmp2, tmp3, tmp4, height);
            // Drawn at half the width, filling the right half.
            canvas.drawBitmap(result, canvasWidth / 2, 0, paint);
        }else if (mode == MODE_QUAD_TOP_LEFT) {
            // The half sizes use integer division before widening, unlike the 2.0 in the split
            // modes, so an odd size is rounded down first; for 100x100 the side is
            // ceil(sqrt(50^2+50^2)) = 71.
            int tmpSide = (int) ceilDistance(canvasWidth / 2, 0, 0, canvasHeight / 2);

            tmp1 = tmpSide;
            // Centers a quarter-canvas block in the square, with both offsets computed from the
            // width: (71-50)/2 = 10, giving a 50x50 crop at (10, 10).
            tmp2 = (tmpSide - canvasWidth / 2) / 2;
            tmp3 = (tmpSide - canvasWidth / 2) / 2;
            tmp4 = canvasWidth / 2;
            height = canvasHeight / 2;

            result = Bitmap.createScaledBitmap(bitmap, tmp1, tmp1, false);
            result = Bitmap.createBitmap(result, tmp2, tmp3, tmp4, height);
            // Upper-left quadrant.
            canvas.drawBitmap(result, 0, 0, paint);
        }else if (mode == MODE_QUAD_TOP_RIGHT) {
            int tmpSide = (int) ceilDistance(canvasWidth / 2, 0, 0, canvasHeight / 2);
            tmp1 = tmpSide;
            tmp2 = (tmpSide - canvasWidth / 2) / 2;
            tmp3 = (tmpSide - canvasWidth / 2) / 2;
            tmp4 = canvasWidth / 2;
            height = canvasHeight / 2;

            result = Bitmap.createScaledBitmap(bitmap, tmp1, tmp1, false);
            result = Bitmap.createBitmap(result, tmp2, tmp3, tmp4, height);
            // Draws into the lower-left quadrant, at y = canvasHeight / 2.
            canvas.drawBitmap(result, 0, canvasHeight / 2, paint);
        }else if (mode == MODE_QUAD_BOTTOM_LEFT) {
            int tmpSide = (int) ceilDistance(canvasWidth / 2, 0, 0, canvasHeight / 2);
            tmp1 = tmpSide;
            tmp2 = (tmpSide - canvasWidth / 2) / 2;
            tmp3 = (tmpSide - canvasWidth / 2) / 2;
            tmp4 = canvasWidth / 2;
            height = canvasHeight / 2;

            result = Bitmap.createScaledBitmap(bitmap, tmp1, tmp1, false);
            result = Bitmap.createBitmap(result, tmp2, tmp3, tmp4, height);
            // Draws into the upper-right quadrant, at x = canvasWidth / 2.
            canvas.drawBitmap(result, canvasWidth / 2, 0, paint);
        }else if (mode == MODE_QUAD_BOTTOM_RIGHT) {
            // Recomputes the quad square inline; x and y both come to (71-50)/2 = 10 for 100x100,
            // the same crop origin as the other quadrants.
            x = (int) ceilDistance(canvasWidth / 2, 0, 0, canvasHeight / 2);
            x = (x - canvasWidth / 2) / 2;
            y = (int) ceilDistance(canvasWidth / 2, 0, 0, canvasHeight / 2);
            y = (y - canvasWidth / 2) / 2;
            width = canvasWidth / 2;
            height = canvasHeight / 2;
            // The scaled square is cropped at (x, y) and drawn into the lower-right quadrant.
            canvas.drawBitmap(Bitmap.createBitmap(
                    Bitmap.createScaledBitmap(bitmap, (int) ceilDistance(canvasWidth / 2, 0, 0, canvasHeight / 2), (int) ceilDistance(canvasWidth / 2, 0, 0, canvasHeight / 2), false),
                    x, y, width, height), canvasWidth / 2, canvasHeight / 2, paint);
        }else if (mode == MODE_SECTOR_LEFT) {
            // The side is the chord from the top of the circle to its point at 150 degrees. For
            // 100x100 it is ceil(sqrt(43.3^2+75^2)) = 87, and the 50x75 crop starts at (8, 6), a
            // tenth of the width left of center, so it stays inside the square at any size.
            x = (int) ceilDistance(canvasWidth / 2, 0, canvasWidth / 2 - Math.sqrt(3) * (canvasWidth) / 4, canvasHeight * 0.75);
            y = (int) ceilDistance(canvasWidth / 2, 0, canvasWidth / 2 - Math.sqrt(3) * (canvasWidth) / 4, canvasHeight * 0.75);

            Bitmap bm = Bitmap.createBitmap(
                    Bitmap.createScaledBitmap(bitmap, (int) ceilDistance(canvasWidth / 2, 0, canvasWidth / 2 - Math.sqrt(3) * (canvasWidth) / 4, canvasHeight * 0.75),
                            (int) ceilDistance(canvasWidth / 2, 0, canvasWidth / 2 - Math.sqrt(3) * (canvasWidth) / 4, canvasHeight * 0.75), false),
                    (int) ((x - canvasWidth * 0.5) / 2) - canvasWidth / 10, (int) (y - canvasHeight * 0.75) / 2, canvasWidth / 2, (int) (canvasHeight * 0.75));

            // save and restore limit the wedge clip to this piece, while the circle clip set
            // before the save still applies.
            canvas.save();
            Path path = new Path();
            // Starts at the top (-90 degrees, angles running clockwise from the positive x axis)
            // and sweeps 120 degrees counterclockwise to the point at 150 degrees, (6.7, 75) for
            // 100x100. The line to the center and close then form the left wedge, which lies
            // within the 50x75 crop drawn at the origin.
            path.arcTo(new RectF(0, 0, canvasWidth, canvasHeight), -90, -120);
            path.lineTo(canvasWidth / 2, canvasHeight / 2);
            path.close();
            canvas.clipPath(path);
            canvas.drawBitmap(bm, 0, 0, paint);
            canvas.restore();
        }else if (mode == MODE_SECTOR_RIGHT) {
            x = (int) ceilDistance(canvasWidth / 2, 0, canvasWidth / 2 - Math.sqrt(3) * (canvasWidth) / 4, canvasHeight * 0.75);
            y = (int) ceilDistance(canvasWidth / 2, 0, canvasWidth / 2 - Math.sqrt(3) * (canvasWidth) / 4, canvasHeight * 0.75);
            // Same square as the left wedge, but the crop shifts a tenth of the width right of
            // center, starting at (28, 6) for 100x100.
            Bitmap bm = Bitmap.createBitmap(
                    Bitmap.createScaledBitmap(bitmap, (int) ceilDistance(canvasWidth / 2, 0, canvasWidth / 2 - Math.sqrt(3) * (canvasWidth) / 4, canvasHeight * 0.75),
                            (int) ceilDistance(canvasWidth / 2, 0, canvasWidth / 2 - Math.sqrt(3) * (canvasWidth) / 4, canvasHeight * 0.75), false),
                    (int) ((x - canvasWidth * 0.5) / 2) + canvasWidth / 10, (int) (y - canvasHeight * 0.75) / 2, canvasWidth / 2, (int) (canvasHeight * 0.75));

            Path path = new Path();
            // Sweeps 120 degrees clockwise from the top to the point at 30 degrees, (93.3, 75) for
            // 100x100, forming the right wedge inside the 50x75 crop drawn at x = canvasWidth / 2.
            path.arcTo(new RectF(0, 0, canvasWidth, canvasHeight), -90, 120);
            path.lineTo(canvasWidth / 2, canvasHeight / 2);
            path.close();
            canvas.save();
            canvas.clipPath(path);
            canvas.drawBitmap(bm, canvasWidth / 2, 0, paint);
            canvas.restore();
        }else if (mode == MODE_SECTOR_TOP) {
            // canvasWidth / 4 is integer division here, unlike in the left and right wedges. For
            // 100x100 the side is still 87, and x becomes (87-50)/2 = 18, the top row of the crop.
            x = (int) ceilDistance(canvasWidth / 2, 0, canvasWidth / 2 - Math.sqrt(3) * (canvasWidth / 4), canvasHeight * 0.75);
            x = (x - canvasHeight / 2) / 2;
            // Left edge of the bottom wedge's bounding box, 50 - 43.3 truncated to 6 for 100x100,
            // used as the drawing x.
            y = (int) (canvasWidth / 2 - Math.sqrt(3) * (canvasWidth / 4));

            // The crop is the full square width (87) by half the height (50), rows 18 to 68, drawn
            // at (6, 50) so it covers x 6 to 93 and y 50 to 100 around the bottom wedge.
            Bitmap bm = Bitmap.createBitmap(
                    Bitmap.createScaledBitmap(bitmap, (int) ceilDistance(canvasWidth / 2, 0, canvasWidth / 2 - Math.sqrt(3) * (canvasWidth / 4), canvasHeight * 0.75),
                            (int) ceilDistance(canvasWidth / 2, 0, canvasWidth / 2 - Math.sqrt(3) * (canvasWidth / 4), canvasHeight * 0.75), false),
                    0, x, (int) ceilDistance(canvasWidth / 2, 0, canvasWidth / 2 - Math.sqrt(3) * (canvasWidth / 4), canvasHeight * 0.75), canvasHeight / 2);

            Path path = new Path();
            // Runs from 30 degrees clockwise through the bottom to 150 degrees, the two lower
            // points where the other wedges end, then to the center.
            path.arcTo(new RectF(0, 0, canvasWidth, canvasHeight), 30, 120);
            path.lineTo(canvasWidth / 2, canvasHeight / 2);
            path.close();
            canvas.save();
            canvas.clipPath(path);
            canvas.drawBitmap(bm, y, canvasHeight / 2, paint);
            canvas.restore();

        }

    }


    /**
     * 绘制分界线 根据切分图片个数确定分界线走向
     */
    private static void drawDividers(Canvas canvas, int totalDrawable) {
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        // One density-independent pixel, converted to pixels by AndroidUtilities.dp.
        paint.setStrokeWidth(AndroidUtilities.dp(1));
        // Called after the pieces, so the white lines are painted over them; counts other than 2
        // to 4 draw no divider.
        if (totalDrawable == 2) {
            // Vertical center line between the two halves.
            canvas.drawLine(canvasWidth / 2, 0, canvasWidth / 2, canvasHeight, paint);
        }else if (totalDrawable == 3) {
            // Three spokes from the center: up to the top, and to the points at 150 and 30
            // degrees, (6.7, 75) and (93.3, 75) for 100x100, the same edges the sector clips use.
            canvas.drawLine(canvasWidth / 2, canvasHeight / 2, canvasWidth / 2, 0, paint);
            canvas.drawLine(canvasWidth / 2, canvasHeight / 2, (float) (canvasWidth / 2 - Math.sqrt(3) * canvasWidth / 4.0), canvasHeight * 0.75F, paint);
            canvas.drawLine(canvasWidth / 2, canvasHeight / 2, (float) (Math.sqrt(3) * canvasWidth / 4.0 + canvasWidth / 2), canvasHeight * 0.75F, paint);
        }else if (totalDrawable == 4) {
            // A cross separating the four quadrants.
            canvas.drawLine(canvasWidth / 2, 0, canvasWidth / 2, canvasHeight, paint);
            canvas.drawLine(0, canvasHeight / 2, canvasWidth, canvasHeight / 2, paint);
        }
    }

    /**
     * @param imageUrls 要合成头像的用户列表
     * @param width 生成图片宽度
     * @param height 生成图片高度
     * @return 合成后的头像，imageUrls为null时返回null
     */
    public static Bitmap createMergedAvatar(ArrayList<TLRPC.User> imageUrls, int width, int height) {
        // Returns null only for a null list. Only the first four users are merged, the most
        // mergeBitmaps draws.
        if (imageUrls == null)
            return null;
        // One receiver and one AvatarDrawable serve all users; setInfo refreshes the drawable for
        // each user before it may be used as a fallback.
        ImageReceiver ir = new ImageReceiver();
        AvatarDrawable defaultAvatar = new AvatarDrawable();
        ArrayList<Bitmap> images = new ArrayList<>();
        Bitmap bitmap;
        for (int i = 0; i < imageUrls.size() && i < 4; i++) {
            TLRPC.User user = imageUrls.get(i);
            defaultAvatar.setInfo(user.user_id, user.first_name, user.last_name, false);
            // Only logged; the loop carries on to the fallbacks below.
            if (user.photo == null) {
                FileLog.warn("formatMergePhotos---photo is null");
            }
            if (user.photo != null && user.photo.photo_small != null) {
                // First choice: decode the cached small photo file at the path FileLoader gives.
                bitmap = BitmapFactory.decodeFile(FileLoader.getPathToAttach(user.photo.photo_small, true).toString());
                if (bitmap == null) {
                    // If decoding gives null, the receiver is given a 50_50 image with the
                    // generated avatar as placeholder, and whatever bitmap it holds now is taken.
                    ir.setImage(user.photo.photo_small, "50_50", defaultAvatar, null, 0);
                    bitmap = ir.getBitmap();
                }
            } else {
                bitmap = null;
            }
            if (bitmap == null) {
                // Last fallback, for no photo or no bitmap: render the initials avatar set up for
                // this user.
                bitmap = DrawableUtils.toBitmap(defaultAvatar);
            }
            // One entry per user, so the list size, at most 4, picks the layout in mergeBitmaps.
            images.add(bitmap);
        }
        // An empty user list gives an empty list and so a blank transparent bitmap.
        return mergeBitmaps(images, width, height);
    }

    public static synchronized Bitmap mergeBitmaps(ArrayList<Bitmap> mTotalParts, int width, int height) {
        // drawPiece and drawDividers read these static fields, so they must be set first. Merges
        // share them, so they run one at a time.
        canvasWidth = width;
        canvasHeight = height;
        // Counts outside 1 to 4 match no case and return the transparent bitmap with nothing
        // drawn.
        int imageCount = mTotalParts.size();
        // ARGB_8888 keeps an alpha channel so everything outside the circle stays transparent;
        // createBitmap throws for a zero or negative size.
        Bitmap target = Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(target);
        Path path = new Path();
        //路径是个circle
        path.addCircle(canvasWidth / 2, canvasHeight / 2, canvasWidth / 2, Path.Direction.CCW);
        // The draw filter turns on anti-aliasing and bitmap filtering for every paint drawn on
        // this canvas, including those in drawPiece and drawDividers.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        Paint p = new Paint(); //图片抗锯齿
        p.setAntiAlias(true);
        // The circle, of radius canvasWidth / 2, is clipped before any piece is drawn; the wedge
        // clips in drawPiece intersect with it.
        canvas.clipPath(path);
        switch (imageCount) {
            case 1: //显示这一个图片
                // A null bitmap is skipped, leaving its region transparent, while the dividers are
                // still drawn.
                if (mTotalParts.get(0) != null) {
                    AvatarCollage.drawPiece(canvas, mTotalParts.get(0), MODE_SINGLE);
                }
                break;

            case 2: // 画右半边，画左半边
                // The first bitmap goes to the right half, the second to the left.
                if (mTotalParts.get(0) != null)
                    AvatarCollage.drawPiece(canvas, mTotalParts.get(0), MODE_SPLIT_RIGHT);
                if (mTotalParts.get(1) != null)
                    AvatarCollage.drawPiece(canvas, mTotalParts.get(1), MODE_SPLIT_LEFT);
                drawDividers(canvas, 2);
                break;

            case 3: //画带角的部分
                // First bitmap in the right wedge, second in the left, third in the bottom wedge.
                if (mTotalParts.get(0) != null)
                    AvatarCollage.drawPiece(canvas, mTotalParts.get(0), MODE_SECTOR_RIGHT);
                if (mTotalParts.get(1) != null)
                    AvatarCollage.drawPiece(canvas, mTotalParts.get(1), MODE_SECTOR_LEFT);
                if (mTotalParts.get(2) != null)
                    AvatarCollage.drawPiece(canvas, mTotalParts.get(2), MODE_SECTOR_TOP);
                drawDividers(canvas, 3);
                break;

            case 4: //画方块
                // By draw position: index 0 upper right, 1 upper left, 2 lower left, 3 lower
                // right.
                if (mTotalParts.get(0) != null)
                    AvatarCollage.drawPiece(canvas, mTotalParts.get(0), MODE_QUAD_BOTTOM_LEFT);
                if (mTotalParts.get(1) != null)
                    AvatarCollage.drawPiece(canvas, mTotalParts.get(1), MODE_QUAD_TOP_LEFT);
                if (mTotalParts.get(2) != null)
                    AvatarCollage.drawPiece(canvas, mTotalParts.get(2), MODE_QUAD_TOP_RIGHT);
                if (mTotalParts.get(3) != null)
                    AvatarCollage.drawPiece(canvas, mTotalParts.get(3), MODE_QUAD_BOTTOM_RIGHT);
                drawDividers(canvas, 4);
                break;
        }
        return target;
    }

    //两点间距离，向上取整
    private static double ceilDistance(double x1, double y1, double x2, double y2) {
        // Euclidean distance rounded up, so a square with this side is never smaller than the span
        // it must cover; (50,0) to (0,100) gives 111.8, returned as 112.
        return Math.ceil(Math.sqrt(Math.pow(x1 - x2, 2) + Math.pow(y1 - y2, 2)));
    }
}
