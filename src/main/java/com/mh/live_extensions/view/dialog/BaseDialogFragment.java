/*
 * Shared base for the dialog fragments. On attach it caches the context, host activity and screen
 * size that subclasses use to size themselves, and once the view exists it hides the soft keyboard
 * when the dialog window is touched. It also reads typed values from the arguments bundle with
 * defaults, and notifies an optional dismiss listener when the dialog closes. Listener references
 * are cleared when the view and the fragment are destroyed.
 */
package com.mh.live_extensions.view.dialog;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ScreenUtils;
import com.mh.live_extensions.utils.KeyboardUtils;

/**
 * Dialog基类, 主要放一些通用的属性, 或者给Fragment伪能力的方法
 */

public abstract class BaseDialogFragment extends DialogFragment {
    public interface DismissListener {
        void onDismissed(BaseDialogFragment dialog);
    }

    /**
     * Set through setDismissListener and cleared in onDestroy; onDismiss calls it after the
     * framework's own handling.
     */
    private DismissListener dismissListener;
    /**
     * Filled by attachContext on attach, so they stay 0 until then; the subclasses treat 0 as not
     * yet known and fall back to wrap content.
     */
    protected int screenWidth;
    protected int screenHeight;

    protected Context context;
    protected Activity activity;


    /**
     * 设置边界触摸监听
     */
    private void bindOutsideTouch() {
        // Runs from onViewCreated; a fragment used without a dialog has nothing to bind.
        if (getDialog() == null) {
            return;
        }
        Window window = getDialog().getWindow();
        if (window != null) {
            window.getDecorView().setOnTouchListener((v, event) -> onDecorTouch(v, event));
        }
    }

    /**
     * 点击边缘隐藏键盘
     *
     * @return 返回布尔值，该事件之后是否还需要处理
     */
    private boolean onDecorTouch(View v, MotionEvent event) {
        // Only the press that starts a touch hides the keyboard, and only when a view in the
        // dialog holds focus in an attached window. Returning false leaves the event to the decor
        // view's normal handling.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getDialog().getCurrentFocus() != null && getDialog().getCurrentFocus().getWindowToken() != null) {
                KeyboardUtils.hideSoftInput(getDialog());
            }
        }
        return false;
    }

    public boolean getBooleanArg(String key) {
        return getBooleanArg(key, false);
    }


    public boolean getBooleanArg(String key, boolean defaultValue) {
        // Each getter returns the default when no arguments bundle was set, and the bundle's own
        // getter returns it when the key is missing.
        if (getArguments() == null) {
            return defaultValue;
        } else {
            return getArguments().getBoolean(key, defaultValue);
        }
    }


    public double getDoubleArg(String key) {
        return getDoubleArg(key, 0);
    }


    @Override
    public void dismiss() {
        // The keyboard is hidden before dismissing. Any exception from the framework's dismiss is
        // printed and not rethrown.
        KeyboardUtils.hideSoftInput(getDialog());
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public double getDoubleArg(String key, double defaultValue) {
        if (getArguments() == null) {
            return defaultValue;
        } else {
            return getArguments().getDouble(key, defaultValue);
        }
    }


    public float getFloatArg(String key) {
        return getFloatArg(key, 0);
    }


    public float getFloatArg(String key, float defaultValue) {
        if (getArguments() == null) {
            return defaultValue;
        } else {
            return getArguments().getFloat(key, defaultValue);
        }
    }


    public int getIntArg(String key) {
        return getIntArg(key, 0);
    }


    public int getIntArg(String key, int defaultValue) {
        if (getArguments() == null) {
            return defaultValue;
        } else {
            return getArguments().getInt(key, defaultValue);
        }
    }

    public String getStringArg(String key) {
        return getStringArg(key, "");
    }

    public String getStringArg(String key, String defaultValue) {
        if (getArguments() == null) {
            return defaultValue;
        } else {
            return getArguments().getString(key, defaultValue);
        }
    }


    /**
     * 准备好Dialog的Context, 屏幕宽高
     */
    public void attachContext(Context context) {
        this.context = context;
        // A fragment not yet attached to an activity takes the context itself as its activity, so
        // that context must be an Activity or the cast throws.
        if (getActivity() == null) {
            // dialog from other ui, is a project activity, but not host by fragment
            this.activity = ((Activity) context);
        } else {
            // dialog on fragment's window
            this.activity = getActivity();
        }
        // 屏幕宽高
        screenWidth = ScreenUtils.getScreenWidth();
        // Screen size is read again on each attach.
        screenHeight = ScreenUtils.getScreenHeight();
    }


    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cached fields are filled here, after the superclass has attached.
        attachContext(context);
    }

    /**
     * 摧毁DialogFragment引用, 防止内存泄漏
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        setDismissListener(null);
    }

    /**
     * 摧毁View引用, 防止内存泄漏
     */
    @Override
    public void onDestroyView() {
        // Show, cancel and dismiss listeners are cleared on the dialog before the superclass tears
        // the view down.
        if (getDialog() != null) {
            getDialog().setOnShowListener(null);
            getDialog().setOnCancelListener(null);
            getDialog().setOnDismissListener(null);
        }
        super.onDestroyView();
    }

    /**
     * 关闭时通知关闭监听
     */
    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        if (this.dismissListener != null) {
            this.dismissListener.onDismissed(this);
        }
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The keyboard-hiding touch listener is bound only once the view exists, since it needs
        // the dialog's window.
        bindOutsideTouch();
    }
}
