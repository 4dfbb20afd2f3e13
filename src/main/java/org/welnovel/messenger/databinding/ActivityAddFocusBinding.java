/*
 * Declares the bindable variables of activity_add_focus, a profile and a view model, and the
 * inflate and bind entry points for that layout. The setters are abstract, so a subclass decides
 * how a new value marks the bindings dirty and schedules a rebind. The getters return the stored
 * fields as they stand. The inflate and bind overloads route to ViewDataBinding with this layout
 * id, using the default component unless one is passed to the deprecated forms.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.welnovel.messenger.R;
import org.welnovel.ui.wallet.AddFocusActivity;
import org.welnovel.ui.wallet.viewModel.AddFocusViewModel;

public abstract class ActivityAddFocusBinding extends ViewDataBinding {
    /**
     * Written by the subclass's setProfile; stays null until a profile is set.
     */
    @Bindable
    protected AddFocusActivity.AddFocusProfile mProfile;

    /**
     * Written by setViewModel; null means no view model is bound yet.
     */
    @Bindable
    protected AddFocusViewModel mViewModel;

    /**
     * No views are passed in, so subclasses reach their views through the root or through their
     * own fields.
     */
    protected ActivityAddFocusBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Accepts null, and the subclass then binds with default values in place of the profile's.
     */
    public abstract void setProfile(@Nullable AddFocusActivity.AddFocusProfile profile);

    public AddFocusActivity.AddFocusProfile getProfile() {
        return mProfile;
    }

    public abstract void setViewModel(@Nullable AddFocusViewModel viewModel);

    public AddFocusViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the default component; otherwise the same as the four-argument overload.
     */
    public static ActivityAddFocusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityAddFocusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The library chooses the concrete subclass from the layout id.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_add_focus, root, attachToRoot, component);
    }
    public static ActivityAddFocusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityAddFocusBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_add_focus, null, false, component);
    }
    /**
     * Binds an already inflated view instead of inflating a new one.
     */
    public static ActivityAddFocusBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityAddFocusBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast fails if the view's layout maps to a different binding class.
        return (ActivityAddFocusBinding)bind(component, view, R.layout.activity_add_focus);
    }
}
