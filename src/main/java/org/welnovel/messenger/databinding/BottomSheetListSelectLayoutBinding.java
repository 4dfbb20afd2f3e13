/*
 * Declares the data-binding contract for bottom_sheet_list_select_layout. It exposes four views to
 * code: the close icon, the title, the title container and the selection RecyclerView. It also
 * holds two bindable variables, a Profile with styling values and the
 * BuyCoinPayTypeSelectBottomDialog itself. Subclasses implement setProfile and setSelf to store
 * each variable and schedule a rebind, and the getters return the last stored value. Every inflate
 * and bind overload funnels into the ViewDataBinding helpers with this layout's resource ID, using
 * the default binding component unless one is supplied.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import org.welnovel.messenger.R;
import org.welnovel.ui.wallet.view.BuyCoinPayTypeSelectBottomDialog;

public abstract class BottomSheetListSelectLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView close;

  @NonNull
  public final RecyclerView selectListView;

  @NonNull
  public final TextView title;

  @NonNull
  public final FrameLayout titleLayout;

  /**
   * Null until setProfile runs; in that state the implementing binding applies color 0 and null
   * drawables.
   */
  @Bindable
  protected BuyCoinPayTypeSelectBottomDialog.Profile mProfile;

  @Bindable
  protected BuyCoinPayTypeSelectBottomDialog mSelf;

  /**
   * _localFieldCount is the number of observable fields the concrete binding watches for changes.
   */
  protected BottomSheetListSelectLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView close, RecyclerView selectListView, TextView title,
      FrameLayout titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.selectListView = selectListView;
    this.title = title;
    this.titleLayout = titleLayout;
  }

  public abstract void setProfile(BuyCoinPayTypeSelectBottomDialog.Profile profile);

  public abstract void setSelf(BuyCoinPayTypeSelectBottomDialog self);

  public BuyCoinPayTypeSelectBottomDialog.Profile getProfile() {
    return mProfile;
  }

  public BuyCoinPayTypeSelectBottomDialog getSelf() {
    return mSelf;
  }

  @NonNull
  public static BottomSheetListSelectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component argument lets callers supply a DataBindingComponent other than the default one;
   * null is accepted.
   */
  @Deprecated
  @NonNull
  public static BottomSheetListSelectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BottomSheetListSelectLayoutBinding>inflateInternal(inflater, R.layout.bottom_sheet_list_select_layout, root, attachToRoot, component);
  }

  @NonNull
  public static BottomSheetListSelectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomSheetListSelectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BottomSheetListSelectLayoutBinding>inflateInternal(inflater, R.layout.bottom_sheet_list_select_layout, null, false, component);
  }

  public static BottomSheetListSelectLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomSheetListSelectLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout resource ID tells the helper which binding type to build for the view, and the
    // cast narrows the general result to this type.
    return (BottomSheetListSelectLayoutBinding)bind(component, view, R.layout.bottom_sheet_list_select_layout);
  }
}
