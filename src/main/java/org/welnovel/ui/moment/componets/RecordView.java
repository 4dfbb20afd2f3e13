/*
 * A press-and-hold recording panel. Holding the start button runs a ripple and reports start,
 * finger movement and end to a RecordDelegate. A timer label at the top is faded in and out by
 * setRecording, and its text is set from outside through setTime. The touch listener and
 * setRecording do not depend on each other, so the owner decides when to call setRecording after
 * the delegate callbacks.
 */
package org.welnovel.ui.moment.componets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.R;
import org.welnovel.ui.ActionBar.AnimatorUtils;
import org.welnovel.ui.components.LayoutHelper;

public class RecordView extends FrameLayout {
    private boolean recording=false;


    /**
     * Callbacks for the hold gesture on the start button. Only one delegate is held, and a null
     * delegate just skips the callbacks.
     */
    public interface RecordDelegate{
        void onRecordStart();
        void onRecordEnd();
        void onMove(float yOffSet);
    }

    private static int maxHeight=AndroidUtilities.dp(80) ;
    private final RippleBackground rippleView;
    private final TextView timeText;
    private LinearLayout timeContainer;
    private TextView hintText;
    private RecordDelegate delegate;

    private AnimatorSet animatorSet;
    private final ImageView startButton;

    public RecordView(@NonNull Context context) {
        super(context);
        View lineView=new View(context);
        // A 1dp strip across the top using the header shadow drawable. It is added first, so later
        // children draw over it.
        addView(lineView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 1));
        lineView.setBackgroundResource(R.drawable.header_shadow);
        // Inflated without a parent, so the layout gets its size from the addView params below.
        View v= LayoutInflater.from(context).inflate(R.layout.record_view_layout, null,false);
        addView(v, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT,LayoutHelper.MATCH_PARENT));
        startButton=(ImageView)v.findViewById(R.id.startRecord);
        rippleView=(RippleBackground)v.findViewById(R.id.content);
        // The listener returns true for every event, so after ACTION_DOWN the button receives the
        // rest of the gesture. UP and CANCEL both end recording, so a gesture taken over by a
        // parent still stops it.
        startButton.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action=event.getAction();
                switch (action){
                    case MotionEvent.ACTION_DOWN:
                        rippleView.startRippleAnimation();
                        if (delegate!=null){
                            delegate.onRecordStart();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        rippleView.stopRippleAnimation();
                        if (delegate!=null){
                            delegate.onRecordEnd();
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // getY is relative to the button, so a negative value means the finger is
                        // above it. For example, sliding 40px above the top edge gives -40.
                        float y=event.getY();
                        if (delegate!=null){
                            delegate.onMove(y);
                        }
                        break;
                }
                return true;
            }
        });
        timeContainer=new LinearLayout(context);
        // -1 is MATCH_PARENT. This 60dp strip holds the hint above the timer and is added last, so
        // it draws on top of the inflated layout.
        addView(timeContainer, LayoutHelper.createFrame(
                -1, 60, Gravity.TOP | Gravity.LEFT));
        timeContainer.setOrientation(LinearLayout.VERTICAL);
        hintText=new TextView(context);
        timeContainer.addView(hintText, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL,0, 10, 0, 0));

        hintText.setPadding(AndroidUtilities.dp(5), AndroidUtilities.dp(5), AndroidUtilities.dp(5), AndroidUtilities.dp(5));
        hintText.setGravity(Gravity.CENTER);
        hintText.setText("");

        timeText=new TextView(context);
        timeText.setText("00:00");
        timeText.setTextColor(0xff5a8de0);
        timeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        timeContainer.addView(timeText,LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT,LayoutHelper.WRAP_CONTENT,Gravity.CENTER_HORIZONTAL));
    }

    public void setDelegate(RecordDelegate delegate) {
        this.delegate = delegate;
    }

    public void setTime(String time){
        timeText.setText(time);
    }

    /**
     * Fades the timer in or out over 300ms. The animatorSet field always holds the newest set, and
     * each end listener acts only if its own set is still in the field, so a finishing older
     * animation cannot undo a newer one.
     */
    public void setRecording(boolean recording){
         if (recording){
             if (animatorSet != null) {
                 // Cancelling a running set calls its onAnimationEnd while the field still points
                 // to it. Cancelling a fade-out here therefore runs its hide steps first, and
                 // making the timer VISIBLE afterwards keeps it shown.
                 animatorSet.cancel();
             }
             timeText.setVisibility(VISIBLE);
             animatorSet = new AnimatorSet();
             animatorSet.playTogether(ObjectAnimator.ofFloat(timeText, "alpha", new float[]{0.0f, 1.0f}));
             animatorSet.setDuration(300);
             animatorSet.addListener(new AnimatorListenerAdapter() {
                 @Override
                 public void onAnimationEnd(Animator animation) {
                     if (animatorSet != null && animatorSet.equals(animation)) {
                         animatorSet = null;
                     }
                 }
             });
             AnimatorUtils.prepare(animatorSet);
             animatorSet.start();
         }else {
             if (animatorSet != null) {
                 animatorSet.cancel();
             }
             animatorSet = new AnimatorSet();
             // With a single value the animator starts from the current alpha, so a fade-out that
             // interrupts a half-finished fade-in continues from where it was.
             animatorSet.playTogether(ObjectAnimator.ofFloat(timeText, "alpha", new float[]{0.0f}));
             animatorSet.setDuration(300);
             animatorSet.addListener(new AnimatorListenerAdapter() {
                 @Override
                 public void onAnimationEnd(Animator animation) {
                     if (animatorSet != null && animatorSet.equals(animation)) {
                         // The cast holds because timeText sits in the LinearLayout timeContainer.
                         // After fading out, the timer gets a 30dp left margin, alpha 1 again for
                         // the next fade-in, and GONE.
                         LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) timeText.getLayoutParams();
                         layoutParams.leftMargin = AndroidUtilities.dp(30);
                         timeText.setLayoutParams(layoutParams);
                         timeText.setAlpha(1.0f);
                         timeText.setVisibility(GONE);
                         animatorSet = null;
                     }
                 }
             });
             animatorSet.setInterpolator(new AccelerateInterpolator());
             animatorSet.start();
         }
    }

    /**
     * Stops the ripple without any delegate callback.
     */
    public void stopRipple(){
        rippleView.stopRippleAnimation();
    }
}
