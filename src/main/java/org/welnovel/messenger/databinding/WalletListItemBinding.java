/*
 * Binds a currency picker panel: a title text, a list container color, the list's background and
 * its adapter, all taken from one CurrencyPickerViewModel. The view model's plain getters (title,
 * colors, backgrounds) are read only when the view model itself is set or everything is
 * invalidated. The adapter lives in an ObservableField that is watched, so replacing it rebinds
 * just the RecyclerView. Setters and the observer set bits in mDirtyFlags; executeBindings takes
 * and clears them under the lock and applies only the affected views.
 */
package org.welnovel.messenger.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import org.welnovel.messenger.R;
import org.welnovel.ui.components.BindingAdapters;

public class WalletListItemBinding extends CurrencyPickerLayoutBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static  {
    sIncludes = null;
    // Only ivClose needs an id lookup; it takes slot 4 of the bindings array, which the private
    // constructor passes to the superclass as its ImageView.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivClose, 4);
  }

  // views
  @NonNull
  private final RelativeLayout container;

  @NonNull
  private final RelativeLayout contentLayout;

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    android.graphics.drawable.Drawable viewModelListBackground = null;
    int viewModelTextColor = 0;
    java.lang.String viewModelTitle = null;
    org.welnovel.ui.wallet.adapter.CurrencyPickerAdapter viewModelAdapterGet = null;
    int viewModelListColor = 0;
    androidx.databinding.ObservableField<org.welnovel.ui.wallet.adapter.CurrencyPickerAdapter> viewModelAdapter = null;
    android.graphics.drawable.Drawable viewModelTitleBackground = null;
    org.welnovel.ui.wallet.viewModel.CurrencyPickerViewModel viewModel = mViewModel;

    // 0x7 covers the adapter field, the view model and a full invalidate; the adapter field is
    // registered again on each pass, so the observer follows the current view model's field.
    if ((dirtyFlags & 0x7L) != 0) {

        if (viewModel != null) {
          // read viewModel.adapter
          viewModelAdapter = viewModel.getAdapterField();
        }
        updateRegistration(0, viewModelAdapter);

        if (viewModelAdapter != null) {
          // read viewModel.adapter.get()
          viewModelAdapterGet = viewModelAdapter.get();
        }

        // Example: an adapter change sets only 0x1, and 0x1 & 0x6 is zero, so the title, colors
        // and backgrounds are not read again and only setAdapter runs.
        if ((dirtyFlags & 0x6L) != 0) {

            // With a null view model these stay null or 0, and the views are reset to those
            // values.
            if (viewModel != null) {
              // read viewModel.title
              viewModelTitle = viewModel.getTitle();
              // read viewModel.titleBackground
              viewModelTitleBackground = viewModel.getTitleBackground();
              // read viewModel.listColor
              viewModelListColor = viewModel.getListBackgroundColor();
              // read viewModel.textColor
              viewModelTextColor = viewModel.getTextColor();
              // read viewModel.listBackground
              viewModelListBackground = viewModel.getListBackground();
            }
        }
    }
    // batch finished
    if ((dirtyFlags & 0x6L) != 0) {
      BindingAdapters.setBackgroundColor(this.contentLayout, viewModelListColor);
      BindingAdapters.setBackground(this.rv, viewModelListBackground);
      BindingAdapters.setBackground(this.tvTitle, viewModelTitleBackground);
      this.tvTitle.setTextColor(viewModelTextColor);
      TextViewBindingAdapter.setText(this.tvTitle, viewModelTitle);
    }
    if ((dirtyFlags & 0x7L) != 0) {
      // A null view model or an empty adapter field passes null, which detaches any previous
      // adapter from the list.
      this.rv.setAdapter(viewModelAdapterGet);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;

  public WalletListItemBinding(@Nullable  DataBindingComponent bindingComponent, @NonNull  View root) {
    // Five slots: the views at 0 to 3 plus ivClose at 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private WalletListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One observable slot, for the adapter field; the close icon, the list and the title are held
    // by the superclass.
    super(bindingComponent, root, 1
        , (android.widget.ImageView) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (android.widget.TextView) bindings[1]
        );
    this.container = (android.widget.RelativeLayout) bindings[0];
    this.container.setTag(null);
    this.contentLayout = (android.widget.RelativeLayout) bindings[2];
    this.contentLayout.setTag(null);
    this.rv.setTag(null);
    this.tvTitle.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 is included in both masks of executeBindings, so a full invalidate refreshes every
        // view.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable  Object variable) {
    boolean variableSet = true;
      // Only id 12 is accepted; any other variable id returns false.
      if (12 == variableId) {
        setViewModel((org.welnovel.ui.wallet.viewModel.CurrencyPickerViewModel) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable org.welnovel.ui.wallet.viewModel.CurrencyPickerViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Setting the view model is the only path that reads the plain getters again, so changing
      // the title inside a view model that is already set leaves the views unchanged until it is
      // set again or invalidated.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(12);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelAdapter((androidx.databinding.ObservableField<org.welnovel.ui.wallet.adapter.CurrencyPickerAdapter>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelAdapter(androidx.databinding.ObservableField<org.welnovel.ui.wallet.adapter.CurrencyPickerAdapter> ViewModelAdapter, int fieldId) {
    // Only a change reported with fieldId 0 marks the adapter dirty.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  /* flag mapping
      flag 0 (0x1L): viewModel.adapter
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): null
    flag mapping end*/
}
