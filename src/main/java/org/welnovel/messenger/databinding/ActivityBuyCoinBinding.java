/*
 * Binds the activity_buy_coin layout to typed references for its seven child views and to two
 * bindable variables, a profile and a view model. The static inflate overloads build a new view
 * tree through ViewDataBinding.inflateInternal, while bind attaches to a view that already exists.
 * Overloads that take no component pass DataBindingUtil.getDefaultComponent() to their deprecated
 * counterparts. The view fields are final and set once in the constructor, and the getters return
 * the protected bindable fields, which stay null until a setter assigns them.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import org.welnovel.messenger.R;
import org.welnovel.ui.wallet.BuyCoinActivity;
import org.welnovel.ui.wallet.viewModel.BuyCoinViewModel;

public abstract class ActivityBuyCoinBinding extends ViewDataBinding {
    @NonNull
    public final EditText amountInputView;
    @NonNull
    public final LinearLayout layoutError;
    @NonNull
    public final LinearLayout layoutMain;
    @NonNull
    public final EditText name;
    @NonNull
    public final TextView note;
    @NonNull
    public final TextView prompt;
    @NonNull
    public final RecyclerView tabHost;
    /**
     * Holds the profile passed to setProfile and is null until then; getProfile returns it
     * unchanged.
     */
    @Bindable
    protected BuyCoinActivity.BuyCoinActivityViewProfile mProfile;
    @Bindable
    protected BuyCoinViewModel mViewModel;

    protected ActivityBuyCoinBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     EditText amountInputView, LinearLayout layoutError, LinearLayout layoutMain,
                                     EditText name, TextView note, TextView prompt, RecyclerView tabHost) {
        // The superclass receives the binding component, root view and local field count before
        // the child view references are stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.amountInputView = amountInputView;
        this.layoutError = layoutError;
        this.layoutMain = layoutMain;
        this.name = name;
        this.note = note;
        this.prompt = prompt;
        this.tabHost = tabHost;
    }

    @NonNull
    public static ActivityBuyCoinBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup root,
                                                 boolean attachToRoot) {
        // Supplies the default component, so this overload inflates the same way as the
        // four-argument version.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityBuyCoinBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup root,
                                                 boolean attachToRoot,
                                                 @Nullable Object component) {
        // Inflates R.layout.activity_buy_coin under the given parent, adding it to that parent
        // only when attachToRoot is true.
        return (ActivityBuyCoinBinding) ViewDataBinding
                .<ActivityBuyCoinBinding>inflateInternal(inflater, R.layout.activity_buy_coin,
                        root, attachToRoot, component);
    }

    @NonNull
    public static ActivityBuyCoinBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityBuyCoinBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable Object component) {
        // Passes a null parent and false for attachToRoot, so the returned root view is not added
        // to any view group.
        return (ActivityBuyCoinBinding) ViewDataBinding
                .<ActivityBuyCoinBinding>inflateInternal(inflater,
                        R.layout.activity_buy_coin, null, false, component);
    }

    public static ActivityBuyCoinBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityBuyCoinBinding bind(@NonNull View view, @Nullable Object component) {
        // Resolves the binding for a view that is already inflated; the cast assumes that view
        // came from R.layout.activity_buy_coin.
        return (ActivityBuyCoinBinding) bind(component, view, R.layout.activity_buy_coin);
    }

    /**
     * Declared abstract, so the concrete subclass decides how a new profile is stored and
     * reflected in the views.
     */
    public abstract void setProfile(@Nullable BuyCoinActivity.BuyCoinActivityViewProfile profile);

    public abstract void setViewModel(@Nullable BuyCoinViewModel viewModel);

    @Nullable
    public BuyCoinActivity.BuyCoinActivityViewProfile getProfile() {
        return mProfile;
    }

    @Nullable
    public BuyCoinViewModel getViewModel() {
        return mViewModel;
    }
}
