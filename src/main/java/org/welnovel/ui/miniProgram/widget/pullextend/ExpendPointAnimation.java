/*
 * Cycles an ExpendPoint view through three animation indices. The constructor marks the view to
 * show with animation. startAnimation runs this 3000 ms animation on the view, and each frame
 * pushes the current index before advancing it on a timer.
 */
package org.welnovel.ui.miniProgram.widget.pullextend;

import android.os.SystemClock;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * 动画
 *
 * @ClassName ExpendPointAnimation
 */
public class ExpendPointAnimation extends Animation {

    private static final String TAG = "ExpendPointAnimation";
    private ExpendPoint expendPoint;
    //动画的状态
    private int range = 0;
    /**
     * Starting at zero means the first frame normally advances the index at once.
     */
    private long lastStepTime = 0;

    // 初始化动画组件
    public ExpendPointAnimation(ExpendPoint expendPoint) {
        this.expendPoint = expendPoint;
        expendPoint.setShowWithAnimation(true);
    }

    //开始动画
    public void startAnimation() {
        // At one step per 120 ms, 3000 ms gives about 25 steps, or roughly eight full cycles.
        this.setDuration(3000);
        this.expendPoint.startAnimation(this);
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // The index advances at most once every 120 ms, ignoring interpolatedTime, and cycles 0, 1, 2, 0.
        expendPoint.setAnimationIndex(range);
        expendPoint.requestLayout();
        long now = SystemClock.uptimeMillis();
        if (now - lastStepTime >= 120) {
            lastStepTime = now;
            ++range;
            if (range > 2)
                range = 0;
        }
    }
}
