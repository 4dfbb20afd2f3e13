/*
 * Wraps the inflated activity_payment_layout tree, keeping its LinearLayout root and the
 * RecyclerListView found under it by id rcvPaymentList. Both inflate overloads end in bind, which
 * does the lookup and builds the binding.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;
import org.welnovel.ui.components.RecyclerListView;

/**
 * A view binding for the view activity_payment_layout.xml
 */
public final class PaymentLayoutBinding implements ViewBinding {
	@NonNull
	private final LinearLayout rootView;

	@NonNull
	public final RecyclerListView rcvPaymentList;

	private PaymentLayoutBinding(@NonNull LinearLayout rootView, @NonNull RecyclerListView rcvPaymentList) {
		this.rootView = rootView;
		this.rcvPaymentList = rcvPaymentList;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static PaymentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static PaymentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
			boolean attachToParent) {
		// The view is always inflated unattached, and then added by hand only when attachToParent
		// is true, so the tree is complete before bind runs.
		View root = inflater.inflate(org.welnovel.messenger.R.layout.activity_payment_layout, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static PaymentLayoutBinding bind(@NonNull View rootView) {
		int id;
		// A failed lookup breaks out of this labelled block to the error path below, and a
		// successful one returns from inside it.
		missingId:
		{
			RecyclerListView rcvPaymentList = ViewBindings.findChildViewById(rootView, org.welnovel.messenger.R.id.rcvPaymentList);
			if (rcvPaymentList == null) {
				id = R.id.rcvPaymentList;
				break missingId;
			}

			// The root passed to bind must be a LinearLayout, or this cast throws
			// ClassCastException.
			return new PaymentLayoutBinding((LinearLayout) rootView, rcvPaymentList);
		}
		// The message names the missing view by its full resource name rather than the raw integer
		// id.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

}
