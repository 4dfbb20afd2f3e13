/*
 * Binds the views of R.layout.item_bank_details to typed final fields, so callers reach the root
 * and its ten required child views without searching the hierarchy themselves. Both inflate
 * overloads build the view tree and pass its root to bind, which can also be called directly on a
 * tree inflated elsewhere. bind looks up each ID in a fixed order and either returns an instance
 * with every field set or throws, so no field is ever null. An instance holds nothing but these
 * references and never changes after construction.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.welnovel.messenger.R;

/**
 * A view binding linked to {@code R.layout.item_bank_details}
 */
public final class BankDetailsBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    private final FrameLayout root;

    @androidx.annotation.NonNull
    public final ImageView bankIconView;

    @androidx.annotation.NonNull
    public final TextView bankNameView;

    @androidx.annotation.NonNull
    public final LinearLayout bankNumberContainer;

    @androidx.annotation.NonNull
    public final TextView bankTypeView;

    @androidx.annotation.NonNull
    public final RelativeLayout containerView;

    /**
     * Filled from R.id.emptyImgView, and the next two fields from R.id.emptyText and
     * R.id.emptyText2, so field names and layout IDs differ here and renaming an ID in the layout
     * means editing bind, not these fields.
     */
    @androidx.annotation.NonNull
    public final ImageView emptyImageView;

    @androidx.annotation.NonNull
    public final TextView emptyTextView;

    @androidx.annotation.NonNull
    public final TextView emptyText2View;

    @androidx.annotation.NonNull
    public final RelativeLayout emptyView;

    @androidx.annotation.NonNull
    public final ProgressBar loadingView;

    /**
     * Private, so bind is the only caller, and it passes only views it has already checked for
     * null.
     */
    private BankDetailsBinding(@androidx.annotation.NonNull FrameLayout rootView, @androidx.annotation.NonNull ImageView bankIconView,
            @androidx.annotation.NonNull TextView bankNameView, @androidx.annotation.NonNull LinearLayout bankNumberContainer,
            @androidx.annotation.NonNull TextView bankTypeView, @androidx.annotation.NonNull RelativeLayout containerView,
            @androidx.annotation.NonNull ImageView emptyImageView, @androidx.annotation.NonNull TextView emptyTextView,
            @androidx.annotation.NonNull TextView emptyText2View, @androidx.annotation.NonNull RelativeLayout emptyView,
            @androidx.annotation.NonNull ProgressBar loadingView) {
        this.root = rootView;
        this.bankIconView = bankIconView;
        this.bankNameView = bankNameView;
        this.bankNumberContainer = bankNumberContainer;
        this.bankTypeView = bankTypeView;
        this.containerView = containerView;
        this.emptyImageView = emptyImageView;
        this.emptyTextView = emptyTextView;
        this.emptyText2View = emptyText2View;
        this.emptyView = emptyView;
        this.loadingView = loadingView;
    }

    @Override
    @androidx.annotation.NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static BankDetailsBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // With a null parent the inflated root gets no LayoutParams from its XML layout
        // attributes, because LayoutInflater needs a parent to build them; the view is returned
        // unattached.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static BankDetailsBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false because inflating with true would return the parent instead of
        // the new view, and bind needs the new view; the parent, when given, still supplies
        // LayoutParams of its own type.
        View root = inflater.inflate(R.layout.item_bank_details, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent set to true throws NullPointerException here,
            // before any lookup runs.
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static BankDetailsBinding bind(@androidx.annotation.NonNull View rootView) {
        // Holds the ID being looked up at each step, so after a break it still names the view that
        // was missing.
        int id;
        // Each step leaves this block on the first null, so later IDs are never checked: if both
        // bankNameView and loadingView are absent, only bankNameView is reported.
        missingId: {
            id = R.id.bankIconView;
            // findChildViewById searches the views under rootView, not rootView itself; the cast
            // throws ClassCastException if the view with this ID is not an ImageView.
            ImageView bankIconView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.bankIconView);
            if (bankIconView == null) {
                break missingId;
            }

            id = R.id.bankNameView;
            TextView bankNameView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.bankNameView);
            if (bankNameView == null) {
                break missingId;
            }

            id = R.id.bankNumberContainer;
            LinearLayout bankNumberContainer = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.bankNumberContainer);
            if (bankNumberContainer == null) {
                break missingId;
            }

            id = R.id.bankTypeView;
            TextView bankTypeView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.bankTypeView);
            if (bankTypeView == null) {
                break missingId;
            }

            id = R.id.containerView;
            RelativeLayout containerView = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.containerView);
            if (containerView == null) {
                break missingId;
            }

            id = R.id.emptyImgView;
            ImageView emptyImageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.emptyImgView);
            if (emptyImageView == null) {
                break missingId;
            }

            id = R.id.emptyText;
            TextView emptyTextView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.emptyText);
            if (emptyTextView == null) {
                break missingId;
            }

            id = R.id.emptyText2;
            TextView emptyText2View = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.emptyText2);
            if (emptyText2View == null) {
                break missingId;
            }

            id = R.id.emptyView;
            RelativeLayout emptyView = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.emptyView);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.loadingView;
            ProgressBar loadingView = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.loadingView);
            if (loadingView == null) {
                break missingId;
            }

            // The cast requires the layout's top-level element to be a FrameLayout; any other root
            // type throws ClassCastException only after all ten lookups have succeeded.
            return new BankDetailsBinding((FrameLayout) rootView, bankIconView, bankNameView,
                    bankNumberContainer, bankTypeView, containerView, emptyImageView,
                    emptyTextView, emptyText2View, emptyView, loadingView);
        }
        // getResourceName turns the numeric ID into a package:type/entry string, so a missing
        // bankTypeView gives a message ending in ":id/bankTypeView".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
