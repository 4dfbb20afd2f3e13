/*
 * Declares the data-binding holder for the backup_mnemonic_activity layout: the tvOkGoAhead
 * TextView and a bindable profile variable. Every inflate and bind overload ends in the library's
 * inflateInternal or bind, with the layout id and a binding component. When no component is given,
 * the default one from DataBindingUtil is used. A concrete subclass supplies setProfile and
 * decides how the profile reaches the views.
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
import org.welnovel.ui.logins.BackupMnemonicActivity;

public abstract class BackupMnemonicActivityBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvOkGoAhead;

  /**
   * Holds the profile last passed to setProfile. It stays null until a profile is set.
   */
  @Bindable
  protected BackupMnemonicActivity.BackupMnemonicProfile mProfile;

  protected BackupMnemonicActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvOkGoAhead) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvOkGoAhead = tvOkGoAhead;
  }

  /**
   * Implementations store the value and schedule a rebind, so the views change only on the next
   * binding pass.
   */
  public abstract void setProfile(@Nullable BackupMnemonicActivity.BackupMnemonicProfile Profile);

  @Nullable
  public BackupMnemonicActivity.BackupMnemonicProfile getProfile() {
    return mProfile;
  }

  @NonNull
  public static BackupMnemonicActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Non-deprecated overloads delegate here with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BackupMnemonicActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding created for it, typed by the
    // generic argument.
    return ViewDataBinding.<BackupMnemonicActivityBinding>inflateInternal(inflater, R.layout.backup_mnemonic_activity, root, attachToRoot, component);
  }

  @NonNull
  public static BackupMnemonicActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BackupMnemonicActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment.
    return ViewDataBinding.<BackupMnemonicActivityBinding>inflateInternal(inflater, R.layout.backup_mnemonic_activity, null, false, component);
  }

  @NonNull
  public static BackupMnemonicActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BackupMnemonicActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated. The cast assumes the view belongs to
    // backup_mnemonic_activity.
    return (BackupMnemonicActivityBinding)bind(component, view, R.layout.backup_mnemonic_activity);
  }
}
