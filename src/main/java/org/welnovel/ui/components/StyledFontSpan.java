/*
 * A text span that applies a typeface, text size and colour to the text it covers, each only when
 * set, and leaves the rest of the paint alone. Typeface and size go into both measuring and
 * drawing, so laid-out widths match the drawn glyphs. Colour is applied only when drawing. The
 * subpixel text flag is always added.
 */
package org.welnovel.ui.components;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import org.welnovel.messenger.AndroidUtilities;

public class StyledFontSpan extends MetricAffectingSpan {

	private Typeface typeface;
	private int textSize;
	private int textColor;

	public StyledFontSpan(Typeface typeface){
		this.typeface = typeface;
	}

	public Typeface getTypeface() {
		return typeface;
	}

	public boolean isMedium(){
		// Compares by reference with the instance AndroidUtilities.getTypeface returns for this
		// asset, so an equal but separate Typeface gives false.
		return typeface == AndroidUtilities.getTypeface("fonts/rmedium.ttf");
	}

	public boolean isItalic(){
		return typeface == AndroidUtilities.getTypeface("fonts/ritalic.ttf");
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		if (typeface != null) {
			ds.setTypeface(typeface);
		}
		// Zero means "not set", so a size of 0 or a colour of 0 (transparent black) cannot be
		// applied through this span.
		if (textSize != 0) {
			ds.setTextSize(textSize);
		}
		if (textColor != 0) {
			ds.setColor(textColor);
		}
		ds.setFlags(ds.getFlags() | TextPaint.SUBPIXEL_TEXT_FLAG);
	}

	@Override
	public void updateMeasureState(TextPaint p) {
		if (typeface != null) {
			p.setTypeface(typeface);
		}

		if (textSize != 0) {
			p.setTextSize(textSize);
		}
		p.setFlags(p.getFlags() | TextPaint.SUBPIXEL_TEXT_FLAG);
	}

	public StyledFontSpan(Typeface typeface, int textSize) {
		this.typeface = typeface;
		this.textSize = textSize;
	}

	public StyledFontSpan(Typeface typeface, int textSize, int textColor) {
		this.typeface = typeface;
		this.textSize = textSize;
		this.textColor = textColor;
	}
}
