/*
 * Connects the thirteen child views of the recharge layout to typed fields on a FrameLayout root.
 * inflate expands R.layout.layout_recharge, attaches the root to a parent only when asked, and
 * passes it to bind. bind finds each child by id in a fixed order and builds the binding only
 * after all thirteen are found. A returned binding therefore holds non-null references in every
 * field, while getRoot gives the FrameLayout that the caller places on screen.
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

public final class LayoutRechargeBinding implements ViewBinding {
    /**
     * Root of the inflated tree; kept private and reachable only through getRoot.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final EditTextBoldCursor customEdit;

    @NonNull
    public final LinearLayout customRechargeView;

    /**
     * Typed as plain View, so callers get only base View methods unless they cast.
     */
    @NonNull
    public final View dividerLine;

    @NonNull
    public final Button rechargeButton;

    /**
     * Found by findChildViewById, which skips the view it is called on, so this is a FrameLayout
     * nested below the root, not the root itself.
     */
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
     * Private, so instances come only from bind, which has checked every argument for null first.
     */
    private LayoutRechargeBinding(@NonNull FrameLayout rootView,
            @NonNull EditTextBoldCursor customEdit,
            @NonNull LinearLayout customRechargeView, @NonNull View dividerLine,
            @NonNull Button rechargeButton, @NonNull FrameLayout rechargeContainer,
            @NonNull RecyclerListView rechargeFixedList, @NonNull ImageView rechargeHelpIcon,
            @NonNull TextView rechargeHelpText, @NonNull LinearLayout rechargeHelpView,
            @NonNull TextView rechargePrompt, @NonNull TextView rechargeTitle,
            @NonNull RecyclerListView rechargeTypeList, @NonNull TextView unit) {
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
    public static LayoutRechargeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached with no parent; the root's layout params then come from whichever
        // container the caller later adds it to.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutRechargeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attaching happens in the addView below,
        // which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_recharge, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutRechargeBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be named in the exception.
        int id;
        // The order of the thirteen lookups decides which id is reported, because a break leaves
        // the block at once and only the first missing view is named. For example, with customEdit
        // and customRechargeView present but dividerLine absent, id is R.id.dividerLine and no
        // later view is searched.
        missingId: {
            id = R.id.customEdit;
            EditTextBoldCursor customEdit = ViewBindings.findChildViewById(rootView, id);
            if (customEdit == null) {
                break missingId;
            }

            id = R.id.customRechargeView;
            LinearLayout customRechargeView = ViewBindings.findChildViewById(rootView, id);
            if (customRechargeView == null) {
                break missingId;
            }

            id = R.id.dividerLine;
            View dividerLine = ViewBindings.findChildViewById(rootView, id);
            if (dividerLine == null) {
                break missingId;
            }

            id = R.id.rechargeButton;
            Button rechargeButton = ViewBindings.findChildViewById(rootView, id);
            if (rechargeButton == null) {
                break missingId;
            }

            id = R.id.rechargeContainer;
            FrameLayout rechargeContainer = ViewBindings.findChildViewById(rootView, id);
            if (rechargeContainer == null) {
                break missingId;
            }

            id = R.id.rechargeFixedList;
            RecyclerListView rechargeFixedList = ViewBindings.findChildViewById(rootView, id);
            if (rechargeFixedList == null) {
                break missingId;
            }

            id = R.id.rechargeHelpIcon;
            ImageView rechargeHelpIcon = ViewBindings.findChildViewById(rootView, id);
            if (rechargeHelpIcon == null) {
                break missingId;
            }

            id = R.id.rechargeHelpText;
            TextView rechargeHelpText = ViewBindings.findChildViewById(rootView, id);
            if (rechargeHelpText == null) {
                break missingId;
            }

            id = R.id.rechargeHelpView;
            LinearLayout rechargeHelpView = ViewBindings.findChildViewById(rootView, id);
            if (rechargeHelpView == null) {
                break missingId;
            }

            id = R.id.rechargePrompt;
            TextView rechargePrompt = ViewBindings.findChildViewById(rootView, id);
            if (rechargePrompt == null) {
                break missingId;
            }

            id = R.id.rechargeTitle;
            TextView rechargeTitle = ViewBindings.findChildViewById(rootView, id);
            if (rechargeTitle == null) {
                break missingId;
            }

            id = R.id.rechargeTypeList;
            RecyclerListView rechargeTypeList = ViewBindings.findChildViewById(rootView, id);
            if (rechargeTypeList == null) {
                break missingId;
            }

            id = R.id.unit;
            TextView unit = ViewBindings.findChildViewById(rootView, id);
            if (unit == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups succeeded. The cast requires a FrameLayout
            // root. The arguments are positional and several share a type, so keep them in the
            // constructor's parameter order.
            return new LayoutRechargeBinding((FrameLayout) rootView, customEdit, customRechargeView,
                    dividerLine, rechargeButton, rechargeContainer, rechargeFixedList,
                    rechargeHelpIcon, rechargeHelpText, rechargeHelpView, rechargePrompt,
                    rechargeTitle, rechargeTypeList, unit);
        }
        // getResourceName gives the readable package:type/entry name of the failed id for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
