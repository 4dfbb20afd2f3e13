/*
 * Animates a content view open and closed by driving its layout height, and spins an arrow view to
 * match. After create, toggle is the only public entry point, and it reads the content's current
 * visibility to choose a direction, so that visibility is the state that counts. Expanding sets
 * VISIBLE first and grows from 0 to the fixed contentHeight given at creation. Collapsing shrinks
 * from the current height and sets GONE only when the animation ends.
 */
package org.welnovel.messenger;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import org.welnovel.ui.components.AnimationInterpolators;

public class ExpandableSection {
    private ValueAnimator hideAnimator;
    private ValueAnimator showAnimator;
    private boolean expanded;
    private View contentView;
    private View arrowView;
    private int contentHeight;


    private ExpandableSection(Context context, View contentView, View arrowView, int contentHeight) {
        this.contentView = contentView;
        this.arrowView = arrowView;
        this.contentHeight = contentHeight;
    }

    private void hide(View v) {
        hideAnimator = createHeightAnimator(v, v.getHeight(), 0);
        hideAnimator.addListener(new AnimatorListenerAdapter() {
            public void onAnimationEnd(Animator animator) {
                v.setVisibility(View.GONE);
            }
        });
        hideAnimator.setDuration(220L);
        expanded = false;
        hideAnimator.start();
    }


    /**
     * On each animation frame the animated integer is written into the view's layout params, and
     * the params are reassigned so the new height takes effect.
     */
    private ValueAnimator createHeightAnimator(View v, int start, int end) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.addUpdateListener(valueAnimator -> {
            int value = (int)valueAnimator.getAnimatedValue();
            ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
            layoutParams.height = value;
            v.setLayoutParams(layoutParams);
        });
        return animator;
    }

    public static ExpandableSection create(Context context, View content, View arrow, int contentHeight) {
        return new ExpandableSection(context, content, arrow, contentHeight);
    }

    private void show(View v) {
        v.setVisibility(View.VISIBLE);
        ValueAnimator animator = createHeightAnimator(v, 0, contentHeight);
        showAnimator = animator;
        showAnimator.setDuration(220L);
        expanded = true;
        animator.start();
    }

    private void rotateArrow() {
        // This runs before hide or show, so a visible section that is about to collapse turns the
        // arrow back to 0 degrees and a hidden one turns it to 180.
        float toRotation = (contentView.getVisibility() == View.VISIBLE) ? 0.0F : 180.0F;
        arrowView.animate()
                .rotation(toRotation)
                .setDuration(220L)
                .setInterpolator(AnimationInterpolators.DEFAULT)
                .start();
    }

    public void toggle() {
        rotateArrow();
        if (contentView.getVisibility() == View.VISIBLE) {
            // Cancelling a running expand keeps it from overwriting the height while the collapse
            // animates down from the current height.
            if (showAnimator != null) showAnimator.cancel();
            hide(contentView);
        } else {
            show(contentView);
            expanded = false;
        }
    }
}
