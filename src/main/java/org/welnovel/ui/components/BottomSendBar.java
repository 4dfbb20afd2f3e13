/*
 * Collapsible bottom bar showing a selected-file count beside a send button. setCountWithFile
 * rewrites the count text and then animates the bar's layout height open to 41dp or shut to 0. The
 * bar starts GONE, and the shown flag together with the current visibility decides whether a
 * request needs a new animation.
 */
package org.welnovel.ui.components;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.R;
import org.welnovel.ui.ActionBar.Theme;

public class BottomSendBar extends FrameLayout {
    private ImageView sendButton;
    private ValueAnimator animator;
    private TextView selectCountTV;
    private boolean shown;

    public BottomSendBar(Context context) {
        super(context);
        setVisibility(GONE);
        View line = new View(context);
        line.setBackgroundColor(Theme.getColor("key_global_divider"));
        // The row below is offset by 1 to sit under this divider, and together they span the 41
        // used as the open height in show.
        addView(line, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 1));

        LinearLayout bottomLayout = new LinearLayout(context);
        addView(bottomLayout, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 40, Gravity.TOP, 0, 1, 0, 0));
        bottomLayout.setOrientation(LinearLayout.HORIZONTAL);
        bottomLayout.setGravity(Gravity.END);
        bottomLayout.setPadding(AndroidUtilities.dp(16), 0, AndroidUtilities.dp(16), 0);

        sendButton = new ImageView(context);
        sendButton.setBackground(createBgDrawable());
        sendButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        sendButton.setImageDrawable(Theme.sendIconDrawable);
        bottomLayout.addView(sendButton, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER_VERTICAL));

        selectCountTV = new TextView(context);
        selectCountTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        // Inserted at index 0 so the count sits left of the send button, while END gravity on the
        // row pushes both to the right edge.
        bottomLayout.addView(selectCountTV, 0, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER_VERTICAL, 0, 0, 7, 0));
    }

    public void setCountWithFile(int selectCount) {
        String count = String.valueOf(selectCount);
        SpannableStringBuilder builder =new SpannableStringBuilder();
        // Counts of 0 and 1 both use the singular string; a count of 0 then hides the bar below.
        if (selectCount > 1) {
            builder.append(LocaleController.formatString("CountForFile", R.string.CountForFile, count));
        } else {
            builder.append(LocaleController.formatString("CountForOneFile", R.string.CountForOneFile, count));
        }
        // The split assumes the formatted string starts with the number. For 12, count is "12", so
        // characters 0 to 2 get the light colour and the rest gray.
        builder.setSpan(new ForegroundColorSpan(Theme.getColor("key_global_light_color")), 0, count.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(0xffb2b2b2), count.length(), builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        selectCountTV.setText(builder);
        if (selectCount > 0) {
            show(true);
        } else {
            show(false);
        }
    }

    public TextView getSelectCountTV() {
        return selectCountTV;
    }

    private void show(final boolean show) {
        // Skips a hide when the bar is not visible, and a show when it is already visible and
        // shown. A show arriving during a hide animation (visible but not shown) goes through and
        // reverses it.
        if (!show && getVisibility() != VISIBLE || show && getVisibility() == VISIBLE && shown) {
            return;
        }
        shown = show;
        // Cancelling also fires the old animator's onAnimationEnd, so a cancelled hide sets GONE
        // here. VISIBLE is therefore set only afterwards.
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
        if (show) {
            animator = ValueAnimator.ofInt(0, AndroidUtilities.dp(41));
            setVisibility(View.VISIBLE);
        } else {
            animator = ObjectAnimator.ofInt(new int[]{AndroidUtilities.dp(41), 0});
        }
        animator.addUpdateListener(valueAnimator -> {
            // Each frame writes the animated height into the layout params, so the bar must
            // already have them, that is, be attached to a parent.
            ViewGroup.LayoutParams lp = getLayoutParams();
            lp.height = (int) valueAnimator.getAnimatedValue();
            setLayoutParams(lp);
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Only a hide ends with GONE; a show leaves the bar VISIBLE at full height.
                if (!show) {
                    setVisibility(GONE);
                }
            }
        });
        animator.start();
    }

    public void setSendButtonClickListener(OnClickListener listener) {
        sendButton.setOnClickListener(listener);
    }

    private StateListDrawable createBgDrawable() {
        // mutate gives each copy its own state, so the colour filters do not spread to other uses
        // of share_round.
        Drawable drawable = getResources().getDrawable(R.drawable.share_round).mutate();
        drawable.setColorFilter(Theme.getColor("key_send_btn_bg_color"), PorterDuff.Mode.MULTIPLY);
        Drawable drawableP = getResources().getDrawable(R.drawable.share_round).mutate();
        drawableP.setColorFilter(Theme.getColor("key_send_btn_disable_bg_color"), PorterDuff.Mode.MULTIPLY);

        StateListDrawable stateListDrawable = new StateListDrawable();
        // The negated attribute matches the disabled state, so setSendButtonEnable swaps between
        // the two tints.
        stateListDrawable.addState(new int[]{android.R.attr.state_enabled}, drawable);
        stateListDrawable.addState(new int[]{-android.R.attr.state_enabled}, drawableP);
        return stateListDrawable;
    }

    public void setSendButtonEnable(boolean enable) {
        sendButton.setEnabled(enable);
    }
}
