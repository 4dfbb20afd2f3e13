/*
 * Draws a horizontally centred row of dots. Its look depends on the state set through
 * ExpendPointHost: nothing is drawn unless the state is startShowList or beyondListHeight. Each
 * setter stores its value and invalidates, so onDraw always reads the latest dot count, state and
 * highlighted index. While showWithAnimation is on, only the dot at animationIndex is fully
 * opaque. stopAnimation turns it off, so every dot is drawn opaque again.
 */
package org.welnovel.ui.miniProgram.widget.pullextend;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.ui.ActionBar.Theme;

/**
 * The row of dots of the pull header: shown while the header is pulled and not yet open. Its
 * animation (ExpendPointAnimation) lights one dot after another.
 */
public class ExpendPoint extends View implements ExpendPointHost {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int radius = AndroidUtilities.dp(3);
    private int dotCount = 3;
    private ExpendState state = ExpendState.NONE;
    private boolean showWithAnimation;
    private int animationIndex;

    public ExpendPoint(Context context) {
        super(context);
    }

    public ExpendPoint(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width follows the parent's spec. Height asks for one dot diameter plus vertical padding,
        // and resolveSize lets the parent's spec cap it.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(radius * 2 + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Other states, including the initial NONE, leave the view blank while it still takes its
        // measured space.
        if (state != ExpendState.startShowList && state != ExpendState.beyondListHeight) {
            return;
        }
        paint.setColor(Theme.getColor(Theme.key_windowBackgroundWhiteGrayText));
        // Centres are four radii apart. With 3 dots and a 3dp radius, the centres span 24dp and
        // the first sits at (width - 24dp) / 2.
        int step = radius * 4;
        float x = (getWidth() - step * (dotCount - 1)) / 2f;
        float y = getPaddingTop() + radius;
        for (int i = 0; i < dotCount; i++) {
            paint.setAlpha(!showWithAnimation || i == animationIndex ? 255 : 100);
            canvas.drawCircle(x + step * i, y, radius, paint);
        }
    }

    public void setShowWithAnimation(boolean showWithAnimation) {
        this.showWithAnimation = showWithAnimation;
        invalidate();
    }

    /** The dot lit in the animation's current step. */
    public void setAnimationIndex(int animationIndex) {
        this.animationIndex = animationIndex;
        invalidate();
    }

    @Override
    public int getDotCount() {
        return dotCount;
    }

    @Override
    public void setDotCount(int dotCount) {
        this.dotCount = dotCount;
        invalidate();
    }

    @Override
    public void setState(ExpendState state) {
        this.state = state;
        invalidate();
    }

    @Override
    public ExpendState getState() {
        return state;
    }

    @Override
    public void startAnimation() {
        new ExpendPointAnimation(this).startAnimation();
    }

    @Override
    public void stopAnimation() {
        clearAnimation();
        setShowWithAnimation(false);
    }
}
