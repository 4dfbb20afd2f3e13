/*
 * Drives a wallet home card from a WalletViewModel2: a balance text, a show/hide icon for it, and
 * four action buttons, each clickable view wired to a model method. Observable changes and
 * setWalletModel set bits in dirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits and updates only the views whose masks they hit. Static texts, colors,
 * backgrounds and listeners are applied only on a full rebind (bit 0x10), so a theme switch shows
 * only after invalidateAll. Clicks arrive through ClickCallback instances carrying a numeric
 * source ID, which _internalCallbackOnClick maps to a model method.
 */
package org.welnovel.messenger.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import org.welnovel.ui.ActionBar.Theme;

public class WalletIndexBinding extends NewWalletAssetBinding implements org.welnovel.messenger.generated.callback.ClickCallback.Listener {

	/**
	 * With both tables null, mapBindings collects only the tagged views and has no included
	 * layouts to resolve.
	 */
	@Nullable
	private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final android.util.SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = null;
	}

	// views
	@NonNull
	private final androidx.constraintlayout.widget.ConstraintLayout root;
	@Nullable
	private final android.view.View.OnClickListener collectionCodeClickListener;
	@Nullable
	private final android.view.View.OnClickListener onPrimaryClickListener;
	@Nullable
	private final android.view.View.OnClickListener onCallbackTwoListener;
	@Nullable
	private final android.view.View.OnClickListener withdrawClickListener;
	@Nullable
	private final android.view.View.OnClickListener rechargeClickListener;
	@Nullable
	private final android.view.View.OnClickListener scanForPayClickListener;

	@NonNull
	private final android.view.View backgroundView;
	// bits: 0x1 hide balance, 0x2 balance text, 0x8 wallet model, 0x10 full rebind
	private long dirtyFlags = -1L;

	/**
	 * Collects the nine tagged views of the layout into an array through mapBindings and hands
	 * that array to the private constructor.
	 */
	public WalletIndexBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
	                          @NonNull View root) {
		this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(
				bindingComponent,
				root,
				9,
				sIncludes,
				sViewsWithIds));
	}

	private WalletIndexBinding(androidx.databinding.DataBindingComponent bindingComponent,
	                           View root, Object[] bindings) {
		// Index 0 is the ConstraintLayout root and index 1 the background view; indices 2 to 8 go
		// to the superclass fields. The 2 is the number of observable slots this binding can
		// register, local IDs 0 and 1.
		super(bindingComponent, root, 2, ((android.widget.TextView) bindings[7]), ((android.widget.TextView) bindings[6]),
				((android.widget.TextView) bindings[5]), ((android.widget.TextView) bindings[8]),

				((android.view.View) bindings[4]), ((android.widget.ImageView) bindings[3]),
				((android.widget.TextView) bindings[2]));
		// Clearing the tags removes the markers mapBindings used to locate each view.
		this.btnDeposit.setTag(null);
		this.btnReceive.setTag(null);
		this.btnScan.setTag(null);
		this.btnWithDraw.setTag(null);
		this.functionBackgroundLayout.setTag(null);
		this.root = (ConstraintLayout) bindings[0];
		this.root.setTag(null);
		this.backgroundView = (View) bindings[1];
		this.backgroundView.setTag(null);
		this.showAmount.setTag(null);
		this.tvAmount.setTag(null);
		setRootTag(root);
		// listeners
		collectionCodeClickListener = new org.welnovel.messenger.generated.callback.ClickCallback(this, 4);
		onPrimaryClickListener = new org.welnovel.messenger.generated.callback.ClickCallback(this, 1);
		onCallbackTwoListener = new org.welnovel.messenger.generated.callback.ClickCallback(this, 2);
		withdrawClickListener = new org.welnovel.messenger.generated.callback.ClickCallback(this, 6);
		rechargeClickListener = new org.welnovel.messenger.generated.callback.ClickCallback(this, 5);
		scanForPayClickListener = new org.welnovel.messenger.generated.callback.ClickCallback(this, 3);
		// Replaces the initial -1 with only bit 0x10, so the first executeBindings performs a full
		// bind.
		invalidateAll();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			// Any set bit, including the full-rebind bit, counts as pending work.
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Assigns rather than ORs. That is harmless because 0x10 alone passes every mask
			// executeBindings tests (0x19, 0x1a, 0x1b), so any bits it overwrites are still
			// covered.
			dirtyFlags = 0x10L;
		}
		requestRebind();
	}

	@Override
	public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
		// localize variables for thread safety
		// walletModel == null
		boolean walletModel_Null = false;
		// walletModel
		org.welnovel.ui.wallet.viewModel.WalletViewModel2 walletModel = this.walletModel;
		// walletModel != null
		boolean walletModel_JavaLangObjectNull = false;


		// The model is read once into a local, so a concurrent setWalletModel cannot swap it
		// between the null check and the call. A null model turns every click into a no-op.
		walletModel_Null = (walletModel) == (null);
		walletModel_JavaLangObjectNull = !walletModel_Null;
		// Source IDs follow the wiring in executeBindings: 1 is tvAmount (onPrimaryClick), 2 is
		// showAmount (toggleHideBalance), 3 is btnScan (openTransactionList), 4 is btnReceive
		// (openWalletSettings), 5 is btnDeposit (openTransfer) and 6 is btnWithDraw
		// (openExchange).
		switch (sourceId) {
			case 6:
				if (walletModel_JavaLangObjectNull) {

					walletModel.openExchange();
				}

				break;
			case 5:
				if (walletModel_JavaLangObjectNull) {

					walletModel.openTransfer();
				}

				break;
			case 3:
				if (walletModel_JavaLangObjectNull) {

					walletModel.openTransactionList();
				}

				break;
			case 1:
				if (walletModel_JavaLangObjectNull) {

					walletModel.onPrimaryClick();
				}

				break;
			case 4:
				if (walletModel_JavaLangObjectNull) {

					walletModel.openWalletSettings();
				}

				break;
			case 2:
				if (walletModel_JavaLangObjectNull) {

					walletModel.toggleHideBalance();
				}
		}
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// localFieldId matches the slot given to updateRegistration in executeBindings: 0 for the
		// hide-balance ObservableBoolean, 1 for the balance ObservableField. Returning true tells
		// the base class the binding is dirty so it schedules a rebind.
		switch (localFieldId) {
			case 0:
				return onHideAssetChanged((androidx.databinding.ObservableBoolean) object, fieldId);
			case 1:
				return onAssetValueChanged((androidx.databinding.ObservableField<CharSequence>) object, fieldId);
		}
		return false;
	}

	private boolean onHideAssetChanged(androidx.databinding.ObservableBoolean ViewModelHideAsset, int fieldId) {
		switch (fieldId) {
			// Only fieldId 0, a change to the whole observable, marks bit 0x1; any other field ID
			// returns false and triggers nothing.
			case 0: {
				synchronized (this) {
					dirtyFlags |= 0x1L;
				}
				return true;
			}
		}
		return false;
	}

	private boolean onAssetValueChanged(androidx.databinding.ObservableField<CharSequence> ViewModelAssetValue, int fieldId) {
		switch (fieldId) {
			// Same rule as the hide flag, but it marks bit 0x2, which only the 0x1a and 0x1b masks
			// include, so just the amount text is refreshed.
			case 0: {
				synchronized (this) {
					dirtyFlags |= 0x2L;
				}
				return true;
			}
		}
		return false;
	}

	@Override
	public void setMainModel(@Nullable org.welnovel.ui.main.MainProfiles.UserProfile mainModel) {

		// Only stores the reference. No dirty bit is set and no rebind is requested, and
		// executeBindings never reads mainModel, so the views do not change from this call.
		this.mainModel = mainModel;
	}

	@Override
	public void setWalletModel(@Nullable org.welnovel.ui.wallet.viewModel.WalletViewModel2 walletModel) {
		this.walletModel = walletModel;
		synchronized (this) {
			// Bit 0x8 is in all three masks, so a new model makes the next pass re-read both
			// observables and move both registrations onto the new model's fields.
			dirtyFlags |= 0x8L;
		}
		// 12 is the same variable ID that setVariable routes to this setter.
		notifyPropertyChanged(12);
		super.requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		boolean variableSet = true;
		// Only IDs 8 and 12 are accepted; any other returns false, so callers can tell the
		// variable does not belong to this layout.
		if (8 == variableId) {
			setMainModel((org.welnovel.ui.main.MainProfiles.UserProfile) variable);
		} else if (12 == variableId) {
			setWalletModel((org.welnovel.ui.wallet.viewModel.WalletViewModel2) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		// The flags are swapped out under the lock, so a change that arrives while views are being
		// updated sets fresh bits for the next pass instead of being lost.
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		// localize variables for thread safety
		// walletModel.getHideBalance() != null ? walletModel.getHideBalance().get() : false
		boolean walletModelHideBalanceGet = false;
		// walletModel.getBalanceText() != null ? walletModel.getBalanceText().get() : null
		java.lang.CharSequence walletModelBalanceTextGet = null;
		// walletModel != null ? walletModel.getBalanceText() : null
		androidx.databinding.ObservableField<java.lang.CharSequence> walletModelBalanceText = null;
		// androidx.appcompat.content.res.AppCompatResources.getDrawable(showAmount.getContext(), walletModelHideBalanceGet ? R.drawable.btn_dw_home_assets_hide : R.drawable.btn_dw_home_assets_show)
		android.graphics.drawable.Drawable walletModelHideBalanceGetShowAmountAndroidContentResAppCompatResourcesGetDrawableShowAmountContextWalletModelHideBalanceGetRDrawableBtnDwHomeAssetsHideRDrawableBtnDwHomeAssetsShow = null;
		// walletModel != null ? walletModel.getHideBalance() : null
		androidx.databinding.ObservableBoolean walletModelHideBalance1 = null;
		// walletModel
		org.welnovel.ui.wallet.viewModel.WalletViewModel2 walletModel = this.walletModel;

		if ((dirtyFlags & 0x10L) != 0) {
			if ((dirtyFlags & 0x10L) != 0) {
				if (Theme.isNightTheme()) {
					dirtyFlags |= 0x40L;
				} else {
					dirtyFlags |= 0x20L;
				}
			}
		}

		// Example: only the balance text changed, so the flags are 0x2. 0x2 & 0x1b passes, 0x2 &
		// 0x19 is 0 so the icon and slot 0 are left alone, 0x2 & 0x1a passes so the text is
		// re-read, and the 0x10 block below is skipped.
		if ((dirtyFlags & 0x1bL) != 0) {


			if ((dirtyFlags & 0x19L) != 0) {

				// walletModel != null ? walletModel.getHideBalance() : null
				walletModelHideBalance1 = (walletModel != null) ? walletModel.getHideBalance() : null;

				// updateRegistration moves the slot-0 observer onto the current ObservableBoolean,
				// or drops it when there is no model, so later toggles reach onHideAssetChanged.
				updateRegistration(0, walletModelHideBalance1);


				// walletModel.getHideBalance() != null ? walletModel.getHideBalance().get() : false
				if (walletModelHideBalance1 != null) {
					// Without a model or field the flag stays false, which selects the show
					// drawable.
					walletModelHideBalanceGet = walletModelHideBalance1.get();
				}

				if ((dirtyFlags & 0x19L) != 0) {
					if (walletModelHideBalanceGet) {
						dirtyFlags |= 0x100L;
					} else {
						dirtyFlags |= 0x80L;
					}
				}

				// androidx.appcompat.content.res.AppCompatResources.getDrawable(showAmount.getContext(), walletModelHideBalanceGet ? R.drawable.btn_dw_home_assets_hide : R.drawable.btn_dw_home_assets_show)
				walletModelHideBalanceGetShowAmountAndroidContentResAppCompatResourcesGetDrawableShowAmountContextWalletModelHideBalanceGetRDrawableBtnDwHomeAssetsHideRDrawableBtnDwHomeAssetsShow = AppCompatResources.getDrawable(showAmount.getContext(), walletModelHideBalanceGet ? (org.welnovel.messenger.R.drawable.btn_dw_home_assets_hide) : (org.welnovel.messenger.R.drawable.btn_dw_home_assets_show));
			}
			if ((dirtyFlags & 0x1aL) != 0) {

				// walletModel != null ? walletModel.getBalanceText() : null
				walletModelBalanceText = (walletModel != null) ? walletModel.getBalanceText() : null;

				// Slot 1 is re-pointed the same way, so later balance updates reach
				// onAssetValueChanged and set bit 0x2.
				updateRegistration(1, walletModelBalanceText);


				// walletModel.getBalanceText() != null ? walletModel.getBalanceText().get() : null
				walletModelBalanceTextGet = (walletModelBalanceText != null) ? walletModelBalanceText.get() : null;
			}
		}
		// Labels, text colors, listeners and both backgrounds are set only here. They refresh on
		// invalidateAll, never on model or observable changes.
		if ((dirtyFlags & 0x10L) != 0) {

			this.btnDeposit.setOnClickListener(this.rechargeClickListener);
			TextViewBindingAdapter.setText(this.btnDeposit, org.welnovel.messenger.LocaleController.getString(
					"Recharge", org.welnovel.messenger.R.string.Recharge));
			this.btnDeposit.setTextColor(Theme.getColor("key_day333333_nightffffff"));
			this.btnReceive.setOnClickListener(this.collectionCodeClickListener);
			TextViewBindingAdapter.setText(this.btnReceive, org.welnovel.messenger.LocaleController.getString(
					"CollectionCode", org.welnovel.messenger.R.string.CollectionCode));
			this.btnReceive.setTextColor(Theme.getColor("key_day333333_nightffffff"));
			this.btnScan.setOnClickListener(this.scanForPayClickListener);
			TextViewBindingAdapter.setText(this.btnScan, org.welnovel.messenger.LocaleController.getString(
					"ScanForPay", org.welnovel.messenger.R.string.ScanForPay));
			this.btnScan.setTextColor(Theme.getColor("key_day333333_nightffffff"));
			this.btnWithDraw.setOnClickListener(this.withdrawClickListener);

			TextViewBindingAdapter.setText(this.btnWithDraw, org.welnovel.messenger.LocaleController.getString(
					"wallet_withdraw", org.welnovel.messenger.R.string.wallet_withdraw));
			this.btnWithDraw.setTextColor(Theme.getColor("key_day333333_nightffffff"));

			// The card behind the buttons is a rounded rectangle with a 14dp corner radius
			// converted to pixels, filled with a theme color looked up by key.
			ViewBindingAdapter.setBackground(this.functionBackgroundLayout,
					Theme.createRoundRectDrawable(org.welnovel.messenger.AndroidUtilities.dp(14.0f),
							Theme.getColor("key_dayffffff_night1C1C1E")));

			// The night or day background drawable is chosen from the theme at the time of the
			// full rebind.
			ViewBindingAdapter.setBackground(this.backgroundView,
					(Theme.isNightTheme()) ? AppCompatResources.getDrawable(this.backgroundView.getContext(), org.welnovel.messenger.R.drawable.bg_wallet_index_night) : AppCompatResources.getDrawable(
							this.backgroundView.getContext(), org.welnovel.messenger.R.drawable.bg_wallet_index_day));

			// The icon toggles the hidden state through source ID 2, and tapping the amount itself
			// goes to source ID 1.
			this.showAmount.setOnClickListener(this.onCallbackTwoListener);
			this.tvAmount.setOnClickListener(this.onPrimaryClickListener);
		}
		if ((dirtyFlags & 0x19L) != 0) {

			// The drawable was computed under the same 0x19 mask above, so it always belongs to
			// this pass's hide flag.
			ImageViewBindingAdapter.setImageDrawable(this.showAmount, walletModelHideBalanceGetShowAmountAndroidContentResAppCompatResourcesGetDrawableShowAmountContextWalletModelHideBalanceGetRDrawableBtnDwHomeAssetsHideRDrawableBtnDwHomeAssetsShow);
		}
		if ((dirtyFlags & 0x1aL) != 0) {

			// The value comes from the 0x1a branch; with no model or no balance field it is null.
			TextViewBindingAdapter.setText(this.tvAmount, walletModelBalanceTextGet);
		}
	}
}
