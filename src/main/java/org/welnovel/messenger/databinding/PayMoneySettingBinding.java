/*
 * Binds a payment-amount screen by inflating activity_pay_money_setting and holding thirteen of
 * its views, found by id, as final fields next to a ScrollView root. inflate hands off to
 * inflateWithParent, which inflates, optionally attaches, and then calls bind. bind looks the
 * views up one by one in a fixed order and throws if one is absent, so a binding object exists
 * only when every view was found.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;
import org.welnovel.ui.components.BackupImageView;

public final class PayMoneySettingBinding implements ViewBinding {

	/**
	 * Kept private and exposed only through getRoot; bind's cast means the layout's top view must
	 * be a ScrollView.
	 */
	@NonNull
	private final ScrollView root;

	@NonNull
	public final BackupImageView avatar;

	@NonNull
	public final LinearLayout container;

	@NonNull
	public final EditText amountInput;

	@NonNull
	public final EditText reasonInput;

	@NonNull
	public final LinearLayout addReasonLayout;

	@NonNull
	public final LinearLayout enterReasonLayout;

	@NonNull
	public final TextView amountText;

	@NonNull
	public final TextView confirmText;

	@NonNull
	public final TextView errorText;

	@NonNull
	public final TextView moneyIconText;

	@NonNull
	public final TextView payToText;

	@NonNull
	public final TextView reasonText;

	@NonNull
	public final TextView withInText;

	private PayMoneySettingBinding(@NonNull ScrollView rootView, @NonNull BackupImageView avatar,
			@NonNull LinearLayout container, @NonNull EditText amountInput, @NonNull EditText reasonInput,
			@NonNull LinearLayout addReasonLayout, @NonNull LinearLayout enterReasonLayout,
			@NonNull TextView amountText, @NonNull TextView confirmText, @NonNull TextView errorText,
			@NonNull TextView moneyIconText, @NonNull TextView payToText, @NonNull TextView reasonText,
			@NonNull TextView withInText) {
		this.root = rootView;
		this.avatar = avatar;
		this.container = container;
		this.amountInput = amountInput;
		this.reasonInput = reasonInput;
		this.addReasonLayout = addReasonLayout;
		this.enterReasonLayout = enterReasonLayout;
		this.amountText = amountText;
		this.confirmText = confirmText;
		this.errorText = errorText;
		this.moneyIconText = moneyIconText;
		this.payToText = payToText;
		this.reasonText = reasonText;
		this.withInText = withInText;
	}

	@NonNull
	@Override
	public ScrollView getRoot() {
		return root;
	}

	@NonNull
	public static PayMoneySettingBinding inflate(@NonNull LayoutInflater inflater) {
		// A null parent means the layout's root-level layout params are not resolved against any
		// container and nothing is attached.
		return inflateWithParent(inflater, null, false);
	}

	@NonNull
	public static PayMoneySettingBinding inflateWithParent(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// attachToRoot is always false, so the returned view is the layout's own root rather than
		// the parent; attaching is done by hand, which needs a non-null parent whenever
		// attachToParent is true.
		View root = inflater.inflate(R.layout.activity_pay_money_setting, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static PayMoneySettingBinding bind(@NonNull View rootView) {
		// Breaks out with the id of the first view that is missing.
		int id;
		// Each step stores the id before its lookup, so after a break id still holds the id that
		// failed; since the order is fixed, when several views are absent the first one in this
		// order is the one reported.
		missingId: {
			id = R.id.avatar;
			// ViewBindings.findChildViewById searches the children of rootView and returns null
			// when nothing matches.
			BackupImageView avatar = ViewBindings.findChildViewById(rootView, id);
			if (avatar == null) {
				break missingId;
			}

			id = R.id.container;
			LinearLayout container = ViewBindings.findChildViewById(rootView, id);
			if (container == null) {
				break missingId;
			}

			id = R.id.etAmount;
			EditText amountInput = ViewBindings.findChildViewById(rootView, id);
			if (amountInput == null) {
				break missingId;
			}

			id = R.id.etReason;
			EditText reasonInput = ViewBindings.findChildViewById(rootView, id);
			if (reasonInput == null) {
				break missingId;
			}

			id = R.id.layoutAddReason;
			LinearLayout addReasonLayout = ViewBindings.findChildViewById(rootView, id);
			if (addReasonLayout == null) {
				break missingId;
			}

			id = R.id.layoutEnterReason;
			LinearLayout enterReasonLayout = ViewBindings.findChildViewById(rootView, id);
			if (enterReasonLayout == null) {
				break missingId;
			}

			id = R.id.tvAmount;
			TextView amountText = ViewBindings.findChildViewById(rootView, id);
			if (amountText == null) {
				break missingId;
			}

			id = R.id.tvConfirm;
			TextView confirmText = ViewBindings.findChildViewById(rootView, id);
			if (confirmText == null) {
				break missingId;
			}

			id = R.id.tvError;
			TextView errorText = ViewBindings.findChildViewById(rootView, id);
			if (errorText == null) {
				break missingId;
			}

			id = R.id.tvMoneyIcon;
			TextView moneyIconText = ViewBindings.findChildViewById(rootView, id);
			if (moneyIconText == null) {
				break missingId;
			}

			id = R.id.tvPayTo;
			TextView payToText = ViewBindings.findChildViewById(rootView, id);
			if (payToText == null) {
				break missingId;
			}

			id = R.id.tvReson;
			TextView reasonText = ViewBindings.findChildViewById(rootView, id);
			if (reasonText == null) {
				break missingId;
			}

			id = R.id.tvWithIn;
			TextView withInText = ViewBindings.findChildViewById(rootView, id);
			if (withInText == null) {
				break missingId;
			}

			// Reached only after all thirteen lookups succeeded; the cast throws
			// ClassCastException if the layout root is not a ScrollView.
			return new PayMoneySettingBinding((ScrollView) rootView, avatar, container, amountInput, reasonInput,
					addReasonLayout, enterReasonLayout, amountText, confirmText, errorText, moneyIconText, payToText,
					reasonText, withInText);
		}
		// getResourceName turns the numeric id into its resource name, so the message names the
		// missing view instead of giving a bare number.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
