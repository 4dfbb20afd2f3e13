/*
 * Turns sizes and margins given in dp into the layout params of FrameLayout, LinearLayout and
 * RelativeLayout children. Every factory sends width and height through getSize, but sends margins
 * straight to AndroidUtilities.dp. So a negative size is kept as it is, while a negative margin is
 * scaled like any other. The shorter overloads fill in gravity 0, no weight or no rules and
 * forward to a longer one. The casts in those forwarding calls decide which overload Java picks.
 */
package org.welnovel.ui.components;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import org.welnovel.messenger.AndroidUtilities;

/**
 * Builds layout params from sizes and margins given in dp. MATCH_PARENT and WRAP_CONTENT pass
 * through as they are, any other size is converted to pixels.
 */
public class LayoutHelper {

    /**
     * These match the platform's ViewGroup.LayoutParams values (-1 and -2), so callers can pass
     * them where a dp size is expected and getSize leaves them untouched.
     */
    public static final int MATCH_PARENT = -1;
    public static final int WRAP_CONTENT = -2;

    private static int getSize(float size) {
        // Any negative size is returned unchanged, not only the two constants; a positive one is
        // scaled, so 48 becomes AndroidUtilities.dp(48) pixels. The float result is cast back to
        // int, so -1f and -2f come back as -1 and -2.
        return (int) (size < 0 ? size : AndroidUtilities.dp(size));
    }

    //region FrameLayout

    public static FrameLayout.LayoutParams createFrame(int width, float height, int gravity, float leftMargin, float topMargin, float rightMargin, float bottomMargin) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(getSize(width), getSize(height), gravity);
        // Margins skip getSize, so they are always scaled, even when negative.
        layoutParams.setMargins(AndroidUtilities.dp(leftMargin), AndroidUtilities.dp(topMargin), AndroidUtilities.dp(rightMargin), AndroidUtilities.dp(bottomMargin));
        return layoutParams;
    }

    public static FrameLayout.LayoutParams createFrame(int width, int height, int gravity, float leftMargin, float topMargin, float rightMargin, float bottomMargin) {
        // The (float) cast on height sends this call to the (int, float, int, float...) overload;
        // without it the arguments would match this same method and it would call itself forever.
        return createFrame(width, (float) height, gravity, leftMargin, topMargin, rightMargin, bottomMargin);
    }

    public static FrameLayout.LayoutParams createFrame(int width, int height, int gravity, int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        // The same cast applies here: with height as a float, the int margins widen to float and
        // the call lands on the (int, float, int, float...) overload instead of recursing.
        return createFrame(width, (float) height, gravity, leftMargin, topMargin, rightMargin, bottomMargin);
    }

    public static FrameLayout.LayoutParams createFrame(float width, float height, int gravity, float leftMargin, float topMargin, float rightMargin, float bottomMargin) {
        // This has the same body as the (int, float, ...) overload, for a width already held as a
        // float.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(getSize(width), getSize(height), gravity);
        layoutParams.setMargins(AndroidUtilities.dp(leftMargin), AndroidUtilities.dp(topMargin), AndroidUtilities.dp(rightMargin), AndroidUtilities.dp(bottomMargin));
        return layoutParams;
    }


    public static FrameLayout.LayoutParams createFrame(int width, int height, float leftMargin, float topMargin, float rightMargin, float bottomMargin) {
        // Gravity 0 sets no gravity bits; the call goes to the float-height overload with all four
        // margins.
        return createFrame(width, (float) height, 0, leftMargin, topMargin, rightMargin, bottomMargin);
    }


    public static FrameLayout.LayoutParams createFrame(int width, float height, int gravity) {
        // No margins are set, so they stay 0.
        return new FrameLayout.LayoutParams(getSize(width), getSize(height), gravity);
    }

    public static FrameLayout.LayoutParams createFrame(int width, int height, int gravity) {
        return new FrameLayout.LayoutParams(getSize(width), getSize(height), gravity);
    }

    public static FrameLayout.LayoutParams createFrame(int width, float height) {
        return new FrameLayout.LayoutParams(getSize(width), getSize(height));
    }

    public static FrameLayout.LayoutParams createFrame(int width, int height) {
        return new FrameLayout.LayoutParams(getSize(width), getSize(height));
    }

    //endregion

    //region ScrollView

    public static FrameLayout.LayoutParams createScroll(int width, int height, int gravity) {
        // ScrollView extends FrameLayout, so ScrollView.LayoutParams names
        // FrameLayout.LayoutParams and fits the declared return type.
        return new ScrollView.LayoutParams(getSize(width), getSize(height), gravity);
    }

    //endregion

    //region RelativeLayout

    /**
     * alignParent is a parent rule such as RelativeLayout.CENTER_IN_PARENT; alignRelative is a rule
     * such as RelativeLayout.BELOW that points at the view with id anchorRelative. Negative values
     * leave a rule out.
     */
    public static RelativeLayout.LayoutParams createRelative(float width, float height, int leftMargin, int topMargin, int rightMargin, int bottomMargin, int alignParent, int alignRelative, int anchorRelative) {
        // For example, createRelative(MATCH_PARENT, 56, 0, 0, 0, 0,
        // RelativeLayout.ALIGN_PARENT_TOP) gives width -1, height dp(56) and one parent rule,
        // because the relative pair arrives as -1, -1.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(getSize(width), getSize(height));
        if (alignParent >= 0) {
            layoutParams.addRule(alignParent);
        }
        // The relative rule needs both a verb and an anchor id; if either is negative, the rule is
        // dropped entirely.
        if (alignRelative >= 0 && anchorRelative >= 0) {
            layoutParams.addRule(alignRelative, anchorRelative);
        }
        layoutParams.leftMargin = AndroidUtilities.dp(leftMargin);
        layoutParams.topMargin = AndroidUtilities.dp(topMargin);
        layoutParams.rightMargin = AndroidUtilities.dp(rightMargin);
        layoutParams.bottomMargin = AndroidUtilities.dp(bottomMargin);
        return layoutParams;
    }

    public static RelativeLayout.LayoutParams createRelative(int width, int height, int leftMargin, int topMargin, int rightMargin, int bottomMargin, int alignParent) {
        // The int sizes widen to float to reach the nine-argument overload.
        return createRelative(width, height, leftMargin, topMargin, rightMargin, bottomMargin, alignParent, -1, -1);
    }

    public static RelativeLayout.LayoutParams createRelative(int width, int height, int alignParent) {
        return createRelative(width, height, 0, 0, 0, 0, alignParent, -1, -1);
    }

    public static RelativeLayout.LayoutParams createRelative(int width, int height) {
        return createRelative(width, height, 0, 0, 0, 0, -1, -1, -1);
    }

    //endregion

    //region LinearLayout

    public static LinearLayout.LayoutParams createLinear(int width, int height, float weight, int gravity, float leftMargin, float topMargin, float rightMargin, float bottomMargin) {
        // Weight goes to the constructor; gravity has no constructor parameter, so it is set on
        // the field afterwards.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(getSize(width), getSize(height), weight);
        layoutParams.setMargins(AndroidUtilities.dp(leftMargin), AndroidUtilities.dp(topMargin), AndroidUtilities.dp(rightMargin), AndroidUtilities.dp(bottomMargin));
        layoutParams.gravity = gravity;
        return layoutParams;
    }

    public static LinearLayout.LayoutParams createLinear(int width, int height, float weight, int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        // Gravity 0 sets no gravity bits; the int margins widen to float and reach the
        // eight-argument overload.
        return createLinear(width, height, weight, 0, leftMargin, topMargin, rightMargin, bottomMargin);
    }

    public static LinearLayout.LayoutParams createLinear(int width, float height, int gravity, float leftMargin, float topMargin, float rightMargin, float bottomMargin) {
        // With no weight argument, the weight keeps the LayoutParams default.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(getSize(width), getSize(height));
        layoutParams.setMargins(AndroidUtilities.dp(leftMargin), AndroidUtilities.dp(topMargin), AndroidUtilities.dp(rightMargin), AndroidUtilities.dp(bottomMargin));
        layoutParams.gravity = gravity;
        return layoutParams;
    }

    public static LinearLayout.LayoutParams createLinear(int width, int height, int gravity, int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        // As in createFrame, the (float) height cast routes to the (int, float, int, float...)
        // overload; without it this method would call itself.
        return createLinear(width, (float) height, gravity, leftMargin, topMargin, rightMargin, bottomMargin);
    }

    public static LinearLayout.LayoutParams createLinear(int width, int height, float leftMargin, float topMargin, float rightMargin, float bottomMargin) {
        return createLinear(width, (float) height, 0, leftMargin, topMargin, rightMargin, bottomMargin);
    }

    /**
     * All-int arguments pick this overload over the float-margin one, but both end in the same
     * call.
     */
    public static LinearLayout.LayoutParams createLinear(int width, int height, int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        return createLinear(width, (float) height, 0, leftMargin, topMargin, rightMargin, bottomMargin);
    }

    public static LinearLayout.LayoutParams createLinear(int width, int height, float weight, int gravity) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(getSize(width), getSize(height), weight);
        layoutParams.gravity = gravity;
        return layoutParams;
    }


    public static LinearLayout.LayoutParams createLinear(int width, int height, int gravity) {
        // Three int arguments select this overload over createLinear(int, int, float). So
        // createLinear(0, MATCH_PARENT, 1) sets gravity 1 and no weight; a weight must be passed
        // as a float, such as 1f.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(getSize(width), getSize(height));
        layoutParams.gravity = gravity;
        return layoutParams;
    }

    public static LinearLayout.LayoutParams createLinear(int width, int height, float weight) {
        // Weight only; gravity stays at its default.
        return new LinearLayout.LayoutParams(getSize(width), getSize(height), weight);
    }

    public static LinearLayout.LayoutParams createLinear(int width, int height) {
        return new LinearLayout.LayoutParams(getSize(width), getSize(height));
    }

    //endregion
}
