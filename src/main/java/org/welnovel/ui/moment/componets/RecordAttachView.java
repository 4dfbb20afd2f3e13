/*
 * Builds a press-and-hold recording panel with three parts: a top divider, an inflated layout
 * holding the record button and its ripple, and a top-aligned column with an empty hint text and a
 * time label. Touches on the button become delegate calls. A press starts the ripple and
 * recording, a release or cancel stops both, and each move reports the finger's y position. The
 * host pushes elapsed time into the label through setRecordTime and fades the label with
 * setRecordTimeAnima.
 */
package org.welnovel.ui.moment.componets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import androidx.annotation.NonNull;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.R;
import org.welnovel.ui.components.LayoutHelper;

public class RecordAttachView extends FrameLayout{


    /**
     * Callbacks driven by the record button's touch stream: startRecord on press, reocordStopped
     * on release or cancel, and recordEnd on every move in between.
     */
    public interface RecordAttachDelegate {
        void reocordStopped();
        void startRecord();
        void recordEnd(float y);
    }

    private LinearLayout recordLayout;
    private RecordAttachDelegate delegate;

    static private int maxDiatCanMove = AndroidUtilities.dp(80);

    private boolean isRecording = false;
    private final ImageView imageView;
    private final RippleBackground ripplelayout;
    private AnimatorSet runningAnimationAudio;
    private final TextView recordTimeText;
    private TextView slideText;

    public RecordAttachView(@NonNull Context context) {
        super(context);

        View dividerLinew = new View(context);
        addView(dividerLinew,LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT,1));
        dividerLinew.setBackgroundResource(R.drawable.header_shadow);



        // Inflated with a null parent, so the layout's own root layout params are dropped and
        // replaced by the match-parent frame params given to addView.
        View view = LayoutInflater.from(context).inflate(R.layout.record_view_layout, null, false);
        addView(view,LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT,LayoutHelper.MATCH_PARENT));
        imageView = view.findViewById(R.id.startRecord);

        ripplelayout = view.findViewById(R.id.content);

        // Returning true for every event, including DOWN, keeps the button as the touch target, so
        // the later MOVE, UP and CANCEL events reach this listener.
        imageView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                    int actionType = event.getAction();
                    if(actionType == MotionEvent.ACTION_DOWN){
                        ripplelayout.startRippleAnimation();
                        if(delegate!=null)
                            delegate.startRecord();
                    }else if(actionType == MotionEvent.ACTION_UP
                            || actionType == MotionEvent.ACTION_CANCEL){
                        ripplelayout.stopRippleAnimation();
                        if(delegate!=null)
                            delegate.reocordStopped();
                    }else if(actionType == MotionEvent.ACTION_MOVE){
                        // getY is relative to the button's own top, so dragging above the button
                        // gives negative values; the delegate decides what a given distance means.
                        float y = event.getY();
                        if(delegate!=null)
                            delegate.recordEnd(y);
                    }
                    return true;
            }
        });


        // Added after the inflated layout, so this column draws on top of it along the top edge.
        recordLayout = new LinearLayout(context);
        addView(recordLayout,LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT,60, Gravity.LEFT | Gravity.TOP));
        recordLayout.setOrientation(LinearLayout.VERTICAL);

        slideText = new TextView(context);
        recordLayout.addView(slideText, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL, 0, 10, 0, 0));
        slideText.setPadding(AndroidUtilities.dp(5),AndroidUtilities.dp(5),AndroidUtilities.dp(5),AndroidUtilities.dp(5));
        slideText.setGravity(Gravity.CENTER);
        slideText.setText("");


        recordTimeText = new TextView(context);
        // Starts at 00:00; setRecordTime later replaces it with the host's string exactly as
        // given, with no formatting here.
        recordTimeText.setText("00:00");
        recordTimeText.setTextColor(0xFF5A8DE0);
        recordTimeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16);
        recordLayout.addView(recordTimeText,LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT,LayoutHelper.WRAP_CONTENT,Gravity.CENTER_HORIZONTAL));


    }

    public void setDelegate(RecordAttachDelegate delegate1){
        delegate = delegate1;
    }

    public void setRecordTime(String timeText){
        recordTimeText.setText(timeText);
    }

    /**
     * Stops the ripple without a touch event and without calling the delegate.
     */
    public void setRippedStop(){
        ripplelayout.stopRippleAnimation();
    }

    /**
     * true fades the time label to alpha 0 on a decelerating curve; false fades it back to 1 on an
     * accelerating curve and then hides it. Each call cancels the stored set first, so only one
     * fade drives the label's alpha at a time.
     */
    public void setRecordTimeAnima(boolean anitmaStart){
        if(anitmaStart){
            if(runningAnimationAudio!=null){
                runningAnimationAudio.cancel();
            }
            recordTimeText.setVisibility(VISIBLE);
            runningAnimationAudio = new AnimatorSet();
            runningAnimationAudio.playTogether(
                    ObjectAnimator.ofFloat(recordTimeText, "alpha", 0)
            );
            runningAnimationAudio.setDuration(300);
            runningAnimationAudio.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Only the set still stored in the field may clear it, so a set that ends
                    // after being replaced leaves the newer reference in place.
                    if(runningAnimationAudio!=null
                            && runningAnimationAudio.equals(animation)){
                        runningAnimationAudio = null;
                    }
                }
            });
            runningAnimationAudio.setInterpolator(new DecelerateInterpolator());
            runningAnimationAudio.start();
        }else{
            if(runningAnimationAudio!=null){
                runningAnimationAudio.cancel();
            }
            runningAnimationAudio = new AnimatorSet();
            runningAnimationAudio.playTogether(
                    ObjectAnimator.ofFloat(recordTimeText, "alpha", 1)
            );
            runningAnimationAudio.setDuration(300);
            runningAnimationAudio.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // cancel() runs before the field is reassigned, so cancelling this set from a
                    // later call also passes this check, and the label is reset and hidden even
                    // when the fade-in is interrupted.
                    if(runningAnimationAudio!=null
                            && runningAnimationAudio.equals(animation)){
                        // recordTimeText lives in a LinearLayout
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) recordTimeText.getLayoutParams();
                        // After the fade-in the label is left fully opaque but GONE, with a 30dp
                        // left margin, so the next setRecordTimeAnima(true) shows it again at that
                        // offset.
                        params.leftMargin = AndroidUtilities.dp(30);
                        recordTimeText.setLayoutParams(params);
                        recordTimeText.setAlpha(1f);
                        recordTimeText.setVisibility(GONE);
                        runningAnimationAudio = null;
                    }
                }



            });
            runningAnimationAudio.setInterpolator(new AccelerateInterpolator());
            runningAnimationAudio.start();
        }
    }
}
