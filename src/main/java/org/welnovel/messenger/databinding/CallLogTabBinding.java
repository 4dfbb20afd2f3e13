/*
 * Binds a call-log tab layout: a LinearLayout root holding two TextViews, exposed as fields.
 * Callers either call inflate, which inflates the layout resource detached and optionally adds it
 * to the parent, or pass an already inflated view to bind. Both paths end in bind, which looks up
 * each child by ID and throws at once if one is absent.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import org.welnovel.messenger.R;

public final class CallLogTabBinding implements ViewBinding {
	@NonNull
	private final LinearLayout rootView;

	@NonNull
	public final TextView allCallLogText;

	@NonNull
	public final TextView allMissedText;

	private CallLogTabBinding(@NonNull LinearLayout rootView,
	                          @NonNull TextView tvAllCallLog,
	                          @NonNull TextView tvAllMissed) {
		this.rootView = rootView;
		this.allCallLogText = tvAllCallLog;
		this.allMissedText = tvAllMissed;
	}

	@NonNull
	public static CallLogTabBinding bind(@NonNull View rootView) {
		int id;
		// Each lookup stores its ID in id before searching, so breaking out of the labelled block
		// leaves id naming the first view that was not found.
		missingId:
		{
			id = R.id.tvAllCallLog;
			TextView tvAllCallLog = ViewBindings.findChildViewById(rootView, id);
			if (tvAllCallLog == null) {
				break missingId;
			}

			id = R.id.tvAllMissed;
			TextView tvAllMissed = ViewBindings.findChildViewById(rootView, id);
			if (tvAllMissed == null) {
				break missingId;
			}

			return new CallLogTabBinding((LinearLayout) rootView, tvAllCallLog, tvAllMissed);
		}
		// For example, a layout that has tvAllCallLog but lacks tvAllMissed reaches here with id
		// set to tvAllMissed, and its resource name ends the exception message.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	@NonNull
	public static CallLogTabBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static CallLogTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// Inflating with attachToParent false and then adding the view manually keeps inflate
		// returning the new root rather than the parent, while the parent still supplies layout
		// params.
		View root = inflater.inflate(R.layout.activity_call_log_tab, parent, false);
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
