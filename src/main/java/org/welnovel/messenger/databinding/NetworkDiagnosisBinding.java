/*
 * Gives typed access to the views of the network-diagnosis activity layout. inflate builds the
 * view tree and passes it to bind, which looks up 17 child views by resource id. Only after every
 * lookup succeeds does bind create the holder whose public final fields callers use directly. A
 * failed lookup aborts bind with a NullPointerException naming the resource, so no holder ever has
 * a null view.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import org.welnovel.messenger.R;
import org.welnovel.ui.components.Switch;

public final class NetworkDiagnosisBinding implements ViewBinding {

	/**
	 * The layout root, exposed as RelativeLayout through getRootView and as a plain View through
	 * getRoot.
	 */
	@NonNull
    private final RelativeLayout rootView;

	@NonNull
	public final LottieAnimationView animDiagnosis;

	@NonNull
	public final ImageView ivInviteCode;

	@NonNull
	public final ImageView ivProxyTool;

	@NonNull
	public final ImageView ivSwitchConnect;

	@NonNull
    public final RelativeLayout layoutButton;

	@NonNull
	public final RelativeLayout layoutInviteCode;

	@NonNull
	public final RelativeLayout layoutProxyTool;
    
	@NonNull
    public final View line;

	@NonNull
	public final ProgressBar progressBar;

	@NonNull
	public final RelativeLayout rlSwitchConnect;

	@NonNull
    public final Switch swCheckBox;

	@NonNull
	public final TextView tvCheck;

	@NonNull
	public final TextView tvInviteCode;

	@NonNull
	public final TextView tvProgress;

	@NonNull
	public final TextView tvProxyTool;

	@NonNull
	public final TextView tvStatus;

	@NonNull
	public final TextView tvSwitchConnect;

    /**
     * Private, so bind is the only way to get an instance, and every argument has already passed
     * its null check there.
     */
    private NetworkDiagnosisBinding(@NonNull RelativeLayout rootView, @NonNull LottieAnimationView animDiagnosis,
			@NonNull ImageView ivInviteCode, @NonNull ImageView ivProxyTool,
			@NonNull ImageView ivSwitchConnect, @NonNull RelativeLayout layoutButton,
			@NonNull RelativeLayout layoutInviteCode, @NonNull RelativeLayout layoutProxyTool,
			@NonNull View line, @NonNull ProgressBar progressBar,
			@NonNull RelativeLayout rlSwitchConnect, @NonNull Switch swCheckBox,
			@NonNull TextView tvCheck, @NonNull TextView tvInviteCode,
			@NonNull TextView tvProgress, @NonNull TextView tvProxyTool,
			@NonNull TextView tvStatus, @NonNull TextView tvSwitchConnect) {
		this.rootView = rootView;
		this.animDiagnosis = animDiagnosis;
		this.ivInviteCode = ivInviteCode;
		this.ivProxyTool = ivProxyTool;
		this.ivSwitchConnect = ivSwitchConnect;
        this.layoutButton = layoutButton;
		this.layoutInviteCode = layoutInviteCode;
		this.layoutProxyTool = layoutProxyTool;
        this.line = line;
		this.progressBar = progressBar;
		this.rlSwitchConnect = rlSwitchConnect;
        this.swCheckBox = swCheckBox;
		this.tvCheck = tvCheck;
		this.tvInviteCode = tvInviteCode;
		this.tvProgress = tvProgress;
		this.tvProxyTool = tvProxyTool;
		this.tvStatus = tvStatus;
		this.tvSwitchConnect = tvSwitchConnect;
    }

    /**
     * Returns the same object as getRoot, typed as RelativeLayout so callers need no cast.
     */
    @NonNull
    public RelativeLayout getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

	/**
	 * Inflates without a parent, so the root gets no layout params from a container and stays
	 * detached.
	 */
	@NonNull
	public static NetworkDiagnosisBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static NetworkDiagnosisBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Passes parent with attachToParent false, so the inflater can build layout params from
		// the parent without attaching. The view is then added by hand only when asked. If
		// attachToParent is true and parent is null, addView throws NullPointerException.
		View root = inflater.inflate(R.layout.activity_network_diagnosis_layout, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	/**
	 * Each lookup assigns id first and breaks out of the labelled block on null, so the code after
	 * the block sees the id of the first missing view. The checks run in field order, from
	 * animDiagnosis to tvSwitchConnect.
	 */
	@NonNull
	public static NetworkDiagnosisBinding bind(@NonNull View rootView) {
		int id;
		missingId: {
			id = R.id.animDiagnosis;
			LottieAnimationView animDiagnosis = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
			if (animDiagnosis == null) {
				break missingId;
			}

			id = R.id.ivInviteCode;
			ImageView ivInviteCode = (ImageView) ViewBindings.findChildViewById(rootView, id);
			if (ivInviteCode == null) {
				break missingId;
			}

			id = R.id.ivProxyTool;
			ImageView ivProxyTool = (ImageView) ViewBindings.findChildViewById(rootView, id);
			if (ivProxyTool == null) {
				break missingId;
			}

			id = R.id.ivSwitchConnect;
			ImageView ivSwitchConnect = (ImageView) ViewBindings.findChildViewById(rootView, id);
			if (ivSwitchConnect == null) {
				break missingId;
			}

            id = R.id.layoutButton;
			RelativeLayout layoutButton = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
			if (layoutButton == null) {
				break missingId;
			}

			id = R.id.layoutInviteCode;
			RelativeLayout layoutInviteCode = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
			if (layoutInviteCode == null) {
				break missingId;
			}

			id = R.id.layoutProxyTool;
			RelativeLayout layoutProxyTool = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
			if (layoutProxyTool == null) {
				break missingId;
			}

            // Found as a plain View with no cast, so any view type with this id satisfies the
            // lookup.
            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
					break missingId;
				}

			id = R.id.progressBar;
			ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
			if (progressBar == null) {
				break missingId;
			}

			id = R.id.rlSwitchConnect;
			RelativeLayout rlSwitchConnect = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
			if (rlSwitchConnect == null) {
				break missingId;
			}

            id = R.id.swCheckBox;
            // The cast targets the app's own Switch component, not android.widget.Switch, so the
            // layout must use that class for this id.
            Switch swCheckBox = (Switch) ViewBindings.findChildViewById(rootView, id);
            if (swCheckBox == null) {
                break missingId;
            }

            id = R.id.tvCheck;
			TextView tvCheck = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (tvCheck == null) {
				break missingId;
			}

			id = R.id.tvInviteCode;
			TextView tvInviteCode = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (tvInviteCode == null) {
				break missingId;
			}

			id = R.id.tvProgress;
			TextView tvProgress = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (tvProgress == null) {
				break missingId;
			}

			id = R.id.tvProxyTool;
			TextView tvProxyTool = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (tvProxyTool == null) {
				break missingId;
			}

			id = R.id.tvStatus;
			TextView tvStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (tvStatus == null) {
				break missingId;
			}

			id = R.id.tvSwitchConnect;
			TextView tvSwitchConnect = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (tvSwitchConnect == null) {
				break missingId;
			}

			// Casting rootView assumes the layout root is a RelativeLayout; any other root type
			// fails here with ClassCastException.
			return new NetworkDiagnosisBinding((RelativeLayout) rootView, animDiagnosis, ivInviteCode, ivProxyTool, ivSwitchConnect, layoutButton,
                    layoutInviteCode, layoutProxyTool, line, progressBar, rlSwitchConnect, swCheckBox, tvCheck, tvInviteCode, tvProgress, tvProxyTool, tvStatus, tvSwitchConnect);
		}
		// Only reached through a break, and it turns the numeric id into its resource name for a
		// readable message.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
