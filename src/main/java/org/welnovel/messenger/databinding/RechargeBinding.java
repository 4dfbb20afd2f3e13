/*
 * Inflates or binds the recharge layout under a FrameLayout root and exposes typed references to
 * its thirteen required children, among them an edit field, two RecyclerListView lists, a button
 * and several text and container views. Both inflate overloads end in bind. bind looks the
 * children up one at a time in alphabetical order of field name, keeps the id of the lookup in
 * progress, and throws a NullPointerException naming the first one absent. A binding is built only
 * when every lookup succeeds.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;
import org.welnovel.ui.components.EditTextBoldCursor;
import org.welnovel.ui.components.RecyclerListView;

public final class RechargeBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final EditTextBoldCursor customEdit;

    @NonNull
    public final LinearLayout customRechargeView;

    @NonNull
    public final View dividerLine;

    @NonNull
    public final Button rechargeButton;

    @NonNull
    public final FrameLayout rechargeContainer;

    @NonNull
    public final RecyclerListView rechargeFixedList;

    @NonNull
    public final ImageView rechargeHelpIcon;

    @NonNull
    public final TextView rechargeHelpText;

    @NonNull
    public final LinearLayout rechargeHelpView;

    @NonNull
    public final TextView rechargePrompt;

    @NonNull
    public final TextView rechargeTitle;

    @NonNull
    public final RecyclerListView rechargeTypeList;

    @NonNull
    public final TextView unit;

    /**
     * Private constructor. bind is its only caller and passes views already checked for null, in
     * the same order as the fields.
     */
    private RechargeBinding(@NonNull FrameLayout rootView,
            @NonNull EditTextBoldCursor customEdit, @NonNull LinearLayout customRechargeView,
            @NonNull View dividerLine, @NonNull Button rechargeButton,
            @NonNull FrameLayout rechargeContainer, @NonNull RecyclerListView rechargeFixedList,
            @NonNull ImageView rechargeHelpIcon, @NonNull TextView rechargeHelpText,
            @NonNull LinearLayout rechargeHelpView, @NonNull TextView rechargePrompt,
            @NonNull TextView rechargeTitle, @NonNull RecyclerListView rechargeTypeList,
            @NonNull TextView unit) {
        this.rootView = rootView;
        this.customEdit = customEdit;
        this.customRechargeView = customRechargeView;
        this.dividerLine = dividerLine;
        this.rechargeButton = rechargeButton;
        this.rechargeContainer = rechargeContainer;
        this.rechargeFixedList = rechargeFixedList;
        this.rechargeHelpIcon = rechargeHelpIcon;
        this.rechargeHelpText = rechargeHelpText;
        this.rechargeHelpView = rechargeHelpView;
        this.rechargePrompt = rechargePrompt;
        this.rechargeTitle = rechargeTitle;
        this.rechargeTypeList = rechargeTypeList;
        this.unit = unit;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RechargeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RechargeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached, so a non-null parent supplies only layout params.
        // When attachToParent is true, the parent must be non-null for the addView below.
        View root = inflater.inflate(R.layout.layout_recharge, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RechargeBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is reported below.
        int id;
        missingId: {
            // Each id is assigned before its lookup, so a break leaves id naming the missing view.
            // For example, with customEdit found but customRechargeView absent, id holds
            // R.id.customRechargeView and the message reports its name.
            id = R.id.customEdit;
            // The generic lookup casts to the declared type at assignment, so a view of another
            // class under this id throws ClassCastException before the null check is reached.
            EditTextBoldCursor customEdit = ViewBindings.findChildViewById(rootView, R.id.customEdit);
            if (customEdit == null) {
                break missingId;
            }

            id = R.id.customRechargeView;
            LinearLayout customRechargeView = ViewBindings.findChildViewById(rootView, R.id.customRechargeView);
            if (customRechargeView == null) {
                break missingId;
            }

            id = R.id.dividerLine;
            View dividerLine = ViewBindings.findChildViewById(rootView, R.id.dividerLine);
            if (dividerLine == null) {
                break missingId;
            }

            id = R.id.rechargeButton;
            Button rechargeButton = ViewBindings.findChildViewById(rootView, R.id.rechargeButton);
            if (rechargeButton == null) {
                break missingId;
            }

            id = R.id.rechargeContainer;
            FrameLayout rechargeContainer = ViewBindings.findChildViewById(rootView, R.id.rechargeContainer);
            if (rechargeContainer == null) {
                break missingId;
            }

            id = R.id.rechargeFixedList;
            // Both lists are typed as the app's RecyclerListView, so the layout must declare that
            // class under both ids.
            RecyclerListView rechargeFixedList = ViewBindings.findChildViewById(rootView, R.id.rechargeFixedList);
            if (rechargeFixedList == null) {
                break missingId;
            }

            id = R.id.rechargeHelpIcon;
            ImageView rechargeHelpIcon = ViewBindings.findChildViewById(rootView, R.id.rechargeHelpIcon);
            if (rechargeHelpIcon == null) {
                break missingId;
            }

            id = R.id.rechargeHelpText;
            TextView rechargeHelpText = ViewBindings.findChildViewById(rootView, R.id.rechargeHelpText);
            if (rechargeHelpText == null) {
                break missingId;
            }

            id = R.id.rechargeHelpView;
            LinearLayout rechargeHelpView = ViewBindings.findChildViewById(rootView, R.id.rechargeHelpView);
            if (rechargeHelpView == null) {
                break missingId;
            }

            id = R.id.rechargePrompt;
            TextView rechargePrompt = ViewBindings.findChildViewById(rootView, R.id.rechargePrompt);
            if (rechargePrompt == null) {
                break missingId;
            }

            id = R.id.rechargeTitle;
            TextView rechargeTitle = ViewBindings.findChildViewById(rootView, R.id.rechargeTitle);
            if (rechargeTitle == null) {
                break missingId;
            }

            id = R.id.rechargeTypeList;
            RecyclerListView rechargeTypeList = ViewBindings.findChildViewById(rootView, R.id.rechargeTypeList);
            if (rechargeTypeList == null) {
                break missingId;
            }

            // unit is the last lookup, so its absence is reported only after every other view was
            // found.
            id = R.id.unit;
            TextView unit = ViewBindings.findChildViewById(rootView, R.id.unit);
            if (unit == null) {
                break missingId;
            }

            // Reached only after all thirteen lookups return non-null. The root itself must be a
            // FrameLayout, and it is distinct from rechargeContainer, which is a child found by
            // id.
            return new RechargeBinding((FrameLayout) rootView, customEdit, customRechargeView,
                    dividerLine, rechargeButton, rechargeContainer, rechargeFixedList,
                    rechargeHelpIcon, rechargeHelpText, rechargeHelpView, rechargePrompt,
                    rechargeTitle, rechargeTypeList, unit);
        }
        // Resolves the numeric id to its full resource name for the exception message. The views
        // found earlier are discarded.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException with this message is thrown instead of returning null, so callers
        // never receive a partially filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
