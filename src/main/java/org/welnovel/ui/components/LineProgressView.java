package org.welnovel.ui.components;

import android.graphics.Canvas;
import android.graphics.Paint;

import org.welnovel.messenger.AndroidUtilities;

public class LineProgressView {

	public float progress = 0;
	public int width;
	public int height;
	public float strokeWidth = AndroidUtilities.dp(2);

	private Paint backgroundPaint = new Paint();

	private Paint progressPaint = new Paint();

	public void draw(Canvas canvas) {
		// The bar is strokeWidth tall and centred on height / 2, which uses integer division:
		// height 5 gives 2.
		canvas.drawRect(0, height / 2 - strokeWidth / 2, width, (height / 2) + strokeWidth / 2, backgroundPaint);
		// The fill spans width * progress: width 200 at 0.25 ends at x = 50.
		canvas.drawRect(0, height / 2 - strokeWidth / 2, width * progress, (height / 2) + strokeWidth / 2, progressPaint);
	}

	public void setProgress(float progress) {
		this.progress = progress;
		// Clamps to 0..1. Writing the public field directly skips this.
		if (progress < 0) {
			this.progress = 0;
		} else if (progress > 1f) {
			this.progress = 1f;
		}
	}

	/**
	 * inner colors the background track and out colors the filled part.
	 */
	public void setColors(int inner, int out){
		backgroundPaint.setColor(inner);
		progressPaint.setColor(out);
	}

}
