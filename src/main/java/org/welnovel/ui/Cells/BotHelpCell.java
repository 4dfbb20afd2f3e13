/*
 * Shows a help text with an optional leading icon and turns taps on its links into actions.
 * setText builds a spannable with optional links and emoji and requests layout; onMeasure wraps it
 * into a StaticLayout sized to the width, and onDraw paints it with a highlight behind the pressed
 * link. onTouchEvent hit-tests ACTION_DOWN against that layout to remember one pressed
 * ClickableSpan, then on ACTION_UP routes it to the delegate, the browser or the span's own
 * onClick. The offsets written by onDraw are the ones onTouchEvent subtracts, so touches and
 * drawing share one origin.
 */
package org.welnovel.ui.Cells;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import android.annotation.SuppressLint;
import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.Emoji;
import org.welnovel.messenger.FileLog;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.MessageObject;
import org.welnovel.messenger.browser.Browser;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.LayoutHelper;
import org.welnovel.ui.components.URLSpanNoUnderline;
import org.welnovel.ui.components.TextSelectionPath;

public class BotHelpCell extends FrameLayout {

    /**
     * Receives @, # and / links from URLSpanNoUnderline spans on tap; while it is null those taps
     * do nothing.
     */
    private BotHelpCellDelegate delegate;
    private SpannableStringBuilder spannableText;
    /**
     * Built in onMeasure from spannableText; while null, touches are not handled and the cell uses
     * a 20dp placeholder text height.
     */
    private StaticLayout layout;
    private String text;
    private ImageView imageView;
    /**
     * Written on every draw and read by onTouchEvent to convert view coordinates into layout
     * coordinates; both stay 0 until the first draw.
     */
    private int textOffsetX = 0;
    private int textOffsetY = 0;
	/**
	 * Span under the finger since ACTION_DOWN; non-null means the highlight is drawn and ACTION_UP
	 * will fire it.
	 */
	private ClickableSpan pressedSpan;
	private TextSelectionPath selectionPath = new TextSelectionPath();
	public interface BotHelpCellDelegate {

        void onLinkClick(String text);
    }

    public BotHelpCell(Context context) {
        super(context);

        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        imageView.setColorFilter(new PorterDuffColorFilter(Theme.getColor("windowBackgroundWhiteGrayIcon"), PorterDuff.Mode.MULTIPLY));
        // The icon sits on the leading edge with a 16dp margin and is centred vertically; onDraw
        // offsets the text past it.
        addView(imageView, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, (LocaleController.isRTL ? Gravity.RIGHT  : Gravity.LEFT) | Gravity.CENTER_VERTICAL, LocaleController.isRTL ? 0 : 16, 0, LocaleController.isRTL ? 16 : 0, 0));

        setWillNotDraw(false);
    }
	
	/**
	 * Forgets the pressed link and redraws so the highlight path disappears.
	 */
	private void clearPressedSpan() {
		if (pressedSpan != null) {
			pressedSpan = null;
		}
		invalidate();
	}

    public ImageView getImageView() {
        return imageView;
    }

    public void setDelegate(BotHelpCellDelegate botHelpCellDelegate) {
        delegate = botHelpCellDelegate;
    }

    public void setText(String newText, int resId, boolean link) {
        // Empty or unchanged text returns early, so rebinding the same string skips linking, emoji
        // replacement and relayout, and the icon is not updated either.
        if (TextUtils.isEmpty(newText) || newText != null && text != null && newText.equals(text)) {
            return;
        }
        text = newText;
        spannableText = new SpannableStringBuilder(text);
        if (link) {
            MessageObject.addLinks(false, spannableText, false);
        }

        Emoji.replaceEmoji(spannableText, Theme.helpTextPaint.getFontMetricsInt(), AndroidUtilities.dp(20), false);

        // The StaticLayout is only rebuilt in onMeasure, so a layout pass is needed before the new
        // text appears.
        requestLayout();

        if (resId == 0) {
            imageView.setImageDrawable(null);
        } else {
            imageView.setImageResource(resId);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        // LTR text starts at 71dp to clear the icon and its 16dp margin; in RTL the icon is on the
        // right, so text starts at 16dp.
        textOffsetX = AndroidUtilities.dp(LocaleController.isRTL ? 16 : 71);
        textOffsetY = AndroidUtilities.dp(8);
        canvas.translate(textOffsetX, textOffsetY);
		if (pressedSpan != null) {
			canvas.drawPath(selectionPath, Theme.linkSelectionPaint);
		}
        try {
            if (layout != null) layout.draw(canvas);
        } catch (Exception e) {
            FileLog.error(e);
        }
        canvas.restore();
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (spannableText != null) {
            // Text width is the view width minus 87dp; for a 360dp-wide cell the text wraps at
            // 273dp.
            int width = MeasureSpec.getSize(widthMeasureSpec) - AndroidUtilities.dp(87);
			StaticLayout.Builder builder = StaticLayout.Builder.obtain(spannableText, 0, spannableText.length(), Theme.helpTextPaint, width).setBreakStrategy(StaticLayout.BREAK_STRATEGY_HIGH_QUALITY).setHyphenationFrequency(StaticLayout.HYPHENATION_FREQUENCY_NONE).setAlignment(Layout.Alignment.ALIGN_NORMAL);
			layout = builder.build();
        }
        int width = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY);
        int height = layout != null ? layout.getHeight() : AndroidUtilities.dp(20);
        // Height is the text height plus 8dp above and below, so a 40dp layout gives a 56dp cell;
        // width is forced to the spec's size.
        super.onMeasure(width, MeasureSpec.makeMeasureSpec(height + AndroidUtilities.dp(16), MeasureSpec.EXACTLY));
    }

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean result = false;
		if (layout != null) {
			if (event.getAction() == MotionEvent.ACTION_DOWN || pressedSpan != null && event.getAction() == MotionEvent.ACTION_UP) {
				// Example: a tap at x=100dp in LTR maps to x=29dp inside the layout after the 71dp
				// offset.
				int x = (int) (event.getX() - textOffsetX);
				int y = (int) (event.getY() - textOffsetY);
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					clearPressedSpan();
					try {
						final int line = layout.getLineForVertical(y);
						final int off = layout.getOffsetForHorizontal(line, x);
						final float left = layout.getLineLeft(line);
						// only react to touches inside the text of the line
						if (left <= x && left + layout.getLineWidth(line) >= x) {
							Spannable buffer = (Spannable) layout.getText();
							ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);
							if (link.length == 0) {
								clearPressedSpan();
								return super.onTouchEvent(event);
							}
							clearPressedSpan();
							pressedSpan = link[0];
							try {
								int start = buffer.getSpanStart(pressedSpan);
								// The highlight covers the whole span from its start to its end,
								// not just the touched character.
								selectionPath.setCurrentLayout(layout, start, 0);
								layout.getSelectionPath(start, buffer.getSpanEnd(pressedSpan), selectionPath);
							} catch (Exception e) {
								FileLog.error(e);
							}
							result = true;
						} else {
							clearPressedSpan();
						}
					} catch (Exception e) {
						clearPressedSpan();
						FileLog.error(e);
					}
				} else {
					if (pressedSpan != null) {
						try {
							// URLSpanNoUnderline is tested first, so it takes precedence over the URLSpan
							// branch. Only @, # and / links reach the delegate, and other URLSpanNoUnderline
							// URLs are dropped.
							if (pressedSpan instanceof URLSpanNoUnderline) {
								String url = ((URLSpanNoUnderline) pressedSpan).getURL();
								if (url.startsWith("@") || url.startsWith("#") || url.startsWith("/")) {
									if (delegate != null) {
										delegate.onLinkClick(url);
									}
								}
							} else if (pressedSpan instanceof URLSpan) {
								Browser.openUrl(getContext(), ((URLSpan) pressedSpan).getURL());
							} else {
								pressedSpan.onClick(this);
							}
						} catch (Exception e) {
							FileLog.error(e);
						}
						clearPressedSpan();
					}
					// Consumes the ACTION_UP once a link was pressed, even if dispatching it
					// threw.
					result = true;
				}
			} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
				clearPressedSpan();
			}
		}
		return result || super.onTouchEvent(event);
    }
}
