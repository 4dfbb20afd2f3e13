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
public final class BankDetailsBinding implements f1.c_2 {
    @c.m0_2
    private final FrameLayout root;

    @c.m0_2
    public final ImageView bankIconView;

    @c.m0_2
    public final TextView bankNameView;

    @c.m0_2
    public final LinearLayout bankNumberContainer;

    @c.m0_2
    public final TextView bankTypeView;

    @c.m0_2
    public final RelativeLayout containerView;

    @c.m0_2
    public final ImageView emptyImageView;

    @c.m0_2
    public final TextView emptyTextView;

    @c.m0_2
    public final TextView emptyText2View;

    @c.m0_2
    public final RelativeLayout emptyView;

    @c.m0_2
    public final ProgressBar loadingView;

    private BankDetailsBinding(@c.m0_2 FrameLayout rootView, @c.m0_2 ImageView bankIconView,
            @c.m0_2 TextView bankNameView, @c.m0_2 LinearLayout bankNumberContainer,
            @c.m0_2 TextView bankTypeView, @c.m0_2 RelativeLayout containerView,
            @c.m0_2 ImageView emptyImageView, @c.m0_2 TextView emptyTextView,
            @c.m0_2 TextView emptyText2View, @c.m0_2 RelativeLayout emptyView,
            @c.m0_2 ProgressBar loadingView) {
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
    @c.m0_2
    public FrameLayout getRoot() {
        return root;
    }

    @c.m0_2
    public static BankDetailsBinding inflate(@c.m0_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @c.m0_2
    public static BankDetailsBinding inflate(@c.m0_2 LayoutInflater inflater,
            @c.o0_2 ViewGroup parent, boolean attachToParent) {
        // Inflated against the parent for layout params but never attached by the inflater. Only
        // the flag decides whether addView is called.
        View root = inflater.inflate(R.layout.item_bank_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @c.m0_2
    public static BankDetailsBinding bind(@c.m0_2 View rootView) {
        int id;
        // id is updated before every lookup, so after a break it names the view that was absent.
        missingId: {
            id = R.id.bankIconView;
            ImageView bankIconView = (ImageView) f1.d_2.a(rootView, R.id.bankIconView);
            if (bankIconView == null) {
                break missingId;
            }

            id = R.id.bankNameView;
            TextView bankNameView = (TextView) f1.d_2.a(rootView, R.id.bankNameView);
            if (bankNameView == null) {
                break missingId;
            }

            id = R.id.bankNumberContainer;
            LinearLayout bankNumberContainer = (LinearLayout) f1.d_2.a(rootView, R.id.bankNumberContainer);
            if (bankNumberContainer == null) {
                break missingId;
            }

            id = R.id.bankTypeView;
            TextView bankTypeView = (TextView) f1.d_2.a(rootView, R.id.bankTypeView);
            if (bankTypeView == null) {
                break missingId;
            }

            id = R.id.containerView;
            RelativeLayout containerView = (RelativeLayout) f1.d_2.a(rootView, R.id.containerView);
            if (containerView == null) {
                break missingId;
            }

            // The field emptyImageView is filled from the id emptyImgView. Renaming the id must
            // update this line and the error message source together.
            id = R.id.emptyImgView;
            ImageView emptyImageView = (ImageView) f1.d_2.a(rootView, R.id.emptyImgView);
            if (emptyImageView == null) {
                break missingId;
            }

            // The fields emptyTextView and emptyText2View come from the ids emptyText and
            // emptyText2, not from ids matching the field names.
            id = R.id.emptyText;
            TextView emptyTextView = (TextView) f1.d_2.a(rootView, R.id.emptyText);
            if (emptyTextView == null) {
                break missingId;
            }

            id = R.id.emptyText2;
            TextView emptyText2View = (TextView) f1.d_2.a(rootView, R.id.emptyText2);
            if (emptyText2View == null) {
                break missingId;
            }

            id = R.id.emptyView;
            RelativeLayout emptyView = (RelativeLayout) f1.d_2.a(rootView, R.id.emptyView);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.loadingView;
            ProgressBar loadingView = (ProgressBar) f1.d_2.a(rootView, R.id.loadingView);
            if (loadingView == null) {
                break missingId;
            }

            // Only reached when all ten lookups succeeded. A root that is not a FrameLayout throws
            // ClassCastException.
            return new BankDetailsBinding((FrameLayout) rootView, bankIconView, bankNameView,
                    bankNumberContainer, bankTypeView, containerView, emptyImageView,
                    emptyTextView, emptyText2View, emptyView, loadingView);
        }
        // Runs only after a break. The thrown message carries the full resource name of the
        // missing id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
