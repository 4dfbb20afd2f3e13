/*
 * Holds a snapshot of a view's size, translation, scale and alpha, stored on the view itself
 * through setTag with a TAG_* id as key, so one view can carry several named states at once.
 * captureState records the view's present values under a tag, creating and attaching the state if
 * absent. Callers can then adjust that state with the chainable with/multiply setters. applyState
 * jumps to a stored state, while animateTo builds a 200 ms animator from a fresh TAG_CURRENT
 * capture toward it, wrapped in an AnimatorHolder that tolerates a null animator.
 */
package org.welnovel.ui.moment.messenger.imagewatcher;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import org.welnovel.messenger.R;

public class ImageViewState {

    /**
     * The TAG_* id this state belongs to; copyWithTag gives the copy a new id.
     */
    int tag;
    /**
     * Width and height as read from the view, applied as layout params; 0 for both means the view
     * had no size when captured.
     */
    int width;
    int height;
    float translationX;
    float translationY;
    float scaleX;
    float scaleY;
    float alpha;

    /**
     * Resource ids serve as setTag keys, so each named state has its own slot on the view.
     */
    static final int TAG_ORIGIN = R.id.state_origin;
    static final int TAG_THUMB = R.id.state_thumb;
    static final int TAG_DEFAULT = R.id.state_default;
    static final int TAG_CURRENT = R.id.state_current;
    static final int TAG_TEMP = R.id.state_temp;
    static final int TAG_TOUCH_DRAG = R.id.state_touch_drag;
    static final int TAG_EXIT = R.id.state_exit;
    static final int TAG_TOUCH_SCALE = R.id.state_touch_scale;

    private ImageViewState(int tag) {
        this.tag = tag;
    }

    static void clearState(View view, int tag) {
        if (view == null) return;
        // Storing null makes later getState calls for this tag return null, so applyState and
        // animateTo skip it.
        view.setTag(tag, null);
    }

    /**
     * Copies every field under a different tag; the copy is attached to no view until a caller
     * stores it.
     */
    static ImageViewState copyWithTag(ImageViewState state, int tag) {
        ImageViewState copy = new ImageViewState(tag);
        copy.width = state.width;
        copy.height = state.height;
        copy.translationX = state.translationX;
        copy.translationY = state.translationY;
        copy.scaleX = state.scaleX;
        copy.scaleY = state.scaleY;
        copy.alpha = state.alpha;
        return copy;
    }

    static ImageViewState getState(View view, int tag) {
        if (view == null) return null;
        return view.getTag(tag) != null ? (ImageViewState) view.getTag(tag) : null;
    }

    static void applyState(View view, int tag) {
        ImageViewState state = getState(view, tag);
        if (state == null) return;
        view.setTranslationX(state.translationX);
        view.setTranslationY(state.translationY);
        view.setScaleX(state.scaleX);
        view.setScaleY(state.scaleY);
        view.setAlpha(state.alpha);
        // A layout is requested only when the size differs, so pure transform changes avoid a
        // relayout.
        if (view.getLayoutParams().width != state.width || view.getLayoutParams().height != state.height) {
            view.getLayoutParams().width = state.width;
            view.getLayoutParams().height = state.height;
            view.requestLayout();
        }
    }

    static AnimatorHolder animateTo(final View view, int tag) {
        ValueAnimator animator = null;
        if (view != null) {
            final ImageViewState current = captureState(view, TAG_CURRENT);
            // A view captured at 0x0 starts its size animation from the TAG_ORIGIN size instead of
            // from nothing.
            if (current.width == 0 && current.height == 0) {
                ImageViewState state = getState(view, TAG_ORIGIN);
                if (state != null) {
                    current.withWidth(state.width).withHeight(state.height);
                }
            }
            final ImageViewState target = getState(view, tag);
            if (target != null) {
                // Progress runs from 0 to 1, and each property is start + (target - start) *
                // progress. For example, alpha going from 0.2 toward 1.0 is 0.6 at progress 0.5.
                animator = ValueAnimator.ofFloat(0, 1).setDuration(200);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float progress = (float) animation.getAnimatedValue();
                        view.setTranslationX(current.translationX + (target.translationX - current.translationX) * progress);
                        view.setTranslationY(current.translationY + (target.translationY - current.translationY) * progress);
                        view.setScaleX(current.scaleX + (target.scaleX - current.scaleX) * progress);
                        view.setScaleY(current.scaleY + (target.scaleY - current.scaleY) * progress);
                        view.setAlpha(current.alpha + (target.alpha - current.alpha) * progress);
                        // Size is animated only when the target has both dimensions; the int casts
                        // truncate, so width 100 toward 300 at progress 0.33 gives 166.
                        if (target.width != 0 && target.height != 0) {
                            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                            layoutParams.width = (int) (current.width + (target.width - current.width) * progress);
                            layoutParams.height = (int) (current.height + (target.height - current.height) * progress);
                            view.requestLayout();
                        }
                    }
                });
            }
        }
        // A holder is returned even when the view or target state is missing, with a null animator
        // inside; nothing here starts the animator.
        return new AnimatorHolder(animator);
    }

    /**
     * Reuses any object already stored under this tag, so references held to it see the new
     * values.
     */
    static ImageViewState captureState(View view, int tag) {
        if (view == null) return null;
        ImageViewState state = getState(view, tag);
        if (state == null) {
            state = new ImageViewState(tag);
            view.setTag(tag, state);
        }
        state.width = view.getWidth();
        state.height = view.getHeight();
        state.translationX = view.getTranslationX();
        state.translationY = view.getTranslationY();
        state.scaleX = view.getScaleX();
        state.scaleY = view.getScaleY();
        state.alpha = view.getAlpha();
        return state;
    }

    ImageViewState withAlpha(float alpha) {
        this.alpha = alpha;
        return this;
    }

    ImageViewState withHeight(int height) {
        this.height = height;
        return this;
    }

    ImageViewState withScaleX(float scaleX) {
        this.scaleX = scaleX;
        return this;
    }

    /**
     * Scales relative to the present value, e.g. scaleX 0.5 multiplied by 2 becomes 1.0.
     */
    ImageViewState multiplyScaleX(float scaleX) {
        this.scaleX = this.scaleX * scaleX;
        return this;
    }

    ImageViewState withScaleY(float scaleY) {
        this.scaleY = scaleY;
        return this;
    }

    ImageViewState multiplyScaleY(float scaleY) {
        this.scaleY = this.scaleY * scaleY;
        return this;
    }

    ImageViewState withTranslationX(float translationX) {
        this.translationX = translationX;
        return this;
    }

    ImageViewState withTranslationY(float translationY) {
        this.translationY = translationY;
        return this;
    }

    ImageViewState withWidth(int width) {
        this.width = width;
        return this;
    }

    static class AnimatorHolder {

        ValueAnimator animator;

        AnimatorHolder(ValueAnimator animator) {
            this.animator = animator;
        }

        /**
         * Does nothing when there is no animator, so call chains work in the null case too.
         */
        AnimatorHolder addListener(Animator.AnimatorListener listener) {
            if (animator != null) animator.addListener(listener);
            return this;
        }

        ValueAnimator getAnimator() {
            return animator;
        }
    }
}
