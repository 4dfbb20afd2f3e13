/*
 * Binds the network diagnosis layout to typed fields for its RelativeLayout root and seventeen
 * child views: a Lottie animation, a progress bar, status and progress texts, a switch row, and
 * invite-code and proxy-tool rows. Both inflate overloads end in bind, and callers that already
 * hold an inflated root can call bind directly. bind resolves the seventeen ids in a fixed order
 * and builds the object only when every one is found. The first absent id ends the search with a
 * NullPointerException that names that id. Once constructed, the fields never change.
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

public final class ActivityNetworkDiagnosisLayoutBinding implements ViewBinding {
    /**
     * Private and returned only through getRoot; it is the same view bind received, cast to
     * RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The animation view comes from the Lottie library, so the layout must declare this id with
     * that class or a subclass.
     */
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

    /**
     * This Switch is the app's own org.welnovel.ui.components.Switch, not android.widget.Switch,
     * so code reading this field gets that type.
     */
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
     * Private so that instances come only from bind, which has already checked every argument for
     * null; the constructor itself checks nothing.
     */
    private ActivityNetworkDiagnosisLayoutBinding(@NonNull RelativeLayout rootView,
                                                  @NonNull LottieAnimationView animDiagnosis,
                                                  @NonNull ImageView ivInviteCode, @NonNull ImageView ivProxyTool,
                                                  @NonNull ImageView ivSwitchConnect,
                                                  @NonNull RelativeLayout layoutButton,
                                                  @NonNull RelativeLayout layoutInviteCode,
                                                  @NonNull RelativeLayout layoutProxyTool, @NonNull View line,
                                                  @NonNull ProgressBar progressBar,
                                                  @NonNull RelativeLayout rlSwitchConnect,
                                                  @NonNull Switch swCheckBox, @NonNull TextView tvCheck,
                                                  @NonNull TextView tvInviteCode, @NonNull TextView tvProgress,
                                                  @NonNull TextView tvProxyTool, @NonNull TextView tvStatus,
                                                  @NonNull TextView tvSwitchConnect) {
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

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so layout_* attributes on the layout's root get no container to
     * produce layout params, and nothing is attached.
     */
    @NonNull
    public static ActivityNetworkDiagnosisLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNetworkDiagnosisLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching is wanted: LayoutInflater then
        // returns the layout's own root rather than parent, and bind needs that root. A non-null
        // parent still supplies layout params.
        View root = inflater.inflate(R.layout.activity_network_diagnosis_layout, parent, false);
        if (attachToParent) {
            // Attaching is done by hand here, so a caller passing attachToParent true must also
            // pass a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNetworkDiagnosisLayoutBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // The labeled block works as a forward jump: each failed lookup breaks out with id still
        // holding that view's id, and only a pass in which every view is found reaches the return
        // inside.
        missingId:
        {
            // id is set before each lookup so that after a break it names the view that failed.
            // For example, if animDiagnosis is found but ivInviteCode is not, id ends as
            // R.id.ivInviteCode and the fifteen lookups after it never run.
            id = R.id.animDiagnosis;
            // findChildViewById returns null when no view with this id is found under rootView,
            // and that null is the only failure bind tests for.
            LottieAnimationView animDiagnosis = ViewBindings.findChildViewById(rootView, id);
            if (animDiagnosis == null) {
                break missingId;
            }

            id = R.id.ivInviteCode;
            ImageView ivInviteCode = ViewBindings.findChildViewById(rootView, id);
            if (ivInviteCode == null) {
                break missingId;
            }

            id = R.id.ivProxyTool;
            ImageView ivProxyTool = ViewBindings.findChildViewById(rootView, id);
            if (ivProxyTool == null) {
                break missingId;
            }

            id = R.id.ivSwitchConnect;
            ImageView ivSwitchConnect = ViewBindings.findChildViewById(rootView, id);
            if (ivSwitchConnect == null) {
                break missingId;
            }

            id = R.id.layoutButton;
            RelativeLayout layoutButton = ViewBindings.findChildViewById(rootView, id);
            if (layoutButton == null) {
                break missingId;
            }

            id = R.id.layoutInviteCode;
            RelativeLayout layoutInviteCode = ViewBindings.findChildViewById(rootView, id);
            if (layoutInviteCode == null) {
                break missingId;
            }

            id = R.id.layoutProxyTool;
            RelativeLayout layoutProxyTool = ViewBindings.findChildViewById(rootView, id);
            if (layoutProxyTool == null) {
                break missingId;
            }

            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.rlSwitchConnect;
            RelativeLayout rlSwitchConnect = ViewBindings.findChildViewById(rootView, id);
            if (rlSwitchConnect == null) {
                break missingId;
            }

            id = R.id.swCheckBox;
            Switch swCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (swCheckBox == null) {
                break missingId;
            }

            id = R.id.tvCheck;
            TextView tvCheck = ViewBindings.findChildViewById(rootView, id);
            if (tvCheck == null) {
                break missingId;
            }

            id = R.id.tvInviteCode;
            TextView tvInviteCode = ViewBindings.findChildViewById(rootView, id);
            if (tvInviteCode == null) {
                break missingId;
            }

            id = R.id.tvProgress;
            TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
            if (tvProgress == null) {
                break missingId;
            }

            id = R.id.tvProxyTool;
            TextView tvProxyTool = ViewBindings.findChildViewById(rootView, id);
            if (tvProxyTool == null) {
                break missingId;
            }

            id = R.id.tvStatus;
            TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }

            id = R.id.tvSwitchConnect;
            TextView tvSwitchConnect = ViewBindings.findChildViewById(rootView, id);
            if (tvSwitchConnect == null) {
                break missingId;
            }

            // The cast assumes the inflated root is a RelativeLayout; any other root type throws
            // ClassCastException here, after all seventeen lookups have succeeded.
            return new ActivityNetworkDiagnosisLayoutBinding((RelativeLayout) rootView, animDiagnosis,
                                                             ivInviteCode, ivProxyTool, ivSwitchConnect, layoutButton,
                                                             layoutInviteCode, layoutProxyTool, line, progressBar,
                                                             rlSwitchConnect, swCheckBox, tvCheck, tvInviteCode,
                                                             tvProgress, tvProxyTool, tvStatus, tvSwitchConnect);
        }
        // getResourceName turns the int id into package:type/entry form, so the message reads like
        // "Missing required view with ID: <package>:id/ivInviteCode".
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers never receive an object with missing
        // fields.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
