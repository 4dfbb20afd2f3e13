/*
 * Binds the withdraw screen's layout to a WithdrawProfile and a WithdrawViewModel. It caches the
 * views found in the inflated layout, listens to thirteen view-model observables and turns their
 * values into text, hints, visibility, enabled state and backgrounds. setProfile, setViewModel and
 * onFieldChange only set bits in the shared mDirtyFlags word under the instance lock and ask for a
 * rebind. executeBindings later takes and clears that word, re-reads only the sources whose bits
 * are set, and writes only the affected views. Clicks go back through ten numbered callbacks to
 * view-model actions, and edits in four text views are written back into matching observable
 * fields.
 */
package org.welnovel.messenger.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.blankj.utilcode.R;

import org.welnovel.messenger.LocaleController;

/**
 * Implements the Listener of the callback package's OnClickListener, so each of those listeners
 * can route a click back here with its numeric source id. mProfile and mViewModel are inherited
 * fields; executeBindings and the click and edit handlers read them directly.
 */
public class ActivityWithdrawBindingImpl extends ActivityWithdrawBinding implements org.welnovel.messenger.generated.callback.OnClickListener.Listener {

	/**
	 * No layouts are pulled in through include tags, so mapBindings gets null here and no nested
	 * bindings are created.
	 */
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	/**
	 * Maps view resource ids to slots in the bindings array for views that carry an id but no
	 * binding expression. mapBindings places those views at the listed indices so the constructor
	 * can hand them to the superclass.
	 */
	private static final android.util.SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new android.util.SparseIntArray();
		// Slots 37 to 40 come after the expression-bound views at 0 to 36. The count of 41 passed
		// to mapBindings must stay one past the highest index used, or the constructor's array
		// reads go out of bounds.
		sViewsWithIds.put(R.id.container, 37);
		sViewsWithIds.put(org.welnovel.messenger.R.id.ivCoinIcon, 38);
		sViewsWithIds.put(org.welnovel.messenger.R.id.chainSwitchContainer, 39);
		sViewsWithIds.put(org.welnovel.messenger.R.id.tvLabelMemo, 40);
	}

	// dirty flag
	private long mDirtyFlags = -1L;

	/**
	 * These views are not exposed as named fields on the superclass, so they are held here by
	 * bindings index. Index 0 is the root FrameLayout, 17 a Group toggled by showMemo, 2 and 3 the
	 * coin icon and symbol, 35 the confirm button and 36 the error text.
	 */
	private final android.widget.FrameLayout mboundView0;
	private final androidx.constraintlayout.widget.Group mboundView17;
	private final org.welnovel.ui.components.BackupImageView mboundView2;
	private final android.widget.TextView mboundView3;
	private final android.widget.Button mboundView35;
	private final android.widget.TextView mboundView36;
	/**
	 * Each listener wraps this instance with a fixed source id and forwards clicks to
	 * _internalCallbackOnClick. The digits in a field's name differ from its id: mCallback55
	 * carries id 6 and mCallback50 carries id 1. They are attached to views only in the
	 * full-refresh block of executeBindings.
	 */
	private final android.view.View.OnClickListener mCallback55;
	private final android.view.View.OnClickListener mCallback56;
	private final android.view.View.OnClickListener mCallback52;
	private final android.view.View.OnClickListener mCallback54;
	private final android.view.View.OnClickListener mCallback53;
	private final android.view.View.OnClickListener mCallback59;
	private final android.view.View.OnClickListener mCallback50;
	private final android.view.View.OnClickListener mCallback51;
	private final android.view.View.OnClickListener mCallback57;
	private final android.view.View.OnClickListener mCallback58;

	public ActivityWithdrawBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
		// Finds the 41 bindable views under root in one pass and hands the array to the private
		// constructor, which casts each slot to its view type.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds));
	}

	private ActivityWithdrawBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The 13 is the number of observable slots this binding can register, matching local field
		// ids 0 to 12 in onFieldChange and updateRegistration. The array entries that follow go in
		// the order the superclass constructor expects, so any layout change must keep indices and
		// casts aligned.
		super(bindingComponent, root, 13
				, (android.widget.EditText) bindings[8]
				, (android.view.View) bindings[7]
				, (android.view.View) bindings[22]
				, (android.widget.EditText) bindings[20]
				, (android.view.View) bindings[19]
				, (android.widget.TextView) bindings[21]
				, ((androidx.appcompat.widget.AppCompatImageView) bindings[9])
				, ((androidx.appcompat.widget.AppCompatImageView) bindings[15])
				, ((android.widget.TextView) bindings[10])
				, ((android.widget.TextView) bindings[16])
				, ((androidx.appcompat.widget.AppCompatImageView) bindings[11])
				, (android.widget.HorizontalScrollView) bindings[5]
				, (android.widget.LinearLayout) bindings[39]
				, (androidx.core.widget.NestedScrollView) bindings[37]
				, (android.widget.FrameLayout) bindings[38]
				, ((androidx.appcompat.widget.AppCompatImageView) bindings[12])
				, ((androidx.appcompat.widget.AppCompatImageView) bindings[29])
				, (android.widget.EditText) bindings[14]
				, (android.view.View) bindings[13]
				, (android.view.View) bindings[1]
				, (android.widget.TextView) bindings[6]
				, (android.view.View) bindings[27]
				, (android.view.View) bindings[26]
				, (android.widget.TextView) bindings[33]
				, (android.widget.TextView) bindings[34]
				, (android.widget.TextView) bindings[24]
				, (android.widget.TextView) bindings[4]
				, (android.widget.TextView) bindings[18]
				, (android.widget.TextView) bindings[32]
				, (android.widget.TextView) bindings[40]
				, (android.widget.TextView) bindings[28]
				, (android.widget.TextView) bindings[30]
				, (android.widget.TextView) bindings[31]
				, (android.widget.TextView) bindings[25]
				, (android.widget.TextView) bindings[23]
		);
		// The layout put tags on bound views so mapBindings could locate them; once a view is
		// captured its tag is cleared.
		this.addressInput.setTag(null);
		this.addressLayout.setTag(null);
		this.amountDivider.setTag(null);
		this.amountInput.setTag(null);
		this.amountLayout.setTag(null);
		this.btnAllBalance.setTag(null);
		this.btnClearAddress.setTag(null);
		this.btnClearMemo.setTag(null);
		this.btnPast.setTag(null);
		this.btnPastMemo.setTag(null);
		this.btnScan.setTag(null);
		this.chainContainer.setTag(null);
		this.ivMemoInfo.setTag(null);
		this.ivServiceFeeInfo.setTag(null);
		// The root of the layout. setRootTag below records this binding on the root view so it can
		// be looked up from that view again.
		this.mboundView0 = ((android.widget.FrameLayout) bindings[0]);
		this.mboundView0.setTag(null);
		this.mboundView17 = ((androidx.constraintlayout.widget.Group) bindings[17]);
		this.mboundView17.setTag(null);
		this.mboundView2 = ((org.welnovel.ui.components.BackupImageView) bindings[2]);
		this.mboundView2.setTag(null);
		this.mboundView3 = ((android.widget.TextView) bindings[3]);
		this.mboundView3.setTag(null);
		this.mboundView35 = ((android.widget.Button) bindings[35]);
		this.mboundView35.setTag(null);
		this.mboundView36 = ((android.widget.TextView) bindings[36]);
		this.mboundView36.setTag(null);
		this.memoInput.setTag(null);
		this.memoLayout.setTag(null);
		this.selectLayout.setTag(null);
		this.tbLabelAddr.setTag(null);
		this.tipsDivider.setTag(null);
		this.tipsLayout.setTag(null);
		this.tvArrival.setTag(null);
		this.tvArrivalUnit.setTag(null);
		this.tvBalence.setTag(null);
		this.tvChainLabel.setTag(null);
		this.tvLabelAmount.setTag(null);
		this.tvLabelArrival.setTag(null);
		this.tvLabelServiceFee.setTag(null);
		this.tvServiceFee.setTag(null);
		this.tvServiceFeeUnit.setTag(null);
		this.tvUnit.setTag(null);
		this.tvlabelUseable.setTag(null);
		setRootTag(root);
		// listeners
		mCallback55 = new org.welnovel.messenger.generated.callback.OnClickListener(this, 6);
		// Source ids, listed by the view each listener is attached to in executeBindings: 1
		// selectLayout, 2 btnClearAddress, 3 btnPast, 4 btnScan, 5 ivMemoInfo, 6 btnClearMemo, 7
		// btnPastMemo, 8 btnAllBalance, 9 ivServiceFeeInfo, 10 the confirm button.
		mCallback56 = new org.welnovel.messenger.generated.callback.OnClickListener(this, 7);
		mCallback52 = new org.welnovel.messenger.generated.callback.OnClickListener(this, 3);
		mCallback54 = new org.welnovel.messenger.generated.callback.OnClickListener(this, 5);
		mCallback53 = new org.welnovel.messenger.generated.callback.OnClickListener(this, 4);
		mCallback59 = new org.welnovel.messenger.generated.callback.OnClickListener(this, 10);
		mCallback50 = new org.welnovel.messenger.generated.callback.OnClickListener(this, 1);
		mCallback51 = new org.welnovel.messenger.generated.callback.OnClickListener(this, 2);
		mCallback57 = new org.welnovel.messenger.generated.callback.OnClickListener(this, 8);
		mCallback58 = new org.welnovel.messenger.generated.callback.OnClickListener(this, 9);
		// Marks everything for the first bind and schedules it. The inverse-binding listener
		// fields already exist by now, because instance initializers run right after the
		// superclass constructor returns and before this body.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Assigns the full-refresh bit 0x8000 rather than ORing it in. Every mask tested in
			// executeBindings includes that bit, so the next pass does all of the following:
			// re-reads the profile, re-reads and re-registers every view-model observable, and
			// reapplies static text, colours and listeners.
			mDirtyFlags = 0x8000L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		// True whenever any dirty bit is set, which lasts from a change until executeBindings
		// swaps the word back to zero.
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		// Accepts a variable by numeric id: 13 is the profile and 18 the view model, the same ids
		// the setters pass to notifyPropertyChanged. Any other id returns false and leaves the
		// binding unchanged. A value of the wrong type for a known id fails the cast with a
		// ClassCastException.
		boolean variableSet = true;
		if (13 == variableId) {
			setProfile((org.welnovel.ui.wallet.WithdrawActivity.WithdrawProfile) variable);
		} else if (18 == variableId) {
			setViewModel((org.welnovel.ui.wallet.viewModel.WithdrawViewModel) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setProfile(org.welnovel.ui.wallet.WithdrawActivity.WithdrawProfile Profile) {
		// Stores the profile and sets bit 0x2000. executeBindings reads the profile getters only
		// under mask 0xa000, so a new profile refreshes backgrounds and info icons without
		// touching view-model values.
		this.mProfile = Profile;
		synchronized (this) {
			mDirtyFlags |= 0x2000L;
		}
		notifyPropertyChanged(13);
		// Only schedules a rebind; the views change when executeBindings runs, not before this
		// method returns.
		super.requestRebind();
	}

	@Override
	public void setViewModel(org.welnovel.ui.wallet.viewModel.WithdrawViewModel ViewModel) {
		// Stores the view model and sets bit 0x4000, which lies in every view-model mask, so the
		// next pass fetches each observable from the new instance and updateRegistration moves the
		// listeners off the old ones. A null view model leaves every derived value at its default:
		// empty texts, hidden clear buttons, memo group, chain views and error, and a disabled
		// confirm button.
		this.mViewModel = ViewModel;
		synchronized (this) {
			mDirtyFlags |= 0x4000L;
		}
		notifyPropertyChanged(18);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Routes a change from a registered observable to its handler by the local field id given
		// to updateRegistration in executeBindings: 0 confirmEnable, 1 amountOnArrival, 2
		// currentSelectedBalance, 3 address, 4 fee, 5 showError, 6 currentCoin, 7
		// currentChainTypeObservable, 8 errorText, 9 showMemo, 10 amount, 11 memo, 12
		// showChainType. Returning true makes the base class schedule a rebind; an unknown id
		// returns false.
		switch (localFieldId) {
			case 0:
				return onChangeViewModelConfirmEnable((androidx.databinding.ObservableBoolean) object, fieldId);
			case 1:
				return onChangeViewModelAmountOnArrival((androidx.databinding.ObservableField<String>) object, fieldId);
			case 2:
				return onChangeViewModelCurrentSelectedBalance((androidx.databinding.ObservableField<String>) object, fieldId);
			case 3:
				return onChangeViewModelAddress((androidx.databinding.ObservableField<String>) object, fieldId);
			case 4:
				return onChangeViewModelFee((androidx.databinding.ObservableField<String>) object, fieldId);
			case 5:
				return onChangeViewModelShowError((androidx.databinding.ObservableBoolean) object, fieldId);
			case 6:
				return onChangeViewModelCurrentCoin((androidx.databinding.ObservableField<org.welnovel.ui.wallet.model.WalletMainInfo.CoinConf>) object, fieldId);
			case 7:
				return onChangeViewModelCurrentChainTypeObservable((androidx.databinding.ObservableField<org.welnovel.ui.wallet.model.WalletMainInfo.CoinConf.Chain>) object, fieldId);
			case 8:
				return onChangeViewModelErrorText((androidx.databinding.ObservableField<String>) object, fieldId);
			case 9:
				return onChangeViewModelShowMemo((androidx.databinding.ObservableBoolean) object, fieldId);
			case 10:
				return onChangeViewModelAmount((androidx.databinding.ObservableField<String>) object, fieldId);
			case 11:
				return onChangeViewModelMemo((androidx.databinding.ObservableField<String>) object, fieldId);
			case 12:
				return onChangeViewModelShowChainType((androidx.databinding.ObservableBoolean) object, fieldId);
		}
		return false;
	}

	private boolean onChangeViewModelConfirmEnable(androidx.databinding.ObservableBoolean ViewModelConfirmEnable, int fieldId) {
		// Field id 0 means the observable's whole value changed, which is how set() on an
		// ObservableBoolean or ObservableField reports it. Any other property id is ignored and
		// causes no rebind. Every handler below has this shape with its own bit.
		if (fieldId == 0) {
			synchronized (this) {
				// Local field n maps to bit 1 << n: field 0 gives 0x1 here, and memo, field 11,
				// gives 0x800 below.
				mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeViewModelAmountOnArrival(androidx.databinding.ObservableField<String> ViewModelAmountOnArrival, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeViewModelCurrentSelectedBalance(androidx.databinding.ObservableField<String> ViewModelCurrentSelectedBalance, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x4L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeViewModelAddress(androidx.databinding.ObservableField<String> ViewModelAddress, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x8L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeViewModelFee(androidx.databinding.ObservableField<String> ViewModelFee, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x10L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeViewModelShowError(androidx.databinding.ObservableBoolean ViewModelShowError, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x20L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeViewModelCurrentCoin(androidx.databinding.ObservableField<org.welnovel.ui.wallet.model.WalletMainInfo.CoinConf> ViewModelCurrentCoin, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x40L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeViewModelCurrentChainTypeObservable(androidx.databinding.ObservableField<org.welnovel.ui.wallet.model.WalletMainInfo.CoinConf.Chain> ViewModelCurrentChainTypeObservable, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x80L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeViewModelErrorText(androidx.databinding.ObservableField<String> ViewModelErrorText, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x100L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeViewModelShowMemo(androidx.databinding.ObservableBoolean ViewModelShowMemo, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x200L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeViewModelAmount(androidx.databinding.ObservableField<String> ViewModelAmount, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x400L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeViewModelMemo(androidx.databinding.ObservableField<String> ViewModelMemo, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x800L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeViewModelShowChainType(androidx.databinding.ObservableBoolean ViewModelShowChainType, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x1000L;
			}
			return true;
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		// Computes every value first, then writes views in a second series of mask checks, so a
		// view is touched only when a source feeding it is dirty. Example: setting a new memo on
		// the view model sets 0x800. That passes 0xdfff and 0xc800 only, so just the memo text and
		// the memo clear button are refreshed.
		long dirtyFlags = 0;
		synchronized (this) {
			// The word is read and zeroed under the same lock the setters and change handlers use.
			// A change that lands while this pass runs therefore sets fresh bits and schedules
			// another pass instead of being lost.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		// Profile
		org.welnovel.ui.wallet.WithdrawActivity.WithdrawProfile Profile = mProfile;
		// ViewModel
		org.welnovel.ui.wallet.viewModel.WithdrawViewModel ViewModel = mViewModel;
		// Profile.cornerBg
		android.graphics.drawable.Drawable ProfileCornerBg = null;
		// Profile.btnBg
		android.graphics.drawable.StateListDrawable ProfileBtnBg = null;
		// Profile.infoIcon
		android.graphics.drawable.Drawable ProfileInfoIcon = null;
		// ViewModel.confirmEnable
		androidx.databinding.ObservableBoolean ViewModelConfirmEnable = null;
		// These defaults stand when a source is null. When a source's bits are clean, its default
		// is never written, because the matching view update below is skipped by the same mask.
		boolean ViewModelConfirmEnableGet = false;
		// ViewModel.amountOnArrival
		androidx.databinding.ObservableField<java.lang.String> ViewModelAmountOnArrival = null;
		java.lang.String ViewModelAmountOnArrivalGet = null;
		// ViewModel.currentSelectedBalance
		androidx.databinding.ObservableField<java.lang.String> ViewModelCurrentSelectedBalance = null;
		java.lang.String ViewModelCurrentSelectedBalanceGet = null;
		// ViewModel.address
		androidx.databinding.ObservableField<java.lang.String> ViewModelAddress = null;
		java.lang.String ViewModelAddressGet = null;
		// ViewModel.address.length()
		int ViewModelAddressLength = 0;
		int btnClearAddressVisibility = 0;
		// ViewModel.fee
		androidx.databinding.ObservableField<java.lang.String> ViewModelFee = null;
		java.lang.String ViewModelFeeGet = null;
		// ViewModel.showError
		androidx.databinding.ObservableBoolean ViewModelShowError = null;
		boolean ViewModelShowErrorGet = false;
		int mboundView36Visibility = 0;
		// ViewModel.currentCoin
		androidx.databinding.ObservableField<org.welnovel.ui.wallet.model.WalletMainInfo.CoinConf> ViewModelCurrentCoin = null;
		org.welnovel.ui.wallet.model.WalletMainInfo.CoinConf ViewModelCurrentCoinGet = null;
		// ViewModel.currentCoin.SYMBOL
		java.lang.String ViewModelCurrentCoinSYMBOL = null;
		// ViewModel.currentCoin.PIC_URL
		java.lang.String ViewModelCurrentCoinPICURL = null;
		// splitSymbol
		java.lang.String[] splitSymbol = null;
		// splitSymbol[0]
		java.lang.String splitSymbol0 = null;
		// ViewModel.currentChainTypeObservable
		androidx.databinding.ObservableField<org.welnovel.ui.wallet.model.WalletMainInfo.CoinConf.Chain> ViewModelCurrentChainTypeObservable = null;
		org.welnovel.ui.wallet.model.WalletMainInfo.CoinConf.Chain ViewModelCurrentChainTypeObservableGet = null;
		// ViewModel.currentChainTypeObservable.minWithdraw
		java.lang.String ViewModelCurrentChainTypeObservableMinWithdraw = null;
		// hint of the amount input: minimum withdraw amount
		java.lang.String amountInputHint = null;
		// ViewModel.errorText
		androidx.databinding.ObservableField<java.lang.String> ViewModelErrorText = null;
		java.lang.String ViewModelErrorTextGet = null;
		// ViewModel.showMemo
		androidx.databinding.ObservableBoolean ViewModelShowMemo = null;
		boolean ViewModelShowMemoGet = false;
		int mboundView17Visibility = 0;
		// ViewModel.amount
		androidx.databinding.ObservableField<java.lang.String> ViewModelAmount = null;
		java.lang.String ViewModelAmountGet = null;
		// ViewModel.memo
		androidx.databinding.ObservableField<java.lang.String> ViewModelMemo = null;
		java.lang.String ViewModelMemoGet = null;
		// ViewModel.memo.length()
		int ViewModelMemoLength = 0;
		int btnClearMemoVisibility = 0;
		// ViewModel.showChainType
		androidx.databinding.ObservableBoolean ViewModelShowChainType = null;
		boolean ViewModelShowChainTypeGet = false;
		int chainVisibility = 0;

		// 0xa000 is the profile bit 0x2000 plus the full-refresh bit 0x8000. A null profile leaves
		// all three drawables null, and the later profile block then applies those nulls to
		// backgrounds and images.
		if ((dirtyFlags & 0xa000L) != 0) {

			if (Profile != null) {
				// read Profile.cornerBg
				ProfileCornerBg = Profile.getCornerBg();
				// read Profile.btnBg
				ProfileBtnBg = Profile.getBtnBg();
				// read Profile.infoIcon
				ProfileInfoIcon = Profile.getInfoIcon();
			}
		}

		// 0xdfff covers bits 0 to 15 except the profile bit, so this whole section is skipped when
		// only the profile changed.
		if ((dirtyFlags & 0xdfffL) != 0) {


			// Each inner mask joins one observable's bit with the view-model bit 0x4000 and the
			// full-refresh bit 0x8000. A value is therefore re-read when it changed, when the view
			// model was replaced, or on a full refresh.
			if ((dirtyFlags & 0xc001L) != 0) {

				if (ViewModel != null) {
					// read ViewModel.confirmEnable
					ViewModelConfirmEnable = ViewModel.getConfirmEnable();
				}
				// Called even when the view model is null: passing null drops the listener from
				// whatever observable held slot 0 before, and passing an instance makes its
				// changes reach onFieldChange with local field id 0.
				updateRegistration(0, ViewModelConfirmEnable);


				if (ViewModelConfirmEnable != null) {
					ViewModelConfirmEnableGet = ViewModelConfirmEnable.get();
				}
			}
			if ((dirtyFlags & 0xc002L) != 0) {

				if (ViewModel != null) {
					// read ViewModel.amountOnArrival
					ViewModelAmountOnArrival = ViewModel.getAmountOnArrival();
				}
				updateRegistration(1, ViewModelAmountOnArrival);


				if (ViewModelAmountOnArrival != null) {
					ViewModelAmountOnArrivalGet = ViewModelAmountOnArrival.get();
				}
			}
			if ((dirtyFlags & 0xc004L) != 0) {

				if (ViewModel != null) {
					// read ViewModel.currentSelectedBalance
					ViewModelCurrentSelectedBalance = ViewModel.getCurrentSelectedBalance();
				}
				updateRegistration(2, ViewModelCurrentSelectedBalance);


				if (ViewModelCurrentSelectedBalance != null) {
					ViewModelCurrentSelectedBalanceGet = ViewModelCurrentSelectedBalance.get();
				}
			}
			if ((dirtyFlags & 0xc008L) != 0) {

				if (ViewModel != null) {
					// read ViewModel.address
					ViewModelAddress = ViewModel.getAddress();
				}
				updateRegistration(3, ViewModelAddress);


				if (ViewModelAddress != null) {
					ViewModelAddressGet = ViewModelAddress.get();
				}
				// A null address counts as length 0, so the clear button is hidden. An address of
				// 34 characters gives length 34 and shows it.
				if (ViewModelAddressGet != null) {
					// read ViewModel.address.length()
					ViewModelAddressLength = ViewModelAddressGet.length();
				}


				// read ViewModel.address.length() > 0
				boolean viewModelAddressLengthJavaLangStringLength0 = (ViewModelAddressLength) > (0);
				if ((dirtyFlags & 0xc008L) != 0) {
					if (viewModelAddressLengthJavaLangStringLength0) {
						dirtyFlags |= 0x200000L;
					} else {
						dirtyFlags |= 0x100000L;
					}
				}
				// GONE rather than INVISIBLE, so the hidden button takes no space in the layout.
				btnClearAddressVisibility = viewModelAddressLengthJavaLangStringLength0 ? android.view.View.VISIBLE : android.view.View.GONE;
			}
			if ((dirtyFlags & 0xc010L) != 0) {

				if (ViewModel != null) {
					// read ViewModel.fee
					ViewModelFee = ViewModel.getFee();
				}
				updateRegistration(4, ViewModelFee);


				if (ViewModelFee != null) {
					ViewModelFeeGet = ViewModelFee.get();
				}
			}
			if ((dirtyFlags & 0xc020L) != 0) {

				if (ViewModel != null) {
					// read ViewModel.showError
					ViewModelShowError = ViewModel.getShowError();
				}
				updateRegistration(5, ViewModelShowError);


				if (ViewModelShowError != null) {
					ViewModelShowErrorGet = ViewModelShowError.get();
				}
				if ((dirtyFlags & 0xc020L) != 0) {
					if (ViewModelShowErrorGet) {
						dirtyFlags |= 0x20000L;
					} else {
						dirtyFlags |= 0x10000L;
					}
				}
				mboundView36Visibility = ViewModelShowErrorGet ? android.view.View.VISIBLE : android.view.View.GONE;
			}
			if ((dirtyFlags & 0xc040L) != 0) {

				if (ViewModel != null) {
					// read ViewModel.currentCoin
					ViewModelCurrentCoin = ViewModel.getCurrentCoin();
				}
				updateRegistration(6, ViewModelCurrentCoin);


				if (ViewModelCurrentCoin != null) {
					ViewModelCurrentCoinGet = ViewModelCurrentCoin.get();
				}
				// A null coin leaves the symbol, picture URL and split unit null, and the coin
				// views below then receive null.
				if (ViewModelCurrentCoinGet != null) {
					// read ViewModel.currentCoin.SYMBOL
					ViewModelCurrentCoinSYMBOL = ViewModelCurrentCoinGet.getSYMBOL();
					// read ViewModel.currentCoin.PIC_URL
					ViewModelCurrentCoinPICURL = ViewModelCurrentCoinGet.getPIC_URL();
				}


				// The unit shown beside the arrival amount and fee is the part of the symbol
				// before the first hyphen. A symbol such as USDT-TRC20 splits into USDT and TRC20
				// and gives USDT, and a symbol with no hyphen is used whole. The header label and
				// tvUnit still get the full symbol.
				if (ViewModelCurrentCoinSYMBOL != null) {
					// read ViewModel.currentCoin.SYMBOL.split("-")
					splitSymbol = ViewModelCurrentCoinSYMBOL.split("-");
				}
				// getFromArray returns null rather than throwing when index 0 is out of range.
				// That happens when split yields an empty array, as for a symbol that is only a
				// hyphen, and the units then receive null.
				if (splitSymbol != null) {
					// read splitSymbol[0]
					splitSymbol0 = getFromArray(splitSymbol, 0);
				}
			}
			if ((dirtyFlags & 0xc080L) != 0) {

				if (ViewModel != null) {
					// read ViewModel.currentChainTypeObservable
					ViewModelCurrentChainTypeObservable = ViewModel.getCurrentChainTypeObservable();
				}
				updateRegistration(7, ViewModelCurrentChainTypeObservable);


				if (ViewModelCurrentChainTypeObservable != null) {
					ViewModelCurrentChainTypeObservableGet = ViewModelCurrentChainTypeObservable.get();
				}
				// The amount hint is the localized minimum-withdraw label, a space, and the
				// chain's minWithdraw; with minWithdraw 10 it reads as the label followed by "
				// 10". With no chain, Java string concatenation appends the word null after the
				// space.
				if (ViewModelCurrentChainTypeObservableGet != null) {
					// read ViewModel.currentChainTypeObservable.minWithdraw
					ViewModelCurrentChainTypeObservableMinWithdraw = ViewModelCurrentChainTypeObservableGet.getMinWithdraw();
				}


				// read (LocaleController.getString("withdrawMinimunAmount", org.welnovel.messenger.R.string.wallet_min_withdraw_amount)) + (" ") + (ViewModel.currentChainTypeObservable.minWithdraw)
				amountInputHint = (LocaleController.getString("withdrawMinimunAmount", org.welnovel.messenger.R.string.wallet_min_withdraw_amount)) + (" ") + (ViewModelCurrentChainTypeObservableMinWithdraw);
			}
			if ((dirtyFlags & 0xc100L) != 0) {

				if (ViewModel != null) {
					// read ViewModel.errorText
					ViewModelErrorText = ViewModel.getErrorText();
				}
				updateRegistration(8, ViewModelErrorText);


				if (ViewModelErrorText != null) {
					ViewModelErrorTextGet = ViewModelErrorText.get();
				}
			}
			if ((dirtyFlags & 0xc200L) != 0) {

				if (ViewModel != null) {
					// read ViewModel.showMemo
					ViewModelShowMemo = ViewModel.getShowMemo();
				}
				updateRegistration(9, ViewModelShowMemo);


				if (ViewModelShowMemo != null) {
					ViewModelShowMemoGet = ViewModelShowMemo.get();
				}
				if ((dirtyFlags & 0xc200L) != 0) {
					if (ViewModelShowMemoGet) {
						dirtyFlags |= 0x2000000L;
					} else {
						dirtyFlags |= 0x1000000L;
					}
				}
				// Shows or hides the Group at index 17; a ConstraintLayout Group applies its
				// visibility to every view it references.
				mboundView17Visibility = ViewModelShowMemoGet ? android.view.View.VISIBLE : android.view.View.GONE;
			}
			if ((dirtyFlags & 0xc400L) != 0) {

				if (ViewModel != null) {
					// read ViewModel.amount
					ViewModelAmount = ViewModel.getAmount();
				}
				updateRegistration(10, ViewModelAmount);


				if (ViewModelAmount != null) {
					ViewModelAmountGet = ViewModelAmount.get();
				}
			}
			if ((dirtyFlags & 0xc800L) != 0) {

				if (ViewModel != null) {
					// read ViewModel.memo
					ViewModelMemo = ViewModel.getMemo();
				}
				updateRegistration(11, ViewModelMemo);


				if (ViewModelMemo != null) {
					ViewModelMemoGet = ViewModelMemo.get();
				}
				// Same rule as the address: a null or empty memo hides btnClearMemo, and any
				// non-empty memo shows it.
				if (ViewModelMemoGet != null) {
					// read ViewModel.memo.length()
					ViewModelMemoLength = ViewModelMemoGet.length();
				}


				// read ViewModel.memo.length() > 0
				boolean viewModelMemoLengthJavaLangStringLength0 = (ViewModelMemoLength) > (0);
				if ((dirtyFlags & 0xc800L) != 0) {
					if (viewModelMemoLengthJavaLangStringLength0) {
						dirtyFlags |= 0x800000L;
					} else {
						dirtyFlags |= 0x400000L;
					}
				}
				btnClearMemoVisibility = viewModelMemoLengthJavaLangStringLength0 ? android.view.View.VISIBLE : android.view.View.GONE;
			}
			// 0xd000 is 0x8000 | 0x4000 | 0x1000, the bit for showChainType.
			if ((dirtyFlags & 0xd000L) != 0) {

				if (ViewModel != null) {
					// read ViewModel.showChainType
					ViewModelShowChainType = ViewModel.getShowChainType();
				}
				updateRegistration(12, ViewModelShowChainType);


				if (ViewModelShowChainType != null) {
					ViewModelShowChainTypeGet = ViewModelShowChainType.get();
				}
				if ((dirtyFlags & 0xd000L) != 0) {
					if (ViewModelShowChainTypeGet) {
						dirtyFlags |= 0x80000L;
					} else {
						dirtyFlags |= 0x40000L;
					}
				}
				// One value drives both the chain container and its label, so the two always
				// appear and disappear together.
				chainVisibility = ViewModelShowChainTypeGet ? android.view.View.VISIBLE : android.view.View.GONE;
			}
		}
		// Runs only when bit 0x8000 is set, as invalidateAll does. It applies the values that only
		// a full refresh sets: localized labels and hints, theme colours, round-rect backgrounds,
		// click listeners and text watchers. Theme or locale changes made later show up only when
		// that bit is set again.
		if ((dirtyFlags & 0x8000L) != 0) {

			this.addressInput.setHint(LocaleController.getString("enterAddressTip", org.welnovel.messenger.R.string.wallet_enter_address_tip));
			this.addressInput.setTextColor(org.welnovel.ui.ActionBar.Theme.getColor("key_walletWithdrawCoinTip"));
			this.addressInput.setHintTextColor(org.welnovel.ui.ActionBar.Theme.getColor("key_walletWithdrawInputHint"));
			// After each edit the watcher calls addressInputandroidTextAttrChanged, which copies
			// the text into the view model's address field. That sets bit 0x8, and the rebind
			// writes the same text back. The text adapter skips a setText whose content is
			// unchanged, so no loop forms.
			androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.addressInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, addressInputandroidTextAttrChanged);
			androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.amountDivider, androidx.databinding.adapters.Converters.convertColorToDrawable(org.welnovel.ui.ActionBar.Theme.getColor("key_daye9e9e9_night414141")));
			this.amountInput.setTextColor(org.welnovel.ui.ActionBar.Theme.getColor("key_walletWithdrawCoinTip"));
			this.amountInput.setHintTextColor(org.welnovel.ui.ActionBar.Theme.getColor("key_walletWithdrawInputHint"));
			androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.amountInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, amountInputandroidTextAttrChanged);
			this.btnAllBalance.setOnClickListener(mCallback57);
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnAllBalance, LocaleController.getString("all", org.welnovel.messenger.R.string.wallet_all));
			this.btnAllBalance.setTextColor(org.welnovel.ui.ActionBar.Theme.getColor("key_global_light_color"));
			// Both clear buttons get a round-rect background with a radius of
			// AndroidUtilities.dp(20), created anew on every full refresh.
			org.welnovel.ui.components.BindingAdapterKt.setBgDrawable(this.btnClearAddress, org.welnovel.ui.ActionBar.Theme.createRoundRectDrawable(org.welnovel.messenger.AndroidUtilities.dp(20), 0xffb2b2b2));
			this.btnClearAddress.setOnClickListener(mCallback51);
			org.welnovel.ui.components.BindingAdapterKt.setBgDrawable(this.btnClearMemo, org.welnovel.ui.ActionBar.Theme.createRoundRectDrawable(org.welnovel.messenger.AndroidUtilities.dp(20), 0xffb2b2b2));
			this.btnClearMemo.setOnClickListener(mCallback55);
			this.btnPast.setOnClickListener(mCallback52);
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnPast, LocaleController.getString("past", org.welnovel.messenger.R.string.past));
			this.btnPastMemo.setOnClickListener(mCallback56);
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnPastMemo, LocaleController.getString("past", org.welnovel.messenger.R.string.past));
			this.btnScan.setOnClickListener(mCallback53);
			this.ivMemoInfo.setOnClickListener(mCallback54);
			this.ivServiceFeeInfo.setOnClickListener(mCallback58);
			this.mboundView3.setTextColor(org.welnovel.ui.ActionBar.Theme.getColor("key_global_general_text_color"));
			// The confirm button at index 35 leads to showPasswordInput through callback id 10.
			// Whether it can be clicked is set separately, from confirmEnable under mask 0xc001.
			this.mboundView35.setOnClickListener(mCallback59);
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView35, LocaleController.getString("ConfirmWithdraw", org.welnovel.messenger.R.string.ConfirmWithdraw));
			androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView36, androidx.databinding.adapters.Converters.convertColorToDrawable(org.welnovel.ui.ActionBar.Theme.getColor("key_walletWithdrawErrorBg")));
			this.mboundView36.setTextColor(org.welnovel.ui.ActionBar.Theme.getColor("key_walletWithdrawError"));
			this.memoInput.setHint(LocaleController.getString("memoTip", org.welnovel.messenger.R.string.wallet_memo_tip));
			this.memoInput.setTextColor(org.welnovel.ui.ActionBar.Theme.getColor("key_walletWithdrawCoinTip"));
			this.memoInput.setHintTextColor(org.welnovel.ui.ActionBar.Theme.getColor("key_walletWithdrawInputHint"));
			androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.memoInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, memoInputandroidTextAttrChanged);
			this.selectLayout.setOnClickListener(mCallback50);
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tbLabelAddr, LocaleController.getString("wallet_choose_address", org.welnovel.messenger.R.string.wallet_choose_address));
			androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tipsDivider, androidx.databinding.adapters.Converters.convertColorToDrawable(org.welnovel.ui.ActionBar.Theme.getColor("key_daye9e9e9_night414141")));
			this.tvArrival.setTextColor(org.welnovel.ui.ActionBar.Theme.getColor("key_global_general_text_color"));
			this.tvArrivalUnit.setTextColor(org.welnovel.ui.ActionBar.Theme.getColor("key_global_general_text_color"));
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvChainLabel, LocaleController.getString("wallet_deposit_chain_type", org.welnovel.messenger.R.string.wallet_deposit_chain_type));
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLabelAmount, LocaleController.getString("PaymentQuantity", org.welnovel.messenger.R.string.PaymentQuantity));
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLabelArrival, LocaleController.getString("amountOnArrival", org.welnovel.messenger.R.string.wallet_amount_on_arrival));
			this.tvLabelArrival.setTextColor(org.welnovel.ui.ActionBar.Theme.getColor("key_global_general_text_color"));
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLabelServiceFee, LocaleController.getString("serviceFee", org.welnovel.messenger.R.string.wallet_fee));
			this.tvLabelServiceFee.setTextColor(org.welnovel.ui.ActionBar.Theme.getColor("key_global_general_text_color"));
			this.tvServiceFee.setTextColor(org.welnovel.ui.ActionBar.Theme.getColor("key_global_general_text_color"));
			// tvServiceFee also writes its text back into the view model's fee field through
			// tvServiceFeeandroidTextAttrChanged. Setting its text from fee under mask 0xc010
			// therefore reports back into that same field.
			androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvServiceFee, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, tvServiceFeeandroidTextAttrChanged);
			this.tvServiceFeeUnit.setTextColor(org.welnovel.ui.ActionBar.Theme.getColor("key_global_general_text_color"));
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvlabelUseable, LocaleController.getString("wallet_available", org.welnovel.messenger.R.string.wallet_available));
		}
		// From here each block repeats the mask of the values it uses, so locals still at their
		// defaults are never written to views.
		if ((dirtyFlags & 0xc008L) != 0) {

			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressInput, ViewModelAddressGet);
			this.btnClearAddress.setVisibility(btnClearAddressVisibility);
		}
		// Applies the profile's corner background to the five containers (address, amount, memo,
		// select and tips), its info icon to both info buttons, and its button background to the
		// confirm button.
		if ((dirtyFlags & 0xa000L) != 0) {

			androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.addressLayout, ProfileCornerBg);
			androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.amountLayout, ProfileCornerBg);
			org.welnovel.ui.components.BindingAdapterKt.setImageDrawable(this.ivMemoInfo, ProfileInfoIcon);
			org.welnovel.ui.components.BindingAdapterKt.setImageDrawable(this.ivServiceFeeInfo, ProfileInfoIcon);
			org.welnovel.ui.components.BindingAdapterKt.setBgDrawable(this.mboundView35, ProfileBtnBg);
			androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.memoLayout, ProfileCornerBg);
			androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.selectLayout, ProfileCornerBg);
			androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tipsLayout, ProfileCornerBg);
		}
		// Only the hint depends on the chain; the amount text is set from amount under 0xc400.
		if ((dirtyFlags & 0xc080L) != 0) {

			this.amountInput.setHint(amountInputHint);
		}
		if ((dirtyFlags & 0xc400L) != 0) {

			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amountInput, ViewModelAmountGet);
		}
		if ((dirtyFlags & 0xc800L) != 0) {

			this.btnClearMemo.setVisibility(btnClearMemoVisibility);
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.memoInput, ViewModelMemoGet);
		}
		if ((dirtyFlags & 0xd000L) != 0) {

			this.chainContainer.setVisibility(chainVisibility);
			this.tvChainLabel.setVisibility(chainVisibility);
		}
		if ((dirtyFlags & 0xc200L) != 0) {

			this.mboundView17.setVisibility(mboundView17Visibility);
		}
		// The coin icon is loaded from PIC_URL through BindingAdapterKt.loadImageFromUrl. The
		// split unit goes to the arrival and fee units, and the whole symbol to the header text
		// and tvUnit.
		if ((dirtyFlags & 0xc040L) != 0) {

			org.welnovel.ui.components.BindingAdapterKt.loadImageFromUrl(this.mboundView2, ViewModelCurrentCoinPICURL);
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, ViewModelCurrentCoinSYMBOL);
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvArrivalUnit, splitSymbol0);
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvServiceFeeUnit, splitSymbol0);
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUnit, ViewModelCurrentCoinSYMBOL);
		}
		// confirmEnable is applied through setEnabled only. The click listener stays attached, and
		// a disabled button does not deliver clicks to it.
		if ((dirtyFlags & 0xc001L) != 0) {

			this.mboundView35.setEnabled(ViewModelConfirmEnableGet);
		}
		if ((dirtyFlags & 0xc100L) != 0) {

			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView36, ViewModelErrorTextGet);
		}
		// Error text and error visibility use separate bits, 0x100 and 0x20, so the message can
		// change while hidden and appears when showError turns true.
		if ((dirtyFlags & 0xc020L) != 0) {

			this.mboundView36.setVisibility(mboundView36Visibility);
		}
		if ((dirtyFlags & 0xc002L) != 0) {

			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvArrival, ViewModelAmountOnArrivalGet);
		}
		if ((dirtyFlags & 0xc004L) != 0) {

			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBalence, ViewModelCurrentSelectedBalanceGet);
		}
		if ((dirtyFlags & 0xc010L) != 0) {

			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvServiceFee, ViewModelFeeGet);
		}
	}
	// callback impls
	@Override
	public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
		// Dispatches a click by the source id of the listener that caught it; the id-to-view list
		// is in the constructor. Each case copies mViewModel into a local before the null check,
		// so the check and the call use the same reference even if setViewModel runs in between.
		// With no view model the click does nothing.
		switch (sourceId) {
			case 1: {
				// localize variables for thread safety
				// ViewModel
				org.welnovel.ui.wallet.viewModel.WithdrawViewModel ViewModel = mViewModel;

				boolean ViewModelJavaLangObjectNull = false;


				ViewModelJavaLangObjectNull = (ViewModel) != (null);
				if (ViewModelJavaLangObjectNull) {


					// Only the coin selector action receives the clicked view; the other actions
					// take no arguments.
					ViewModel.showCoinSelector(callbackArg_0);
				}
				break;
			}
			case 2: {
				// localize variables for thread safety
				// ViewModel
				org.welnovel.ui.wallet.viewModel.WithdrawViewModel ViewModel = mViewModel;

				boolean ViewModelJavaLangObjectNull = false;


				ViewModelJavaLangObjectNull = (ViewModel) != (null);
				if (ViewModelJavaLangObjectNull) {


					ViewModel.clearAddress();
				}
				break;
			}
			case 3: {
				// localize variables for thread safety
				// ViewModel
				org.welnovel.ui.wallet.viewModel.WithdrawViewModel ViewModel = mViewModel;

				boolean ViewModelJavaLangObjectNull = false;


				ViewModelJavaLangObjectNull = (ViewModel) != (null);
				if (ViewModelJavaLangObjectNull) {


					ViewModel.pastAddress();
				}
				break;
			}
			case 4: {
				// localize variables for thread safety
				// ViewModel
				org.welnovel.ui.wallet.viewModel.WithdrawViewModel ViewModel = mViewModel;

				boolean ViewModelJavaLangObjectNull = false;


				ViewModelJavaLangObjectNull = (ViewModel) != (null);
				if (ViewModelJavaLangObjectNull) {


					ViewModel.scan();
				}
				break;
			}
			case 5: {
				// localize variables for thread safety
				// ViewModel
				org.welnovel.ui.wallet.viewModel.WithdrawViewModel ViewModel = mViewModel;

				boolean ViewModelJavaLangObjectNull = false;


				ViewModelJavaLangObjectNull = (ViewModel) != (null);
				if (ViewModelJavaLangObjectNull) {


					ViewModel.showMemoHelp();
				}
				break;
			}
			case 6: {
				// localize variables for thread safety
				// ViewModel
				org.welnovel.ui.wallet.viewModel.WithdrawViewModel ViewModel = mViewModel;

				boolean ViewModelJavaLangObjectNull = false;


				ViewModelJavaLangObjectNull = (ViewModel) != (null);
				if (ViewModelJavaLangObjectNull) {


					ViewModel.clearMemo();
				}
				break;
			}
			case 7: {
				// localize variables for thread safety
				// ViewModel
				org.welnovel.ui.wallet.viewModel.WithdrawViewModel ViewModel = mViewModel;

				boolean ViewModelJavaLangObjectNull = false;


				ViewModelJavaLangObjectNull = (ViewModel) != (null);
				if (ViewModelJavaLangObjectNull) {


					ViewModel.pastMemo();
				}
				break;
			}
			case 8: {
				// localize variables for thread safety
				// ViewModel
				org.welnovel.ui.wallet.viewModel.WithdrawViewModel ViewModel = mViewModel;

				boolean ViewModelJavaLangObjectNull = false;


				ViewModelJavaLangObjectNull = (ViewModel) != (null);
				if (ViewModelJavaLangObjectNull) {


					ViewModel.withdrawAll();
				}
				break;
			}
			case 9: {
				// localize variables for thread safety
				// ViewModel
				org.welnovel.ui.wallet.viewModel.WithdrawViewModel ViewModel = mViewModel;

				boolean ViewModelJavaLangObjectNull = false;


				ViewModelJavaLangObjectNull = (ViewModel) != (null);
				if (ViewModelJavaLangObjectNull) {


					ViewModel.showFeeHelp();
				}
				break;
			}
			case 10: {
				// localize variables for thread safety
				// ViewModel
				org.welnovel.ui.wallet.viewModel.WithdrawViewModel ViewModel = mViewModel;

				boolean ViewModelJavaLangObjectNull = false;


				ViewModelJavaLangObjectNull = (ViewModel) != (null);
				if (ViewModelJavaLangObjectNull) {


					// Id 10, the confirm button, leads to showPasswordInput rather than to a
					// withdraw call here.
					ViewModel.showPasswordInput();
				}
				break;
			}
		}
	}
	// Inverse Binding Event Handlers
	private androidx.databinding.InverseBindingListener addressInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
		// Runs after each edit of addressInput. It reads the current text as a string and stores
		// it in the view model's address field, doing nothing when the view model or that field is
		// null. Storing it reaches onFieldChange with local id 3, which also refreshes the
		// clear-address button.
		@Override
		public void onChange() {
			// Inverse of ViewModel.address
			//         is ViewModel.address = ((java.lang.String) callbackArg_0)
			java.lang.String callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(addressInput);
			// localize variables for thread safety
			// ViewModel
			org.welnovel.ui.wallet.viewModel.WithdrawViewModel ViewModel = mViewModel;
			// ViewModel != null
			boolean viewModelJavaLangObjectNull = false;
			// ViewModel.address
			androidx.databinding.ObservableField<java.lang.String> viewModelAddress = null;



			viewModelJavaLangObjectNull = (ViewModel) != (null);
			if (viewModelJavaLangObjectNull) {




				viewModelAddress = (ViewModel).getAddress();
				// When getAddress returns null the edited text is not stored anywhere.
				if (viewModelAddress != null) {
					// read ViewModel.address.set(callbackArg_0)
					viewModelAddress.set(callbackArg0);
				}
			}
		}
	};
	/**
	 * Same write-back for amountInput into the amount field, local id 10 and bit 0x400. Nothing
	 * else here depends on amount, so the rebind only resets the input's own text.
	 */
	private androidx.databinding.InverseBindingListener amountInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
		@Override
		public void onChange() {
			// Inverse of ViewModel.amount
			//         is ViewModel.amount = ((java.lang.String) callbackArg_0)
			java.lang.String callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(amountInput);
			// localize variables for thread safety
			// ViewModel
			org.welnovel.ui.wallet.viewModel.WithdrawViewModel ViewModel = mViewModel;
			// ViewModel != null
			boolean viewModelJavaLangObjectNull = false;
			// ViewModel.amount
			androidx.databinding.ObservableField<java.lang.String> viewModelAmount = null;



			viewModelJavaLangObjectNull = (ViewModel) != (null);
			if (viewModelJavaLangObjectNull) {




				viewModelAmount = (ViewModel).getAmount();
				if (viewModelAmount != null) {
					// read ViewModel.amount.set(callbackArg_0)
					viewModelAmount.set(callbackArg0);
				}
			}
		}
	};
	/**
	 * Write-back for memoInput into the memo field, local id 11 and bit 0x800. The rebind also
	 * updates btnClearMemo, which shows once the memo is non-empty.
	 */
	private androidx.databinding.InverseBindingListener memoInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
		@Override
		public void onChange() {
			// Inverse of ViewModel.memo
			//         is ViewModel.memo = ((java.lang.String) callbackArg_0)
			java.lang.String callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(memoInput);
			// localize variables for thread safety
			// ViewModel
			org.welnovel.ui.wallet.viewModel.WithdrawViewModel ViewModel = mViewModel;
			// ViewModel != null
			boolean viewModelJavaLangObjectNull = false;
			// ViewModel.memo
			androidx.databinding.ObservableField<java.lang.String> viewModelMemo = null;



			viewModelJavaLangObjectNull = (ViewModel) != (null);
			if (viewModelJavaLangObjectNull) {




				viewModelMemo = (ViewModel).getMemo();
				if (viewModelMemo != null) {
					// read ViewModel.memo.set(callbackArg_0)
					viewModelMemo.set(callbackArg0);
				}
			}
		}
	};
	/**
	 * Write-back from tvServiceFee into the fee field, local id 4 and bit 0x10. It is driven by
	 * the watcher attached to tvServiceFee in the full-refresh block.
	 */
	private androidx.databinding.InverseBindingListener tvServiceFeeandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
		@Override
		public void onChange() {
			// Inverse of ViewModel.fee
			//         is ViewModel.fee = ((java.lang.String) callbackArg_0)
			java.lang.String callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvServiceFee);
			// localize variables for thread safety
			// ViewModel
			org.welnovel.ui.wallet.viewModel.WithdrawViewModel ViewModel = mViewModel;
			// ViewModel != null
			boolean viewModelJavaLangObjectNull = false;
			// ViewModel.fee
			androidx.databinding.ObservableField<java.lang.String> viewModelFee = null;



			viewModelJavaLangObjectNull = (ViewModel) != (null);
			if (viewModelJavaLangObjectNull) {




				viewModelFee = (ViewModel).getFee();
				if (viewModelFee != null) {
					// read ViewModel.fee.set(callbackArg_0)
					viewModelFee.set(callbackArg0);
				}
			}
		}
	};
}
