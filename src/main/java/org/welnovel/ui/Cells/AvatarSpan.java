/*
 * Draws a small round avatar inline in text as a replacement span whose width is circleSize dp.
 * The user, chat or name setters (setDialogId picks between user and chat) only update the
 * AvatarDrawable. On each draw, the ImageReceiver's rectangle is recomputed from the line bounds
 * and offsets, and a soft shadow circle is painted first. setParentView keeps the ImageReceiver's
 * attach state in step with the host view through an attach listener, and refreshParents rebinds
 * every span in a Spannable to a new host.
 */
package org.welnovel.ui.Cells;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.style.ReplacementSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.ImageReceiver;
import org.welnovel.messenger.MessagesController2;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.AvatarDrawable;

public class AvatarSpan extends ReplacementSpan {

	private final ImageReceiver imageReceiver;
	private final AvatarDrawable avatarDrawable;
	private final int account;
	private final Paint shadowPaint;
	private View parentView;
	private float offsetY,offsetX;
	private float circleSize;

	/**
	 * Starts at 255 to match the shadow colour set in the constructor, so draw rebuilds the shadow
	 * layer only after the text paint's alpha changes.
	 */
	private int shadowAlpha = 255;

	public AvatarSpan(View view, int currentAccount) {
		this(view, currentAccount, 18f);
	}

	/**
	 * Does nothing for null or non-Spannable text; each AvatarSpan found is moved to the new view,
	 * which also moves its attach listener.
	 */
	public static void refreshParents(CharSequence text, View view) {
		if (text == null) {
			return;
		}
		if (!(text instanceof Spannable)) {
			return;
		}
		Spannable buffer = (Spannable) text;
		AvatarSpan[] spans = buffer.getSpans(0, buffer.length(), AvatarSpan.class);
		for (AvatarSpan span : spans) {
			span.setParentView(view);
		}
	}

	public void setChatInfo(TLRPC.Chat chat) {
		avatarDrawable.setInfo(chat);
	}

	public void setDialogId(long dialogId) {
		// Non-negative ids are looked up as users; negative ids are negated and looked up as
		// chats, e.g. -42 reads chat 42.
		if (dialogId >= 0) {
			TLRPC.User user = MessagesController2.getInstance(account).getUser((int) dialogId);
			setUser(user);
		} else {
			TLRPC.Chat chat = MessagesController2.getInstance(account).getChat((int) -dialogId);
			setChatInfo(chat);
		}
	}

	@Override
	public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
		if (shadowAlpha != paint.getAlpha()) {
			// Scales the shadow colour by the text alpha, e.g. paint alpha 128 gives the 0x33
			// shadow about half its opacity, so fading text fades its avatar shadow too.
			shadowPaint.setAlpha(shadowAlpha = paint.getAlpha());
			shadowPaint.setShadowLayer(AndroidUtilities.dp(1), 0, AndroidUtilities.dp(0.66f), Theme.multAlpha(0x33000000, shadowAlpha / 255f));
		}
		// The circle's centre is the left edge plus offsetX plus the radius; vertically it is the
		// middle of top..bottom plus offsetY, e.g. circleSize 18 at density 2 gives a 36px
		// diameter and an 18px radius.
		canvas.drawCircle(x + offsetX + AndroidUtilities.dp(circleSize) / 2f, (top + bottom) / 2f + offsetY, AndroidUtilities.dp(circleSize) / 2f, shadowPaint);
		// The image's top-left corner is the corner of the shadow circle's bounding square, so
		// image and shadow stay aligned for any offset.
		imageReceiver.setImageCoords((int) (offsetX+x),(int) ((top+bottom)/2f - AndroidUtilities.dp(circleSize) / 2f+offsetY),AndroidUtilities.dp(circleSize),AndroidUtilities.dp(circleSize));
		imageReceiver.setAlpha(paint.getAlpha() / 255f);
		imageReceiver.draw(canvas);
	}

	private final View.OnAttachStateChangeListener attachListener = new View.OnAttachStateChangeListener() {
		@Override
		public void onViewAttachedToWindow(@NonNull View v) {
			imageReceiver.onAttachedToWindow();
		}

		@Override
		public void onViewDetachedFromWindow(@NonNull View v) {
			imageReceiver.onDetachedFromWindow();
		}
	};

	public void setNameText(String text) {
		avatarDrawable.setInfo(0, text, null, false, null);
	}

	/**
	 * Sends the ImageReceiver at most one detach or attach per switch: detach only if the old view
	 * was attached and the new one is not, attach only if the new one is attached and the old one
	 * was not.
	 */
	public void setParentView(View view) {
		if (parentView == view) {
			return;
		}

		if (parentView != null) {
			parentView.removeOnAttachStateChangeListener(attachListener);

			if (parentView.isAttachedToWindow() && (view == null || !view.isAttachedToWindow())) {
				imageReceiver.onDetachedFromWindow();
			}
		}

		if ((parentView == null || !parentView.isAttachedToWindow()) && (view != null && view.isAttachedToWindow())) {
			imageReceiver.onAttachedToWindow();
		}

		parentView = view;

		imageReceiver.setParentView(view);

		if (view != null) {
			view.addOnAttachStateChangeListener(attachListener);
		}
	}

	public void setCircleSize(float value) {
		imageReceiver.setRoundRadius(AndroidUtilities.dp(value));
		circleSize = value;
	}

	@Override
	public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
		// The span's width is the circle's diameter in pixels; fm is left untouched, so the line
		// height comes from the surrounding text.
		return AndroidUtilities.dp(circleSize);
	}

	/**
	 * parentView is still null here, so the final setParentView call attaches the ImageReceiver at
	 * once if the view is already in a window.
	 */
	public AvatarSpan(View view, int currentAccount, float circleSize) {
		account = currentAccount;
		imageReceiver = new ImageReceiver(view);
		avatarDrawable = new AvatarDrawable();

		setCircleSize(circleSize);

		shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		shadowPaint.setShadowLayer(AndroidUtilities.dp(1), 0, AndroidUtilities.dp(0.66f), 0x33000000);

		setParentView(view);
	}

	public void setUser(TLRPC.User user) {
		avatarDrawable.setInfo(user);
	}

	/**
	 * Pixel offsets added in draw to both the shadow circle and the image.
	 */
	public void setOffset(float offsetX,float offsetY){
		this.offsetX = offsetX;
		this.offsetY = offsetY;
	}
}
