package org.welnovel.ui.components;

import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;

/**
 * One step of the login screen. The screen shows one step at a time: it hands the step its
 * arguments through setParams, calls onShow when the step appears, passes it the back key and the
 * Next action, and takes the bar's title and back arrow from getHeaderName and needBackButton.
 * A step lays its content out from top to bottom; a layout bound onto the step has the step as
 * its root.
 */
public class SlideView extends LinearLayout {

    private Runnable backAction;

    public SlideView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    /**
     * Takes the step's arguments; restore is true when the screen shows the step again with the
     * arguments it had.
     */
    public void setParams(Bundle params, boolean restore) {
        // A step that reads arguments takes them here.
    }

    /**
     * Called each time the screen shows this step.
     */
    public void onShow() {
        // A step that refreshes itself when shown does it here.
    }

    /**
     * Called on the back key while this step shows. True keeps the screen on this step, false
     * lets the screen go back to the step before.
     */
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Called when the user confirms the step (the screen's Next action).
     */
    public void onNextPressed() {
        // A step that submits on Next does it here.
    }

    /**
     * The bar's title while this step shows; empty for a step that shows its own title.
     */
    public String getHeaderName() {
        return "";
    }

    public boolean needBackButton() {
        return false;
    }

    /**
     * Set by the screen: what going back from this step does.
     */
    public void setBackAction(Runnable action) {
        backAction = action;
    }

    /**
     * Goes back from this step as the back key would.
     */
    public void performBack() {
        if (backAction != null) {
            backAction.run();
        }
    }
}
