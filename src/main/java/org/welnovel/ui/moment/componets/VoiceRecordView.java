/*
 * Hold-to-record panel: pressing the record button starts a ripple and tells the delegate,
 * dragging reports the finger's y, and releasing or cancelling stops the ripple and reports the
 * end. The layout comes from record_view_layout, which must provide an ImageView with id
 * startRecord and a RippleBackground with id content; a 60dp strip at the top holds a hint label
 * and an elapsed-time label. The host drives the display through setTime and setRecording, which
 * fades the time label in or out, and the single animatorSet field makes each new fade cancel the
 * previous one.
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
import org.welnovel.ui.ActionBar.AnimatorSetHelper;
import org.welnovel.ui.components.LayoutHelper;

/**
 * 录音view 控件
 */
public class VoiceRecordView extends FrameLayout {
    private final TextView timeText;
    private final ImageView recordButton;
    private final RippleBackground ripple;
    private VoiceRecordDelegate recordDelegate;
    private boolean recording = false;
    /**
     * Converted from 80dp once, when the class is first loaded.
     */
    private static int defaultHeight = AndroidUtilities.dp(80);
    private LinearLayout timeLayout;
    /**
     * The fade now running, or null; end listeners compare the finished set with it before
     * changing shared state.
     */
    private AnimatorSet animatorSet;
    private TextView hintText;

    public VoiceRecordView(@NonNull Context context) {
        super(context);

        View line = new View(context);
        addView(line, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 1));
        // A thin top line drawn with header_shadow separates the panel from the content above it.
        line.setBackgroundResource(R.drawable.header_shadow);

        // Inflated with no parent, so the XML root's layout attributes are ignored and the
        // MATCH_PARENT frame params given below apply.
        View root = LayoutInflater.from(context).inflate(R.layout.record_view_layout, null, false);
        addView(root, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));
        recordButton = root.findViewById(R.id.startRecord);
        ripple = root.findViewById(R.id.content);
        recordButton.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                if (action == MotionEvent.ACTION_DOWN) {
                    ripple.startRippleAnimation();
                    if (recordDelegate != null) {
                        recordDelegate.onRecordStart();
                    }
                } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    ripple.stopRippleAnimation();
                    if (recordDelegate != null) {
                        recordDelegate.onRecordEnd();
                    }
                } else if (action == MotionEvent.ACTION_MOVE) {
                    // y is measured from the button's top, so it goes negative when the finger
                    // slides above the button.
                    float currentY = event.getY();
                    if (recordDelegate != null) {
                        recordDelegate.onRecordMove(currentY);
                    }
                }
                // Returning true for every action, including DOWN, keeps the rest of the gesture
                // coming here even after the finger leaves the button.
                return true;
            }
        });
        timeLayout = new LinearLayout(context);
        // Added after the inflated layout, so the time strip is drawn on top of it at the top
        // left.
        addView(timeLayout, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 60, Gravity.TOP | Gravity.LEFT));
        timeLayout.setOrientation(LinearLayout.VERTICAL);

        hintText = new TextView(context);
        timeLayout.addView(hintText, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL, 0, 10, 0, 0));
        hintText.setPadding(AndroidUtilities.dp(5), AndroidUtilities.dp(5), AndroidUtilities.dp(5), AndroidUtilities.dp(5));
        hintText.setGravity(Gravity.CENTER);
        hintText.setText("");

        timeText = new TextView(context);
        // Shown until the host calls setTime with its own formatted time.
        timeText.setText("00:00");
        timeText.setTextColor(0xFF5A8DE0);
        timeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        timeLayout.addView(timeText, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL));

    }

    public void setRecordDelegate(VoiceRecordDelegate delegate) {
        recordDelegate = delegate;
    }

    public void setTime(String time) {
        timeText.setText(time);
    }

    public void setRecording(boolean recording) {
        if (recording) {
            // cancel() fires the old listener's onAnimationEnd while animatorSet still points to
            // it, so a cancelled fade-out still runs its reset (alpha 1, GONE) before the label is
            // made visible again below.
            if (animatorSet != null) {
                animatorSet.cancel();
            }

            timeText.setVisibility(VISIBLE);
            animatorSet = new AnimatorSet();
            // Starts from fully transparent, so the fade-in always restarts at alpha 0 even if the
            // label was partly visible.
            animatorSet.playTogether(ObjectAnimator.ofFloat(timeText, "alpha", 0f, 1f));
            animatorSet.setDuration(300);
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Clears the field only if it still refers to this fade, so a newer fade is
                    // not lost.
                    if (animatorSet != null && animatorSet.equals(animation)) {
                        animatorSet = null;
                    }
                }
            });
            AnimatorSetHelper.prepare(animatorSet);
            animatorSet.start();
        } else {
            if (animatorSet != null) {
                animatorSet.cancel();
            }
            animatorSet = new AnimatorSet();
            // With a single value, the fade runs from the label's current alpha down to 0.
            animatorSet.playTogether(ObjectAnimator.ofFloat(timeText, "alpha", 0f));
            animatorSet.setDuration(300);
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Runs only for the fade that is still current, so an older finished fade
                    // cannot hide the label a newer fade has just shown.
                    if (animatorSet != null && animatorSet.equals(animation)) {
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) timeText.getLayoutParams();
                        // Once hidden, the label gets a 30dp left margin and alpha 1 again; the
                        // fade-in never resets the margin, so it stays in place when the label
                        // reappears.
                        layoutParams.leftMargin = AndroidUtilities.dp(30);
                        timeText.setLayoutParams(layoutParams);
                        timeText.setAlpha(1f);
                        timeText.setVisibility(GONE);
                        animatorSet = null;
                    }
                }
            });
            // The fade out to transparent speeds up toward its end.
            animatorSet.setInterpolator(new AccelerateInterpolator());
            animatorSet.start();
        }
    }

    /**
     * Stops the ripple apart from the touch listener, for the host to call whenever it chooses.
     */
    public void stopRipple() {
        ripple.stopRippleAnimation();
    }

    /**
     * Called on the UI thread from the button's touch listener; onRecordMove gets the y measured
     * from the button's top.
     */
    public interface VoiceRecordDelegate {
        public void onRecordStart();

        public void onRecordEnd();

        public void onRecordMove(float currentY);
    }

}
