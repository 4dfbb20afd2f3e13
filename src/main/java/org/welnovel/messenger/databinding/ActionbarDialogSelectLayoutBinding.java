/*
 * Declares typed access to the views of actionbar_dialog_select_layout through the data binding
 * library. Every inflate and bind overload funnels into ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with this layout id, and the library creates the concrete subclass
 * registered for it. The non-deprecated overloads supply DataBindingUtil.getDefaultComponent();
 * the deprecated ones take a caller-chosen component.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.welnovel.messenger.R;

public abstract class ActionbarDialogSelectLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ImageView cancel;

    @NonNull
    public final TextView count;

    @NonNull
    public final ImageView delete;

    /**
     * Views arrive already resolved from the subclass, and the local field count sizes the
     * library's table of observed fields.
     */
    protected ActionbarDialogSelectLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView cancel, TextView count, ImageView delete) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancel = cancel;
        this.count = count;
        this.delete = delete;
    }

    /**
     * Supplies the default binding component and otherwise behaves like the four-argument
     * overload.
     */
    public static ActionbarDialogSelectLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActionbarDialogSelectLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The explicit type argument fixes the return type; the library picks the concrete class
        // by the layout id passed here.
        return ViewDataBinding.<ActionbarDialogSelectLayoutBinding>inflateInternal(inflater, R.layout.actionbar_dialog_select_layout, root, attachToRoot, component);
    }
    public static ActionbarDialogSelectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActionbarDialogSelectLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attach, so the caller must place the root in a view tree.
        return ViewDataBinding.<ActionbarDialogSelectLayoutBinding>inflateInternal(inflater, R.layout.actionbar_dialog_select_layout, null, false, component);
    }
    public static ActionbarDialogSelectLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActionbarDialogSelectLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast throws ClassCastException if the view was inflated from some other layout whose
        // binding is not this type.
        return (ActionbarDialogSelectLayoutBinding)bind(component, view, R.layout.actionbar_dialog_select_layout);
    }
}
