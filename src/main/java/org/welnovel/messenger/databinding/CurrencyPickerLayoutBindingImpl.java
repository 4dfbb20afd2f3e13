/*
 * Concrete binding for the currency picker. It maps the inflated tree's views into slots, watches
 * the view model's adapter ObservableField, and on each rebind copies the view model's title,
 * colors, backgrounds and adapter into the views. Its state is the bit mask mDirtyFlags, guarded
 * by synchronized(this): 0x1 marks an adapter change, 0x2 a new view model and 0x4 a full
 * invalidation. Setters and field callbacks set bits and request a rebind. executeBindings takes
 * and clears the mask, then updates only the views whose inputs those bits cover.
 */
package org.welnovel.messenger.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import org.welnovel.messenger.R;

public class CurrencyPickerLayoutBindingImpl extends CurrencyPickerLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Puts ivClose's id at slot 4 of the bindings array, which the constructor reads as the
        // close icon.
        sViewsWithIds.put(R.id.ivClose, 4);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout boundView0;
    @NonNull
    private final android.widget.RelativeLayout boundView2;
    // dirty flags of pending bindings
    private long mDirtyFlags = 0xffffffffffffffffL;

    public CurrencyPickerLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the size of the bindings array, slots 0 to 4, that mapBindings fills from the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CurrencyPickerLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves a single observable slot, slot 0, for the view model's
        // adapter field.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.boundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears tags left on the views by the layout once mapBindings has used them to fill the
        // slots.
        this.boundView0.setTag(null);
        this.boundView2 = (android.widget.RelativeLayout) bindings[2];
        this.boundView2.setTag(null);
        this.rv.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing: 0x4 alone is enough, because both masks in
                // executeBindings, 0x7 and 0x6, include it.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 18 is accepted. Any other id leaves the binding unchanged and returns
        // false, so the caller knows it was not applied.
        if (18 == variableId) {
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
            mDirtyFlags |= 0x2L;
        }
        // Notifies this binding's own property observers before scheduling the rebind.
        notifyPropertyChanged(18);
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
        // Only a change reported with field id 0 marks the adapter dirty. Any other field id
        // returns false and triggers no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and cleared under the lock, so a flag set during this pass
            // survives for the next rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitle = null;
        androidx.databinding.ObservableField<org.welnovel.ui.wallet.adapter.CurrencyPickerAdapter> viewModelAdapter = null;
        android.graphics.drawable.Drawable viewModelTitleBg = null;
        org.welnovel.ui.wallet.viewModel.CurrencyPickerViewModel viewModel = mViewModel;
        int viewModelLayoutBgColor = 0;
        org.welnovel.ui.wallet.adapter.CurrencyPickerAdapter viewModelAdapterGet = null;
        int viewModelTitleTextColor = 0;
        android.graphics.drawable.Drawable viewModelListBgDrawable = null;

        // 0x7 covers all three bits, so a new adapter value, a new view model or a full
        // invalidation all re-read the adapter.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read ViewModel.adapter
                    viewModelAdapter = viewModel.getAdapterField();
                }
                // Re-registering slot 0 on every pass moves the listener to the current view
                // model's adapter field, or drops it when that field is null.
                updateRegistration(0, viewModelAdapter);


                if (viewModelAdapter != null) {
                    // read ViewModel.adapter.get()
                    viewModelAdapterGet = viewModelAdapter.get();
                }
        }
        // 0x6 leaves out the adapter bit. After only an adapter change the mask is 0x1, and 0x1 &
        // 0x6 is 0, so title, colors and backgrounds stay as they are.
        if ((dirtyFlags & 0x6L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.title
                    viewModelTitle = viewModel.getTitle();
                    // read ViewModel.titleBg
                    viewModelTitleBg = viewModel.getTitleBackground();
                    // read ViewModel.layoutBgColor
                    viewModelLayoutBgColor = viewModel.getListBackgroundColor();
                    // read ViewModel.titleTextColor
                    viewModelTitleTextColor = viewModel.getTextColor();
                    // read ViewModel.listBgDrawable
                    viewModelListBgDrawable = viewModel.getListBackground();
                }
        }
        // With a null view model these views get null text and drawables and color 0, which is
        // fully transparent.
        if ((dirtyFlags & 0x6L) != 0) {

            org.welnovel.ui.components.BindingAdapterKt.setBgColor(this.boundView2, viewModelLayoutBgColor);
            org.welnovel.ui.components.BindingAdapterKt.setBgDrawable(this.rv, viewModelListBgDrawable);
            org.welnovel.ui.components.BindingAdapterKt.setBgDrawable(this.tvTitle, viewModelTitleBg);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, viewModelTitle);
            this.tvTitle.setTextColor(viewModelTitleTextColor);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // A null adapter, from a null view model or an empty field, detaches any adapter from
            // the list.
            this.rv.setAdapter(viewModelAdapterGet);
        }
    }

}
