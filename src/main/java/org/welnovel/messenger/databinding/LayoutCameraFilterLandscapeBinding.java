/*
 * Binds the views of the landscape camera filter layout. The inflate overloads build the tree from
 * R.layout.layout_camera_filter_landscape, may add it to a parent, and pass it to bind. bind finds
 * twenty-one descendant views by ID and stores them in final fields next to the ScrollView root.
 * The root is held twice, as rootView and as filterScrollViewLandscape. For each of seven suffixes
 * (Auto, Lomo, Onss, Sketch, Valencia, Walden, Xpro) the binding holds one FrameLayout, one
 * TextureView and one TextView. Callers read the public fields or call getRoot; if any lookup
 * fails, bind throws rather than returning a partial binding.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;

/**
 * Holds the view references that bind finds once. The fields are final and the tree is never
 * queried again, so a view replaced in the hierarchy later is not reflected here.
 */
public final class LayoutCameraFilterLandscapeBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, typed as ScrollView so callers need no cast.
     */
    @NonNull
    private final ScrollView rootView;

    /**
     * The same object as rootView, taken from the cast of the root in bind rather than from an ID
     * lookup.
     */
    @NonNull
    public final ScrollView filterScrollViewLandscape;

    /**
     * Found by R.id.textureViewLandscapeAuto. Each TextureView field shares its suffix with one
     * FrameLayout field and one TextView field.
     */
    @NonNull
    public final TextureView textureViewLandscapeAuto;

    /**
     * The seven FrameLayout fields are each found by their own R.id of the same name, in the order
     * Auto, Lomo, Onss, Sketch, Valencia, Walden, Xpro.
     */
    @NonNull
    public final FrameLayout textureViewLandscapeLayoutAuto;

    @NonNull
    public final FrameLayout textureViewLandscapeLayoutLomo;

    @NonNull
    public final FrameLayout textureViewLandscapeLayoutOnss;

    @NonNull
    public final FrameLayout textureViewLandscapeLayoutSketch;

    @NonNull
    public final FrameLayout textureViewLandscapeLayoutValencia;

    @NonNull
    public final FrameLayout textureViewLandscapeLayoutWalden;

    @NonNull
    public final FrameLayout textureViewLandscapeLayoutXpro;

    @NonNull
    public final TextureView textureViewLandscapeLomo;

    @NonNull
    public final TextureView textureViewLandscapeOnss;

    @NonNull
    public final TextureView textureViewLandscapeSketch;

    @NonNull
    public final TextureView textureViewLandscapeValencia;

    @NonNull
    public final TextureView textureViewLandscapeWalden;

    @NonNull
    public final TextureView textureViewLandscapeXpro;

    /**
     * The seven TextView fields are looked up last in bind, after every FrameLayout and
     * TextureView has been found.
     */
    @NonNull
    public final TextView tvLandscapeAuto;

    @NonNull
    public final TextView tvLandscapeLomo;

    @NonNull
    public final TextView tvLandscapeOnss;

    @NonNull
    public final TextView tvLandscapeSketch;

    @NonNull
    public final TextView tvLandscapeValencia;

    @NonNull
    public final TextView tvLandscapeWalden;

    @NonNull
    public final TextView tvLandscapeXpro;

    /**
     * Private, so bind is the only way to create an instance, and every argument has already
     * passed its null check there. Many parameters share a type, so two swapped FrameLayout or
     * TextureView arguments would still compile but would bind the wrong views. The order here
     * must match the call in bind.
     */
    private LayoutCameraFilterLandscapeBinding(@NonNull ScrollView rootView,
            @NonNull ScrollView filterScrollViewLandscape,
            @NonNull TextureView textureViewLandscapeAuto,
            @NonNull FrameLayout textureViewLandscapeLayoutAuto,
            @NonNull FrameLayout textureViewLandscapeLayoutLomo,
            @NonNull FrameLayout textureViewLandscapeLayoutOnss,
            @NonNull FrameLayout textureViewLandscapeLayoutSketch,
            @NonNull FrameLayout textureViewLandscapeLayoutValencia,
            @NonNull FrameLayout textureViewLandscapeLayoutWalden,
            @NonNull FrameLayout textureViewLandscapeLayoutXpro,
            @NonNull TextureView textureViewLandscapeLomo,
            @NonNull TextureView textureViewLandscapeOnss,
            @NonNull TextureView textureViewLandscapeSketch,
            @NonNull TextureView textureViewLandscapeValencia,
            @NonNull TextureView textureViewLandscapeWalden,
            @NonNull TextureView textureViewLandscapeXpro, @NonNull TextView tvLandscapeAuto,
            @NonNull TextView tvLandscapeLomo, @NonNull TextView tvLandscapeOnss,
            @NonNull TextView tvLandscapeSketch, @NonNull TextView tvLandscapeValencia,
            @NonNull TextView tvLandscapeWalden, @NonNull TextView tvLandscapeXpro) {
        this.rootView = rootView;
        this.filterScrollViewLandscape = filterScrollViewLandscape;
        this.textureViewLandscapeAuto = textureViewLandscapeAuto;
        this.textureViewLandscapeLayoutAuto = textureViewLandscapeLayoutAuto;
        this.textureViewLandscapeLayoutLomo = textureViewLandscapeLayoutLomo;
        this.textureViewLandscapeLayoutOnss = textureViewLandscapeLayoutOnss;
        this.textureViewLandscapeLayoutSketch = textureViewLandscapeLayoutSketch;
        this.textureViewLandscapeLayoutValencia = textureViewLandscapeLayoutValencia;
        this.textureViewLandscapeLayoutWalden = textureViewLandscapeLayoutWalden;
        this.textureViewLandscapeLayoutXpro = textureViewLandscapeLayoutXpro;
        this.textureViewLandscapeLomo = textureViewLandscapeLomo;
        this.textureViewLandscapeOnss = textureViewLandscapeOnss;
        this.textureViewLandscapeSketch = textureViewLandscapeSketch;
        this.textureViewLandscapeValencia = textureViewLandscapeValencia;
        this.textureViewLandscapeWalden = textureViewLandscapeWalden;
        this.textureViewLandscapeXpro = textureViewLandscapeXpro;
        this.tvLandscapeAuto = tvLandscapeAuto;
        this.tvLandscapeLomo = tvLandscapeLomo;
        this.tvLandscapeOnss = tvLandscapeOnss;
        this.tvLandscapeSketch = tvLandscapeSketch;
        this.tvLandscapeValencia = tvLandscapeValencia;
        this.tvLandscapeWalden = tvLandscapeWalden;
        this.tvLandscapeXpro = tvLandscapeXpro;
    }

    /**
     * Narrows the View return type of ViewBinding to ScrollView, which is the type bind cast the
     * root to.
     */
    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so the inflater has no parent to build layout params for the root; the
     * caller must add the returned root to a container itself.
     */
    @NonNull
    public static LayoutCameraFilterLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCameraFilterLandscapeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false. The parent only supplies layout params here, because with
        // attachToRoot true LayoutInflater returns the parent, and bind needs the inflated
        // ScrollView itself.
        View root = inflater.inflate(R.layout.layout_camera_filter_landscape, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Whether or not the root was attached, bind performs all the ID lookups, so a layout
        // missing a view fails here.
        return bind(root);
    }

    /**
     * Also usable on a tree inflated elsewhere. The view must be a ScrollView, and all twenty-one
     * IDs must be found through ViewBindings.findChildViewById on it.
     */
    @NonNull
    public static LayoutCameraFilterLandscapeBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one is reported by its ID.
        int id;
        // Every failed lookup breaks out of this labelled block and skips the return. The block
        // ends in a return, so code after it runs only after a break, with id naming the view that
        // was not found.
        missingId: {
            // The cast comes before any lookup, so a root of another type throws
            // ClassCastException, not the missing-view exception.
            ScrollView filterScrollViewLandscape = (ScrollView) rootView;

            // id is set before each lookup so that, after a break, it still holds the ID of the
            // view that failed.
            id = R.id.textureViewLandscapeAuto;
            // ViewBindings.findChildViewById looks the ID up among the descendants of rootView and
            // returns null when nothing matches. The null check below turns that into a break.
            TextureView textureViewLandscapeAuto = ViewBindings.findChildViewById(rootView, id);
            if (textureViewLandscapeAuto == null) {
                break missingId;
            }

            id = R.id.textureViewLandscapeLayoutAuto;
            FrameLayout textureViewLandscapeLayoutAuto = ViewBindings.findChildViewById(rootView, id);
            if (textureViewLandscapeLayoutAuto == null) {
                break missingId;
            }

            id = R.id.textureViewLandscapeLayoutLomo;
            FrameLayout textureViewLandscapeLayoutLomo = ViewBindings.findChildViewById(rootView, id);
            if (textureViewLandscapeLayoutLomo == null) {
                break missingId;
            }

            id = R.id.textureViewLandscapeLayoutOnss;
            FrameLayout textureViewLandscapeLayoutOnss = ViewBindings.findChildViewById(rootView, id);
            if (textureViewLandscapeLayoutOnss == null) {
                break missingId;
            }

            id = R.id.textureViewLandscapeLayoutSketch;
            FrameLayout textureViewLandscapeLayoutSketch = ViewBindings.findChildViewById(rootView, id);
            if (textureViewLandscapeLayoutSketch == null) {
                break missingId;
            }

            id = R.id.textureViewLandscapeLayoutValencia;
            FrameLayout textureViewLandscapeLayoutValencia = ViewBindings.findChildViewById(rootView, id);
            if (textureViewLandscapeLayoutValencia == null) {
                break missingId;
            }

            id = R.id.textureViewLandscapeLayoutWalden;
            FrameLayout textureViewLandscapeLayoutWalden = ViewBindings.findChildViewById(rootView, id);
            if (textureViewLandscapeLayoutWalden == null) {
                break missingId;
            }

            id = R.id.textureViewLandscapeLayoutXpro;
            FrameLayout textureViewLandscapeLayoutXpro = ViewBindings.findChildViewById(rootView, id);
            if (textureViewLandscapeLayoutXpro == null) {
                break missingId;
            }

            id = R.id.textureViewLandscapeLomo;
            TextureView textureViewLandscapeLomo = ViewBindings.findChildViewById(rootView, id);
            if (textureViewLandscapeLomo == null) {
                break missingId;
            }

            id = R.id.textureViewLandscapeOnss;
            TextureView textureViewLandscapeOnss = ViewBindings.findChildViewById(rootView, id);
            if (textureViewLandscapeOnss == null) {
                break missingId;
            }

            id = R.id.textureViewLandscapeSketch;
            TextureView textureViewLandscapeSketch = ViewBindings.findChildViewById(rootView, id);
            if (textureViewLandscapeSketch == null) {
                break missingId;
            }

            id = R.id.textureViewLandscapeValencia;
            TextureView textureViewLandscapeValencia = ViewBindings.findChildViewById(rootView, id);
            if (textureViewLandscapeValencia == null) {
                break missingId;
            }

            id = R.id.textureViewLandscapeWalden;
            TextureView textureViewLandscapeWalden = ViewBindings.findChildViewById(rootView, id);
            if (textureViewLandscapeWalden == null) {
                break missingId;
            }

            id = R.id.textureViewLandscapeXpro;
            TextureView textureViewLandscapeXpro = ViewBindings.findChildViewById(rootView, id);
            if (textureViewLandscapeXpro == null) {
                break missingId;
            }

            // Worked case: if every view up to and including tvLandscapeLomo is found but
            // tvLandscapeOnss is not, the break leaves id equal to R.id.tvLandscapeOnss, and that
            // is the name reported.
            id = R.id.tvLandscapeAuto;
            TextView tvLandscapeAuto = ViewBindings.findChildViewById(rootView, id);
            if (tvLandscapeAuto == null) {
                break missingId;
            }

            id = R.id.tvLandscapeLomo;
            TextView tvLandscapeLomo = ViewBindings.findChildViewById(rootView, id);
            if (tvLandscapeLomo == null) {
                break missingId;
            }

            id = R.id.tvLandscapeOnss;
            TextView tvLandscapeOnss = ViewBindings.findChildViewById(rootView, id);
            if (tvLandscapeOnss == null) {
                break missingId;
            }

            id = R.id.tvLandscapeSketch;
            TextView tvLandscapeSketch = ViewBindings.findChildViewById(rootView, id);
            if (tvLandscapeSketch == null) {
                break missingId;
            }

            id = R.id.tvLandscapeValencia;
            TextView tvLandscapeValencia = ViewBindings.findChildViewById(rootView, id);
            if (tvLandscapeValencia == null) {
                break missingId;
            }

            id = R.id.tvLandscapeWalden;
            TextView tvLandscapeWalden = ViewBindings.findChildViewById(rootView, id);
            if (tvLandscapeWalden == null) {
                break missingId;
            }

            id = R.id.tvLandscapeXpro;
            TextView tvLandscapeXpro = ViewBindings.findChildViewById(rootView, id);
            if (tvLandscapeXpro == null) {
                break missingId;
            }

            // rootView is cast again for the first argument, so the first two arguments are the
            // same ScrollView.
            return new LayoutCameraFilterLandscapeBinding((ScrollView) rootView,
                    filterScrollViewLandscape, textureViewLandscapeAuto,
                    textureViewLandscapeLayoutAuto, textureViewLandscapeLayoutLomo,
                    textureViewLandscapeLayoutOnss, textureViewLandscapeLayoutSketch,
                    textureViewLandscapeLayoutValencia, textureViewLandscapeLayoutWalden,
                    textureViewLandscapeLayoutXpro, textureViewLandscapeLomo,
                    textureViewLandscapeOnss, textureViewLandscapeSketch,
                    textureViewLandscapeValencia, textureViewLandscapeWalden,
                    textureViewLandscapeXpro, tvLandscapeAuto, tvLandscapeLomo, tvLandscapeOnss,
                    tvLandscapeSketch, tvLandscapeValencia, tvLandscapeWalden, tvLandscapeXpro);
        }
        // getResourceName expands the integer id into the full package:type/entry name, so the
        // message names the view, such as an entry ending in id/tvLandscapeXpro, rather than a raw
        // number.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is thrown instead of returning null, so callers get either a
        // complete binding or an exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
