/*
 * Base for dialogs centered on screen, built like the bottom dialog: the subclass layout is
 * inflated once and reused, and each start sizes the window from ratios of the screen size. Width
 * defaults to three quarters of the screen width, and height wraps content unless a subclass
 * returns a positive height ratio.
 */
package com.mh.live_extensions.view.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.mh.live_extensions.R;

public abstract class CenterDialogFragment extends BaseDialogFragment {
    private static final float DEFAULT_DIM_AMOUNT = 0.7f;

    protected Dialog dialog;
    protected Window window;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.fq_CenterDialog);
    }

    public View contentView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // getDialog must be non-null here, so this fragment has to be shown as a dialog; the
        // window feature is requested before any content is set.
        dialog = getDialog();
        window = dialog.getWindow();
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        // A kept contentView is detached and returned again; initViews and onViewInflated run only
        // on the first inflation.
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
        // The window is sized and configured before super.onStart shows the dialog.
        if (dialog != null) {
            if (window != null) {
                int width = WindowManager.LayoutParams.WRAP_CONTENT;
                // Once the screen width is known the width is always ratio-based: the default 0.75
                // on a 1080 px screen gives 810 px, and a ratio of 0 would give a zero width
                // rather than wrap content.
                if (screenWidth > 0) {
                    width = (int) (screenWidth * getWidthRatio());
                }
                // Height follows a ratio only when that ratio is positive; with the default 0 it
                // wraps content, as it does before the screen height is known.
                if (getHeightRatio() > 0) {
                    int height = WindowManager.LayoutParams.WRAP_CONTENT;
                    if (screenHeight > 0) {
                        height = (int) (screenHeight * getHeightRatio());
                    }
                    window.setLayout(width, height);
                } else {
                    window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                window.setDimAmount(getDimAmount());
            }
            dialog.setCancelable(isDialogCancelable());
            dialog.setCanceledOnTouchOutside(isDialogCancelable());
        }
        super.onStart();
    }


    public double getWidthRatio() {
        return 0.75f;
    }


    public double getHeightRatio() {
        return 0f;
    }

    public boolean isDialogCancelable() {
        return true;
    }


    public float getDimAmount() {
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
            // swallowed and the dialog is not shown.
            manager.beginTransaction().remove(this).commit();
            super.show(manager, tag);
        } catch (IllegalStateException e) {
            // do nothing
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public String getDialogTag() {
        // Each subclass gets a single tag, its simple class name.
        return getClass().getSimpleName();
    }


    public void showDialog(FragmentManager fragmentManager) {
        show(fragmentManager, getDialogTag());
    }
}
