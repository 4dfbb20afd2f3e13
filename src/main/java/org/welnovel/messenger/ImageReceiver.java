/*
 * Draws a remote or in-memory image into a rectangle of a parent View, juggling a loaded main
 * image, a loaded thumb, a caller-supplied static thumb and an outgoing crossfade image. Callers
 * set coordinates and call a setImage overload. It derives cache keys, releases what is no longer
 * needed and asks ImageLoader2 to load. The loader hands results back through setImageBitmapByKey,
 * which accepts them only while their key still matches. draw chooses which drawable to show, and
 * drawDrawable scales, crops, rotates, rounds, tints and optionally blurs it, while
 * checkAlphaAnimation advances the fade-in. Drawables are shared through use counts in
 * ImageLoader2's memory cache, so every replaced one goes through recycleBitmap, and detach/attach
 * save and replay the current request.
 */
package org.welnovel.messenger;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieDrawable;

import java.lang.reflect.Method;

import org.welnovel.tgnet.TLObject;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.tgnet.TlTypes;
import org.welnovel.ui.components.AnimatedFileDrawable;
import org.welnovel.ui.components.RLottieDrawable;

public class ImageReceiver implements NotificationCenter.NotificationCenterDelegate, Drawable.Callback {

	/**
	 * Multiply filters tint a pressed drawable: lightFilter when isPressed is 1, darkFilter for
	 * any other nonzero value; both are static and shared by every instance.
	 */
	private static PorterDuffColorFilter lightFilter = new PorterDuffColorFilter(0xffdddddd, PorterDuff.Mode.MULTIPLY);
	private static PorterDuffColorFilter darkFilter = new PorterDuffColorFilter(0xffbbbbbb, PorterDuff.Mode.MULTIPLY);

	/**
	 * Handed to an AnimatedFileDrawable in setImageBitmapByKey only when allowStartAnimation is
	 * false.
	 */
	private boolean allowDecodeSingleFrame;
	/**
	 * Degrees, kept within 0..360 by setOrientation; 90 and 270 swap the source width and height
	 * wherever sizes are compared.
	 */
	private int orientation;
	/**
	 * When true, the canvas rotates around the point imageW/2, imageH/2 instead of the canvas
	 * origin.
	 */
	private boolean centerRotation;
	private Drawable reserveImage;
	private ImageReceiverDelegate delegate;
	private Drawable reserveThumb;
	/**
	 * Fade-in progress from 0 to 1; the drawn alpha is overrideAlpha times this, and
	 * checkAlphaAnimation moves it towards 1.
	 */
	private float currentAlpha;
	private long lastUpdateAlphaTime;
	private boolean crossfadeWithOldImage;
	/**
	 * When set, checkAlphaAnimation leaves currentAlpha alone so the caller drives it through
	 * setCurrentAlpha.
	 */
	private boolean manualAlphaAnimator;
	/**
	 * The previous image or thumb, kept while the new one fades in, with its own key and shader so
	 * recycleBitmap type 2 can release it.
	 */
	private Drawable crossfadeImage;
	/**
	 * Whether a thumb was on screen when the fade started; draw then paints that thumb beneath the
	 * fading image.
	 */
	private boolean crossfadeWithThumb;
	private String crossfadeKey;
	private BitmapShader crossfadeShader;
	private ColorFilter colorFilter;
	private boolean needsQualityThumb;
	private boolean shouldGenerateQualityThumb;
	/**
	 * Chooses between invalidating the whole parent view and only the image rectangle.
	 */
	private boolean invalidateAll;
	private int imageX;
	private int imageY;
	private int imageW;
	private int imageH;
	/**
	 * Rectangle for the blurred background, in the same canvas space as the image; used only when
	 * needBlur is set.
	 */
	private int blurX;
	private int blurY;
	private int blurW;
	private int blurH;
	/**
	 * Scales to fit inside the rectangle instead of cropping to fill; the shader path for rounded
	 * images ignores it.
	 */
	private boolean isAspectFit;
	/**
	 * Makes draw show a thumb even when the main image is ready, and lets setImage reload a key
	 * that is already current.
	 */
	private boolean forcePreview;
	/**
	 * Forces the fade-in in setImageBitmapByKey even for memory-cache hits.
	 */
	private boolean forceCrossfade;
	/**
	 * Corner radius in pixels; when nonzero, plain BitmapDrawables delivered afterwards get a
	 * BitmapShader and are drawn as round rects.
	 */
	private int roundRadius;
	private Integer tag;
	private Integer thumbTag;
	private int param;
	private MessageObject parentMessageObject;
	/**
	 * Set by cancelLoadImage so a later setImage with the same key loads again instead of
	 * returning early.
	 */
	private boolean canceledLoading;
	private boolean forceLoding;
	/**
	 * Request saved on detach and replayed on attach; each new setImage or setImageBitmap nulls
	 * its locations and thumb so an older request isn't replayed.
	 */
	private LoadParams setImageBackup;
	/**
	 * Shader for currentImage; thumbShader serves currentThumb or staticThumb and crossfadeShader
	 * serves crossfadeImage. Each stays null unless roundRadius was nonzero when its drawable
	 * arrived.
	 */
	private BitmapShader bitmapShader;
	private TLObject currentImageLocation;
	/**
	 * Cache keys of the main image and thumb; a delivered drawable is accepted only under the
	 * matching key, and a null key rejects it.
	 */
	private String currentImageKey;
	private String currentThumbKey;
	private String currentHttpUrl;
	private String currentFilter;
	private String currentThumbFilter;
	private String currentExt;
	private TLRPC.FileLocation currentThumbLocation;
	private BitmapShader thumbShader;
	private int currentSize;
	private int currentCacheType;
	/**
	 * Main image delivered by the loader.
	 */
	private Drawable currentImage;
	/**
	 * Thumb delivered by the loader under currentThumbKey.
	 */
	private Drawable currentThumb;
	/**
	 * Thumb passed in by the caller; unlike the three loader slots it never goes through
	 * recycleBitmap.
	 */
	private Drawable staticThumb;
	/**
	 * Blurred copy of the shown image, drawn behind it; when built in setImageBitmapByKey it is
	 * also cached in ImageLoader2 under the image key.
	 */
	private Drawable blurDrawable;
	/**
	 * 0 means not pressed, 1 selects lightFilter, any other value darkFilter.
	 */
	private int isPressed;
	private String stringTag = "";
	/**
	 * Passed to RLottieDrawable.setAutoRepeat for each newly delivered RLottieDrawable and to the
	 * current one when changed.
	 */
	private int autoRepeat = 1;
	private boolean allowStartAnimation = true;
	private boolean needBlur = false;
	/**
	 * When true, rounded shader drawing keeps only the top corners round.
	 */
	private boolean ignoreBottomRadius = false;
	/**
	 * Reused rectangle holding the last drawn bounds, returned by getDrawRegion; for cropped
	 * images it can extend past the image rectangle.
	 */
	private Rect drawRegion = new Rect();
	private boolean isVisible = true;
	private RectF roundRect = new RectF();
	private RectF bitmapRect = new RectF();
	private RectF blurRect = new RectF();
	private Matrix shaderMatrix = new Matrix();
	/**
	 * Caller-set opacity from 0 to 1, multiplied into every alpha that draw passes on.
	 */
	private float overrideAlpha = 1.0F;
	// 0 - no fade, 2 - no fade for thumbs
	private byte crossfadeAlpha = 1;
	/**
	 * Held while the rounded and blurred shapes are painted in drawDrawable.
	 */
	private final Object drawLock = new Object();
	/**
	 * When true, a translucent round rect is painted over the image after it is drawn.
	 */
	private boolean drawMask = false;
	private View parentView;
	private Paint roundPaint;
	/**
	 * Observers are added in onAttachedToWindow and removed in onDetachedFromWindow under this
	 * account, so it should not change between the two.
	 */
	private int currentAccount;

	/**
	 * Without a parent view, invalidation requests are skipped until setParentView is called.
	 */
	public ImageReceiver() {
		this(null);
	}

	/**
	 * The anti-aliased roundPaint is shared by every shader-based drawing.
	 */
	public ImageReceiver(View view) {
		parentView = view;
		roundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		currentAccount = UserConfig.selectedAccount;
	}

	/**
	 * Calls LottieDrawable's setScaleType through reflection with access forced; any failure, such
	 * as the method not existing, is printed and ignored.
	 */
	private void setLottieScaleType(LottieDrawable lottieDrawable, ImageView.ScaleType scaleType) {
		try {
			Method method = LottieDrawable.class.getDeclaredMethod("setScaleType", ImageView.ScaleType.class);
			if (method != null) {
				method.setAccessible(true);
				method.invoke(lottieDrawable, scaleType);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Advances the fade-in once per draw and asks for another frame until currentAlpha reaches 1.
	 * Each step adds elapsed time, capped at 18 ms, over a 150 ms fade, so a call adds at most
	 * 0.12 and a fade from 0 takes at least nine calls. With skip true the alpha holds, but the
	 * timestamp and invalidation still advance, so the fade resumes later without a jump.
	 */
	private void checkAlphaAnimation(boolean skip) {
		if (manualAlphaAnimator) {
			return;
		}
		if (currentAlpha != 1.0F) {
			if (!skip) {
				long dt = System.currentTimeMillis() - lastUpdateAlphaTime;
				if (dt > 18L) {
					dt = 18L;
				}
				currentAlpha += dt / 150.0F;
				if (currentAlpha > 1.0F) {
					currentAlpha = 1.0F;
					// Once fully opaque, the old image is no longer drawn, so its crossfade slot
					// is released.
					if (crossfadeImage != null) {
						recycleBitmap(null, 2);
						crossfadeShader = null;
					}
				}
			}
			// Updated even when skipping, so the next step measures only from this frame.
			lastUpdateAlphaTime = System.currentTimeMillis();
			if (parentView != null) {
				if (invalidateAll) {
					parentView.invalidate();
				} else {
					parentView.invalidate(imageX, imageY, imageX + imageW, imageY + imageH);
				}
			}
		}
	}

	/**
	 * Paints one drawable into the image rectangle at the given alpha. A BitmapDrawable takes one
	 * of four paths: roundPaint with the shader when one is given (rounding and optional blur),
	 * aspect-fit, centre-crop when the bitmap's ratio differs from the rectangle's, or a plain
	 * fit. Other drawables are simply bounded to the rectangle. Pressed and caller filters are
	 * applied first, and the mask overlay, when enabled, comes last.
	 */
	private void drawDrawable(Canvas canvas, Drawable drawable, int alpha, BitmapShader shader) {
		if (drawable instanceof BitmapDrawable) {
			BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
			if (bitmapDrawable.getBitmap() != null && bitmapDrawable.getBitmap().isRecycled()) {
				// the bitmap was recycled elsewhere, drop it from the cache and load again
				if (isVisible) {
					// Clearing the key before calling setImage matters: a matching currentImageKey
					// would make setImage return early without reloading.
					if (bitmapDrawable == currentImage && currentImageKey != null) {
						ImageLoader2.getInstance().removeFromMemCache(currentImageKey);
						currentImageKey = null;
					} else if (bitmapDrawable == currentThumb && currentThumbKey != null) {
						ImageLoader2.getInstance().removeFromMemCache(currentThumbKey);
						currentThumbKey = null;
					}
					// Reloads with the stored parameters, passing currentThumb as the static
					// thumb; the recycled drawable itself is not drawn in this pass.
					setImage(currentImageLocation, currentHttpUrl, currentFilter, currentThumb, currentThumbLocation, currentThumbFilter, currentSize, currentExt, currentCacheType);
				}
				return;
			}
			// Shader drawing goes through roundPaint, so filters land there; otherwise they go on
			// the drawable's own paint.
			Paint paint;
			if (shader != null) {
				paint = roundPaint;
			} else {
				paint = bitmapDrawable.getPaint();
			}
			boolean hasFilter = paint != null && paint.getColorFilter() != null;
			// A pressed filter is set only when no filter is present and cleared only when not
			// pressed; a staticThumb drawn without a shader keeps whatever filter it already
			// carries.
			if (hasFilter && isPressed == 0) {
				if (shader != null) {
					roundPaint.setColorFilter(null);
				} else if (staticThumb != drawable) {
					bitmapDrawable.setColorFilter(null);
				}
			} else if (!hasFilter) {
				if (isPressed != 0) {
					if (isPressed == 1) {
						if (shader != null) {
							roundPaint.setColorFilter(lightFilter);
						} else {
							bitmapDrawable.setColorFilter(lightFilter);
						}
					} else if (shader != null) {
						roundPaint.setColorFilter(darkFilter);
					} else {
						bitmapDrawable.setColorFilter(darkFilter);
					}
				}
			}
			// A caller color filter is applied after the pressed handling and replaces whatever
			// filter that step set.
			if (colorFilter != null) {
				if (shader != null) {
					roundPaint.setColorFilter(colorFilter);
				} else {
					bitmapDrawable.setColorFilter(colorFilter);
				}
			}
			// Animated drawables report their size through intrinsic dimensions rather than a
			// bitmap.
			boolean isAnimation = bitmapDrawable instanceof AnimatedFileDrawable;
			int bitmapW;
			int bitmapH;
			if (!isAnimation && !(bitmapDrawable instanceof RLottieDrawable)) {
				// At 90 or 270 degrees the source width and height swap, so the scaling compares
				// the rotated shape with the rectangle.
				if (orientation % 360 != 90 && orientation % 360 != 270) {
					bitmapW = bitmapDrawable.getBitmap().getWidth();
					bitmapH = bitmapDrawable.getBitmap().getHeight();
				} else {
					bitmapW = bitmapDrawable.getBitmap().getHeight();
					bitmapH = bitmapDrawable.getBitmap().getWidth();
				}
			} else {
				if (orientation % 360 != 90 && orientation % 360 != 270) {
					bitmapW = bitmapDrawable.getIntrinsicWidth();
					bitmapH = bitmapDrawable.getIntrinsicHeight();
				} else {
					bitmapW = bitmapDrawable.getIntrinsicHeight();
					bitmapH = bitmapDrawable.getIntrinsicWidth();
				}
			}
			// scaleW and scaleH are source pixels per target pixel on each axis; equal values mean
			// the aspect ratios already match.
			float realWidth = bitmapW;
			float scaleW = realWidth / imageW;
			float realHeight = bitmapH;
			float scaleH = realHeight / imageH;
			if (shader != null) {
				roundPaint.setShader(shader);
				// The smaller ratio selects the centre slice of the bitmap that fills the
				// rectangle.
				float scale = Math.min(scaleW, scaleH);
				roundRect.set(imageX, imageY, imageX + imageW, imageY + imageH);
				shaderMatrix.reset();
				float scaleDiff = scaleW - scaleH;
				if (Math.abs(scaleDiff) > 1e-05F) {
					// drawRegion records the full cropped extent: a 200x100 bitmap in a 100x100
					// rectangle gives scaledWidth 200, so the region runs from imageX - 50 to
					// imageX + 150.
					float scaledWidth = realWidth / scaleH;
					if (scaledWidth > imageW) {
						int width = (int) scaledWidth;
						drawRegion.set(imageX - (width - imageW) / 2, imageY, (width + imageW) / 2 + imageX, imageH + imageY);
					} else {
						int height = (int) (realHeight / scaleW);
						drawRegion.set(imageX, imageY - (height - imageH) / 2, imageW + imageX, (height + imageH) / 2 + imageY);
					}
				} else {
					drawRegion.set(imageX, imageY, imageW + imageX, imageH + imageY);
				}
				if (isVisible) {
					if (Math.abs(scaleDiff) > 1e-05F) {
						// For that 200x100 bitmap, scale is 1, both scaled sizes are 100, and
						// bitmapRect becomes 50,0 to 150,100, the middle square mapped onto
						// roundRect.
						int bitmapWScaled = (int) Math.floor(imageW * scale);
						int bitmapHScaled = (int) Math.floor(imageH * scale);
						bitmapRect.set((bitmapW - bitmapWScaled) / 2, (bitmapH - bitmapHScaled) / 2, (bitmapW + bitmapWScaled) / 2, (bitmapH + bitmapHScaled) / 2);
						// START keeps the slice's proportions; FILL is used only when the ratios
						// already match, so nothing visibly stretches.
						shaderMatrix.setRectToRect(bitmapRect, roundRect, Matrix.ScaleToFit.START);
					} else {
						bitmapRect.set(0.0F, 0.0F, realWidth, realHeight);
						shaderMatrix.setRectToRect(bitmapRect, roundRect, Matrix.ScaleToFit.FILL);
					}
					shader.setLocalMatrix(shaderMatrix);
					roundPaint.setAlpha(alpha);
					synchronized (drawLock) {
						if (!ignoreBottomRadius) {
							// The blurred background is drawn first so the rounded image lands
							// over it.
							if (needBlur) {
								// Built lazily from the drawable at blurW by blurH; it needs
								// parentView for its Resources.
								if (blurDrawable == null) {
									Bitmap blurredBitmap = BlurHelper.blur(DrawableUtils.toBitmap(drawable), blurW, blurH, 50);
									Resources resources = parentView.getResources();
									blurDrawable = new BitmapDrawable(resources, blurredBitmap);
								}
								Bitmap blurBitmap = ((BitmapDrawable) blurDrawable).getBitmap();
								int blurBitmapW = blurBitmap.getWidth();
								int blurBitmapH = blurBitmap.getHeight();
								// Centre-crop again, this time from the blurred bitmap into the
								// blur rectangle, with the same smaller-ratio rule as the image.
								float blurScale = Math.min((float) blurBitmapW / blurW, (float) blurBitmapH / blurH);
								blurRect.set(blurX, blurY, blurX + blurW, blurY + blurH);
								shaderMatrix.reset();
								int blurWScaled = (int) Math.floor(blurW * blurScale);
								int blurHScaled = (int) Math.floor(blurH * blurScale);
								RectF blurSrcRect = new RectF();
								blurSrcRect.set((blurBitmapW - blurWScaled) / 2, (blurBitmapH - blurHScaled) / 2, (blurBitmapW + blurWScaled) / 2, (blurBitmapH + blurHScaled) / 2);
								shaderMatrix.setRectToRect(blurSrcRect, blurRect, Matrix.ScaleToFit.START);
								Shader blurShader = new BitmapShader(blurBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
								blurShader.setLocalMatrix(shaderMatrix);
								Paint blurPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
								blurPaint.setShader(blurShader);
								blurPaint.setAlpha(alpha);
								canvas.drawRoundRect(blurRect, roundRadius, roundRadius, blurPaint);
							}
							canvas.drawRoundRect(roundRect, roundRadius, roundRadius, roundPaint);
						} else {
							// round only the top corners
							RectF topRect = new RectF(roundRect.left, roundRect.top, roundRect.right, roundRect.bottom - roundRadius * 2);
							// topRect stops 2r above the bottom and bottomRect starts another 2r
							// higher with square corners, covering topRect's rounded lower
							// corners. With r 10 on a rect 100 pixels high, topRect spans 0 to 80
							// and bottomRect 60 to 100.
							RectF bottomRect = new RectF(topRect.left, topRect.bottom - roundRadius * 2, topRect.right, roundRect.bottom);
							canvas.drawRoundRect(topRect, roundRadius, roundRadius, roundPaint);
							canvas.drawRect(bottomRect, roundPaint);
						}
					}
				}
			} else if (isAspectFit) {
				// The larger ratio shrinks the whole bitmap inside the rectangle and centres it: a
				// 200x100 bitmap in 100x100 gives scale 2 and a 100x50 region offset 25 pixels
				// from the top.
				float scale = Math.max(scaleW, scaleH);
				canvas.save();
				int width = (int) (realWidth / scale);
				int height = (int) (realHeight / scale);
				drawRegion.set((imageW - width) / 2 + imageX, (imageH - height) / 2 + imageY, (imageW + width) / 2 + imageX, (imageH + height) / 2 + imageY);
				bitmapDrawable.setBounds(drawRegion);
				// A draw failure is handled like a recycled bitmap: the cache entry is dropped and
				// the image is requested again.
				try {
					bitmapDrawable.setAlpha(alpha);
					bitmapDrawable.draw(canvas);
				} catch (Exception e) {
					if (bitmapDrawable == currentImage && currentImageKey != null) {
						ImageLoader2.getInstance().removeFromMemCache(currentImageKey);
						currentImageKey = null;
					} else if (bitmapDrawable == currentThumb && currentThumbKey != null) {
						ImageLoader2.getInstance().removeFromMemCache(currentThumbKey);
						currentThumbKey = null;
					}
					setImage(currentImageLocation, currentHttpUrl, currentFilter, currentThumb, currentThumbLocation, currentThumbFilter, currentSize, currentExt, currentCacheType);
					FileLog.e(e);
				}
				canvas.restore();
			} else if (Math.abs(scaleW - scaleH) > 1e-05F) {
				canvas.save();
				canvas.clipRect(imageX, imageY, imageW + imageX, imageH + imageY);
				// Rotation is applied before the bounds are set, inside the save/restore pair so
				// it does not leak to later drawing.
				if (orientation % 360 != 0) {
					if (centerRotation) {
						canvas.rotate(orientation, imageW / 2, imageH / 2);
					} else {
						canvas.rotate(orientation, 0.0F, 0.0F);
					}
				}
				float scaledWidth = realWidth / scaleH;
				if (scaledWidth > imageW) {
					int width = (int) scaledWidth;
					drawRegion.set(imageX - (width - imageW) / 2, imageY, (width + imageW) / 2 + imageX, imageH + imageY);
				} else {
					int height = (int) (realHeight / scaleW);
					drawRegion.set(imageX, imageY - (height - imageH) / 2, imageW + imageX, (height + imageH) / 2 + imageY);
				}
				// The animation receives the unclipped image rectangle as well as its enlarged
				// bounds.
				if (isAnimation) {
					((AnimatedFileDrawable) bitmapDrawable).setActualDrawRect(imageX, imageY, imageW, imageH);
				}
				if (orientation % 360 != 90 && orientation % 360 != 270) {
					bitmapDrawable.setBounds(drawRegion);
				} else {
					// At 90 or 270 degrees the bounds swap width and height around the same
					// centre, so they cover drawRegion after the canvas rotation. A 200x100 region
					// centred at 150,50 becomes bounds 100 wide and 200 tall around that centre.
					int halfWidth = (drawRegion.right - drawRegion.left) / 2;
					int halfHeight = (drawRegion.bottom - drawRegion.top) / 2;
					int centerX = (drawRegion.right + drawRegion.left) / 2;
					int centerY = (drawRegion.top + drawRegion.bottom) / 2;
					bitmapDrawable.setBounds(centerX - halfHeight, centerY - halfWidth, centerX + halfHeight, centerY + halfWidth);
				}
				if (isVisible) {
					try {
						bitmapDrawable.setAlpha(alpha);
						bitmapDrawable.draw(canvas);
					} catch (Exception e) {
						if (bitmapDrawable == currentImage && currentImageKey != null) {
							ImageLoader2.getInstance().removeFromMemCache(currentImageKey);
							currentImageKey = null;
						} else if (bitmapDrawable == currentThumb && currentThumbKey != null) {
							ImageLoader2.getInstance().removeFromMemCache(currentThumbKey);
							currentThumbKey = null;
						}
						setImage(currentImageLocation, currentHttpUrl, currentFilter, currentThumb, currentThumbLocation, currentThumbFilter, currentSize, currentExt, currentCacheType);
						FileLog.e(e);
					}
				}
				canvas.restore();
			} else {
				// The ratios match, so the drawable is bounded exactly to the image rectangle,
				// with the same rotation handling.
				canvas.save();
				if (orientation % 360 != 0) {
					if (centerRotation) {
						canvas.rotate(orientation, imageW / 2, imageH / 2);
					} else {
						canvas.rotate(orientation, 0.0F, 0.0F);
					}
				}
				drawRegion.set(imageX, imageY, imageW + imageX, imageH + imageY);
				if (isAnimation) {
					((AnimatedFileDrawable) bitmapDrawable).setActualDrawRect(imageX, imageY, imageW, imageH);
				}
				if (orientation % 360 != 90 && orientation % 360 != 270) {
					bitmapDrawable.setBounds(drawRegion);
				} else {
					int halfWidth = (drawRegion.right - drawRegion.left) / 2;
					int halfHeight = (drawRegion.bottom - drawRegion.top) / 2;
					int centerX = (drawRegion.right + drawRegion.left) / 2;
					int centerY = (drawRegion.top + drawRegion.bottom) / 2;
					bitmapDrawable.setBounds(centerX - halfHeight, centerY - halfWidth, centerX + halfHeight, centerY + halfWidth);
				}
				if (isVisible) {
					try {
						bitmapDrawable.setAlpha(alpha);
						bitmapDrawable.draw(canvas);
					} catch (Exception e) {
						if (bitmapDrawable == currentImage && currentImageKey != null) {
							ImageLoader2.getInstance().removeFromMemCache(currentImageKey);
							currentImageKey = null;
						} else if (bitmapDrawable == currentThumb && currentThumbKey != null) {
							ImageLoader2.getInstance().removeFromMemCache(currentThumbKey);
							currentThumbKey = null;
						}
						setImage(currentImageLocation, currentHttpUrl, currentFilter, currentThumb, currentThumbLocation, currentThumbFilter, currentSize, currentExt, currentCacheType);
						FileLog.e(e);
					}
				}
				canvas.restore();
			}
		} else {
			// Lottie drawables get a canvas translated to the image origin for the duration of the
			// draw.
			if (drawable instanceof LottieDrawable) {
				canvas.save();
				canvas.translate(imageX, imageY);
			}
			drawRegion.set(imageX, imageY, imageW + imageX, imageH + imageY);
			drawable.setBounds(drawRegion);
			if (isVisible) {
				try {
					drawable.setAlpha(alpha);
					drawable.draw(canvas);
				} catch (Exception e) {
					FileLog.e(e);
				}
			}
			if (drawable instanceof LottieDrawable) {
				canvas.restore();
			}
		}
		// The mask is sized from getImageWidth and getImageHeight, so it covers the image
		// rectangle rather than a cropped drawRegion, with fixed 3dp corners.
		if (drawMask) {
			Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			maskPaint.setColor(Color.parseColor("#B4000000"));
			RectF maskRect = new RectF(imageX, imageY, getImageWidth() + imageX, getImageHeight() + imageY);
			int saveCount = canvas.saveLayer(maskRect, maskPaint, 31);
			canvas.drawRoundRect(maskRect, AndroidUtilities.dp(3.0F), AndroidUtilities.dp(3.0F), maskPaint);
			canvas.restoreToCount(saveCount);
		}
	}

	// type: 0 - image, 1 - thumb, 2 - crossfade image
	private void recycleBitmap(String newKey, int type) {
		// Releases the drawable in one slot and always empties that slot. The drawable is freed
		// only when its key differs from newKey, so re-requesting the same key keeps it. Freeing
		// also needs ImageLoader2 to report the use count spent and the key absent from its memory
		// cache. Animated types are tested before BitmapDrawable, because drawDrawable treats them
		// as BitmapDrawables too.
		String key;
		Drawable image;
		if (type == 2) {
			key = crossfadeKey;
			image = crossfadeImage;
		} else if (type == 1) {
			key = currentThumbKey;
			image = currentThumb;
		} else {
			key = currentImageKey;
			image = currentImage;
		}
		// The parent view is detached from every RLottieDrawable, even one whose key matches
		// newKey.
		if (image instanceof RLottieDrawable) {
			((RLottieDrawable) image).removeParentView(parentView);
		}
		// An AnimatedFileDrawable is recycled outright, with no use-count check;
		// setImageBitmapByKey likewise never increments a count for one.
		if (key != null && (newKey == null || !newKey.equals(key)) && image != null) {
			// Lottie animations are stopped rather than recycled.
			if (image instanceof LottieDrawable) {
				LottieDrawable lottieDrawable = (LottieDrawable) image;
				boolean canDelete = ImageLoader2.getInstance().decrementUseCount(key);
				if (!ImageLoader2.getInstance().isInMemCache(key, true) && canDelete) {
					lottieDrawable.stop();
				}
			} else if (image instanceof RLottieDrawable) {
				RLottieDrawable lottieDrawable = (RLottieDrawable) image;
				boolean canDelete = ImageLoader2.getInstance().decrementUseCount(key);
				if (!ImageLoader2.getInstance().isInMemCache(key, true) && canDelete) {
					lottieDrawable.recycle();
				}
			} else if (image instanceof AnimatedFileDrawable) {
				((AnimatedFileDrawable) image).recycle();
			} else if (image instanceof BitmapDrawable) {
				Bitmap bitmap = ((BitmapDrawable) image).getBitmap();
				boolean canDelete = ImageLoader2.getInstance().decrementUseCount(key);
				if (!ImageLoader2.getInstance().isBitmapInMemCache(key) && canDelete) {
					bitmap.recycle();
				}
			}
		}
		// The slot and its key are cleared whether or not the drawable was freed.
		if (type == 2) {
			crossfadeKey = null;
			crossfadeImage = null;
		} else if (type == 1) {
			currentThumb = null;
			currentThumbKey = null;
		} else {
			currentImage = null;
			currentImageKey = null;
		}
	}

	public int getImageHeight() {
		return imageH;
	}

	public void setForceLoding(boolean value) {
		forceLoding = value;
	}

	public TLObject getImageLocation() {
		return currentImageLocation;
	}

	public void setForcePreview(boolean value) {
		forcePreview = value;
	}

	public int getImageWidth() {
		return imageW;
	}

	public void setIgnoreBottomRadius(boolean ignore) {
		ignoreBottomRadius = ignore;
	}

	public int getImageX() {
		return imageX;
	}

	/**
	 * URL-only load with cache type 1 and no thumb location.
	 */
	public void setImage(String httpUrl, String filter, Drawable thumb, String ext, int size) {
		setImage(null, httpUrl, filter, thumb, null, null, size, ext, 1);
	}

	public int getImageX2() {
		return imageX + imageW;
	}

	public void setImage(TLObject path, String filter, Drawable thumb, int size, String ext, int cacheType) {
		setImage(path, null, filter, thumb, null, null, size, ext, cacheType);
	}

	public int getImageY() {
		return imageY;
	}

	public void setImage(TLObject path, String filter, Drawable thumb, String ext, int cacheType) {
		setImage(path, null, filter, thumb, null, null, 0, ext, cacheType);
	}

	public int getImageY2() {
		return imageY + imageH;
	}

	/**
	 * Starts showing a new image. Absent or unsupported locations clear every loader slot and keep
	 * only the given thumb. Otherwise it derives the image and thumb keys and returns early if the
	 * image key is already current, unless loading was cancelled or forcePreview is set. It then
	 * releases or moves the old drawables, stores the request and asks ImageLoader2 to load.
	 */
	public void setImage(TLObject fileLocation, String httpUrl, String filter, Drawable thumb, TLRPC.FileLocation thumbLocation,
			String thumbFilter, int size, String ext, int cacheType) {
		TLObject imageLocation = fileLocation;
		TLRPC.FileLocation thumbFileLocation = null;
		// The saved detach backup is voided so onAttachedToWindow won't replay an older request
		// over this one.
		if (setImageBackup != null) {
			setImageBackup.fileLocation = null;
			setImageBackup.httpUrl = null;
			setImageBackup.thumbLocation = null;
			setImageBackup.thumb = null;
		}
		// Clears instead of loading when there is nothing to load, or when the location is not one
		// of the listed types.
		if (fileLocation == null && httpUrl == null && thumbLocation == null || fileLocation != null
				&& !(fileLocation instanceof TLRPC.TL_fileLocation) && !(fileLocation instanceof TLRPC.TL_fileLocationLayer)
				&& !(fileLocation instanceof TLRPC.TL_document) && !(fileLocation instanceof TLRPC.TL_webFile)
				&& !(fileLocation instanceof TLRPC.TL_documentEncrypted) && !(fileLocation instanceof TlTypes.MediaSvg)) {
			// All three loader slots are recycled, so the static thumb is the only drawable left
			// and the delegate reports set only when it is non-null.
			for (int a = 0; a < 3; a++) {
				recycleBitmap(null, a);
			}
			currentImageKey = null;
			currentExt = ext;
			currentThumbKey = null;
			currentThumbFilter = null;
			currentImageLocation = null;
			currentHttpUrl = null;
			currentFilter = null;
			currentCacheType = 0;
			staticThumb = thumb;
			currentAlpha = 1.0F;
			currentThumbLocation = null;
			currentSize = 0;
			currentImage = null;
			bitmapShader = null;
			thumbShader = null;
			crossfadeShader = null;
			ImageLoader2.getInstance().cancelLoadingForImageReceiver(this, 0);
			if (parentView != null) {
				if (invalidateAll) {
					parentView.invalidate();
				} else {
					parentView.invalidate(imageX, imageY, imageX + imageW, imageY + imageH);
				}
			}
			if (delegate != null) {
				delegate.didSetImage(this, currentImage != null || currentThumb != null || staticThumb != null, currentImage == null);
			}
			return;
		}
		// Only these two thumb location types get a thumb key; any other thumbLocation is dropped.
		if (thumbLocation instanceof TLRPC.TL_fileLocation || thumbLocation instanceof TLRPC.TL_fileLocationLayer) {
			thumbFileLocation = thumbLocation;
		}
		String key;
		// Key examples: a FileLocation with volume_id 123 and local_id 45 gives 123_45; a document
		// with dc_id 2 and id 99 gives 2_99, or 2_99_3 at version 3, and version -100 uses the
		// caption as the key.
		if (fileLocation != null) {
			if (fileLocation instanceof TLRPC.FileLocation) {
				TLRPC.FileLocation location = (TLRPC.FileLocation) fileLocation;
				key = location.volume_id + "_" + location.local_id;
			} else if (fileLocation instanceof TLRPC.TL_webFile) {
				key = Utilities.hashString(((TLRPC.TL_webFile) fileLocation).url);
			} else if (fileLocation instanceof TlTypes.MediaSvg) {
				key = Utilities.bytesToHex(Utilities.hashBytes(((TlTypes.MediaSvg) fileLocation).bytes));
			} else {
				TLRPC.Document document = (TLRPC.Document) fileLocation;
				if (document.dc_id != 0) {
					if (document.version == 0) {
						key = document.dc_id + "_" + document.id;
					} else if (document.version == -100) {
						key = document.caption;
					} else {
						key = document.dc_id + "_" + document.id + "_" + document.version;
					}
				} else {
					// A document with dc_id 0 leaves both the stored location and the key null.
					imageLocation = null;
					key = null;
				}
			}
		} else if (httpUrl != null) {
			key = Utilities.hashString(httpUrl);
		} else {
			key = null;
		}
		// The filter is part of the key, so the 123_45 file requested with filter 50_50 is keyed
		// 123_45@50_50, apart from other filters.
		if (key != null && filter != null) {
			key = key + "@" + filter;
		}
		// Same key already set: the delegate is told again, and the load proceeds only after
		// cancelLoadImage or under forcePreview.
		if (currentImageKey != null && key != null && currentImageKey.equals(key)) {
			if (delegate != null) {
				delegate.didSetImage(this, currentImage != null || currentThumb != null || staticThumb != null, currentImage == null);
			}
			if (!canceledLoading && !forcePreview) {
				return;
			}
		}
		String thumbKey;
		if (thumbFileLocation != null) {
			thumbKey = thumbFileLocation.volume_id + "_" + thumbFileLocation.local_id;
			if (thumbFilter != null) {
				thumbKey = thumbKey + "@" + thumbFilter;
			}
		} else {
			thumbKey = null;
		}
		// With crossfadeWithOldImage, the visible main image, or failing that the loaded thumb,
		// moves into the crossfade slot with its shader and key instead of being released, so draw
		// can fade from it.
		if (crossfadeWithOldImage) {
			if (currentImage != null) {
				// The thumb slot is released unless its key matches the new thumb key.
				recycleBitmap(thumbKey, 1);
				recycleBitmap(null, 2);
				crossfadeShader = bitmapShader;
				crossfadeImage = currentImage;
				crossfadeKey = currentImageKey;
				currentImage = null;
				currentImageKey = null;
			} else if (currentThumb != null) {
				recycleBitmap(key, 0);
				recycleBitmap(null, 2);
				crossfadeShader = thumbShader;
				crossfadeImage = currentThumb;
				crossfadeKey = currentThumbKey;
				currentThumb = null;
				currentThumbKey = null;
			} else {
				recycleBitmap(key, 0);
				recycleBitmap(thumbKey, 1);
				recycleBitmap(null, 2);
				crossfadeShader = null;
			}
		} else {
			// Passing the new keys lets a drawable that is requested again survive instead of
			// being freed.
			recycleBitmap(key, 0);
			recycleBitmap(thumbKey, 1);
			recycleBitmap(null, 2);
			crossfadeShader = null;
		}
		currentThumbKey = thumbKey;
		currentImageKey = key;
		currentExt = ext;
		currentImageLocation = imageLocation;
		currentHttpUrl = httpUrl;
		currentFilter = filter;
		currentThumbFilter = thumbFilter;
		currentSize = size;
		currentCacheType = cacheType;
		currentThumbLocation = thumbFileLocation;
		staticThumb = thumb;
		bitmapShader = null;
		thumbShader = null;
		// Alpha starts at 1; setImageBitmapByKey drops it to 0 when the delivered drawable should
		// fade in.
		currentAlpha = 1.0F;
		if (delegate != null) {
			delegate.didSetImage(this, currentImage != null || currentThumb != null || thumb != null, currentImage == null);
		}
		// Cleared before loading so a later setImage with the same key can return early again.
		canceledLoading = false;
		// The loader delivers results through setImageBitmapByKey, which checks them against the
		// keys stored above.
		ImageLoader2.getInstance().loadImageForImageReceiver(this);
		if (parentView != null) {
			if (invalidateAll) {
				parentView.invalidate();
			} else {
				parentView.invalidate(imageX, imageY, imageX + imageW, imageY + imageH);
			}
		}
	}

	public String getImageKey() {
		return currentImageKey;
	}

	public void setImage(TLObject fileLocation, String filter, TLRPC.FileLocation thumbLocation, String thumbFilter, int size, String ext,
			int cacheType) {
		setImage(fileLocation, null, filter, null, thumbLocation, thumbFilter, size, ext, cacheType);
	}

	/**
	 * Returns the main image if it is either Lottie type, else null.
	 */
	public Drawable getLottieAnimation() {
		if (currentImage instanceof RLottieDrawable) {
			return (RLottieDrawable) currentImage;
		}
		return currentImage instanceof LottieDrawable ? (LottieDrawable) currentImage : null;
	}

	public void setImage(TLObject fileLocation, String filter, TLRPC.FileLocation thumbLocation, String thumbFilter, String ext,
			int cacheType) {
		setImage(fileLocation, null, filter, null, thumbLocation, thumbFilter, 0, ext, cacheType);
	}

	public Boolean getNeedBlur() {
		return needBlur;
	}

	/**
	 * Wraps the bitmap with null Resources; a null bitmap clears the same way as
	 * setImageBitmap(null).
	 */
	public void setImageBitmap(Bitmap bitmap) {
		setImageBitmap(bitmap != null ? new BitmapDrawable(null, bitmap) : null);
	}

	public int getOrientation() {
		return orientation;
	}

	/**
	 * Shows a ready drawable directly as the static thumb, cancelling any load and emptying all
	 * three loader slots and their keys. Lottie drawables are started here. A BitmapDrawable gets
	 * a thumbShader only if roundRadius is already nonzero, so setRoundRadius must come before
	 * this call to round it.
	 */
	public void setImageBitmap(Drawable bitmap) {
		ImageLoader2.getInstance().cancelLoadingForImageReceiver(this, 0);
		for (int a = 0; a < 3; a++) {
			recycleBitmap(null, a);
		}
		if (bitmap instanceof RLottieDrawable) {
			RLottieDrawable lottieDrawable = (RLottieDrawable) bitmap;
			lottieDrawable.addParentView(parentView);
			lottieDrawable.start();
			lottieDrawable.setAllowDecodeSingleFrame(true);
		} else if (bitmap instanceof LottieDrawable) {
			((LottieDrawable) bitmap).start();
		}
		staticThumb = bitmap;
		if (roundRadius != 0 && bitmap instanceof BitmapDrawable) {
			Bitmap bitmap1 = ((BitmapDrawable) bitmap).getBitmap();
			thumbShader = new BitmapShader(bitmap1, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		} else {
			thumbShader = null;
		}
		currentThumbLocation = null;
		currentImageKey = null;
		currentExt = null;
		currentThumbKey = null;
		currentImage = null;
		currentThumbFilter = null;
		currentImageLocation = null;
		currentHttpUrl = null;
		currentFilter = null;
		currentSize = 0;
		currentCacheType = 0;
		bitmapShader = null;
		crossfadeShader = null;
		if (setImageBackup != null) {
			setImageBackup.fileLocation = null;
			setImageBackup.httpUrl = null;
			setImageBackup.thumbLocation = null;
			setImageBackup.thumb = null;
		}
		currentAlpha = 1.0F;
		if (delegate != null) {
			// currentThumb was just emptied by recycling, so set depends on the new drawable
			// alone.
			delegate.didSetImage(this, currentThumb != null || staticThumb != null, true);
		}
		if (parentView != null) {
			if (invalidateAll) {
				parentView.invalidate();
			} else {
				parentView.invalidate(imageX, imageY, imageX + imageW, imageY + imageH);
			}
		}
	}

	public int getParam() {
		return param;
	}

	/**
	 * Receives a loaded drawable from ImageLoader2. A main image is accepted only when key equals
	 * currentImageKey. A thumb is accepted only when key equals currentThumbKey, no thumb is held
	 * yet, and either no main image exists, the main animation has no frame yet, or forcePreview
	 * is set. A main image with a mismatched key and a thumb with a mismatched key return false.
	 * Every other non-null drawable with a non-null key returns true and notifies the delegate,
	 * even a thumb skipped because one is already held.
	 */
	protected boolean setImageBitmapByKey(Drawable bitmap, String key, boolean thumb, boolean memCache) {
		if (bitmap != null && key != null) {
			if (!thumb) {
				if (currentImageKey == null || !key.equals(currentImageKey)) {
					return false;
				}
				boolean isAnimation = bitmap instanceof AnimatedFileDrawable;
				if (!isAnimation) {
					// Animated files are not counted, matching recycleBitmap, which recycles them
					// without a count check.
					ImageLoader2.getInstance().incrementUseCount(currentImageKey);
				}
				currentImage = bitmap;
				// A blur cached under the same key is reused; otherwise one is built from a
				// BitmapDrawable at blurW by blurH and cached. Failures are only logged.
				if (needBlur) {
					try {
						if ((blurDrawable = ImageLoader2.getInstance().getBlurDrawable(key)) == null) {
							if (currentImage instanceof BitmapDrawable) {
								Bitmap blurredBitmap = BlurHelper.blur(DrawableUtils.toBitmap(currentImage), blurW, blurH, 50);
								BitmapDrawable blurredDrawable = new BitmapDrawable(parentView.getResources(), blurredBitmap);
								ImageLoader2.getInstance().putBlurDrawable(key, blurredDrawable);
								blurDrawable = blurredDrawable;
							}
						}
					} catch (Exception e) {
						FileLog.e(e);
					}
				} else {
					blurDrawable = null;
				}
				// Rounding is set up per type: animated drawables round themselves, while plain
				// bitmaps get a BitmapShader, and a missing or recycled bitmap gets no shader.
				if (roundRadius != 0 && bitmap instanceof BitmapDrawable) {
					BitmapDrawable bitmapDrawable = (BitmapDrawable) bitmap;
					if (bitmapDrawable.getBitmap() != null && !bitmapDrawable.getBitmap().isRecycled()) {
						if (bitmap instanceof RLottieDrawable) {
							((RLottieDrawable) bitmap).setRoundRadius(roundRadius);
						} else if (isAnimation) {
							((AnimatedFileDrawable) bitmap).setRoundRadius(roundRadius);
						} else {
							Bitmap bitmap1 = bitmapDrawable.getBitmap();
							bitmapShader = new BitmapShader(bitmap1, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
						}
					} else {
						bitmapShader = null;
					}
				} else {
					bitmapShader = null;
				}
				// Fresh loads fade in unless forcePreview is set, forceCrossfade always fades, and
				// memory-cache hits appear at once. The fade skips Lottie images and restarts only
				// with no thumb or a finished previous fade, so a fade already running over a
				// thumb is not reset.
				if (!memCache && !forcePreview || forceCrossfade) {
					if (!(currentImage instanceof RLottieDrawable) && !(currentImage instanceof LottieDrawable)
							&& (currentThumb == null && staticThumb == null || currentAlpha == 1.0F || forceCrossfade)) {
						currentAlpha = 0.0F;
						lastUpdateAlphaTime = System.currentTimeMillis();
						// Remembered so draw keeps the thumb underneath while the image fades in.
						crossfadeWithThumb = currentThumb != null || staticThumb != null;
					}
				} else {
					currentAlpha = 1.0F;
				}
				if (isAnimation) {
					AnimatedFileDrawable fileDrawable = (AnimatedFileDrawable) bitmap;
					fileDrawable.setParentView(parentView);
					// With starting disallowed, the animation only receives the
					// allowDecodeSingleFrame setting.
					if (allowStartAnimation) {
						fileDrawable.start();
					} else {
						fileDrawable.setAllowDecodeSingleFrame(allowDecodeSingleFrame);
					}
				} else if (bitmap instanceof RLottieDrawable) {
					RLottieDrawable lottieDrawable = (RLottieDrawable) bitmap;
					lottieDrawable.addParentView(parentView);
					lottieDrawable.setAutoRepeat(autoRepeat);
					lottieDrawable.setAllowDecodeSingleFrame(true);
					lottieDrawable.start();
				} else if (bitmap instanceof LottieDrawable) {
					LottieDrawable lottieDrawable = (LottieDrawable) bitmap;
					lottieDrawable.setCallback(this);
					lottieDrawable.start();
					LottieComposition composition = lottieDrawable.getComposition();
					if (composition != null) {
						Rect bounds = composition.getBounds();
						if (imageW != 0 && imageH != 0) {
							// Scales the composition to cover the image rectangle: a 100x100
							// composition in a 200x100 image gets max(2, 1) = 2.
							lottieDrawable.setScale(Math.max((float) imageW / bounds.width(), (float) imageH / bounds.height()));
						}
					}
					// Lottie's infinite repeat count with restart mode, so the animation loops
					// from its beginning.
					lottieDrawable.setRepeatCount(-1);
					lottieDrawable.setRepeatMode(1);
				}
				if (parentView != null) {
					if (invalidateAll) {
						parentView.invalidate();
					} else {
						parentView.invalidate(imageX, imageY, imageX + imageW, imageY + imageH);
					}
				}
			} else if (currentThumb == null) {
				if (currentImage == null || currentImage instanceof AnimatedFileDrawable && !((AnimatedFileDrawable) currentImage).hasBitmap() || forcePreview) {
					if (currentThumbKey == null || !key.equals(currentThumbKey)) {
						return false;
					}
					// Unlike the main image, a thumb is counted whatever its type.
					ImageLoader2.getInstance().incrementUseCount(currentThumbKey);
					currentThumb = bitmap;
					if (needBlur) {
						try {
							if ((blurDrawable = ImageLoader2.getInstance().getBlurDrawable(key)) == null) {
								if (currentThumb instanceof BitmapDrawable) {
									Bitmap blurredBitmap = BlurHelper.blur(DrawableUtils.toBitmap(currentThumb), blurW, blurH, 50);
									BitmapDrawable blurredDrawable = new BitmapDrawable(parentView.getResources(), blurredBitmap);
									ImageLoader2.getInstance().putBlurDrawable(key, blurredDrawable);
									blurDrawable = blurredDrawable;
								}
							}
						} catch (Exception e) {
							FileLog.e(e);
						}
					} else {
						blurDrawable = null;
					}
					if (roundRadius != 0 && bitmap instanceof BitmapDrawable) {
						if (!(bitmap instanceof RLottieDrawable)) {
							if (bitmap instanceof AnimatedFileDrawable) {
								((AnimatedFileDrawable) bitmap).setRoundRadius(roundRadius);
							} else {
								Bitmap bitmap1 = ((BitmapDrawable) bitmap).getBitmap();
								thumbShader = new BitmapShader(bitmap1, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
							}
						}
					} else {
						thumbShader = null;
					}
					// Loaded thumbs fade in unless they came from memory or crossfadeAlpha is 2;
					// when parentMessageObject reports both isOut and isSent, the thumb appears at
					// full alpha.
					if (!memCache && crossfadeAlpha != 2) {
						if (parentMessageObject != null && parentMessageObject.isOut() && parentMessageObject.isSent()) {
							currentAlpha = 1.0F;
						} else {
							currentAlpha = 0.0F;
							lastUpdateAlphaTime = System.currentTimeMillis();
							// Drawing the static thumb underneath is kept only while no main image
							// key is pending.
							crossfadeWithThumb = staticThumb != null && currentImageKey == null;
						}
					} else {
						currentAlpha = 1.0F;
					}
					// draw prefers a BitmapDrawable static thumb over currentThumb, so a redraw
					// would change nothing and is skipped.
					if (!(staticThumb instanceof BitmapDrawable)) {
						if (parentView != null) {
							if (invalidateAll) {
								parentView.invalidate();
							} else {
								parentView.invalidate(imageX, imageY, imageX + imageW, imageY + imageH);
							}
						}
					}
				}
			}
			if (delegate != null) {
				delegate.didSetImage(this, currentImage != null || currentThumb != null || staticThumb != null, currentImage == null);
			}
			return true;
		}
		return false;
	}

	public MessageObject getParentMessageObject() {
		return parentMessageObject;
	}

	/**
	 * Sets the blurred background rectangle used by drawDrawable and by blur building.
	 */
	public void setBlurCoords(int x, int y, int width, int height) {
		blurX = x;
		blurY = y;
		blurW = width;
		blurH = height;
	}

	public boolean getPressed() {
		return isPressed != 0;
	}

	/**
	 * This form also turns blur off; the five-argument form or setNeedBlur is needed to keep it.
	 */
	public void setImageCoords(int x, int y, int width, int height) {
		needBlur = false;
		imageX = x;
		imageY = y;
		imageW = width;
		imageH = height;
	}

	public int getRoundRadius() {
		return roundRadius;
	}

	public void setImageCoords(int x, int y, int width, int height, boolean blur) {
		needBlur = blur;
		imageX = x;
		imageY = y;
		imageW = width;
		imageH = height;
	}

	public int getSize() {
		return currentSize;
	}

	public void setImageWidth(int width) {
		imageW = width;
	}

	public Drawable getStaticThumb() {
		return staticThumb;
	}

	public void setImageX(int x) {
		imageX = x;
	}

	public Integer getTag(boolean thumb) {
		if (thumb) {
			return thumbTag;
		}
		return tag;
	}

	public void setImageY(int y) {
		imageY = y;
	}

	public String getUserTag() {
		return stringTag;
	}

	public void setInvalidateAll(boolean value) {
		invalidateAll = value;
	}

	/**
	 * Prefers the loaded thumb over the caller's static thumb; other drawable types give null.
	 */
	public Bitmap getThumbBitmap() {
		if (currentThumb instanceof BitmapDrawable) {
			return ((BitmapDrawable) currentThumb).getBitmap();
		}
		if (staticThumb instanceof BitmapDrawable) {
			return ((BitmapDrawable) staticThumb).getBitmap();
		}
		return null;
	}

	public String getThumbFilter() {
		return currentThumbFilter;
	}

	public void setManualAlphaAnimator(boolean value) {
		manualAlphaAnimator = value;
	}

	public String getThumbKey() {
		return currentThumbKey;
	}

	/**
	 * Goes through setImage with the SVG object as the location, so its key is the hex of its
	 * hashed bytes plus the filter suffix.
	 */
	public void setSvgImage(TlTypes.MediaSvg ptSvg, String filter) {
		setImage(ptSvg, filter, null, null, 0);
	}

	public TLRPC.FileLocation getThumbLocation() {
		return currentThumbLocation;
	}

	public void setNeedBlur(boolean needBlurBg) {
		needBlur = needBlurBg;
	}

	public boolean getVisible() {
		return isVisible;
	}

	/**
	 * Registers or unregisters for generated thumbs at once; onAttachedToWindow and clearImage
	 * also honour this flag.
	 */
	public void setNeedsQualityThumb(boolean value) {
		needsQualityThumb = value;
		if (value) {
			NotificationCenter.getInstance(currentAccount).addObserver(this, NotificationCenter.messageThumbGenerated);
		} else {
			NotificationCenter.getInstance(currentAccount).removeObserver(this, NotificationCenter.messageThumbGenerated);
		}
	}

	/**
	 * True when a main image, loaded thumb or static thumb is held.
	 */
	public boolean hasBitmapImage() {
		return currentImage != null || currentThumb != null || staticThumb != null;
	}

	/**
	 * Normalises the angle into 0..360: -90 becomes 270 and 450 becomes 90; 360 itself is kept,
	 * and the modulo checks treat it like 0.
	 */
	public void setOrientation(int angle, boolean center) {
		while (angle < 0) {
			angle += 360;
		}
		while (angle > 360) {
			angle -= 360;
		}
		orientation = angle;
		centerRotation = center;
	}

	/**
	 * Unlike hasBitmapImage, also true while a keyed or URL load is still pending.
	 */
	public boolean hasImageSet() {
		return currentImage != null || currentThumb != null || currentImageKey != null || currentHttpUrl != null || staticThumb != null;
	}

	public void setParam(int value) {
		param = value;
	}

	/**
	 * Marks the load cancelled so the next setImage with the same key loads again.
	 */
	public void cancelLoadImage() {
		forceLoding = false;
		ImageLoader2.getInstance().cancelLoadingForImageReceiver(this, 0);
		canceledLoading = true;
	}

	public void invalidate() {
		if (parentView != null) {
			parentView.invalidate();
		}
	}

	/**
	 * Read by setImageBitmapByKey to skip the thumb fade for outgoing sent messages.
	 */
	public void setParentMessageObject(MessageObject messageObject) {
		parentMessageObject = messageObject;
	}

	public boolean getAllowStartAnimation() {
		return allowStartAnimation;
	}

	/**
	 * A current AnimatedFileDrawable is re-pointed at the new view as well.
	 */
	public void setParentView(View view) {
		parentView = view;
		if (currentImage instanceof AnimatedFileDrawable) {
			((AnimatedFileDrawable) currentImage).setParentView(view);
		}
	}

	/**
	 * Releases the three loader slots, stops listening for generated thumbs and cancels loading;
	 * staticThumb and the stored request fields stay as they are.
	 */
	public void clearImage() {
		for (int a = 0; a < 3; a++) {
			recycleBitmap(null, a);
		}
		if (needsQualityThumb) {
			NotificationCenter.getInstance(currentAccount).removeObserver(this, NotificationCenter.messageThumbGenerated);
		}
		ImageLoader2.getInstance().cancelLoadingForImageReceiver(this, 0);
	}

	public boolean isAnimationRunning() {
		return currentImage instanceof AnimatedFileDrawable && ((AnimatedFileDrawable) currentImage).isRunning();
	}

	/**
	 * 0 for not pressed, 1 for the light tint, anything else for the dark tint, as read by
	 * drawDrawable.
	 */
	public void setPressed(int value) {
		isPressed = value;
	}

	/**
	 * Draws the best available drawable and returns true if one was drawn. The main image wins
	 * unless forcePreview is set or its animation has no frame yet; otherwise the crossfade image,
	 * a BitmapDrawable static thumb or the loaded thumb is used, in that order. A non-bitmap
	 * static thumb is drawn at full alpha only when none of those exist. Exceptions are logged and
	 * reported as false.
	 */
	public boolean draw(Canvas canvas) {
		System.currentTimeMillis();
		try {
			AnimatedFileDrawable animation = getAnimation();
			Drawable lottieDrawable = getLottieAnimation();
			boolean animationNotReady;
			// An animation without a decoded frame counts as not ready, so a thumb is shown in its
			// place.
			if (animation != null && !animation.hasBitmap()
					|| lottieDrawable instanceof RLottieDrawable && !((RLottieDrawable) lottieDrawable).hasBitmap()) {
				animationNotReady = true;
			} else {
				animationNotReady = false;
			}
			if (lottieDrawable instanceof RLottieDrawable) {
				((RLottieDrawable) lottieDrawable).setCurrentParentView(parentView);
			}
			BitmapShader previousShader = null;
			Drawable previousDrawable = null;
			Drawable drawable;
			BitmapShader shaderToUse;
			boolean isThumb;
			if (!forcePreview && (drawable = currentImage) != null && !animationNotReady) {
				shaderToUse = null;
				isThumb = false;
			} else {
				drawable = crossfadeImage;
				if (drawable == null) {
					drawable = staticThumb;
					// Falls through to currentThumb only when the static thumb is not a
					// BitmapDrawable.
					if (!(drawable instanceof BitmapDrawable) && (drawable = currentThumb) == null) {
						drawable = null;
						shaderToUse = null;
						isThumb = false;
					} else {
						shaderToUse = null;
						isThumb = true;
					}
				} else {
					shaderToUse = crossfadeShader;
					isThumb = false;
				}
			}
			if (drawable != null) {
				// crossfadeAlpha 0 draws without any fade.
				if (crossfadeAlpha != 0) {
					// While the animation's first frame is pending, the chosen drawable is drawn
					// at full alpha with thumbShader.
					if (crossfadeWithThumb && animationNotReady) {
						drawDrawable(canvas, drawable, (int) (overrideAlpha * 255.0F), thumbShader);
					} else {
						// Chooses the underlay: under the main image the crossfade image first,
						// then the static thumb, then the loaded thumb; under the loaded thumb
						// only the static thumb.
						if (crossfadeWithThumb && currentAlpha != 1.0F) {
							// draw the previous image under the one that fades in
							if (drawable == currentImage) {
								if (crossfadeImage != null) {
									previousShader = crossfadeShader;
									previousDrawable = crossfadeImage;
								} else if (staticThumb != null) {
									previousDrawable = staticThumb;
								} else if (currentThumb != null) {
									previousDrawable = currentThumb;
								}
							} else if (drawable == currentThumb) {
								if (staticThumb != null) {
									previousDrawable = staticThumb;
								}
							}
							if (previousDrawable != null) {
								// The underlay keeps full alpha so only the top layer fades;
								// without its own shader it uses thumbShader.
								drawDrawable(canvas, previousDrawable, (int) (overrideAlpha * 255.0F), previousShader == null ? thumbShader : previousShader);
							}
						}
						// With overrideAlpha 1 and currentAlpha 0.5 this gives 127.
						int alpha = (int) (overrideAlpha * currentAlpha * 255.0F);
						if (shaderToUse == null) {
							if (isThumb) {
								shaderToUse = thumbShader;
							} else {
								shaderToUse = bitmapShader;
							}
						}
						drawDrawable(canvas, drawable, alpha, shaderToUse);
					}
				} else {
					int alpha = (int) (overrideAlpha * 255.0F);
					if (shaderToUse == null) {
						if (isThumb) {
							shaderToUse = thumbShader;
						} else {
							shaderToUse = bitmapShader;
						}
					}
					drawDrawable(canvas, drawable, alpha, shaderToUse);
				}
				// Fade progress is frozen while a thumb stands in for an unready animation.
				checkAlphaAnimation(animationNotReady && crossfadeWithThumb);
				return true;
			}
			// Reached only for a non-bitmap static thumb with nothing else to draw; it ignores
			// overrideAlpha.
			if (staticThumb != null) {
				drawDrawable(canvas, staticThumb, 255, null);
				checkAlphaAnimation(animationNotReady);
				return true;
			}
			checkAlphaAnimation(animationNotReady);
		} catch (Exception e) {
			FileLog.e(e);
		}
		return false;
	}

	public boolean getForceLoding() {
		return forceLoding;
	}

	/**
	 * Corner drawing uses the new radius at once, but shaders are only created for drawables
	 * delivered afterwards.
	 */
	public void setRoundRadius(int value) {
		roundRadius = value;
	}

	public boolean isForcePreview() {
		return forcePreview;
	}

	public void setShouldGenerateQualityThumb(boolean value) {
		shouldGenerateQualityThumb = value;
	}

	/**
	 * Orientation reported by an animated main image or static thumb, else 0.
	 */
	public int getAnimatedOrientation() {
		if (currentImage instanceof AnimatedFileDrawable) {
			return ((AnimatedFileDrawable) currentImage).getOrientation();
		}
		if (staticThumb instanceof AnimatedFileDrawable) {
			return ((AnimatedFileDrawable) staticThumb).getOrientation();
		}
		return 0;
	}

	/**
	 * Points on the edges count as inside.
	 */
	public boolean isInsideImage(float x, float y) {
		return x >= imageX && x <= imageX + imageW && y >= imageY && y <= imageY + imageH;
	}

	public void setTag(Integer value, boolean thumb) {
		if (thumb) {
			thumbTag = value;
		} else {
			tag = value;
		}
	}

	public AnimatedFileDrawable getAnimation() {
		return currentImage instanceof AnimatedFileDrawable ? (AnimatedFileDrawable) currentImage : null;
	}

	public boolean isNeedsQualityThumb() {
		return needsQualityThumb;
	}

	public void setUserTag(String tag) {
		stringTag = tag;
	}

	/**
	 * Animated frames come first (RLottie or animated main image, then an animated static thumb),
	 * then plain bitmaps from the main image, loaded thumb and static thumb; any other type gives
	 * null.
	 */
	public Bitmap getBitmap() {
		if (currentImage instanceof RLottieDrawable) {
			return ((RLottieDrawable) currentImage).getAnimatedBitmap();
		}
		if (currentImage instanceof AnimatedFileDrawable) {
			return ((AnimatedFileDrawable) currentImage).getAnimatedBitmap();
		}
		if (staticThumb instanceof AnimatedFileDrawable) {
			return ((AnimatedFileDrawable) staticThumb).getAnimatedBitmap();
		}
		if (currentImage instanceof BitmapDrawable) {
			return ((BitmapDrawable) currentImage).getBitmap();
		}
		if (currentThumb instanceof BitmapDrawable) {
			return ((BitmapDrawable) currentThumb).getBitmap();
		}
		if (staticThumb instanceof BitmapDrawable) {
			return ((BitmapDrawable) staticThumb).getBitmap();
		}
		return null;
	}

	public boolean isShouldGenerateQualityThumb() {
		return shouldGenerateQualityThumb;
	}

	/**
	 * No-op when the value is unchanged; while invisible, drawDrawable skips painting and does not
	 * reload recycled bitmaps.
	 */
	public void setVisible(boolean value, boolean invalidate) {
		if (isVisible == value) {
			return;
		}
		isVisible = value;
		if (invalidate) {
			if (parentView != null) {
				if (invalidateAll) {
					parentView.invalidate();
				} else {
					parentView.invalidate(imageX, imageY, imageX + imageW, imageY + imageH);
				}
			}
		}
	}

	/**
	 * Height as displayed: at 90 or 270 degrees the source width is returned. Falls back to the
	 * static thumb's intrinsic height, then to 1, when no bitmap exists.
	 */
	public int getBitmapHeight() {
		if (currentImage instanceof AnimatedFileDrawable) {
			return orientation % 360 != 0 && orientation % 360 != 180 ? currentImage.getIntrinsicWidth() : currentImage.getIntrinsicHeight();
		}
		if (staticThumb instanceof AnimatedFileDrawable) {
			return orientation % 360 != 0 && orientation % 360 != 180 ? staticThumb.getIntrinsicWidth() : staticThumb.getIntrinsicHeight();
		}
		Drawable lottieDrawable = getLottieAnimation();
		if (lottieDrawable instanceof RLottieDrawable) {
			return lottieDrawable.getIntrinsicHeight();
		}
		Bitmap bitmap = getBitmap();
		if (bitmap == null) {
			if (staticThumb != null) {
				return staticThumb.getIntrinsicHeight();
			}
			return 1;
		}
		return orientation % 360 != 0 && orientation % 360 != 180 ? bitmap.getWidth() : bitmap.getHeight();
	}

	/**
	 * Subscribes to cache-replacement and heavy-operation notifications, replays a request saved
	 * on detach, and restarts any Lottie main image. Returns true only when a saved request was
	 * replayed.
	 */
	public boolean onAttachedToWindow() {
		NotificationCenter.getGlobalInstance().addObserver(this, NotificationCenter.didReplacedPhotoInMemCache);
		NotificationCenter.getInstance(currentAccount).addObserver(this, NotificationCenter.startAllHeavyOperations);
		NotificationCenter.getInstance(currentAccount).addObserver(this, NotificationCenter.stopAllHeavyOperations);
		if (needsQualityThumb) {
			NotificationCenter.getInstance(currentAccount).addObserver(this, NotificationCenter.messageThumbGenerated);
		}
		if (setImageBackup != null) {
			TLObject fileLocation = setImageBackup.fileLocation;
			// A backup voided by setImage or setImageBitmap has all four fields null and is
			// skipped.
			if (fileLocation != null || setImageBackup.httpUrl != null || setImageBackup.thumbLocation != null || setImageBackup.thumb != null) {
				setImage(fileLocation, setImageBackup.httpUrl, setImageBackup.filter, setImageBackup.thumb, setImageBackup.thumbLocation,
						setImageBackup.thumbFilter, setImageBackup.size, setImageBackup.ext, setImageBackup.cacheType);
				Drawable lottieDrawable = getLottieAnimation();
				if (lottieDrawable instanceof RLottieDrawable) {
					((RLottieDrawable) lottieDrawable).start();
				} else if (lottieDrawable instanceof LottieDrawable) {
					((LottieDrawable) lottieDrawable).start();
				}
				return true;
			}
		}
		Drawable lottieDrawable = getLottieAnimation();
		if (lottieDrawable instanceof RLottieDrawable) {
			((RLottieDrawable) lottieDrawable).start();
		} else if (lottieDrawable instanceof LottieDrawable) {
			((LottieDrawable) lottieDrawable).start();
		}
		return false;
	}

	public void startAnimation() {
		if (currentImage instanceof AnimatedFileDrawable) {
			((AnimatedFileDrawable) currentImage).start();
		}
	}

	/**
	 * Lottie drawables reach this through setCallback in setImageBitmapByKey; the whole parent
	 * view is invalidated.
	 */
	@Override
	public void invalidateDrawable(Drawable who) {
		if (parentView != null) {
			parentView.invalidate();
		}
	}

	public int getBitmapWidth() {
		if (currentImage instanceof AnimatedFileDrawable) {
			return orientation % 360 != 0 && orientation % 360 != 180 ? currentImage.getIntrinsicHeight() : currentImage.getIntrinsicWidth();
		}
		if (staticThumb instanceof AnimatedFileDrawable) {
			return orientation % 360 != 0 && orientation % 360 != 180 ? staticThumb.getIntrinsicHeight() : staticThumb.getIntrinsicWidth();
		}
		Drawable lottieDrawable = getLottieAnimation();
		if (lottieDrawable instanceof RLottieDrawable) {
			return lottieDrawable.getIntrinsicWidth();
		}
		Bitmap bitmap = getBitmap();
		if (bitmap == null) {
			if (staticThumb != null) {
				return staticThumb.getIntrinsicWidth();
			}
			return 1;
		}
		return orientation % 360 != 0 && orientation % 360 != 180 ? bitmap.getHeight() : bitmap.getWidth();
	}

	public void onDetachedFromWindow() {
		// remember what was set so it can be restored when attached again
		if (currentImageLocation != null || currentHttpUrl != null || currentThumbLocation != null || staticThumb != null) {
			// The backup object is created once and reused across detaches.
			if (setImageBackup == null) {
				setImageBackup = new LoadParams();
			}
			setImageBackup.fileLocation = currentImageLocation;
			setImageBackup.httpUrl = currentHttpUrl;
			setImageBackup.filter = currentFilter;
			setImageBackup.thumb = staticThumb;
			setImageBackup.thumbLocation = currentThumbLocation;
			setImageBackup.thumbFilter = currentThumbFilter;
			setImageBackup.size = currentSize;
			setImageBackup.ext = currentExt;
			setImageBackup.cacheType = currentCacheType;
		}
		NotificationCenter.getGlobalInstance().removeObserver(this, NotificationCenter.didReplacedPhotoInMemCache);
		NotificationCenter.getInstance(currentAccount).removeObserver(this, NotificationCenter.startAllHeavyOperations);
		NotificationCenter.getInstance(currentAccount).removeObserver(this, NotificationCenter.stopAllHeavyOperations);
		// clearImage runs after the request is saved, so the slots it empties can be reloaded on
		// the next attach.
		clearImage();
	}

	public void stopAnimation() {
		if (currentImage instanceof AnimatedFileDrawable) {
			((AnimatedFileDrawable) currentImage).stop();
		}
	}

	public int getBlurHeight() {
		return blurH;
	}

	public int getBlurWidth() {
		return blurW;
	}

	public void requestParentLayout() {
		if (parentView != null) {
			parentView.requestLayout();
		}
	}

	public int getBlurX() {
		return blurX;
	}

	public void setAllowDecodeSingleFrame(boolean value) {
		allowDecodeSingleFrame = value;
	}

	public int getBlurY() {
		return blurY;
	}

	/**
	 * Checked when an AnimatedFileDrawable is delivered.
	 */
	public void setAllowStartAnimation(boolean value) {
		allowStartAnimation = value;
	}

	public int getCacheType() {
		return currentCacheType;
	}

	/**
	 * Multiplies into every drawn alpha; 1 is fully opaque.
	 */
	public void setAlpha(float value) {
		overrideAlpha = value;
	}

	/**
	 * Handles four notifications: a generated thumb matching currentThumbKey replaces the thumb, a
	 * memory-cache replacement renames matching keys and locations, and the heavy-operation pair
	 * stops or restarts a Lottie main image.
	 */
	@Override
	public void didReceivedNotification(int id, int account, Object... args) {
		if (id == NotificationCenter.messageThumbGenerated) {
			// args[1] carries the key and args[0] the BitmapDrawable.
			String key = (String) args[1];
			if (currentThumbKey != null && currentThumbKey.equals(key)) {
				// Counted only when no thumb was held, so swapping in a new thumb under the same
				// key adds no second use.
				if (currentThumb == null) {
					ImageLoader2.getInstance().incrementUseCount(currentThumbKey);
				}
				BitmapDrawable drawable = (BitmapDrawable) args[0];
				currentThumb = drawable;
				// A rounding shader is made only while no main image exists.
				if (roundRadius != 0 && currentImage == null && drawable instanceof BitmapDrawable
						&& !(drawable instanceof AnimatedFileDrawable)) {
					Bitmap bitmap = drawable.getBitmap();
					thumbShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
				} else {
					thumbShader = null;
				}
				// A bitmap static thumb would win over currentThumb in draw, so it is dropped to
				// let the generated thumb show.
				if (staticThumb instanceof BitmapDrawable) {
					staticThumb = null;
				}
				if (parentView != null) {
					if (invalidateAll) {
						parentView.invalidate();
					} else {
						parentView.invalidate(imageX, imageY, imageX + imageW, imageY + imageH);
					}
				}
			}
		} else if (id == NotificationCenter.didReplacedPhotoInMemCache) {
			// args[0] is the old key, args[1] the new key and args[2] the new location; the image
			// and thumb keys are checked separately.
			String oldKey = (String) args[0];
			if (currentImageKey != null && currentImageKey.equals(oldKey)) {
				currentImageKey = (String) args[1];
				currentImageLocation = (TLRPC.FileLocation) args[2];
			}
			if (currentThumbKey != null && currentThumbKey.equals(oldKey)) {
				currentThumbKey = (String) args[1];
				currentThumbLocation = (TLRPC.FileLocation) args[2];
			}
			if (setImageBackup != null) {
				if (currentImageKey != null && currentImageKey.equals(oldKey)) {
					currentImageKey = (String) args[1];
					currentImageLocation = (TLRPC.FileLocation) args[2];
				}
				if (currentThumbKey != null && currentThumbKey.equals(oldKey)) {
					currentThumbKey = (String) args[1];
					currentThumbLocation = (TLRPC.FileLocation) args[2];
				}
			}
		} else if (id == NotificationCenter.stopAllHeavyOperations) {
			// Pause or resume only a Lottie main image, and only when its running state differs.
			if (currentImage instanceof RLottieDrawable && ((RLottieDrawable) currentImage).isRunning()) {
				((RLottieDrawable) currentImage).stop();
			}
		} else if (id == NotificationCenter.startAllHeavyOperations) {
			if (currentImage instanceof RLottieDrawable && !((RLottieDrawable) currentImage).isRunning()) {
				((RLottieDrawable) currentImage).start();
			}
		}
	}

	public void setAspectFit(boolean value) {
		isAspectFit = value;
	}

	/**
	 * Float centre, so odd widths land on a half pixel: imageW 101 at imageX 0 gives 50.5.
	 */
	public float getCenterX() {
		return imageW / 2.0F + imageX;
	}

	/**
	 * Stored for later Lottie images and applied at once to a current RLottieDrawable.
	 */
	public void setAutoRepeat(int value) {
		autoRepeat = value;
		Drawable lottieDrawable = getLottieAnimation();
		if (lottieDrawable instanceof RLottieDrawable) {
			((RLottieDrawable) lottieDrawable).setAutoRepeat(value);
		}
	}

	public float getCenterY() {
		return imageH / 2.0F + imageY;
	}

	public void setBlurX(int x) {
		blurX = x;
	}

	public int getCurrentAccount() {
		return currentAccount;
	}

	/**
	 * While non-null, overrides the pressed tint on every draw.
	 */
	public void setColorFilter(ColorFilter filter) {
		colorFilter = filter;
	}

	public float getCurrentAlpha() {
		return currentAlpha;
	}

	public void setCrossfadeAlpha(byte value) {
		crossfadeAlpha = value;
	}

	public Drawable getImageDrawable() {
		return currentImage;
	}

	/**
	 * Makes the next setImage fade from the old image instead of dropping it.
	 */
	public void setCrossfadeWithOldImage(boolean value) {
		crossfadeWithOldImage = value;
	}

	/**
	 * Returns the shared rectangle itself, which the next drawDrawable overwrites.
	 */
	public Rect getDrawRegion() {
		return drawRegion;
	}

	public void setCurrentAccount(int account) {
		currentAccount = account;
	}

	/**
	 * Main image first, then loaded thumb, then static thumb.
	 */
	public Drawable getDrawable() {
		if (currentImage != null) {
			return currentImage;
		}
		if (currentThumb != null) {
			return currentThumb;
		}
		if (staticThumb != null) {
			return staticThumb;
		}
		return null;
	}

	/**
	 * Pairs with setManualAlphaAnimator, which keeps checkAlphaAnimation from changing this value.
	 */
	public void setCurrentAlpha(float value) {
		currentAlpha = value;
	}

	public String getExt() {
		return currentExt;
	}

	public void setDelegate(ImageReceiverDelegate delegate) {
		this.delegate = delegate;
	}

	public String getFilter() {
		return currentFilter;
	}

	public void setDrawMask(boolean draw) {
		drawMask = draw;
	}

	public String getHttpImageLocation() {
		return currentHttpUrl;
	}

	public void setForceCrossfade(boolean value) {
		forceCrossfade = value;
	}

	/**
	 * Scheduling requests from drawables are ignored; redraws come through invalidateDrawable.
	 */
	@Override
	public void scheduleDrawable(Drawable who, Runnable what, long when) {
	}

	@Override
	public void unscheduleDrawable(Drawable who, Runnable what) {
	}

	/**
	 * Snapshot of one setImage call, filled on detach and replayed on attach.
	 */
	private class LoadParams {
		public TLObject fileLocation;
		public String httpUrl;
		public String filter;
		public Drawable thumb;
		public TLRPC.FileLocation thumbLocation;
		public String thumbFilter;
		public int size;
		public int cacheType;
		public String ext;
	}

	/**
	 * Notified after each image change: set is true when any drawable is held, and thumb is true
	 * while the main image is absent.
	 */
	public interface ImageReceiverDelegate {
		void didSetImage(ImageReceiver imageReceiver, boolean set, boolean thumb);
	}
}
