package org.welnovel.ui.miniProgram.widget.pullextend;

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

    // 初始化动画组件
    public ExpendPointAnimation(ExpendPoint expendPoint) {
        this.expendPoint = expendPoint;
        expendPoint.setShowWithAnimation(true);
    }

    //开始动画
    public void startAnimation() {
        // Fixed 3000 ms run; it replays from the current range, which is never reset.
        this.setDuration(3000);
        this.expendPoint.startAnimation(this);
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // The index advances once per frame, ignoring interpolatedTime, and cycles 0, 1, 2, 0;
        // speed depends on frame rate.
        expendPoint.setAnimationIndex(range);
        expendPoint.requestLayout();
        ++range;
        if (range > 2)
            range = 0;
        try {
            Thread.sleep(120);
        } catch (Exception e) {
        }
    }
}
