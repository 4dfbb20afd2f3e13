/*
 * Data binding for a radio tab bar with two buttons. Their labels come from two ObservableField
 * strings supplied by the listener fragment, the tab group background comes from the listener's
 * drawable, and which button is checked comes from the view model's ObservableBoolean. Dirty bits
 * are 0x1, 0x2 and 0x4 for the three observable fields, 0x8 for a new listener, 0x10 for a new
 * view model and 0x20 for invalidateAll. executeBindings clears the bits, recomputes only the
 * values whose masks match and writes them to the views.
 */
package org.welnovel.messenger.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import org.welnovel.ui.wallet.WalletKLineFragment;
import org.welnovel.ui.wallet.viewModel.CoinKLineViewModel;

public class WalletTabsBinding extends CoinKLineActionbarBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes;

	@Nullable
	private static final SparseIntArray sViewsWithIds;
	static {
		sIncludes = null;
		sViewsWithIds = null;
	}

	/**
	 * All bits set at first; the constructor's invalidateAll narrows this to 0x20.
	 */
	private long dirtyFlags = -1L;

	@NonNull
	private final FrameLayout container;

	@Override
	protected boolean onFieldChange(int index, Object localFieldObject, int fieldId) {
		// Slot numbers match the updateRegistration calls: 0 the cny label field, 1 the usdt label
		// field, 2 the needExchange flag.
		switch (index) {
		case 0:
			return onChangeCnyText((ObservableField<String>) localFieldObject, fieldId);
		case 1:
			return onChangeUsdtText((ObservableField<String>) localFieldObject, fieldId);
		case 2:
			return onChangeNeedExchange((ObservableBoolean) localFieldObject, fieldId);
		}
		return false;
	}

	private boolean onChangeCnyText(ObservableField<String> oldValue, int id) {
		// Only a whole-value change, field id 0, marks the bit; other ids return false and no
		// rebind is scheduled.
		if (id != 0) {
			return false;
		}
		synchronized (this) {
			this.dirtyFlags |= 0x1L;
		}
		return true;
	}

	private boolean onChangeUsdtText(ObservableField<String> oldValue, int id) {
		if (id != 0) {
			return false;
		}
		synchronized (this) {
			this.dirtyFlags |= 0x2L;
		}
		return true;
	}

	private boolean onChangeNeedExchange(ObservableBoolean oldValue, int id) {
		if (id != 0) {
			return false;
		}
		synchronized (this) {
			this.dirtyFlags |= 0x4L;
		}
		return true;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}
		// Get Listener
		WalletKLineFragment listener = this.mListener;
		// Get ViewModel
		CoinKLineViewModel viewModel = this.mViewModel;
		// Field Background 
		Drawable background = null;
		// 0x28 is 0x20 | 0x8, so the background is re-read only on full invalidation or a new
		// listener; with no listener it stays null and the background is cleared.
		if ((dirtyFlags & 0x28L) != 0 && listener != null) {
			// read Background 
			background = listener.getTabAreaDrawable();
		}
		// Field cnyText
		String cnyText = null;
		// 0x29 adds bit 0x1, so a change in the listener's coin-type field alone also refreshes
		// the cny label.
		if ((dirtyFlags & 0x29L) != 0) {

			ObservableField<String> viewModelOnCoinTypeLive = listener != null ? listener.getCoinTypeLive() : null;

			// Registers slot 0 on the field now in use, so its later changes come back through
			// onFieldChange.
			updateRegistration(0, viewModelOnCoinTypeLive);

			if (viewModelOnCoinTypeLive != null) {
				cnyText = viewModelOnCoinTypeLive.get();
			}
		}
		// Field usdtText
		String usdtText = null;
		// 0x2a is 0x20 | 0x8 | 0x2, covering the trade-type field in slot 1.
		if ((dirtyFlags & 0x2aL) != 0) {

			ObservableField<String> viewModelOnCoinTypeLive = listener != null ? listener.getTradeTypeLive() : null;

			updateRegistration(1, viewModelOnCoinTypeLive);

			if (viewModelOnCoinTypeLive != null) {
				usdtText = viewModelOnCoinTypeLive.get();
			}
		}
		// Field needExchange
		boolean needExchange = false;
		boolean notNeedExchange = false;
		// 0x34 is 0x20 | 0x10 | 0x4: full invalidation, a new view model, or a change in the
		// needExchange flag. For example, setViewModel sets 0x10, and 0x10 & 0x34 is nonzero.
		if ((dirtyFlags & 0x34L) != 0) {

			// read viewModel needExchange
			ObservableBoolean viewModelNeedExchange = viewModel != null ? viewModel.getNeedExchange() : null;

			updateRegistration(2, viewModelNeedExchange);

			if (viewModelNeedExchange != null) {
				// read needExchange.get() 
				needExchange = viewModelNeedExchange.get();
			}
			if ((dirtyFlags & 0x34L) != 0) {
				if (needExchange) {
					dirtyFlags |= 0x80L;
					dirtyFlags |= 0x200L;
				} else {
					dirtyFlags |= 0x40L;
					dirtyFlags |= 0x100L;
				}
			}
			// The two values are opposites, so exactly one button is set checked: true checks
			// cnyButton and false checks usdtButton, and with no view model usdtButton is checked.
			notNeedExchange = !needExchange;
		}
		if ((dirtyFlags & 0x34L) != 0) {
			CompoundButtonBindingAdapter.setChecked(this.cnyButton, needExchange);
			CompoundButtonBindingAdapter.setChecked(this.usdtButton, notNeedExchange);
		}
		if ((dirtyFlags & 0x29L) != 0) {

			TextViewBindingAdapter.setText(this.cnyButton, cnyText);
		}
		if ((dirtyFlags & 0x28L) != 0) {

			ViewBindingAdapter.setBackground(this.tabGroup, background);
		}
		if ((dirtyFlags & 0x2aL) != 0) {

			TextViewBindingAdapter.setText(this.usdtButton, usdtText);
		}
	}

	public WalletTabsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// mapBindings gathers four views: index 0 the FrameLayout root, 1 the RadioGroup, and 2
		// and 3 the two RadioButtons.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
	}
	private WalletTabsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// 3 is the number of observable slots, matching indexes 0 to 2 in onFieldChange.
		super(bindingComponent, root, 3
			, (RadioButton) bindings[2]
			, (RadioGroup) bindings[1]
			, (RadioButton) bindings[3]
			);
		this.cnyButton.setTag(null);
		this.container = (FrameLayout) bindings[0];
		this.container.setTag(null);
		this.tabGroup.setTag(null);
		this.usdtButton.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				this.dirtyFlags = 0x20L;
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
		// Id 1 goes to setListener and 12 to setViewModel; any other id returns false, so the
		// caller knows the variable was not applied.
		if (1 == variableId) {
			setListener((WalletKLineFragment) variable);
		}
		else if (12 == variableId) {
			setViewModel((CoinKLineViewModel) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setListener(@Nullable WalletKLineFragment Listener) {
		this.mListener = Listener;
		synchronized(this) {
			// Bit 0x8 is in masks 0x28, 0x29 and 0x2a, so a new listener refreshes the background
			// and both labels but not the checked state.
			this.dirtyFlags |= 0x8L;
		}
		notifyPropertyChanged(1);
		super.requestRebind();
	}
	@Override
	public void setViewModel(@Nullable CoinKLineViewModel ViewModel) {
		this.mViewModel = ViewModel;
		synchronized(this) {
			// Bit 0x10 is only in mask 0x34, so a new view model updates only the checked buttons.
			this.dirtyFlags |= 0x10L;
		}
		notifyPropertyChanged(12);
		super.requestRebind();
	}

}
