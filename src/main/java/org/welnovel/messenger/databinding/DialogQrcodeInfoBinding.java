/*
 * Holds typed references to the views of the dialog_qrcode_info layout, so callers can reach them
 * without repeated id lookups. A caller gets an instance from either inflate overload, which
 * inflates the layout and hands its root to bind, or by calling bind directly on a view tree
 * already inflated from that layout. bind looks up each required child by id in a fixed order. It
 * either builds the instance with all of them or throws, naming the first one that is absent.
 * Every field is final, so an instance stays tied to the one view tree it was bound to.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;
import org.welnovel.ui.components.BackupImageView;

@SuppressWarnings("unused")
public final class DialogQrcodeInfoBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot; it is the same object as layoutRoot, because
     * bind casts the one root view into both.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivChangeQrCodeStyle;

    @NonNull
    public final BackupImageView ivProfilePhoto;

    @NonNull
    public final FrameLayout ivProfilePhotoBg;

    @NonNull
    public final ImageView ivQrCode;

    @NonNull
    public final ImageView ivResetQrCode;

    @NonNull
    public final ImageView ivSaveQrCode;

    @NonNull
    public final ImageView ivScan;

    @NonNull
    public final ImageView ivShareQrCode;

    @NonNull
    public final LinearLayout layoutButton;

    @NonNull
    public final RelativeLayout layoutMain;

    @NonNull
    public final RelativeLayout layoutQrCode;

    /**
     * Not found by id like the other fields: it is the root view itself, so it always refers to
     * the same object getRoot returns.
     */
    @NonNull
    public final RelativeLayout layoutRoot;

    @NonNull
    public final LinearLayout layoutThreeButton;

    @NonNull
    public final RelativeLayout layoutTitle;

    @NonNull
    public final RelativeLayout qrContainer;

    @NonNull
    public final TextView tvBottomButton;

    @NonNull
    public final TextView tvHint;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvSendToChat;

    @NonNull
    public final TextView tvUserId;

    /**
     * Private, so instances come only from bind, which has already checked that every argument is
     * non-null; the constructor itself performs no checks.
     */
    private DialogQrcodeInfoBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView ivChangeQrCodeStyle, @NonNull BackupImageView ivProfilePhoto,
            @NonNull FrameLayout ivProfilePhotoBg, @NonNull ImageView ivQrCode,
            @NonNull ImageView ivResetQrCode, @NonNull ImageView ivSaveQrCode,
            @NonNull ImageView ivScan, @NonNull ImageView ivShareQrCode,
            @NonNull LinearLayout layoutButton, @NonNull RelativeLayout layoutMain,
            @NonNull RelativeLayout layoutQrCode, @NonNull RelativeLayout layoutRoot,
            @NonNull LinearLayout layoutThreeButton, @NonNull RelativeLayout layoutTitle,
            @NonNull RelativeLayout qrContainer, @NonNull TextView tvBottomButton,
            @NonNull TextView tvHint, @NonNull TextView tvName, @NonNull TextView tvSendToChat,
            @NonNull TextView tvUserId) {
        this.rootView = rootView;
        this.ivChangeQrCodeStyle = ivChangeQrCodeStyle;
        this.ivProfilePhoto = ivProfilePhoto;
        this.ivProfilePhotoBg = ivProfilePhotoBg;
        this.ivQrCode = ivQrCode;
        this.ivResetQrCode = ivResetQrCode;
        this.ivSaveQrCode = ivSaveQrCode;
        this.ivScan = ivScan;
        this.ivShareQrCode = ivShareQrCode;
        this.layoutButton = layoutButton;
        this.layoutMain = layoutMain;
        this.layoutQrCode = layoutQrCode;
        this.layoutRoot = layoutRoot;
        this.layoutThreeButton = layoutThreeButton;
        this.layoutTitle = layoutTitle;
        this.qrContainer = qrContainer;
        this.tvBottomButton = tvBottomButton;
        this.tvHint = tvHint;
        this.tvName = tvName;
        this.tvSendToChat = tvSendToChat;
        this.tvUserId = tvUserId;
    }

    /**
     * Returns the RelativeLayout that bind received, which is the view a caller adds to a dialog
     * or container.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent and no attaching. Without a parent, LayoutInflater does not turn the root's
     * XML layout attributes into layout params, so the caller must supply them when adding the
     * view.
     */
    @NonNull
    public static DialogQrcodeInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false. With true and a null parent,
     * parent.addView throws NullPointerException after the layout has already been inflated.
     */
    @NonNull
    public static DialogQrcodeInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent but never lets the inflater attach, so parent only supplies
        // layout params. Attaching is done by hand below, which keeps the returned root as the
        // inflated layout rather than the parent.
        @NonNull View root = inflater.inflate(R.layout.dialog_qrcode_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Any missing child surfaces here as bind's NullPointerException, after the root may
        // already have been added to parent.
        return bind(root);
    }

    /**
     * rootView must be the root of this layout and a RelativeLayout; a view of another type fails
     * at the cast with ClassCastException instead of the missing-id exception.
     */
    @NonNull
    public static DialogQrcodeInfoBinding bind(@NonNull View rootView) {
        // Declared outside the labelled block and reassigned before each lookup, so that after any
        // break it still holds the id whose lookup failed.
        int id;
        // Each break jumps past the return to the throw below; the block itself ends in a return,
        // so the throw is reached only through a break. Example: if ivQrCode and tvHint are both
        // absent, the search stops at ivQrCode, the fourth lookup, and only that id is reported.
        missingId: {
            id = R.id.ivChangeQrCodeStyle;
            ImageView ivChangeQrCodeStyle = ViewBindings.findChildViewById(rootView, id);
            if (ivChangeQrCodeStyle == null) {
                break missingId;
            }

            id = R.id.ivProfilePhoto;
            BackupImageView ivProfilePhoto = ViewBindings.findChildViewById(rootView, id);
            if (ivProfilePhoto == null) {
                break missingId;
            }

            id = R.id.ivProfilePhotoBg;
            FrameLayout ivProfilePhotoBg = ViewBindings.findChildViewById(rootView, id);
            if (ivProfilePhotoBg == null) {
                break missingId;
            }

            id = R.id.ivQrCode;
            ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
            if (ivQrCode == null) {
                break missingId;
            }

            id = R.id.ivResetQrCode;
            ImageView ivResetQrCode = ViewBindings.findChildViewById(rootView, id);
            if (ivResetQrCode == null) {
                break missingId;
            }

            id = R.id.ivSaveQrCode;
            ImageView ivSaveQrCode = ViewBindings.findChildViewById(rootView, id);
            if (ivSaveQrCode == null) {
                break missingId;
            }

            id = R.id.ivScan;
            ImageView ivScan = ViewBindings.findChildViewById(rootView, id);
            if (ivScan == null) {
                break missingId;
            }

            id = R.id.ivShareQrCode;
            ImageView ivShareQrCode = ViewBindings.findChildViewById(rootView, id);
            if (ivShareQrCode == null) {
                break missingId;
            }

            id = R.id.layoutButton;
            LinearLayout layoutButton = ViewBindings.findChildViewById(rootView, id);
            if (layoutButton == null) {
                break missingId;
            }

            id = R.id.layoutMain;
            RelativeLayout layoutMain = ViewBindings.findChildViewById(rootView, id);
            if (layoutMain == null) {
                break missingId;
            }

            id = R.id.layoutQrCode;
            RelativeLayout layoutQrCode = ViewBindings.findChildViewById(rootView, id);
            if (layoutQrCode == null) {
                break missingId;
            }

            // The root itself is cast rather than searched for among its children, so this entry
            // has no missing-id case; the cast fails with ClassCastException if the root is some
            // other view type.
            RelativeLayout layoutRoot = (RelativeLayout) rootView;

            id = R.id.layoutThreeButton;
            LinearLayout layoutThreeButton = ViewBindings.findChildViewById(rootView, id);
            if (layoutThreeButton == null) {
                break missingId;
            }

            id = R.id.layoutTitle;
            RelativeLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
            if (layoutTitle == null) {
                break missingId;
            }

            id = R.id.qrContainer;
            RelativeLayout qrContainer = ViewBindings.findChildViewById(rootView, id);
            if (qrContainer == null) {
                break missingId;
            }

            id = R.id.tvBottomButton;
            TextView tvBottomButton = ViewBindings.findChildViewById(rootView, id);
            if (tvBottomButton == null) {
                break missingId;
            }

            id = R.id.tvHint;
            TextView tvHint = ViewBindings.findChildViewById(rootView, id);
            if (tvHint == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvSendToChat;
            TextView tvSendToChat = ViewBindings.findChildViewById(rootView, id);
            if (tvSendToChat == null) {
                break missingId;
            }

            id = R.id.tvUserId;
            TextView tvUserId = ViewBindings.findChildViewById(rootView, id);
            if (tvUserId == null) {
                break missingId;
            }

            return new DialogQrcodeInfoBinding((RelativeLayout) rootView, ivChangeQrCodeStyle,
                    ivProfilePhoto, ivProfilePhotoBg, ivQrCode, ivResetQrCode, ivSaveQrCode, ivScan,
                    ivShareQrCode, layoutButton, layoutMain, layoutQrCode, layoutRoot,
                    layoutThreeButton, layoutTitle, qrContainer, tvBottomButton, tvHint, tvName,
                    tvSendToChat, tvUserId);
        }
        // getResourceName gives the full resource name in the form package:id/entry, so the
        // message shows which entry was absent rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Raised as NullPointerException, so code that wants to handle a layout mismatch from bind
        // must catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
