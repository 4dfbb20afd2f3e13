/*
 * Draws a rounded search pill: a background rectangle inset by the view's padding, an optional
 * bottom divider, and a centred row holding a tinted search icon and a hint TextView. Colours come
 * from theme keys at construction. The setters store new values and invalidate, so onDraw paints
 * them on the next frame.
 */
package org.welnovel.ui.myviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.LocaleController;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.LayoutHelper;

public class SearchLabel extends FrameLayout {
	
	private Paint dividerPaint;
	private Paint bgPaint;
	private boolean hasDivider;
	private int dividerColor;
	/**
	 * Radius in pixels; the default is converted from dp, but setCorner stores its argument as
	 * given.
	 */
	private int corner = AndroidUtilities.dp(7);
	private int bgColor;
	private TextView tv;
	
	public SearchLabel(Context context) {
		super(context);
		bgColor = Theme.getColor("key_contacts_fragment_section_bg");
		hasDivider = true;
		dividerColor = Theme.getColor("key_global_divider");
		// A FrameLayout skips onDraw by default; this lets the background and divider painting
		// run.
		setWillNotDraw(false);
		setPadding(AndroidUtilities.dp(7), AndroidUtilities.dp(7), AndroidUtilities.dp(7), AndroidUtilities.dp(7));
		
		LinearLayout ll = new LinearLayout(context);
		ll.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		ll.setOrientation(LinearLayout.HORIZONTAL);
		ll.setGravity(Gravity.CENTER_VERTICAL);
		addView(ll);
		
		ImageView iv = new ImageView(context);
		iv.setLayoutParams(LayoutHelper.createFrame(12, 12, Gravity.CENTER_VERTICAL
				, LocaleController.isRTL ? 0 : 7, 0, LocaleController.isRTL ? 7 : 0, 0));
		Drawable drawable = Theme.search_label_drawabel;
		// The colour filter is set on the drawable object taken from Theme, not on a copy made
		// here.
		drawable.setColorFilter(Theme.getColor("key_search_view_hint_text_color"), PorterDuff.Mode.MULTIPLY);
		iv.setImageDrawable(drawable);
		ll.addView(iv);
		
		tv = new TextView(context);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
		tv.setHintTextColor(Theme.getColor("key_search_view_hint_text_color"));
		tv.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
		tv.setPadding(AndroidUtilities.dp(3), 0, AndroidUtilities.dp(3), 0);
		ll.addView(tv);
		
		bgPaint = new Paint();
		dividerPaint = new Paint();
		
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		bgPaint.setColor(bgColor);
		// Inset by the padding, so the 7 dp band around the pill stays unpainted.
		canvas.drawRoundRect(new RectF(getPaddingLeft(), getPaddingTop(), getMeasuredWidth() - getPaddingRight()
				, getMeasuredHeight() - getPaddingBottom())
				, corner, corner, bgPaint);
		
		if (hasDivider) {
			dividerPaint.setColor(dividerColor);
			// y is the height minus half of dp(1), using integer division; the Paint keeps its
			// default zero stroke width, which draws a hairline.
			canvas.drawLine(0, getMeasuredHeight() - AndroidUtilities.dp(1) / 2, getMeasuredWidth()
					, getMeasuredHeight() - AndroidUtilities.dp(1) / 2, dividerPaint);
		}
		
		super.onDraw(canvas);
	}
	
	/**
	 * 设置是否显示底部分隔线
	 */
	public void setHasDivider(boolean hasDivider, int color) {
		this.hasDivider = hasDivider;
		this.dividerColor = color;
		invalidate();
	}
	
	/**
	 * 设置圆角半径
	 */
	public void setCorner(int corner) {
		this.corner = corner;
		invalidate();
	}
	
	/**
	 * 设置背景色
	 */
	public void setBgColor(int bgColor) {
		this.bgColor = bgColor;
		invalidate();
	}
	
	/**
	 * 获取最小宽度
	 */
	public float getMinWidth() {
		// Depends on the measured width of tv, so it is only meaningful after a layout pass; a
		// fixed 36 dp is added to it.
		return AndroidUtilities.dp(36) + tv.getMeasuredWidth();
	}
	
	public void setHintText(String text) {
		tv.setHint(text);
	}
	
}
