/*
 * Plays a like animation in a FrameLayout that centres its ImageView children. Calling
 * setIsZan(true) grows the icon from scale 0 to 1 while six short lines fly out from the centre,
 * then shakes it with a bouncing rotation. The icon comes from setIcon, and its liked and unliked
 * images come from setSelectResId and setDefaultResId. A value animator's listener recomputes the
 * line coordinate fields from the size stored in onLayout and invalidates, and onDraw paints the
 * lines from those fields.
 */
package org.welnovel.ui.moment.view.likeView;

import static java.lang.Math.PI;
import static java.lang.Math.cos;
import static java.lang.Math.tan;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Log;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import org.welnovel.ui.ActionBar.Theme;

/**
 * 描述：点赞的动画绘制类
 */
public class ZanView extends FrameLayout {

    private static final String TAG = "ZanView";

    /**
     * A value of 0 means unset, and setIsZan then leaves the icon image as it is.
     */
    int selectResId;
    int defaultResId;
    public void setSelectResId(int selectResId) {
        this.selectResId = selectResId;
    }
    public void setDefaultResId(int defaultResId) {
        this.defaultResId = defaultResId;
    }

    int width,height;
    Paint radioPaint;

    public ZanView(Context context) {
        super(context);
        init();
    }

    private void init(){
        // FrameLayout skips onDraw unless this is false, so the lines would never be painted.
        setWillNotDraw(false);
        radioPaint = new Paint();
        radioPaint.setStyle(Paint.Style.FILL);
        radioPaint.setStrokeWidth(3);
        radioPaint.setColor(Theme.getColor("location_momentLocationCancle"));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        int childCount = getChildCount();
        width =  getMeasuredWidth();
        height = getMeasuredHeight();

        Log.d(TAG, "onLayout: " + width + " " + height);

        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if ( child instanceof ImageView ){
                // Centres each ImageView by its measured size, e.g. width 100 and child 41 gives l
                // 29, r 71; other children keep FrameLayout's positions.
                int l = (width - child.getMeasuredWidth())/2;
                int t = (height - child.getMeasuredHeight())/2;
                int r = width - l;
                int b = height - t;
                child.layout(l,t,r,b);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Log.d(TAG, "onDraw: ");

        // All coordinates are 0 before the first animation frame.
        canvas.drawLine(line1StartX,line1StartY,line1StopX,line1StopY,radioPaint);
        canvas.drawLine(line2StartX,line2StartY,line2StopX,line2StopY,radioPaint);
        canvas.drawLine(line3StartX,line3StartY,line3StopX,line3StopY,radioPaint);
        canvas.drawLine(line4StartX,line4StartY,line4StopX,line4StopY,radioPaint);
        canvas.drawLine(line5StartX,line5StartY,line5StopX,line5StopY,radioPaint);
        canvas.drawLine(line6StartX,line6StartY,line6StopX,line6StopY,radioPaint);
    }

    /**
     * true switches to selectResId and restarts the animation from the beginning, cancelling a
     * running one; false switches to defaultResId without animation. The animators are built on
     * the first true call and bound to the icon held then, so a later setIcon does not retarget
     * them.
     */
    public void setIsZan(boolean b){
        if (b) {
            if ( icon != null && selectResId != 0 ) {
                icon.setImageResource(selectResId);
            }
            if ( animatorSet == null ) {
                animatorSet = new AnimatorSet();
                selectAnimator = ValueAnimator.ofFloat(0,1);
                selectAnimator.addUpdateListener(new SelectAnimatorUpdateLister());
                selectAnimator.setDuration(200);

                scaleAnimatorX = ObjectAnimator.ofFloat(icon,"scaleX",0,1);
                scaleAnimatorX.setDuration(100);
                scaleAnimatorY = ObjectAnimator.ofFloat(icon,"scaleY",0,1);
                scaleAnimatorY.setDuration(100);

                rotateAnimator = ObjectAnimator.ofFloat(icon,"rotation",0 ,-40,20,0);
                rotateAnimator.setInterpolator(new BounceInterpolator());
                rotateAnimator.setDuration(500);

                // scaleX and scaleY (100 ms) and the line animator (200 ms) start together; the
                // rotation starts when scaleX ends, about 100 ms in, while the lines are still
                // moving.
                animatorSet.play(scaleAnimatorX).with(selectAnimator).with(scaleAnimatorY).before(rotateAnimator);
            }
            if ( animatorSet.isRunning() ) {
                animatorSet.cancel();
            }
            animatorSet.start();
        }else{
            if ( icon != null && defaultResId != 0 ) {
                icon.setImageResource(defaultResId);
            }
        }
    }

    /**
     * Calls icon without a null check, so setIcon must have run first.
     */
    public void setUpImageResource(int resId){
        icon.setImageResource(resId);
    }

    public void setUnlikeAnimator(boolean b){

    }

    ImageView icon;
    public void setZanImageState(int resId){
        Log.d(TAG, "setZanImageState: " + (icon == null) );
        if ( icon != null ){
            icon.setImageResource(resId);
        }
    }
    public void setIcon(ImageView icon) {
        this.icon = icon;
    }


    private double angle1 = PI / 3;
    private double angle2;
    private double angle3;
    private double angle4;
    private double angle5;
    private double angle6;
    int line1StartX,line1StartY,line1StopX,line1StopY;
    int line2StartX,line2StartY,line2StopX,line2StopY;
    int line3StartX,line3StartY,line3StopX,line3StopY;
    int line4StartX,line4StartY,line4StopX,line4StopY;
    int line5StartX,line5StartY,line5StopX,line5StopY;
    int line6StartX,line6StartY,line6StopX,line6StopY;
    AnimatorSet animatorSet;
    ValueAnimator selectAnimator;
    ObjectAnimator rotateAnimator;
    ObjectAnimator scaleAnimatorX;
    ObjectAnimator scaleAnimatorY;

    /**
     * For animated value v, each line's inner end sits (width/2)*cos(a)*v from the centre
     * horizontally and its outer end (width/2)*cos(a)*(0.5v+0.5). With width 100 and a = 60
     * degrees, the line spans 0..12.5 px at v = 0 and 12.5..18.75 at v = 0.5, and both ends meet
     * at 25 when v = 1.
     */
    private class SelectAnimatorUpdateLister implements ValueAnimator.AnimatorUpdateListener{
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float value = (float) animation.getAnimatedValue();
            line1StartX = (int) ((width/2)  * (1 - cos(angle1) * value));
            line1StartY = (int) (height/2 - (width/2 - line1StartX)*(tan(angle1)));

            line1StopX = (int) ((width/2)  * ( 1 - cos(angle1) * (value * 0.5 + 0.5) ) );
            line1StopY = (int) (height/2 - (width/2 - line1StopX)*(tan(angle1)));

            line2StartX = (int) ((width/2)  * ( 1 - cos(angle2) * value ) );
            line2StartY = (int) (height/2 - (width/2 - line1StartX)*(tan(angle2)));

            line2StopX = (int) ((width/2)  * ( 1 - cos(angle2) * (value * 0.5 + 0.5) ) );
            line2StopY = (int) (height/2 - (width/2 - line1StopX)*(tan(angle2)));

            line3StartX = (int) ((width/2)  * (1 - cos(angle1) * value));
            line3StartY = (int) (height/2 + (width/2 - line1StartX)*(tan(angle1)));

            line3StopX = (int) ((width/2)  * ( 1 - cos(angle1) * (value * 0.5 + 0.5) ) );
            line3StopY = (int) (height/2 + (width/2 - line1StopX)*(tan(angle1)));

            line4StartX = (int) ((width/2)  * ( 1 + cos(angle1) * value ) );
            line4StartY = (int) (height/2 - (width/2 - line1StartX)*(tan(angle1)));

            line4StopX = (int) ((width/2)  * ( 1 + cos(angle1) * (value * 0.5 + 0.5) ) );
            line4StopY = (int) (height/2 - (width/2 - line1StopX)*(tan(angle1)));

            line5StartX = (int) ((width/2)  * (1 + cos(angle2) * value) );
            line5StartY = (int) (height/2 - (width/2 - line1StartX)*(tan(angle2)));

            line5StopX = (int) ((width/2)  * ( 1 + cos(angle2) * (value * 0.5 + 0.5) ) );
            line5StopY = (int) (height/2 - (width/2 - line1StopX)*(tan(angle2)));

            line6StartX = (int) ((width/2)  * ( 1 + cos(angle1) * value ) );
            line6StartY = (int) (height/2 + (width/2 - line1StartX)*(tan(angle1)));

            line6StopX = (int) ((width/2)  * ( 1 + cos(angle1) * (value * 0.5 + 0.5) ) );
            line6StopY = (int) (height/2 + (width/2 - line1StopX)*(tan(angle1)));

            invalidate();
        }
    }
}
