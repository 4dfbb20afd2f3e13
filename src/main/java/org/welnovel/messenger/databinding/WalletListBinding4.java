/*
 * Data binding for an asset list that keeps the assetList RecyclerView's adapter in step with the
 * adapter held in the view model's ObservableField. Dirty bits record what changed: 0x1 when that
 * field reports a change, 0x4 when a view model is set and 0x8 on invalidateAll. executeBindings
 * takes and clears the bits, re-reads the field and sets the adapter. The profile variable is only
 * stored and never marks anything dirty.
 */
package org.welnovel.messenger.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import org.welnovel.ui.main.DigitalWalletView.WalletProfile;
import org.welnovel.ui.wallet.adapter.AssetsAdapter;
import org.welnovel.ui.wallet.viewModel.AssetsListViewModel;

public class WalletListBinding4 extends WalletAssetsListBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes;

	@Nullable
	private static final SparseIntArray sViewsWithIds;
	static {
		sIncludes = null;
		sViewsWithIds = null;
	}

	/**
	 * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x8 before
	 * any binding pass.
	 */
	private long dirtyFlags = -1L;

	@NonNull
	private final ConstraintLayout container;

	@Override
	protected boolean onFieldChange(int index, Object localFieldObject, int fieldId) {
		switch (index) {
		case 0:
			return onChangeListAdapter((ObservableField<AssetsAdapter>) localFieldObject, fieldId);
		}
		return false;
	}

	private boolean onChangeListAdapter(ObservableField<AssetsAdapter> oldValue, int id) {
		// Only a change reported with field id 0 counts; other ids return false, so no rebind
		// follows.
		if (id != 0) {
			return false;
		}
		synchronized (this) {
			this.dirtyFlags |= 0x1L;
		}
		return true;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			// Copying and clearing under the lock means a change arriving while this pass runs
			// sets fresh bits for another pass instead of being lost.
			this.dirtyFlags = 0L;
		}
		// Field ViewModel 
		AssetsListViewModel viewModel = this.mViewModel;
		// Field ViewModel ListAdapter
		AssetsAdapter viewModelListAdapter = null;

		// 0xd is 0x1 | 0x4 | 0x8, so a field change, a new view model or a full invalidation each
		// rereads the adapter; for example, after setViewModel the flags hold 0x4, and 0x4 & 0xd
		// is nonzero.
		if ((dirtyFlags & 0xdL) != 0) {

			// read ViewModel.getAdapter() 
			ObservableField<AssetsAdapter> viewModelGetAdapter = viewModel != null ? viewModel.getListAdapter() : null;

			// Points slot 0's listener at the view model's current field so its later changes
			// reach onFieldChange with index 0; a null field leaves the slot unregistered.
			updateRegistration(0, viewModelGetAdapter);

			if (viewModelGetAdapter != null) {
				// read ViewModel.getAdapter().get() 
				viewModelListAdapter = viewModelGetAdapter.get();
			}
		}
		if ((dirtyFlags & 0xdL) != 0) {

			// With no view model or an empty field the adapter is set to null, clearing the list.
			this.assetList.setAdapter(viewModelListAdapter);
		}
	}

	public WalletListBinding4(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// mapBindings collects two views: index 0 the ConstraintLayout root and index 1 the
		// RecyclerView.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
	}
	private WalletListBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// 1 is the number of observable slots, matching slot 0 used in executeBindings.
		super(bindingComponent, root, 1
			, (RecyclerView) bindings[1]
			);
		// Clears the binding tags that mapBindings read to locate these views.
		this.assetList.setTag(null);
		this.container = (ConstraintLayout) bindings[0];
		this.container.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				this.dirtyFlags = 0x8L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			return this.dirtyFlags != 0;
		}
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet = true;
		// 8 routes to setProfile and 12 to setViewModel. Any other id returns false.
		if (8 == variableId) {
			setProfile((WalletProfile) variable);
		}
		else if (12 == variableId) {
			setViewModel((AssetsListViewModel) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setProfile(@Nullable WalletProfile Adapter) {
		this.mProfile = Adapter;
	}
	@Override
	public void setViewModel(@Nullable AssetsListViewModel ViewModel) {
		this.mViewModel = ViewModel;
		synchronized(this) {
			this.dirtyFlags |= 0x4L;
		}
		// Tells property listeners on this binding that variable 12 changed, then schedules a
		// rebind.
		notifyPropertyChanged(12);
		super.requestRebind();
	}

}
