package org.welnovel.ui.ActionBar;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.welnovel.messenger.ApplicationLoader;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.R;
import org.welnovel.messenger.UserConfig;
import org.welnovel.ui.components.SnackView;

/**
 * A screen of the app. It lives in the fragment stack of an ActionBarLayout, which builds its
 * view through createView, shows it under its own ActionBar and calls the lifecycle methods
 * below as the screen is opened, covered, uncovered and closed.
 */
public class BaseFragment extends BaseFragmentExt {

    private static int lastClassGuid;

    protected View fragmentView;
    protected ActionBarLayout parentLayout;
    protected ActionBar actionBar;
    /** Screens read their arguments without a null check: one opened with none reads an empty Bundle. */
    protected Bundle arguments = new Bundle();
    protected int classGuid;
    protected Dialog visibleDialog;
    protected boolean swipeBackEnabled = true;
    protected boolean hasOwnBackground;
    protected boolean isFinished;
    protected boolean isPaused = true;
    /** The span a screen reports to the usage statistics (LogStatistic.functionServiceLog). */
    protected long logStartTime;
    protected long logEndTime;
    public SnackView snackView;

    public BaseFragment() {
        currentAccount = UserConfig.selectedAccount;
        classGuid = ++lastClassGuid;
    }

    public BaseFragment(Bundle args) {
        this();
        arguments = args;
    }

    public BaseFragment(int account, Bundle args) {
        this(args);
        currentAccount = account;
    }

    // ---------------------------------------------------------------- view

    /**
     * Builds the screen's view. Screens that write onCreateView are served by it.
     */
    public View createView(Context context) {
        return onCreateView(context);
    }

    /**
     * Builds the screen's view; by default the view that the screen has already set.
     */
    public View onCreateView(Context context) {
        return fragmentView;
    }

    public View getFragmentView() {
        return fragmentView;
    }

    public ActionBar getActionBar() {
        return actionBar;
    }

    /**
     * The bar every screen gets unless it makes its own: default colours, back arrow, no menu.
     */
    public ActionBar createActionBar(Context context) {
        ActionBar bar = new ActionBar(context);
        bar.setBackgroundColor(Theme.getColor(Theme.key_actionBarBackground));
        bar.setItemsColor(Theme.getColor(Theme.key_actionBarDefaultIcon), false);
        return bar;
    }

    /**
     * Detaches the view and the bar from their parents and leaves the layout, so the layout can
     * rebuild them: put into it again, the screen gets a new bar and builds its view when it shows.
     */
    public void clearViews() {
        if (fragmentView != null) {
            ViewGroup parent = (ViewGroup) fragmentView.getParent();
            if (parent != null) {
                parent.removeView(fragmentView);
            }
            fragmentView = null;
        }
        if (actionBar != null) {
            ViewGroup parent = (ViewGroup) actionBar.getParent();
            if (parent != null) {
                parent.removeView(actionBar);
            }
            actionBar = null;
        }
        parentLayout = null;
    }

    // ---------------------------------------------------------------- stack

    public ActionBarLayout getParentLayout() {
        return parentLayout;
    }

    public ActionBarLayout getFragmentContainer() {
        return parentLayout;
    }

    /**
     * Puts the screen into a layout; a screen moved to another layout drops its old views.
     */
    public void setParentLayout(ActionBarLayout layout) {
        if (parentLayout != layout) {
            parentLayout = layout;
            if (fragmentView != null) {
                ViewGroup parent = (ViewGroup) fragmentView.getParent();
                if (parent != null) {
                    parent.removeView(fragmentView);
                }
                if (parentLayout != null && parentLayout.getContext() != fragmentView.getContext()) {
                    fragmentView = null;
                }
            }
            if (actionBar != null) {
                ViewGroup parent = (ViewGroup) actionBar.getParent();
                if (parent != null) {
                    parent.removeView(actionBar);
                }
                if (parentLayout != null && parentLayout.getContext() != actionBar.getContext()) {
                    actionBar = null;
                }
            }
            if (parentLayout != null && actionBar == null) {
                actionBar = createActionBar(parentLayout.getContext());
            }
        }
    }

    public Activity getParentActivity() {
        return parentLayout != null ? parentLayout.getParentActivity() : null;
    }

    public boolean presentFragment(BaseFragment fragment) {
        return parentLayout != null && parentLayout.presentFragment(fragment);
    }

    public boolean presentFragment(BaseFragment fragment, boolean removeLast) {
        return parentLayout != null && parentLayout.presentFragment(fragment, removeLast);
    }

    public boolean presentFragment(BaseFragment fragment, boolean removeLast, boolean forceWithoutAnimation) {
        return parentLayout != null && parentLayout.presentFragment(fragment, removeLast, forceWithoutAnimation);
    }

    public boolean presentFragmentAnimated(BaseFragment fragment, boolean animated) {
        return parentLayout != null && parentLayout.presentFragmentAnimated(fragment, animated);
    }

    /**
     * Opens the screen in place of this one.
     */
    public boolean removeFragment(BaseFragment fragment, boolean removeLast) {
        return presentFragment(fragment, removeLast);
    }

    /**
     * Opens the screen on top of the stack.
     */
    public boolean isFragmentInStack(BaseFragment fragment) {
        return presentFragment(fragment);
    }

    /**
     * Keeps the first count screens of the stack and closes the rest.
     */
    public void removeFragmentsAbove(int count) {
        if (parentLayout != null) {
            while (parentLayout.fragmentsStack.size() > Math.max(count, 1)) {
                parentLayout.removeFragmentFromStack(parentLayout.fragmentsStack.get(parentLayout.fragmentsStack.size() - 1));
            }
        }
    }

    public void finishFragment() {
        finishFragment(true);
    }

    /**
     * Closes this screen: as the top one it goes back to the screen below, otherwise it is only
     * taken out of the stack.
     */
    public void finishFragment(boolean animated) {
        if (isFinished || parentLayout == null) {
            return;
        }
        if (parentLayout.getLastFragment() == this) {
            parentLayout.closeLastFragment(animated);
        } else {
            parentLayout.removeFragmentFromStack(this);
        }
    }

    public void removeSelfFromStack() {
        if (isFinished || parentLayout == null) {
            return;
        }
        parentLayout.removeFragmentFromStack(this);
    }

    public boolean isFinishing() {
        return isFinished;
    }

    // ---------------------------------------------------------------- arguments

    public Bundle getArguments() {
        return arguments;
    }

    public void setArguments(Bundle args) {
        arguments = args;
    }

    public int getClassGuid() {
        return classGuid;
    }

    /**
     * The application's context, which outlives the screen's activity.
     */
    public Context getAppContext() {
        return ApplicationLoader.applicationContext;
    }

    // ---------------------------------------------------------------- lifecycle

    /**
     * Called when the screen is put on the stack; false keeps it off.
     */
    public boolean onFragmentCreate() {
        isFinished = false;
        return readTokenArgument();
    }

    /**
     * Reads the screen's arguments as it is put on the stack; false keeps it off. By default the
     * arguments are taken as they are.
     */
    public boolean readTokenArgument() {
        return true;
    }

    /**
     * Called when the screen is closed; screens that write onDestroy are served by it.
     */
    public void onFragmentDestroy() {
        onDestroy();
    }

    /**
     * The closed screen's requests still running are cancelled and its bar stops taking input.
     */
    public void onDestroy() {
        isFinished = true;
        getConnectionsManager().cancelRequestsForGuid(classGuid);
        if (actionBar != null) {
            actionBar.setEnabled(false);
            actionBar.setActionBarEnabled(false);
        }
    }

    /**
     * Called once the closed screen has left the stack: it no longer belongs to the layout.
     */
    public void onFragmentRemoved() {
        setParentLayout(null);
    }

    /**
     * Called when the screen's view starts showing: as it opens, as the screen above it closes,
     * and when the activity starts again.
     */
    public void onStart() {
        // A screen that acts each time it comes into view does it here.
    }

    /**
     * Called when the screen shows again; screens that write onFragmentResume are served by it.
     */
    public void onResume() {
        onFragmentResume();
    }

    public void onFragmentResume() {
        isPaused = false;
    }

    /**
     * Called when the screen shows again after the screen above it closed: what it shows may
     * have changed meanwhile, so its view is laid out again.
     */
    public void onResumeRefresh() {
        if (fragmentView != null) {
            fragmentView.requestLayout();
        }
    }

    /**
     * Called when the screen is covered or the app goes to the background; screens that write
     * onFragmentPause are served by it.
     */
    public void onPause() {
        onFragmentPause();
    }

    public void onFragmentPause() {
        if (actionBar != null) {
            actionBar.onPause();
        }
        isPaused = true;
    }

    /**
     * False keeps the screen open on a back press.
     */
    public boolean onBackPressed() {
        return true;
    }

    public void onActivityResultFragment(int requestCode, int resultCode, Intent data) {
        // A screen that starts activities for a result reads it here.
    }

    /**
     * Starts an activity whose result comes back to onActivityResultFragment through the host activity.
     */
    public void startActivityForResult(Intent intent, int requestCode) {
        getParentActivity().startActivityForResult(intent, requestCode);
    }

    public void onRequestPermissionsResultFragment(int requestCode, String[] permissions, int[] grantResults) {
        // A screen that asks for permissions reads the answer here.
    }

    public void onConfigurationChanged(Configuration newConfig) {
        if (actionBar != null) {
            actionBar.updateLayout();
        }
    }

    /**
     * Called before the screen is shown or hidden.
     */
    protected void onTransitionAnimationStart(boolean isOpen, boolean backward) {
        if (isOpen) {
            onTransitionOpened();
        }
    }

    /**
     * Called as the screen starts to show: its bar is laid out for it.
     */
    public void onTransitionOpened() {
        if (actionBar != null) {
            actionBar.updateLayout();
        }
    }

    /**
     * Called once the screen is shown or hidden; screens that write onTransitionFinished are
     * served by it.
     */
    protected void onTransitionAnimationEnd(boolean isOpen, boolean backward) {
        onTransitionFinished(isOpen, backward);
    }

    public void onTransitionFinished(boolean isOpen, boolean backward) {
        if (isOpen) {
            onBecomeFullyVisible();
        }
    }

    protected void onBecomeFullyVisible() {
        // Called once the screen is fully shown.
    }

    public void saveSelfArgs(Bundle args) {
        // A screen that keeps state across a restart writes it here.
    }

    public void restoreSelfArgs(Bundle args) {
        // A screen that keeps state across a restart reads it here.
    }

    public ThemeDescription[] getThemeDescriptions() {
        return createActionBarThemeDescriptions();
    }

    /**
     * The colours of the screen's action bar: its background, icons, title and selector.
     */
    public ThemeDescription[] createActionBarThemeDescriptions() {
        return new ThemeDescription[]{
                new ThemeDescription(actionBar, ThemeDescription.FLAG_BACKGROUND, null, null, null, null, Theme.key_actionBarBackground),
                new ThemeDescription(actionBar, ThemeDescription.FLAG_AB_ICONS, null, null, null, null, Theme.key_actionBarDefaultIcon),
                new ThemeDescription(actionBar, ThemeDescription.FLAG_AB_TITLE, null, null, null, null, Theme.key_actionBarDefaultTitle),
                new ThemeDescription(actionBar, ThemeDescription.FLAG_AB_SELECTORCOLOR, null, null, null, null, "actionBarDefaultSelector"),
        };
    }

    // ---------------------------------------------------------------- search

    /**
     * Closes the screen's open search field; the stack calls it on a back press.
     */
    public void onCloseSearch() {
        if (actionBar != null) {
            actionBar.closeSearchField();
        }
    }

    // ---------------------------------------------------------------- dialogs

    public Dialog showDialog(Dialog dialog) {
        return showDialog(dialog, false, null);
    }

    public Dialog showDialog(Dialog dialog, DialogInterface.OnDismissListener onDismissListener) {
        return showDialog(dialog, false, onDismissListener);
    }

    /**
     * Shows the dialog as this screen's one visible dialog, closing the one before. Nothing is
     * shown while the screen is closed or has no activity.
     */
    public Dialog showDialog(Dialog dialog, boolean allowInTransition, DialogInterface.OnDismissListener onDismissListener) {
        return showDialog(dialog, allowInTransition, true, onDismissListener);
    }

    /**
     * As above; cancelOnTouchOutside false keeps the dialog open on a tap beside it.
     */
    public Dialog showDialog(Dialog dialog, boolean allowInTransition, boolean cancelOnTouchOutside,
                             DialogInterface.OnDismissListener onDismissListener) {
        if (dialog == null || parentLayout == null || isFinished || getParentActivity() == null) {
            return null;
        }
        dismissCurrentDialog();
        visibleDialog = dialog;
        visibleDialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        visibleDialog.setOnDismissListener(d -> {
            if (onDismissListener != null) {
                onDismissListener.onDismiss(d);
            }
            onDialogDismiss((Dialog) d);
            if (visibleDialog == d) {
                visibleDialog = null;
            }
        });
        visibleDialog.show();
        return visibleDialog;
    }

    public Dialog getVisibleDialog() {
        return visibleDialog;
    }

    public void dismissCurrentDialog() {
        if (visibleDialog != null) {
            Dialog dialog = visibleDialog;
            visibleDialog = null;
            dialog.dismiss();
        }
    }

    protected void onDialogDismiss(Dialog dialog) {
        // A screen that waits for its dialog to close reacts here.
    }

    private AlertDialog.Builder alertBuilder(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getParentActivity());
        builder.setTitle(title != null ? title : LocaleController.getString("AppName", R.string.AppName));
        builder.setMessage(message);
        return builder;
    }

    public Dialog showAlertDialog(String message) {
        return showAlertDialog(message, LocaleController.getString("OK", R.string.OK));
    }

    public Dialog showAlertDialog(String message, String button) {
        return showAlertDialog(message, button, (DialogInterface.OnClickListener) null);
    }

    public Dialog showAlertDialog(String message, DialogInterface.OnDismissListener onDismiss) {
        return showAlertDialog(message, LocaleController.getString("OK", R.string.OK), onDismiss);
    }

    public Dialog showAlertDialog(String message, String button, DialogInterface.OnDismissListener onDismiss) {
        if (getParentActivity() == null) {
            return null;
        }
        return showDialog(alertBuilder(null, message).setPositiveButton(button, null).create(), onDismiss);
    }

    public Dialog showAlertDialog(String message, String button, DialogInterface.OnClickListener listener) {
        if (getParentActivity() == null) {
            return null;
        }
        return showDialog(alertBuilder(null, message).setPositiveButton(button, listener).create());
    }

    public Dialog showAlertDialog(String title, String message, String button, DialogInterface.OnClickListener listener) {
        if (getParentActivity() == null) {
            return null;
        }
        return showDialog(alertBuilder(title, message).setPositiveButton(button, listener).create());
    }

    public Dialog showAlertDialog(String message, CharSequence positive, DialogInterface.OnClickListener positiveListener,
                                  CharSequence negative, DialogInterface.OnClickListener negativeListener) {
        if (getParentActivity() == null) {
            return null;
        }
        return showDialog(alertBuilder(null, message)
                .setPositiveButton(positive, positiveListener)
                .setNegativeButton(negative, negativeListener)
                .create());
    }

    public Dialog showAlertDialog(String title, String message, String positive, DialogInterface.OnClickListener positiveListener,
                                  String negative, DialogInterface.OnClickListener negativeListener) {
        if (getParentActivity() == null) {
            return null;
        }
        return showDialog(alertBuilder(title, message)
                .setPositiveButton(positive, positiveListener)
                .setNegativeButton(negative, negativeListener)
                .create());
    }

    /**
     * A question with the given answer and Cancel.
     */
    public Dialog showConfirmDialog(String message, String positive, DialogInterface.OnClickListener positiveListener) {
        return showAlertDialog(message, positive, positiveListener, LocaleController.getString("Cancel", R.string.Cancel), null);
    }

    public Dialog showConfirmDialog(String message, CharSequence positive, DialogInterface.OnClickListener positiveListener,
                                    CharSequence negative, DialogInterface.OnClickListener negativeListener) {
        return showAlertDialog(message, positive, positiveListener, negative, negativeListener);
    }

    public Dialog showAlert(String message) {
        return showAlertDialog(message);
    }

    public Dialog showAlert(String message, DialogInterface.OnDismissListener onDismiss) {
        return showAlertDialog(message, onDismiss);
    }

    public Dialog showAlert(String message, String button, DialogInterface.OnClickListener listener) {
        return showAlertDialog(message, button, listener);
    }

    public Dialog showMessage(String message) {
        return showAlertDialog(message);
    }
}
