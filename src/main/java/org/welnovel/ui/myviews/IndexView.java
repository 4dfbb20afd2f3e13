/*
 * Draws a vertical side index and reports which section a finger is over. init builds the rows:
 * optional search, star and online icons on top, then one text line per entry (A to Z and # by
 * default, or the list given to setIndexData). Under two listed language names, the online entry
 * is a text line instead of an icon. Every row has one height taken from the text layout, and
 * sections names the rows top to bottom, which is how touch positions map to names. While touched,
 * a drop-shaped bubble with the section is drawn on the left; after release it fades out over
 * several frames.
 */
package org.welnovel.ui.myviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import androidx.annotation.RequiresApi;
import androidx.core.graphics.drawable.DrawableCompat;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.R;
import org.welnovel.ui.ActionBar.Theme;

public class IndexView extends View {

	private Paint bgPaint;

	private TextPaint textPaint;

	private TextPaint hintTextPaint;

	private Paint dropPaint;

	private ArrayList<String> indexDatas = new ArrayList<String>();

	/**
	 * Index text with one row per line; onDraw colors row k by offsets 2k to 2k+1, so each row is
	 * taken to be one character plus a newline.
	 */
	private StringBuilder sb = new StringBuilder();

	private static final String[] strs = new String[] { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W",
			"X", "Y", "Z", "#" };

	private List<String> letters = Arrays.asList(strs);

	private StaticLayout staticLayout;

	/**
	 * Names of all rows top to bottom, icon rows first; its indices are the row numbers held in
	 * currentPosition.
	 */
	private ArrayList<String> sections = new ArrayList<String>();

	/**
	 * Icon rows top to bottom; their count is the row number of the first text line.
	 */
	private ArrayList<Drawable> drawables = new ArrayList<Drawable>();

	private float drawableL;

	private int textSize = AndroidUtilities.dp2(13f);

	private int hintDrawableSize = (int) (AndroidUtilities.dp2(13f) * 0.75f);

	private float drawableR;

	private float drawableHM;

	private float drawableVM;

	private int drawableSize = AndroidUtilities.dp2(11f);

	/**
	 * Width of the index column at the right edge; the extra 60dp of width leaves room on the left
	 * for the bubble.
	 */
	private int textAreaWith = textSize + AndroidUtilities.dp(7);

	private int width = textAreaWith + AndroidUtilities.dp(60);

	private float height;

	private float itemHeight;

	/**
	 * Row under the finger or set by setSectionSelected; -1 means none.
	 */
	private int currentPosition = -1;

	private float dropRadius = AndroidUtilities.dp(20);

	private Point point;

	private float cornerX;

	private Callback callback;

	private float bgRadius;

	private boolean showSelectedBg = false;

	/**
	 * Set by a down inside the index column and cleared on up or cancel; while set, the bubble is
	 * drawn fully opaque.
	 */
	private boolean intercept = false;

	private boolean showHint = false;

	private ArrayList<Object> removeBgArr = new ArrayList<>();

	private boolean hasSearch;

	private boolean hasStar;

	private boolean hasOnline;

	private float padding;

	/**
	 * Bubble alpha during the fade after release; 0 means no fade is running.
	 */
	private int progress = 0;

	/**
	 * This form leaves hasSearch, hasStar and hasOnline false, so only text rows are built.
	 */
	@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
	public IndexView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init();
	}

	public IndexView(Context context, boolean hasSearch, boolean hasStar, boolean hasOnline) {
		super(context);
		this.hasSearch = hasSearch;
		this.hasStar = hasStar;
		this.hasOnline = hasOnline;
		init();
	}

	private void init() {
		textPaint = new TextPaint();
		textPaint.setAntiAlias(true);
		textPaint.setTextSize(textSize);
		textPaint.setColor(Theme.getColor("key_index_view_text_color"));

		hintTextPaint = new TextPaint();
		hintTextPaint.setAntiAlias(true);
		hintTextPaint.setTextSize(textSize * 2);
		hintTextPaint.setColor(0xffffffff);

		bgPaint = new Paint();
		bgPaint.setAntiAlias(true);
		bgPaint.setStyle(Paint.Style.FILL);
		bgPaint.setColor(Theme.getColor("key_index_view_pressed_bg_color"));

		dropPaint = new Paint();
		dropPaint.setAntiAlias(true);
		dropPaint.setStyle(Paint.Style.FILL);
		dropPaint.setColor(Theme.getColor("key_index_view_drop_bg_color"));
		// 往数组中添加内容
		if (hasOnline
				&& ("简体中文".equals(LocaleController.getCurrentLanguageName()) || "正體中文（臺灣）".equals(LocaleController.getCurrentLanguageName()))) {
			// Under either listed language name, the online entry becomes the first text line
			// rather than an icon.
			String xian = LocaleController.getString("xian", R.string.xian);
			indexDatas.add(xian);
			sb.append(xian);
			sb.append("\n");
			sections.add(0, xian);
		}
		for (String str : letters) {
			indexDatas.add(str);
			sections.add(str);
			sb.append(str);
			sb.append("\n");
		}
		// Dropping the trailing newline keeps the layout at exactly one line per row.
		if (sb.length() > 0) {
			sb.deleteCharAt(sb.length() - 1);
		}

		staticLayout = new StaticLayout(sb.toString(), textPaint, textAreaWith, Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
		height = staticLayout.getHeight();

		// Row height is the text height split over the text rows, e.g. 27 default rows over 540px
		// give 20px. Math.max stops an empty list from dividing by zero.
		itemHeight = height * 1.0f / Math.max(1, indexDatas.size());
		// Icons are centered in the index column: with width 200, column 40 and icon 30, left is
		// 160+5 = 165 and right is 200-5 = 195.
		drawableL = (width - textAreaWith) + ((textAreaWith - drawableSize) / 2f);
		drawableHM = (textAreaWith - drawableSize) / 2f;
		drawableR = (int) (width - drawableHM);
		drawableVM = (itemHeight - drawableSize) / 2f;
		if (hasOnline
				&& !("简体中文".equals(LocaleController.getCurrentLanguageName()) || "正體中文（臺灣）".equals(LocaleController.getCurrentLanguageName()))) {
			sections.add(0, LocaleController.getString("xian", R.string.xian));
			if ("dark.attheme".equals(Theme.getCurrentTheme().assetName)) {
				Drawable wrap = DrawableCompat.wrap(Theme.contacts_index_online_drawabel1);
				DrawableCompat.setTint(wrap, Theme.getColor("key_index_view_text_color"));
				drawables.add(0, Theme.contacts_index_online_drawabel1);
			} else {
				drawables.add(0, Theme.contacts_index_online_drawabel);
			}
		}
		// Each icon is inserted at index 0, so the final order is search, star, online, matching
		// the front of sections.
		if (hasStar) {
			sections.add(0, "☆");
			drawables.add(0, Theme.contacts_index_star_drawabel);
		}
		if (hasSearch) {
			sections.add(0, "search");
			drawables.add(0, Theme.contacts_index_search_drawabel);
		}
		// Half the smaller of row height and view width, so the highlight circle fits inside one
		// row.
		bgRadius = Math.min(itemHeight, width) / 2f;
		// Tip of the bubble's tail, where the tangents at ±45° meet, r·√2 right of the circle's
		// center; with r = 20dp the tip is at 20+28.3 = 48.3dp, inside the 60dp left area.
		cornerX = dropRadius + (float) Math.sqrt(dropRadius * dropRadius * 2f);
		// Tangent point at 45° on the bubble circle centered at (dropRadius, 0), about (34.1,
		// 14.1)dp for a 20dp radius.
		point = calcuPositionInRing(dropRadius, 0f, dropRadius, 45f);
		point.y = (int) (point.y + 1f);
		// With this inset the center of the first row is at y = dropRadius, so a bubble on the
		// first or last row stays inside the view.
		padding = dropRadius - itemHeight / 2f;
		height += itemHeight * drawables.size() + padding + padding;

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Ignores the parent's constraints and always reports the size computed in init.
		setMeasuredDimension(width, (int) height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Center of the current row, e.g. row 3 with 20px rows and 10px padding gives 60+10+10+0.5
		// = 80.5.
		float dropMidY = currentPosition * itemHeight + itemHeight / 2f + padding + .5f;
		if (currentPosition >= 0) {
			canvas.drawCircle(getMeasuredWidth() - textAreaWith / 2f, dropMidY, bgRadius, bgPaint);
		}
		for (int i = 0; i < drawables.size(); i++) {
			Drawable d = drawables.get(i);
			// The online icon is always drawn with the alternate drawable, tinted white when
			// selected or in the index text color otherwise; other icons get a multiply color
			// filter instead.
			if (d == Theme.contacts_index_online_drawabel || d == Theme.contacts_index_online_drawabel1) {
				if (currentPosition == i) {
					d = Theme.contacts_index_online_drawabel1;
					Drawable wrap = DrawableCompat.wrap(d);
					DrawableCompat.setTint(wrap, 0xffffffff);
				} else {
					d = Theme.contacts_index_online_drawabel1;
					Drawable wrap = DrawableCompat.wrap(d);
					DrawableCompat.setTint(wrap, Theme.getColor("key_index_view_text_color"));
				}
			} else {
				if (currentPosition == i) {
					d.setColorFilter(0xffffffff, PorterDuff.Mode.MULTIPLY);
				} else {
					d.setColorFilter(Theme.getColor("key_index_view_text_color"), PorterDuff.Mode.MULTIPLY);
				}
			}
			d.setBounds(generateDrawableBound(i));
			d.draw(canvas);
		}

		canvas.save();
		// A text row is selected: its text index is currentPosition minus the icon count. With two
		// icon rows, position 5 is text row 3, coloring character 6, which is D in the default
		// list.
		if (currentPosition >= drawables.size()) {
			int calcuPosition = currentPosition - drawables.size();
			SpannableString ss = new SpannableString(sb);
			ss.setSpan(new ForegroundColorSpan(0xffffffff), calcuPosition * 2, calcuPosition * 2 + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			staticLayout = new StaticLayout(ss, textPaint, textAreaWith, Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
		} else {
			staticLayout = new StaticLayout(sb, textPaint, textAreaWith, Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
		}

		// Text starts below the icon rows and the top padding, at the index column's left edge.
		canvas.translate(width - textAreaWith, itemHeight * drawables.size() + padding);
		staticLayout.draw(canvas);
		canvas.restore();
		if (intercept) {
			hintTextPaint.setAlpha(255);
			dropPaint.setAlpha(255);
			// Two lines form the tail from the upper tangent point to the tip and down to the
			// lower one, and the arc from 45° sweeping 270° covers the rest of the circle.
			Path path = new Path();
			path.moveTo(point.x, dropMidY - point.y);
			path.lineTo(cornerX, dropMidY);
			path.lineTo(point.x, dropMidY + point.y);
			path.addArc(new RectF(0, dropMidY - dropRadius, dropRadius + dropRadius, dropRadius + dropMidY), 45f, 270f);
			canvas.drawPath(path, dropPaint);
			// Laid out 2·dropRadius wide and center-aligned, so the name is centered on the
			// bubble.
			StaticLayout hintLayout = new StaticLayout(sections.get(currentPosition), hintTextPaint, (int) (dropRadius * 2f), Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
			if (sections.get(currentPosition).equals("search")) {
				Theme.contacts_index_search_drawabel1.setBounds((int) (dropRadius - hintDrawableSize), (int) (dropMidY - hintDrawableSize),
						(int) (dropRadius + hintDrawableSize), (int) (dropMidY + hintDrawableSize));
				Theme.contacts_index_search_drawabel1.draw(canvas);
			} else {
				canvas.save();
				canvas.translate(0, dropMidY - hintLayout.getHeight() / 2);
				hintLayout.draw(canvas);
				canvas.restore();
			}
		} else if (progress != 0 && currentPosition >= 0) {
			hintTextPaint.setAlpha(progress);
			dropPaint.setAlpha(progress);
			Path path = new Path();
			path.moveTo(point.x, dropMidY - point.y);
			path.lineTo(cornerX, dropMidY);
			path.lineTo(point.x, dropMidY + point.y);
			path.addArc(new RectF(0, dropMidY - dropRadius, dropRadius + dropRadius, dropRadius + dropMidY), 45f, 270f);
			path.close();
			canvas.drawPath(path, dropPaint);
			StaticLayout hintLayout = new StaticLayout(sections.get(currentPosition), hintTextPaint, (int) (dropRadius * 2f), Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
			if (sections.get(currentPosition).equals("search")) {
				Theme.contacts_index_search_drawabel1.setBounds((int) (dropRadius - hintDrawableSize), (int) (dropMidY - hintDrawableSize),
						(int) (dropRadius + hintDrawableSize), (int) (dropMidY + hintDrawableSize));
				Theme.contacts_index_search_drawabel1.draw(canvas);
			} else {
				canvas.save();
				canvas.translate(0, dropMidY - hintLayout.getHeight() / 2);
				hintLayout.draw(canvas);
				canvas.restore();
			}
			progress -= 40;
			if (progress > 0) {
				invalidate();
			} else if (progress < 0) {
				progress = 0;
				invalidate();
			}
		}
	}

	private Rect generateDrawableBound(int index) {
		// Icon row i spans itemHeight·i to itemHeight·(i+1) below the padding, shrunk by
		// drawableVM at top and bottom.
		return new Rect((int) drawableL, (int) (drawableVM + itemHeight * index + padding), (int) drawableR, (int) (itemHeight * (index + 1) - drawableVM + padding));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// MotionEvent action codes: 0 down, 2 move, 1 up, 3 cancel.
		if (0 == event.getAction()) {
			if (!intercept) {
				// A down counts only inside the index column and between the top and bottom
				// padding; other downs fall through to super.
				if (event.getX() >= width - textAreaWith && event.getY() > padding && event.getY() < getMeasuredHeight() - padding) {
					intercept = true;
				}
			}
			if (intercept) {
				calcuPosition(event.getY());
				// Consuming the down keeps the following moves and the up coming to this view.
				return true;
			}
		} else if (2 == event.getAction()) {
			calcuPosition(event.getY());
		} else if (1 == event.getAction() || 3 == event.getAction()) {
			if (callback != null) {
				callback.onCancelSelect();
			}
			// Release starts the fade at full alpha.
			progress = 255;
			intercept = false;
			requestRemoveBg();
		}
		return super.onTouchEvent(event);
	}

	private void requestRemoveBg() {
		invalidate();
	}

	private void calcuPosition(float y) {
		// Positions outside the padded band are ignored, so the current row keeps its value.
		if(y <= padding || y >= height - padding)return;
		// Truncates to a row, e.g. y = 75 with 10px padding and 20px rows gives 3; an index past
		// the last section is clamped below.
		int calcuPosition = (int) ((y - padding) / itemHeight);
		if (currentPosition != calcuPosition) {
			if (calcuPosition < 0) {
				calcuPosition = 0;
			} else if (calcuPosition >= sections.size()) {
				calcuPosition = sections.size() - 1;
			}
			currentPosition = calcuPosition;
			String section = null;
			if (calcuPosition < 0) {
				section = null;
			} else if (calcuPosition >= 0 && calcuPosition <= sections.size() - 1) {
				section = sections.get(calcuPosition);
			}
			// The callback fires only when the row changes, while the redraw below runs on every
			// call.
			if (callback != null) {
				callback.onSelectSectionChanged(section);
			}
		}
		invalidate();
	}

	/**
	 * Highlights the row whose name equals section without firing the callback; an unknown name
	 * changes nothing and null clears the highlight.
	 */
	public void setSectionSelected(String section) {
		if (section != null) {
			for (int i = 0; i < sections.size(); i++) {
				if (sections.get(i).equals(section)) {
					currentPosition = i;
					showSelectedBg = true;
					requestRemoveBg();
					invalidate();
					return;
				}
			}
		} else {
			currentPosition = -1;
			showSelectedBg = true;
			requestRemoveBg();
			invalidate();
		}
	}

	/**
	 * Shows these section names, after the search, star and online rows, in place of A to Z.
	 */
	public void setIndexData(List<String> data) {
		// The list is copied, so later changes to the caller's list leave the rows alone.
		// Everything init builds is cleared first, because init only appends.
		letters = new ArrayList<>(data);
		indexDatas.clear();
		sections.clear();
		drawables.clear();
		sb.setLength(0);
		currentPosition = -1;
		init();
		// The height depends on the row count, so a new layout pass is requested.
		requestLayout();
		invalidate();
	}

	public void setCallback(Callback callback) {
		this.callback = callback;
	}

	/**
	 * Point at the given angle in degrees on a circle of the given radius around (cx, cy),
	 * truncated to ints.
	 */
	private Point calcuPositionInRing(float cx, float cy, float radius, float degree) {
		Point point = new Point();
		point.x = (int) (cx + radius * Math.cos(Math.PI * degree / 180f));
		point.y = (int) (cy + radius * Math.sin(Math.PI * degree / 180f));
		return point;
	}

	/**
	 * onSelectSectionChanged gets the row's name from sections ("search", "☆", the online label or
	 * a text row) whenever the touched row changes; onCancelSelect fires on up or cancel.
	 */
	public interface Callback {
		void onSelectSectionChanged(String section);

		void onCancelSelect();
	}
}
