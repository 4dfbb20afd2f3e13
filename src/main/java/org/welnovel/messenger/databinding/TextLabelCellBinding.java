/*
 * Binds a row layout whose LinearLayout root holds a divider, an arrow, a right icon, a StatusView
 * and left and right labels. inflate and inflateWithParent inflate text_label_cell_layout and pass
 * it to bind, which looks up the six views in order and throws naming the first one absent, so a
 * constructed binding holds every view.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;
import org.welnovel.ui.myviews.StatusView;

public final class TextLabelCellBinding implements ViewBinding {

	@NonNull
	private final LinearLayout root;

	@NonNull
	public final View divider;

	@NonNull
	public final ImageView arrow;

	@NonNull
	public final ImageView rightIcon;

	@NonNull
	public final StatusView status;

	@NonNull
	public final TextView leftText;

	@NonNull
	public final TextView rightText;

	private TextLabelCellBinding(@NonNull LinearLayout rootView, @NonNull View divider,
			@NonNull ImageView arrow, @NonNull ImageView rightIcon, @NonNull StatusView status,
			@NonNull TextView leftText, @NonNull TextView rightText) {
		this.root = rootView;
		this.divider = divider;
		this.arrow = arrow;
		this.rightIcon = rightIcon;
		this.status = status;
		this.leftText = leftText;
		this.rightText = rightText;
	}

	@NonNull
	@Override
	public LinearLayout getRoot() {
		return root;
	}

	@NonNull
	public static TextLabelCellBinding inflate(@NonNull LayoutInflater inflater) {
		return inflateWithParent(inflater, null, false);
	}

	@NonNull
	public static TextLabelCellBinding inflateWithParent(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Inflated unattached and then added by hand, so the returned view is the row itself;
		// attachToParent true needs a non-null parent.
		View root = inflater.inflate(R.layout.text_label_cell_layout, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static TextLabelCellBinding bind(@NonNull View rootView) {
		// Breaks out with the id of the first view that is missing.
		int id;
		// id is set before each lookup, so a break leaves it holding the id of the view that could
		// not be found.
		missingId: {
			id = R.id.divider;
			View divider = ViewBindings.findChildViewById(rootView, id);
			if (divider == null) {
				break missingId;
			}

			id = R.id.ivArrow;
			ImageView arrow = ViewBindings.findChildViewById(rootView, id);
			if (arrow == null) {
				break missingId;
			}

			id = R.id.ivRight;
			ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
			if (rightIcon == null) {
				break missingId;
			}

			id = R.id.svStatus;
			// The generic lookup is cast to StatusView on assignment; a view with this id of
			// another type fails here with ClassCastException.
			StatusView status = ViewBindings.findChildViewById(rootView, id);
			if (status == null) {
				break missingId;
			}

			id = R.id.tvLeft;
			TextView leftText = ViewBindings.findChildViewById(rootView, id);
			if (leftText == null) {
				break missingId;
			}

			id = R.id.tvRight;
			TextView rightText = ViewBindings.findChildViewById(rootView, id);
			if (rightText == null) {
				break missingId;
			}

			// The cast requires the layout root to be a LinearLayout.
			return new TextLabelCellBinding((LinearLayout) rootView, divider, arrow, rightIcon, status, leftText,
					rightText);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
