/*
 * Merges up to four avatar bitmaps into one circular picture. formatMergePhotos builds one bitmap
 * for each of the first four members. It tries the cached small photo file first, then an
 * ImageReceiver, then a bitmap made from an AvatarDrawable, and passes the list to getAvatar.
 * getAvatar clips a canvas to a circle. It places each bitmap in a half, a quarter or a 120-degree
 * sector, chosen by the list size, through drawBitmap, then adds white dividers. getAvatar writes
 * the target size into static fields that both helpers read, so each call overwrites the size left
 * by the previous one.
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
 * 描述: 头像处理类。
 * 
 */
public class AvatarUtils {
	/**
	 * Position codes for drawBitmap, which compares against the literal numbers 0 to 9, so these
	 * values must stay in step with those branches.
	 */
	private static final int WHOLE = 0;
	private static final int LEFT = 1;
	private static final int RIGHT = 2;
	private static final int LEFT_TOP = 3;
	private static final int LEFT_BOTTOM = 4;
	private static final int RIGHT_TOP = 5;
	private static final int RIGHT_BOTTOM = 6;
	private static final int SECTOR_LEFT = 7;
	private static final int SECTOR_RIGHT = 8;
	private static final int SECTOR_BOTTOM = 9;

	/**
	 * Output size of the picture being built, set at the start of getAvatar before any helper
	 * reads it.
	 */
	private static int mWidth;
	private static int mHeight;

	/**
	 * 合并图片，返回新的图片
	 * 
	 * @param bitmaps 待合并的图片
	 * @param width 返回图片的宽
	 * @param height 返回图片的高
	 * @return Bitmap 合并后的图片
	 */
	public static Bitmap getAvatar(ArrayList<Bitmap> bitmaps, int width, int height) {
		mWidth = width;
		mHeight = height;
		Bitmap resultBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(resultBitmap);
		Path path = new Path();
		// The circle's centre is the middle of the bitmap and its radius is half the width, so the
		// clip fits exactly only when width equals height.
		path.addCircle(width / 2, height / 2, width / 2, Path.Direction.CCW);
		// Adds anti-aliasing and bitmap filtering to every draw on this canvas, including the
		// scaled tiles.
		canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
		Paint bitmapPaint = new Paint();
		bitmapPaint.setAntiAlias(true);
		// Clipping before any drawing cuts every tile and divider line to the circle.
		canvas.clipPath(path);
		// A list size outside 1 to 4, including an empty list, matches no case and returns the
		// new, fully transparent bitmap; a null entry leaves its area empty while the dividers are
		// still drawn.
		switch (bitmaps.size()) {
			case 1:
				// 绘制的是第一张bitmap
				if (bitmaps.get(0) != null)
					drawBitmap(canvas, bitmaps.get(0), WHOLE);
				break;
			// The first bitmap fills the right half and the second fills the left half.
			case 2:
				if (bitmaps.get(0) != null)
					drawBitmap(canvas, bitmaps.get(0), RIGHT);
				if (bitmaps.get(1) != null)
					drawBitmap(canvas, bitmaps.get(1), LEFT);
				drawDividerLine(canvas, 2);
				break;
			case 3:
				// 先右再左 再下
				if (bitmaps.get(0) != null)
					drawBitmap(canvas, bitmaps.get(0), SECTOR_RIGHT);
				if (bitmaps.get(1) != null)
					drawBitmap(canvas, bitmaps.get(1), SECTOR_LEFT);
				if (bitmaps.get(2) != null)
					drawBitmap(canvas, bitmaps.get(2), SECTOR_BOTTOM);
				drawDividerLine(canvas, 3);
				break;
			// Quadrants are filled in the order top-right, top-left, bottom-left, bottom-right.
			case 4:
				if (bitmaps.get(0) != null)
					drawBitmap(canvas, bitmaps.get(0), RIGHT_TOP);
				if (bitmaps.get(1) != null)
					drawBitmap(canvas, bitmaps.get(1), LEFT_TOP);
				if (bitmaps.get(2) != null)
					drawBitmap(canvas, bitmaps.get(2), LEFT_BOTTOM);
				if (bitmaps.get(3) != null)
					drawBitmap(canvas, bitmaps.get(3), RIGHT_BOTTOM);
				drawDividerLine(canvas, 4);

				break;
		}

		return resultBitmap;
	}

	/**
	 * 绘制直线分割线
	 * 
	 * @param canvas 画布
	 * @param mode 模式：2-两个头像分割线；3-三个头像分割线；4-四个头像分割线。
	 */
	private static void drawDividerLine(Canvas canvas, int mode) {
		// Lines are white and 1 dp thick, so on the clipped circle they read as gaps between
		// tiles.
		Paint paint = new Paint();
		paint.setColor(Color.WHITE);
		paint.setStrokeWidth(AndroidUtilities.dp(1));
		if (mode == 2) {
			canvas.drawLine(mWidth / 2, 0, mWidth / 2, mHeight, paint);
		} else if (mode == 3) {
			// Three spokes run from the centre to points 120 degrees apart on the circle. For
			// width 100 they end at (50, 0), (6.7, 75) and (93.3, 75), which are the edges of the
			// sectors drawn in modes 7 to 9.
			canvas.drawLine(mWidth / 2, mHeight / 2, mWidth / 2, 0, paint);
			canvas.drawLine(mWidth / 2, mHeight / 2,
					(float) (mWidth / 2 - mWidth * Math.sqrt(3) / 4), mHeight * 0.75f, paint);
			canvas.drawLine(mWidth / 2, mHeight / 2,
					(float) (mWidth / 2 + mWidth * Math.sqrt(3) / 4), mHeight * 0.75f, paint);

		} else if (mode == 4) {
			canvas.drawLine(mWidth / 2, 0, mWidth / 2, mHeight, paint);
			canvas.drawLine(0, mHeight / 2, mWidth, mHeight / 2, paint);
		}
	}

	/**
	 * 绘制Bitmap在画布上的特定位置
	 * 
	 * @param canvas 画布
	 * @param bitmap Bitmap
	 * @param mode Bitmap在画布上的位置
	 */
	private static void drawBitmap(Canvas canvas, Bitmap bitmap, int mode) {
		Paint paint = new Paint();
		paint.setAntiAlias(true);

		// Over pixels that are still transparent, SCREEN gives the source colour unchanged.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SCREEN));
		// These stay zero and serve as the canvas origin for tiles drawn at the top-left.
		float left = 0, top = 0;

		if (mode == 0) {
			// The whole-circle case stretches the bitmap to the full size and ignores its aspect
			// ratio.
			canvas.drawBitmap(Bitmap.createScaledBitmap(bitmap, mWidth, mHeight, false),
					0, 0, paint);
		} else if (mode == 1) {

			// len is the diagonal of a half-circle tile. For 100 x 100 it is ceil(111.8) = 112,
			// and the 50 x 100 crop starts at (6 + 25, 6) = (31, 6), which stays inside the 112
			// square. Modes 1 and 2 crop the same region and differ only in where it is drawn.
			int len = (int) getLen(mWidth / 2f, 0, 0, mHeight);
			// 缩放圆形bitmap
			Bitmap resizeBitmap = Bitmap.createBitmap(Bitmap.createScaledBitmap(bitmap, len, len, false)
					, (len - mWidth) / 2 + mWidth / 4, (len - mWidth) / 2, mWidth / 2, mHeight);

			canvas.drawBitmap(resizeBitmap, left, top, paint);
		}
		else if (mode == 2) {
			int len = (int) getLen(mWidth / 2f, 0, 0, mHeight);
			// 缩放圆形bitmap
			Bitmap resizeBitmap = Bitmap.createBitmap(Bitmap.createScaledBitmap(bitmap, len, len, false)
					, (len - mWidth) / 2 + mWidth / 4, (len - mWidth) / 2, mWidth / 2, mHeight);

			canvas.drawBitmap(resizeBitmap, mWidth / 2, 0, paint);
		} else if (mode == 3) {
			// For a 100 x 100 quadrant, len is ceil(70.7) = 71 and the 50 x 50 crop starts at (10,
			// 10), the centre of the scaled square. Modes 3 to 6 share this crop and differ only
			// in their destination corner.
			int len = (int) getLen(mWidth / 2, 0, 0, mHeight / 2);
			// 缩放圆形bitmap
			Bitmap resizeBitmap = Bitmap.createBitmap(Bitmap.createScaledBitmap(bitmap, len, len, false), (len - mWidth / 2) / 2
					, (len - mWidth / 2) / 2, mWidth / 2, mHeight / 2);
			canvas.drawBitmap(resizeBitmap, left, top, paint);

		} else if (mode == 4) {

			int len = (int) getLen(mWidth / 2, 0, 0, mHeight / 2);
			// 缩放圆形bitmap
			Bitmap resizeBitmap = Bitmap.createBitmap(Bitmap.createScaledBitmap(bitmap, len, len, false), (len - mWidth / 2) / 2
					, (len - mWidth / 2) / 2, mWidth / 2, mHeight / 2);
			canvas.drawBitmap(resizeBitmap, left, mHeight / 2, paint);
		} else if (mode == 5) {
			int len = (int) getLen(mWidth / 2, 0, 0, mHeight / 2);
			// 缩放圆形bitmap
			Bitmap resizeBitmap = Bitmap.createBitmap(Bitmap.createScaledBitmap(bitmap, len, len, false), (len - mWidth / 2) / 2
					, (len - mWidth / 2) / 2, mWidth / 2, mHeight / 2);
			canvas.drawBitmap(resizeBitmap, mWidth / 2, top, paint);
		} else if (mode == 6) {
			int len = (int) getLen(mWidth / 2, 0, 0, mHeight / 2);
			// 缩放圆形bitmap
			Bitmap resizeBitmap = Bitmap.createBitmap(Bitmap.createScaledBitmap(bitmap, len, len, false), (len - mWidth / 2) / 2
					, (len - mWidth / 2) / 2, mWidth / 2, mHeight / 2);
			canvas.drawBitmap(resizeBitmap, mWidth / 2, mHeight / 2, paint);
		}
		else if (mode == 7) {
			// For width 100, len is 87 and the 50 x 75 crop starts at (8, 6) here and at (28, 6)
			// for the right sector. The shift is a tenth of the width, so the crop stays inside
			// the scaled square at any size.
			int len = (int) getLen(mWidth / 2, 0, mWidth / 2 - mWidth * Math.sqrt(3) / 4, mHeight * 0.75);
			Bitmap resizeBitmap = Bitmap.createBitmap(Bitmap.createScaledBitmap(bitmap, len, len, false)
					, (int) ((len - mWidth * 0.5) / 2) - mWidth / 10, (int) (len - mHeight * 0.75) / 2, mWidth / 2, (int) (mHeight * 0.75));
			Path path = new Path();
			// The arc starts at the top (-90 degrees) and sweeps 120 degrees counter-clockwise to
			// 150 degrees; closing it through the centre gives the upper-left third bounded by the
			// divider spokes.
			path.arcTo(new RectF(0f, 0f, mWidth, mHeight), -90.0f, -120.0f);
			path.lineTo(mWidth / 2, mHeight / 2);
			path.close();
			// save and restore drop the sector clip after this tile, while the circular clip from
			// getAvatar stays in force.
			canvas.save();
			canvas.clipPath(path);
			canvas.drawBitmap(resizeBitmap, left, top, paint);
			canvas.restore();
		} else if (mode == 8) {
			int len = (int) getLen(mWidth / 2, 0, mWidth / 2 - mWidth * Math.sqrt(3) / 4, mHeight * 0.75);
			Bitmap resizeBitmap = Bitmap.createBitmap(Bitmap.createScaledBitmap(bitmap, len, len, false)
					, (int) ((len - mWidth * 0.5) / 2) + mWidth / 10, (int) (len - mHeight * 0.75) / 2, mWidth / 2, (int) (mHeight * 0.75));
			Path path = new Path();
			// The arc sweeps clockwise from the top to 30 degrees, giving the upper-right third.
			path.arcTo(new RectF(0f, 0f, mWidth, mHeight), -90.0f, 120.0f);
			path.lineTo(mWidth / 2, mHeight / 2);
			path.close();
			canvas.save();
			canvas.clipPath(path);
			canvas.drawBitmap(resizeBitmap, mWidth / 2, top, paint);
			canvas.restore();
		} else if (mode == 9) {
			// For width 100, len is 87. The crop is the full 87-pixel width and 50 rows starting
			// at y = 18. It is drawn at (6, 50), so it spans the bottom third.
			int len = (int) getLen(mWidth / 2, 0, mWidth / 2 - (mWidth / 4 * Math.sqrt(3)), mHeight * 0.75);
			Bitmap resizeBitmap = Bitmap.createBitmap(Bitmap.createScaledBitmap(bitmap, len, len, false)
					, 0, (len - mHeight / 2) / 2, len, mHeight / 2);
			Path path = new Path();
			// The arc runs from 30 to 150 degrees, which is the lower third between the two
			// slanted spokes.
			path.arcTo(new RectF(0f, 0f, mWidth, mHeight), 30f, 120.0f);
			path.lineTo(mWidth / 2, mHeight / 2);
			path.close();
			canvas.save();
			canvas.clipPath(path);
			canvas.drawBitmap(resizeBitmap, (int) (mWidth / 2 - (mWidth / 4 * Math.sqrt(3))), mHeight / 2, paint);
			canvas.restore();
		}
	}

	/**
	 * 根据两点坐标计算直线距离
	 * 
	 * @param x1 点1的x坐标
	 * @param y1 点1的y坐标
	 * @param x2 点2的x坐标
	 * @param y2 点2的y坐标
	 * @return 向上取整后的距离
	 */
	private static double getLen(double x1, double y1, double x2, double y2) {
		// The result is rounded up so that the callers' int casts never shrink the scaled square
		// below the true distance.
		return Math.ceil(Math.sqrt(Math.pow(x1 - x2, 2) + Math.pow(y1 - y2, 2)));
	}

	/**
	 * 格式化融合图片
	 * 
	 * @param groupUserPhotoList 成员头像列表
	 * @param width 返回图片的宽
	 * @param height 返回图片的高
	 * @return 合并后的图片，列表为null时返回null
	 */
	public static Bitmap formatMergePhotos(ArrayList<TLRPC.UserPhoto> groupUserPhotoList, int width, int height) {
		// A null list gives null, while an empty list reaches getAvatar and yields a transparent
		// bitmap.
		if (groupUserPhotoList == null) {
			return null;
		}
		// One receiver and one drawable are reused for every member; setInfo reloads the drawable
		// with each member's id and names before it can serve as a fallback.
		ImageReceiver imageReceiver = new ImageReceiver();
		AvatarDrawable avatarDrawableChild = new AvatarDrawable();
		ArrayList<Bitmap> bitmapList = new ArrayList<Bitmap>();
		// Members after the fourth are ignored.
		for (int i = 0; i < groupUserPhotoList.size() && i < 4; i++) {
			final TLRPC.UserPhoto userPhoto = groupUserPhotoList.get(i);
			avatarDrawableChild.setInfo(userPhoto.user_id, userPhoto.first_name, userPhoto.last_name, false);
			if (userPhoto.photo == null) {
				// A missing photo is only logged; the member still gets a tile from the
				// placeholder below.
				FileLog.e("formatMergePhotos---photo is null");
			}
			Bitmap bitmap = null;
			if (userPhoto.photo != null && userPhoto.photo.photo_small != null) {
				String filePath = FileLoader.getPathToAttach(userPhoto.photo.photo_small, true).toString();
				// The cached small photo file is decoded first; if that gives null, the
				// ImageReceiver is asked with a 50_50 filter and the drawable as placeholder.
				bitmap = BitmapFactory.decodeFile(filePath);
				if (bitmap == null) {
					imageReceiver.setImage(userPhoto.photo.photo_small, "50_50", avatarDrawableChild, null, 0);
					bitmap = imageReceiver.getBitmap();
				}
			}
			if (bitmap == null) {
				// Used when no decoded or loaded bitmap is available, so a member without a usable
				// photo still gets a tile.
				bitmap = DrawableUtils.toBitmap(avatarDrawableChild);
			}
			// Each of the first four members adds one entry, the most getAvatar can draw.
			bitmapList.add(bitmap);
		}

		return AvatarUtils.getAvatar(bitmapList, width, height);
	}
}
