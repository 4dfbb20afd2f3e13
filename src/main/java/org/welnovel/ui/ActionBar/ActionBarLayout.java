/*
 * Keeps an ordered list of fragments whose last entry is the one on screen, and moves that
 * fragment's view and action bar into a single inner container each time the top changes.
 * Presenting appends to the list and, with removeLast, destroys the covered fragment. Closing
 * destroys the top fragment and shows the one below, or finishes the activity when none is left.
 * Each present or close runs synchronously between setting and clearing a transition flag, and
 * presentFragment, closeLastFragment and onBackPressed return early while it is set. An optional
 * delegate may refuse or take over presenting, adding, closing and removing, and the activity's
 * lifecycle, result and back calls are passed on to the top fragment.
 */
package org.welnovel.ui.ActionBar;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.UserConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment stack an activity hosts. Its last fragment is the screen shown: its view fills
 * the layout below its ActionBar. Presenting a fragment puts it on top, closing the last one
 * brings back the one below; closing the only one finishes the activity.
 */
public class ActionBarLayout extends FrameLayout {

    /**
     * Lets the hosting activity veto or follow the stack's changes. The questions under the
     * second set of names are the same ones: a delegate may answer either.
     */
    public interface ActionBarLayoutDelegate {
        /**
         * By default the pre-IME question goes to onPreIssueLayout, passing no layout.
         */
        default boolean onPreIme() {
            return onPreIssueLayout(null);
        }

        /**
         * Answers true (go ahead) for any fragment that is not an ActionBarFragment. For one that
         * is, the answer is false when onPresentFragment reports that the delegate took the
         * presenting over, and then the stack changes nothing.
         */
        default boolean needPresentFragment(BaseFragment fragment, boolean removeLast, boolean forceWithoutAnimation, ActionBarLayout layout) {
            return !(fragment instanceof ActionBarFragment) || !onPresentFragment((ActionBarFragment) fragment, removeLast, forceWithoutAnimation, layout);
        }

        default boolean needAddFragmentToStack(BaseFragment fragment, ActionBarLayout layout) {
            // Asked as a present with removeLast false and forceWithoutAnimation true, so a
            // delegate answers adding through the same onPresentFragment hook.
            return !(fragment instanceof ActionBarFragment) || !onPresentFragment((ActionBarFragment) fragment, false, true, layout);
        }

        default boolean needCloseLastFragment(ActionBarLayout layout) {
            // Goes to the no-argument form, whose default allows the close.
            return needCloseLastFragment();
        }

        default void onRebuildAllFragments(ActionBarLayout layout) {
            // The default only asks the stack for a new layout pass.
            onRebuildFragments(layout);
        }

        /**
         * True when the delegate handles the back key itself before the input method sees it.
         */
        default boolean onPreIssueLayout(ActionBarLayout layout) {
            return false;
        }

        /**
         * True when the delegate takes the presenting of this screen over.
         */
        default boolean onPresentFragment(ActionBarFragment fragment, boolean removeLast, boolean forceWithoutAnimation, ActionBarLayout layout) {
            return false;
        }

        /**
         * True when the delegate takes the removing of this screen over.
         */
        default boolean onRemoveFragment(ActionBarFragment fragment, ActionBarLayout layout) {
            return false;
        }

        default boolean needCloseLastFragment() {
            return true;
        }

        default void onRebuildFragments(ActionBarLayout layout) {
            layout.requestLayout();
        }
    }

    /**
     * Holds the shown screen: its ActionBar on top and its view below it.
     */
    private class LayoutContainer extends FrameLayout {

        LayoutContainer(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            int actionBarHeight = 0;
            for (int a = 0; a < getChildCount(); a++) {
                View child = getChildAt(a);
                if (child instanceof ActionBar && child.getVisibility() != GONE) {
                    // Action bars are measured at full width with unbounded height, so each takes
                    // its own height. With several visible, the height of the last one checked
                    // wins.
                    child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                    actionBarHeight = child.getMeasuredHeight();
                }
            }
            for (int a = 0; a < getChildCount(); a++) {
                View child = getChildAt(a);
                if (!(child instanceof ActionBar)) {
                    // Every other child is measured with the bar's height already counted as used.
                    // For example, a 1920 px container with a 168 px bar leaves 1752 px for the
                    // fragment view, less its margins.
                    measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, actionBarHeight);
                }
            }
            setMeasuredDimension(width, height);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            int actionBarHeight = 0;
            for (int a = 0; a < getChildCount(); a++) {
                View child = getChildAt(a);
                if (child instanceof ActionBar && child.getVisibility() != GONE) {
                    actionBarHeight = child.getMeasuredHeight();
                    // A visible bar is pinned at the top-left corner at its measured size.
                    child.layout(0, 0, child.getMeasuredWidth(), actionBarHeight);
                }
            }
            for (int a = 0; a < getChildCount(); a++) {
                View child = getChildAt(a);
                if (!(child instanceof ActionBar)) {
                    LayoutParams lp = (LayoutParams) child.getLayoutParams();
                    // Other children start below the bar plus their top margin, so the fragment
                    // view sits under the bar rather than behind it.
                    int top = actionBarHeight + lp.topMargin;
                    child.layout(lp.leftMargin, top, lp.leftMargin + child.getMeasuredWidth(), top + child.getMeasuredHeight());
                }
            }
        }
    }

    /**
     * init can replace this list with the activity's own list object, so the two then see the same
     * adds and removes.
     */
    public ArrayList<BaseFragment> fragmentsStack;
    private final Activity parentActivity;
    private final LayoutContainer containerView;
    private ActionBarLayoutDelegate delegate;
    /**
     * True only while presentFragment or closeLastFragment runs. While it is set, both return
     * early and onBackPressed does nothing.
     */
    private boolean transitionAnimationInProgress;
    /**
     * Created on the first drawHeaderShadow call.
     */
    private Paint headerShadowPaint;

    public ActionBarLayout(Context context) {
        super(context);
        // Null when the context chain holds no Activity. The uses in this class check for null
        // before calling it.
        parentActivity = findActivity(context);
        fragmentsStack = new ArrayList<>();
        containerView = new LayoutContainer(context);
        addView(containerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private static Activity findActivity(Context context) {
        // Unwraps base contexts until an Activity turns up. Reaching a context that is not a
        // wrapper ends the search with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Takes the activity's list as the stack, so both hold the same fragments.
     */
    @SuppressWarnings("unchecked")
    public void init(List<? extends BaseFragment> stack) {
        // Replaces the list the constructor made. The cast needs the passed list to be an
        // ArrayList at runtime, otherwise it throws ClassCastException.
        fragmentsStack = (ArrayList<BaseFragment>) stack;
    }

    public void setDelegate(ActionBarLayoutDelegate value) {
        delegate = value;
    }

    public Activity getParentActivity() {
        return parentActivity;
    }

    public boolean isTransitioning() {
        return transitionAnimationInProgress;
    }

    /**
     * Marks a change of the shown screen; the selected account's NotificationCenter knows of it
     * too, so animations elsewhere can wait for it.
     */
    private void setTransitionInProgress(boolean value) {
        transitionAnimationInProgress = value;
        // Uses the account selected at the time of the call.
        NotificationCenter.getInstance(UserConfig.selectedAccount).setAnimationInProgress(value);
    }

    // ---------------------------------------------------------------- reading the stack

    public BaseFragment getLastFragment() {
        // Null on an empty stack, so callers must handle that case.
        return fragmentsStack.isEmpty() ? null : fragmentsStack.get(fragmentsStack.size() - 1);
    }

    public BaseFragment getCurrentFragment() {
        return getLastFragment();
    }

    /**
     * The topmost fragment of the class, or null.
     */
    @SuppressWarnings("unchecked")
    public <T extends BaseFragment> T findFragment(Class<T> cls) {
        // Searches from the top down, so with two fragments of one class the one added later is
        // returned. isInstance also matches subclasses.
        for (int a = fragmentsStack.size() - 1; a >= 0; a--) {
            if (cls.isInstance(fragmentsStack.get(a))) {
                return (T) fragmentsStack.get(a);
            }
        }
        return null;
    }

    public <T extends BaseFragment> T getLastFragment(Class<T> cls) {
        return findFragment(cls);
    }

    public boolean containsFragment(Class<? extends BaseFragment> cls) {
        return findFragment(cls) != null;
    }

    public boolean hasFragment(Class<? extends BaseFragment> cls) {
        return containsFragment(cls);
    }

    // ---------------------------------------------------------------- showing a fragment

    /**
     * Puts the fragment's action bar and view into the container in place of what it showed.
     */
    private void showFragmentView(BaseFragment fragment) {
        // Removes the previous screen's bar and view. That fragment keeps its fragmentView for
        // later reuse.
        containerView.removeAllViews();
        View fragmentView = fragment.fragmentView;
        if (fragmentView == null) {
            // The view is built on first show, using the activity as context when there is one.
            fragmentView = fragment.createView(parentActivity != null ? parentActivity : getContext());
            if (fragmentView == null) {
                // When createView gives null, an empty FrameLayout is used and cached like any
                // other view.
                fragmentView = new FrameLayout(getContext());
            }
            fragment.fragmentView = fragmentView;
        } else {
            // A cached view may still be attached elsewhere, and Android throws when a view that
            // has a parent is added again, so it is detached first.
            ViewGroup parent = (ViewGroup) fragmentView.getParent();
            if (parent != null) {
                parent.removeView(fragmentView);
            }
        }
        // The theme's window colour is applied only when the fragment has no background of its own
        // and its view has none.
        if (!fragment.hasOwnBackground && fragmentView.getBackground() == null) {
            fragmentView.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite));
        }
        containerView.addView(fragmentView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ActionBar actionBar = fragment.actionBar;
        // Bars whose getAddToContainer is false stay wherever the fragment put them.
        if (actionBar != null && actionBar.getAddToContainer()) {
            ViewGroup parent = (ViewGroup) actionBar.getParent();
            if (parent != null) {
                parent.removeView(actionBar);
            }
            containerView.addView(actionBar);
        }
        // onStart follows on each show, including reshowing a fragment that lies below the top.
        fragment.onStart();
    }

    public boolean presentFragment(BaseFragment fragment) {
        return presentFragment(fragment, false, false);
    }

    public boolean presentFragment(BaseFragment fragment, boolean removeLast) {
        return presentFragment(fragment, removeLast, false);
    }

    public boolean presentFragmentAnimated(BaseFragment fragment, boolean animated) {
        return presentFragment(fragment, false, !animated);
    }

    /**
     * Opens the fragment on top; with removeLast the fragment it covers leaves the stack.
     */
    public boolean presentFragment(BaseFragment fragment, boolean removeLast, boolean forceWithoutAnimation) {
        // Refuses when a transition is running, when the delegate vetoes, or when the fragment's
        // onFragmentCreate returns false. The delegate is asked before the fragment is created.
        if (fragment == null || transitionAnimationInProgress
                || delegate != null && !delegate.needPresentFragment(fragment, removeLast, forceWithoutAnimation, this)
                || !fragment.onFragmentCreate()) {
            return false;
        }
        // The keyboard of the focused view is hidden before the screens swap.
        if (parentActivity != null && parentActivity.getCurrentFocus() != null) {
            AndroidUtilities.hideKeyboard(parentActivity.getCurrentFocus());
        }
        setTransitionInProgress(true);
        BaseFragment currentFragment = getLastFragment();
        fragment.setParentLayout(this);
        // The new fragment is appended, shown and resumed before the covered one pauses, so for a
        // moment both have had onResume.
        fragmentsStack.add(fragment);
        showFragmentView(fragment);
        fragment.onTransitionAnimationStart(true, false);
        fragment.onResume();
        if (currentFragment != null) {
            currentFragment.onTransitionAnimationStart(false, false);
            currentFragment.onPause();
            currentFragment.onTransitionAnimationEnd(false, false);
            if (removeLast) {
                // closeFragmentInternal then pauses, destroys and removes the covered fragment.
                // For example, [A, B] presenting C with removeLast becomes [A, C].
                closeFragmentInternal(currentFragment);
            }
        }
        // The flag is cleared before the new fragment's end callback, so that callback may already
        // present or close.
        setTransitionInProgress(false);
        fragment.onTransitionAnimationEnd(true, false);
        return true;
    }

    /**
     * Puts a fragment into the stack without showing it, for example as the stack's root before
     * the layout is shown; the last fragment added is shown by showLastFragment.
     */
    public boolean addFragmentToStack(BaseFragment fragment) {
        // -1 means append at the end.
        return addFragmentToStack(fragment, -1);
    }

    public boolean addFragmentToStack(BaseFragment fragment, int position) {
        if (delegate != null && !delegate.needAddFragmentToStack(fragment, this) || !fragment.onFragmentCreate()) {
            return false;
        }
        fragment.setParentLayout(this);
        // Positions past the end also append. For example, with 2 fragments, position 5 adds at
        // index 2.
        if (position == -1 || position >= fragmentsStack.size()) {
            fragmentsStack.add(fragment);
        } else {
            fragmentsStack.add(position, fragment);
        }
        return true;
    }

    /**
     * Shows the last fragment of the stack, as after addFragmentToStack.
     */
    public void showLastFragment() {
        // Unlike presentFragment, this sets no transition flag and makes no transition callbacks:
        // only onStart (inside showFragmentView) and onResume.
        BaseFragment fragment = getLastFragment();
        if (fragment != null) {
            fragment.setParentLayout(this);
            showFragmentView(fragment);
            fragment.onResume();
        }
    }

    // ---------------------------------------------------------------- closing

    private void closeFragmentInternal(BaseFragment fragment) {
        // The fragment is paused and destroyed before it leaves the list, and onFragmentRemoved
        // comes last. ArrayList.remove drops the first entry equal to it.
        fragment.onPause();
        fragment.onFragmentDestroy();
        fragmentsStack.remove(fragment);
        fragment.onFragmentRemoved();
    }

    public void closeLastFragment() {
        closeLastFragment(true);
    }

    public void closeLastFragment(boolean animated, boolean forceNoAnimation) {
        // Animated only when asked for and not forced off.
        closeLastFragment(animated && !forceNoAnimation);
    }

    /**
     * Closes the shown fragment and shows the one below it; without one the activity finishes.
     */
    public void closeLastFragment(boolean animated) {
        // Does nothing during a transition, on an empty stack, or when the delegate refuses.
        if (transitionAnimationInProgress || fragmentsStack.isEmpty()
                || delegate != null && !delegate.needCloseLastFragment(this)) {
            return;
        }
        if (parentActivity != null && parentActivity.getCurrentFocus() != null) {
            AndroidUtilities.hideKeyboard(parentActivity.getCurrentFocus());
        }
        setTransitionInProgress(true);
        BaseFragment currentFragment = getLastFragment();
        // Null when the top fragment is the only one, and this decides between showing the one
        // below and finishing the activity.
        BaseFragment previousFragment = fragmentsStack.size() > 1 ? fragmentsStack.get(fragmentsStack.size() - 2) : null;
        currentFragment.onTransitionAnimationStart(false, true);
        if (previousFragment != null) {
            previousFragment.setParentLayout(this);
            // The fragment below is shown before the top one is destroyed, so its view is already
            // in the container when the top leaves.
            showFragmentView(previousFragment);
            previousFragment.onTransitionAnimationStart(true, true);
            closeFragmentInternal(currentFragment);
            previousFragment.onResume();
            // onResumeRefresh follows onResume only on this return path, not on a present.
            previousFragment.onResumeRefresh();
            setTransitionInProgress(false);
            previousFragment.onTransitionAnimationEnd(true, true);
        } else {
            // For the only fragment, the stack ends empty and the container is cleared before the
            // activity finishes.
            closeFragmentInternal(currentFragment);
            containerView.removeAllViews();
            setTransitionInProgress(false);
            if (parentActivity != null) {
                parentActivity.finish();
            }
        }
    }

    public void closeLastNFragment(int count) {
        // Stops early when the stack empties. For example, count 3 on [A, B, C] removes C, then B,
        // then closes A alone through closeLastFragment, which may finish the activity.
        for (int a = 0; a < count && !fragmentsStack.isEmpty(); a++) {
            if (fragmentsStack.size() == 1) {
                closeLastFragment(false);
                return;
            }
            removeFragmentFromStack(getLastFragment());
        }
    }

    public void closeLastFragments(int count) {
        closeLastNFragment(count);
    }

    /**
     * Takes the fragment out of the stack; the shown one is closed, so the one below shows.
     */
    public void removeFragmentFromStack(BaseFragment fragment) {
        if (fragment == null || !fragmentsStack.contains(fragment)) {
            return;
        }
        // A delegate that takes the removal over leaves the stack untouched here.
        if (delegate != null && fragment instanceof ActionBarFragment
                && delegate.onRemoveFragment((ActionBarFragment) fragment, this)) {
            return;
        }
        // Only removing the top fragment while another lies below shows the next one down.
        // Removing a lower one, or the only one, just destroys it and leaves the container as it
        // is.
        if (fragment == getLastFragment() && fragmentsStack.size() > 1) {
            BaseFragment previousFragment = fragmentsStack.get(fragmentsStack.size() - 2);
            closeFragmentInternal(fragment);
            previousFragment.setParentLayout(this);
            showFragmentView(previousFragment);
            previousFragment.onResume();
            previousFragment.onResumeRefresh();
        } else {
            closeFragmentInternal(fragment);
        }
    }

    /**
     * Closes every fragment; the stack is empty afterwards.
     */
    public void resetFragmentStack() {
        while (!fragmentsStack.isEmpty()) {
            // Works from the top down, so each fragment is destroyed before those beneath it.
            closeFragmentInternal(fragmentsStack.get(fragmentsStack.size() - 1));
        }
        containerView.removeAllViews();
    }

    /**
     * Closes the fragments above the topmost one of the class.
     */
    public void backToFragment(Class<? extends BaseFragment> cls) {
        BaseFragment target = findFragment(cls);
        if (target == null) {
            return;
        }
        // Each pass removes the current top through removeFragmentFromStack, which also shows the
        // next one down, until the target is on top.
        while (getLastFragment() != target) {
            removeFragmentFromStack(getLastFragment());
        }
    }

    public void backToTargerPage(Class<? extends BaseFragment> cls) {
        backToFragment(cls);
    }

    // ---------------------------------------------------------------- rebuilding

    /**
     * Drops the views of the fragments below the top (and of the top one with last), so each is
     * built again when it shows.
     */
    public void rebuildAllFragmentViews(boolean last, boolean showLastAfter) {
        // With last false the top entry is skipped. For example, a stack of 4 clears indexes 0 to
        // 2 and leaves the shown fragment's views alone.
        for (int a = 0; a < fragmentsStack.size() - (last ? 0 : 1); a++) {
            fragmentsStack.get(a).clearViews();
            fragmentsStack.get(a).setParentLayout(this);
        }
        if (last) {
            BaseFragment lastFragment = getLastFragment();
            if (lastFragment != null && showLastAfter) {
                // A new action bar is made before the top is shown again. showFragmentView builds
                // a new view when fragmentView is null.
                lastFragment.actionBar = lastFragment.createActionBar(getContext());
                showFragmentView(lastFragment);
            }
        }
        if (delegate != null) {
            // The delegate hears of every rebuild, whether or not the top was reshown.
            delegate.onRebuildAllFragments(this);
        }
    }

    public void refreshFragments(boolean last, boolean showLastAfter) {
        rebuildAllFragmentViews(last, showLastAfter);
    }

    /**
     * Scrolls the shown fragment's view back to its start.
     */
    public void scrollToTop() {
        BaseFragment fragment = getLastFragment();
        if (fragment != null && fragment.fragmentView != null) {
            // Does nothing before the shown fragment has a view.
            fragment.fragmentView.scrollTo(0, 0);
        }
    }

    /**
     * The shown fragment came back: its action bar is laid out anew.
     */
    public void onFragmentResumed() {
        BaseFragment fragment = getLastFragment();
        if (fragment != null && fragment.actionBar != null) {
            // Only the bar is laid out again; the fragment's view is left as it is.
            fragment.actionBar.updateLayout();
        }
    }

    public void hideKeyboard() {
        View focus = parentActivity != null ? parentActivity.getCurrentFocus() : null;
        // Falls back to this layout when nothing has focus or there is no activity.
        AndroidUtilities.hideKeyboard(focus != null ? focus : this);
    }

    /**
     * A thin shadow line under a header ending at y.
     */
    public void drawHeaderShadow(Canvas canvas, int y) {
        if (headerShadowPaint == null) {
            headerShadowPaint = new Paint();
            // A fixed translucent colour, set once when the paint is created.
            headerShadowPaint.setColor(0x1a000000);
        }
        // One dp tall, from y down, across the layout's measured width.
        canvas.drawRect(0, y, getMeasuredWidth(), y + AndroidUtilities.dp(1), headerShadowPaint);
    }

    // ---------------------------------------------------------------- the activity's calls

    /**
     * The activity starts again: the shown fragment comes back into view.
     */
    public void onStart() {
        BaseFragment fragment = getLastFragment();
        // A fragment with no view yet is skipped; its onStart comes from showFragmentView when it
        // is first shown.
        if (fragment != null && fragment.fragmentView != null) {
            fragment.onStart();
        }
    }

    public void onResume() {
        BaseFragment fragment = getLastFragment();
        if (fragment != null) {
            // Only the top fragment resumes with the activity.
            fragment.onResume();
        }
    }

    public void onPause() {
        BaseFragment fragment = getLastFragment();
        if (fragment != null) {
            // Only the top fragment pauses with the activity.
            fragment.onPause();
        }
    }

    /**
     * A back press: an open search field closes, else the shown fragment may close.
     */
    public void onBackPressed() {
        BaseFragment fragment = getLastFragment();
        if (transitionAnimationInProgress || fragment == null) {
            return;
        }
        // An open search field is closed first, and that press ends there.
        if (fragment.actionBar != null && fragment.actionBar.isSearchFieldVisible()) {
            fragment.onCloseSearch();
            return;
        }
        // The fragment's onBackPressed returns true to let the close go ahead; false keeps the
        // fragment on screen.
        if (fragment.onBackPressed()) {
            closeLastFragment(true);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        BaseFragment fragment = getLastFragment();
        if (fragment != null) {
            // Results go to the top fragment only, whichever fragment started the request.
            fragment.onActivityResultFragment(requestCode, resultCode, data);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        BaseFragment fragment = getLastFragment();
        if (fragment != null) {
            // Permission answers likewise go to the top fragment only.
            fragment.onRequestPermissionsResultFragment(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Every fragment in the stack hears of the change, not just the shown one.
        for (BaseFragment fragment : fragmentsStack) {
            fragment.onConfigurationChanged(newConfig);
        }
    }
}
