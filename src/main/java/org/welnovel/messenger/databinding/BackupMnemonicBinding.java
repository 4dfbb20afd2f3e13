/*
 * Binds the backup_mnemonic_activity layout through the data binding library, exposing its
 * tvOkGoAhead TextView and a bindable handler object for the layout's expressions. The static
 * inflate and bind methods all end in ViewDataBinding calls that carry this layout's id. The class
 * is abstract, so each instance they return is a concrete subclass that implements setHandler.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.welnovel.messenger.R;
import org.welnovel.ui.logins.BackupMnemonicFragment.MnemonicResources;

public abstract class BackupMnemonicBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvOkGoAhead;

  /**
   * Nothing in this abstract class assigns it, so getHandler returns whatever the setHandler
   * implementation stores, or null before that.
   */
  @Bindable
  protected MnemonicResources handler;

  protected BackupMnemonicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvOkGoAhead) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvOkGoAhead = tvOkGoAhead;
  }

  public abstract void setHandler(@Nullable MnemonicResources handler);

  @Nullable
  public MnemonicResources getHandler() {
    return handler;
  }

  @NonNull
  public static BackupMnemonicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the component last registered with DataBindingUtil, which is null when none was
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BackupMnemonicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static BackupMnemonicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BackupMnemonicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is what ties this binding type to backup_mnemonic_activity; a null root with
    // attachToRoot false leaves the inflated tree detached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.backup_mnemonic_activity, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static BackupMnemonicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and false attach give a detached hierarchy whose root gets no layout params from a
    // container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.backup_mnemonic_activity, null, false, component);
  }

  @Deprecated
  public static BackupMnemonicBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view against the same layout id; the cast narrows the base binding
    // type the lookup returns.
    return (BackupMnemonicBinding)bind(component, view, R.layout.backup_mnemonic_activity);
  }
}
