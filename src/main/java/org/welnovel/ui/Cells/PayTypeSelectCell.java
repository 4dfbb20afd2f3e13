/*
 * A fixed-height row for choosing a payment type, with a tinted leading icon, a label 50dp in, a
 * trailing check image and a 1px bottom divider. The divider also starts 50dp in so it lines up
 * under the label. setData fills the icon, label and divider visibility together, and
 * setCheckViewImg swaps the trailing image to show selection. The height comes from cellHeight,
 * which is 44dp unless setHeight changes it.
 */
package org.welnovel.ui.Cells;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.LayoutHelper;
import org.welnovel.ui.moment.cells.DividerLine;

public class PayTypeSelectCell extends FrameLayout {

	private int cellHeight = 44;
	private ImageView imgView;
	private TextView textView;
	private ImageView checkView;
	private DividerLine dividerView;

	public PayTypeSelectCell(Context context) {
		super(context);
		imgView = new ImageView(getContext());
		imgView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		imgView.setColorFilter(Theme.getColor(Theme.key_day007ee5_nighffffff));
		addView(imgView, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER_VERTICAL | Gravity.LEFT, 20, 0, 0, 0));

		textView = new TextView(getContext());
		textView.setTextSize(15f);
		textView.setTextColor(Theme.getColor("key_day323232_nightffffff"));
		textView.setGravity(Gravity.CENTER_VERTICAL);
		addView(textView, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER_VERTICAL | Gravity.LEFT, 50, 0, 0, 0));

		checkView = new ImageView(context);
		checkView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		addView(checkView, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER_VERTICAL | Gravity.RIGHT, 0, 0, 20, 0));

		dividerView = new DividerLine(context);
		dividerView.setPaintColor(Theme.getColor("divider_global"));
		addView(dividerView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 1, Gravity.BOTTOM, 50, 0, 0, 0));
	}

	public TextView getTextView() {
		return textView;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Width is forced to the full size the parent offers and height to cellHeight dp, so
		// content never changes the row size; the default gives exactly 44dp.
		super.onMeasure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(cellHeight), MeasureSpec.EXACTLY));
	}

	public void setData(int imgId, String data, boolean needDivider) {
		imgView.setImageResource(imgId);
		textView.setText(data);
		dividerView.setVisibility(needDivider ? VISIBLE : INVISIBLE);
	}

	public void setTextviewSize(int size) {
		if (textView != null)
			textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
	}

	public void setText(String data) {
		textView.setText(data);
	}

	public void setHeight(int height) {
		cellHeight = height;
		// requestLayout is needed because onMeasure reads cellHeight only during a layout pass.
		requestLayout();
	}

	public void setCheckViewImg(int resid) {
		checkView.setImageResource(resid);
	}

	public void setTopMargin(int margin) {
		// The margin is written into the existing layout params and pushes the vertically centered
		// label down by that many pixels; it shows at the next layout pass, since none is
		// requested here.
		if (textView != null && textView.getLayoutParams() instanceof LayoutParams) {
			((LayoutParams) textView.getLayoutParams()).topMargin = margin;
		}
	}
}
