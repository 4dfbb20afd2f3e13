/*
 * Draws three small vertical bars whose tops rise and fall at slightly different speeds, as an
 * equalizer-style animation. Each draw paints the bars from the current levels, then, while
 * running, calls advance, which moves the levels by the time passed and invalidates the host view,
 * so that view's next draw repeats the cycle. start must run first to reset the clock and trigger
 * the first draw; stop just ends the loop after the current frame.
 */
package org.welnovel.ui.components;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.ui.ActionBar.Theme;

public class BarsAnimationDrawable extends Drawable {
	
	private View hostView;
	
	/**
	 * Time of the previous advance; start resets it so the first step does not measure from zero.
	 */
	private long lastTimeMillis = 0L;
	private boolean running = false;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	
	/**
	 * Each level stays in 0..1 and sets the bar's top at dp(2 + 7 * level) with the bottom fixed
	 * at dp(10), so 0 gives an 8dp bar and 1 a 1dp bar.
	 */
	private float bar1Level = 0.47f;
	private float bar2Level = 0f;
	private float bar3Level = 0.32f;
	/**
	 * Each direction is +1 or -1 and flips when its level hits a limit.
	 */
	private int bar1Direction = 1;
	private int bar2Direction = 1;
	private int bar3Direction = 1;
	
	
	
	public BarsAnimationDrawable(View view) {
		this.hostView = view;
	}
	
	private void advance(){
		long newTime = System.currentTimeMillis();
		long elapse = newTime - lastTimeMillis;
		lastTimeMillis = newTime;
		// Caps the step at 50 ms, so a long gap between frames moves bar 1 by at most 50/300,
		// about 0.17.
		if (elapse > 50){
			elapse = 50;
		} 
		
		// Bar 1 crosses its full range in 300 ms; bars 2 and 3 take 310 and 320 ms, so they slowly
		// drift out of phase.
		bar1Level += (elapse/300f) * bar1Direction;
		if (bar1Level > 1f){
			bar1Direction = -1;
			bar1Level = 1f;
		} else if (bar1Level < 0){
			bar1Direction = 1;
			bar1Level = 0f;
		}
		
		bar2Level += (elapse/310f) * bar2Direction;
		if (bar2Level > 1f){
			bar2Direction = -1;
			bar2Level = 1f;
		} else if (bar2Level < 0){
			bar2Direction = 1;
			bar2Level = 0f;
		}
		
		bar3Level += (elapse/320f) * bar3Direction;
		if (bar3Level > 1f){
			bar3Direction = -1;
			bar3Level = 1f;
		} else if (bar3Level < 0){
			bar3Direction = 1;
			bar3Level = 0f;
		}
		
		// Requesting a redraw is what keeps the animation going, since draw calls back into
		// advance.
		hostView.invalidate();
	}
	
	
	public void start(){
		if (running) return;
		lastTimeMillis = System.currentTimeMillis();
		running = true;
		hostView.invalidate();
	}
	
	/**
	 * Leaves the bars at their last levels; no further redraw is requested.
	 */
	public void stop(){
		if (!running) return;
		running = false;
	}

	@Override
	public void draw(Canvas canvas) {
		paint.setColor(Theme.getColor("chat_mediaTimeText"));
		// Bars span dp(2) to dp(10) from the bounds' corner, inside the 12dp intrinsic size.
		int left = getBounds().left;
		int top = getBounds().top;
		
		for (int i = 0; i < 3; i++){
			canvas.drawRect(
					AndroidUtilities.dp(2) + left, 
					AndroidUtilities.dp(2 + 7*bar1Level) + top, 
					AndroidUtilities.dp(4) + left, 
					AndroidUtilities.dp(10) + top, 
					paint);
			canvas.drawRect(
					AndroidUtilities.dp(5) + left, 
					AndroidUtilities.dp(2 + 7*bar2Level) + top, 
					AndroidUtilities.dp(7) + left, 
					AndroidUtilities.dp(10) + top, 
					paint);
			canvas.drawRect(
					AndroidUtilities.dp(8) + left, 
					AndroidUtilities.dp(2 + 7*bar3Level) + top, 
					AndroidUtilities.dp(10) + left, 
					AndroidUtilities.dp(10) + top, 
					paint);
		}
		
		// Advancing after painting means the next frame shows the new levels.
		if (running){
			advance();
		}
	}

	@Override
	public void setAlpha(int alpha) {
		
	}

	@Override
	public void setColorFilter(ColorFilter colorFilter) {
		
	}

	@Override
	public int getOpacity() {
		return 0;
	}
	
	@Override
	public int getIntrinsicHeight() {
		return AndroidUtilities.dp(12);
	}

	@Override
	public int getIntrinsicWidth() {
		return AndroidUtilities.dp(12);
	}

}
