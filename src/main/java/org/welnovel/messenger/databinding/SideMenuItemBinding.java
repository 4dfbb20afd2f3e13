/*
 * Holds typed references to a side-menu row: an icon, a title and a right-hand text inside a
 * LinearLayout root. Construction goes through bind, either directly or after inflate. bind checks
 * that all three children exist and throws a NullPointerException naming the first missing
 * resource.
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

public final class SideMenuItemBinding implements ViewBinding {
	@NonNull
	private final LinearLayout rootView;

	@NonNull
	public final LinearLayout content;

	@NonNull
	public final ImageView icon;

	@NonNull
	public final TextView rightText;

	@NonNull
	public final TextView title;

	private SideMenuItemBinding(@NonNull LinearLayout rootView,
	                            @NonNull LinearLayout content,
	                            @NonNull ImageView iv,
	                            @NonNull TextView rightTV,
	                            @NonNull TextView tv) {
		this.rootView = rootView;
		this.content = content;
		this.icon = iv;
		this.rightText = rightTV;
		this.title = tv;
	}

	@NonNull
	public static SideMenuItemBinding bind(@NonNull View rootView) {
		int id;
		missingId:
		{
			// content is the root view itself, cast again, so content and getRoot() return the
			// same LinearLayout. The cast throws ClassCastException if the root is any other kind
			// of view.
			LinearLayout content = (LinearLayout) rootView;
			// Lookups run in the order iv, rightTV, tv. That order decides which ID is reported
			// when several are missing.
			id = R.id.iv;
			ImageView icon = ViewBindings.findChildViewById(rootView, id);
			if (icon == null) {
				break missingId;
			}

			id = R.id.rightTV;
			TextView rightText = ViewBindings.findChildViewById(rootView, id);
			if (rightText == null) {
				break missingId;
			}

			id = R.id.tv;
			TextView title = ViewBindings.findChildViewById(rootView, id);
			if (title == null) {
				break missingId;
			}

			// The row is built only once every child lookup has succeeded, so all public fields
			// are non-null.
			return new SideMenuItemBinding((LinearLayout) rootView, content, icon, rightText, title);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	@NonNull
	public static SideMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static SideMenuItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// The root is always inflated detached; the manual addView gives the same attach result
		// while bind still receives the row's own root.
		View root = inflater.inflate(R.layout.side_menu_item_layout, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	@Override
	public LinearLayout getRoot() {
		return rootView;
	}
}
