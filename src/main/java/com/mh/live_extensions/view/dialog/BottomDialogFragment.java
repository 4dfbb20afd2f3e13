/*
 * Base for dialogs pinned to the bottom of the screen. It inflates the subclass's layout once,
 * reuses that view when the dialog view is rebuilt, and on each start sizes the window to full
 * width with a height from a ratio of the screen height. Subclasses supply the layout and bind its
 * views; hooks set the ratio, the dim amount and whether the dialog can be cancelled.
 */
package com.mh.live_extensions.view.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.mh.live_extensions.R;

public abstract class BottomDialogFragment extends BaseDialogFragment {

    private static final float DEFAULT_DIM_AMOUNT = 0.7f;

    protected Dialog dialog;
    protected Window window;
    protected double widthRatio = 0.85;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is created, so it is called in onCreate.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.fq_BottomDialog);
    }



    public View contentView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Caches the dialog and window for onStart; getDialog must be non-null here, so this
        // fragment has to be shown as a dialog.
        dialog = getDialog();
        window = dialog.getWindow();
        if (window != null) {
            // requestFeature must come before content is added to the window, so it runs here
            // rather than in onStart; the transparent background leaves the layout to draw its
            // own.
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        // A kept contentView is detached from its old parent so it can be returned again;
        // initViews and onViewInflated run only the first time, on inflation.
        if (contentView != null) {
            ViewGroup parent = (ViewGroup) contentView.getParent();
            if (parent != null) {
                parent.removeView(contentView);
            }
        } else {
            contentView = inflater.inflate(getLayoutId(), container, false);
            initViews(contentView);
            onViewInflated(contentView);
        }
        return contentView;
    }


    @Override
    public void onStart() {
        super.onStart();
        if (dialog == null) {
            return;
        }
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // getWidthRatio sets the height here. With the default 0, or before the screen height is
        // known, the window wraps its content; a ratio of 0.5 on a 2000 px screen gives 1000 px.
        if (getWidthRatio() > 0 && this.screenHeight > 0) {
            height = (int) (screenHeight * getWidthRatio());
        }
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height);
            window.setDimAmount(getDimAmount());
            window.setGravity(Gravity.BOTTOM);
        }
        // One flag controls both back-key cancelling and cancelling by a touch outside.
        dialog.setCancelable(isDialogCancelable());
        dialog.setCanceledOnTouchOutside(isDialogCancelable());
    }


    protected double getWidthRatio() {
        return 0;
    }


    protected boolean isDialogCancelable() {
        return true;
    }


    protected float getDimAmount() {
        return DEFAULT_DIM_AMOUNT;
    }


    @LayoutRes
    protected abstract int getLayoutId();


    protected abstract void initViews(View contentView);


    protected void onViewInflated(View contentView) {
        // empty
    }


    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // Removes any earlier commit of this fragment before showing it again. An
            // IllegalStateException, which commit throws once the host's state is saved, is
            // swallowed and the dialog is not shown; other exceptions are printed.
            manager.beginTransaction().remove(this).commit();
            super.show(manager, tag);
        } catch (IllegalStateException e) {
            // do nothing
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    protected String getDialogTag() {
        // Each subclass gets a single tag, its simple class name.
        return getClass().getSimpleName();
    }


    public void showDialog(FragmentManager fragmentManager) {
        show(fragmentManager, getDialogTag());
    }

}
