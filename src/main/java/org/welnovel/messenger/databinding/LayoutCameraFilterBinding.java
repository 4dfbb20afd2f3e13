/*
 * Binds layout_camera_filter, a HorizontalScrollView root holding seven parallel sets, suffixed
 * Auto, Lomo, Onss, Sketch, Valencia, Walden and Xpro. Each set has a FrameLayout, a TextureView
 * and a TextView. The inflate overloads inflate the layout and pass the root to bind, which casts
 * the root and then resolves all twenty-one children in alphabetical order of field name. That
 * order puts textureViewAuto before the FrameLayouts and the other TextureViews after them. An
 * instance exists only once every child is found. The first absent child ends binding with an
 * exception that carries its resource name.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;

/**
 * A view binding class for the layout R.layout.layout_camera_filter
 */
public final class LayoutCameraFilterBinding implements ViewBinding {

    /**
     * The root view of this binding (and, as such, the corresponding layout).
     */
    @NonNull
    private final HorizontalScrollView rootView;

    /**
     * The root view itself.
     */
    @NonNull
    public final HorizontalScrollView filterScrollView;

    /**
     * One of seven TextureViews; each matches a FrameLayout and a TextView by suffix, and this
     * class relates them only through those shared names.
     */
    @NonNull
    public final TextureView textureViewAuto;

    /**
     * The seven textureViewLayout fields are typed FrameLayout, so if the layout gives one of
     * these IDs another view class, the lookup fails with ClassCastException rather than the
     * missing-view error.
     */
    @NonNull
    public final FrameLayout textureViewLayoutAuto;

    @NonNull
    public final FrameLayout textureViewLayoutLomo;

    @NonNull
    public final FrameLayout textureViewLayoutOnss;

    @NonNull
    public final FrameLayout textureViewLayoutSketch;

    @NonNull
    public final FrameLayout textureViewLayoutValencia;

    @NonNull
    public final FrameLayout textureViewLayoutWalden;

    @NonNull
    public final FrameLayout textureViewLayoutXpro;

    @NonNull
    public final TextureView textureViewLomo;

    @NonNull
    public final TextureView textureViewOnss;

    @NonNull
    public final TextureView textureViewSketch;

    @NonNull
    public final TextureView textureViewValencia;

    @NonNull
    public final TextureView textureViewWalden;

    @NonNull
    public final TextureView textureViewXpro;

    /**
     * The seven tv fields are looked up last, after every FrameLayout and TextureView has been
     * found.
     */
    @NonNull
    public final TextView tvAuto;

    @NonNull
    public final TextView tvLomo;

    @NonNull
    public final TextView tvOnss;

    @NonNull
    public final TextView tvSketch;

    @NonNull
    public final TextView tvValencia;

    @NonNull
    public final TextView tvWalden;

    @NonNull
    public final TextView tvXpro;

    /**
     * Only bind calls this, and it passes the root for both rootView and filterScrollView, so
     * getRoot() and filterScrollView return one object.
     */
    private LayoutCameraFilterBinding(@NonNull HorizontalScrollView rootView,
            @NonNull HorizontalScrollView filterScrollView, @NonNull TextureView textureViewAuto,
            @NonNull FrameLayout textureViewLayoutAuto,
            @NonNull FrameLayout textureViewLayoutLomo,
            @NonNull FrameLayout textureViewLayoutOnss,
            @NonNull FrameLayout textureViewLayoutSketch,
            @NonNull FrameLayout textureViewLayoutValencia,
            @NonNull FrameLayout textureViewLayoutWalden,
            @NonNull FrameLayout textureViewLayoutXpro, @NonNull TextureView textureViewLomo,
            @NonNull TextureView textureViewOnss, @NonNull TextureView textureViewSketch,
            @NonNull TextureView textureViewValencia, @NonNull TextureView textureViewWalden,
            @NonNull TextureView textureViewXpro, @NonNull TextView tvAuto,
            @NonNull TextView tvLomo, @NonNull TextView tvOnss, @NonNull TextView tvSketch,
            @NonNull TextView tvValencia, @NonNull TextView tvWalden, @NonNull TextView tvXpro) {
        this.rootView = rootView;
        this.filterScrollView = filterScrollView;
        this.textureViewAuto = textureViewAuto;
        this.textureViewLayoutAuto = textureViewLayoutAuto;
        this.textureViewLayoutLomo = textureViewLayoutLomo;
        this.textureViewLayoutOnss = textureViewLayoutOnss;
        this.textureViewLayoutSketch = textureViewLayoutSketch;
        this.textureViewLayoutValencia = textureViewLayoutValencia;
        this.textureViewLayoutWalden = textureViewLayoutWalden;
        this.textureViewLayoutXpro = textureViewLayoutXpro;
        this.textureViewLomo = textureViewLomo;
        this.textureViewOnss = textureViewOnss;
        this.textureViewSketch = textureViewSketch;
        this.textureViewValencia = textureViewValencia;
        this.textureViewWalden = textureViewWalden;
        this.textureViewXpro = textureViewXpro;
        this.tvAuto = tvAuto;
        this.tvLomo = tvLomo;
        this.tvOnss = tvOnss;
        this.tvSketch = tvSketch;
        this.tvValencia = tvValencia;
        this.tvWalden = tvWalden;
        this.tvXpro = tvXpro;
    }

    @Override
    @NonNull
    public HorizontalScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCameraFilterBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root is neither attached nor given layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCameraFilterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that addView below controls attachment; parent only shapes the
        // root's layout params, and attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.layout_camera_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCameraFilterBinding bind(@NonNull View rootView) {
        int id;
        // Every break out of this labeled block lands on the error path with id still holding the
        // lookup that failed.
        missingId:
        {
            // The root comes from a cast because findChildViewById searches only its descendants;
            // a root of another type throws ClassCastException before any child is checked.
            HorizontalScrollView filterScrollView = (HorizontalScrollView) rootView;

            // Lookups run in alphabetical order of field name. For example, if
            // textureViewLayoutLomo and tvXpro are both absent, the exception names
            // textureViewLayoutLomo, because its lookup runs earlier and breaks first.
            id = R.id.textureViewAuto;
            TextureView textureViewAuto = ViewBindings.findChildViewById(rootView, id);
            if (textureViewAuto == null) {
                break missingId;
            }

            id = R.id.textureViewLayoutAuto;
            FrameLayout textureViewLayoutAuto = ViewBindings.findChildViewById(rootView, id);
            if (textureViewLayoutAuto == null) {
                break missingId;
            }

            id = R.id.textureViewLayoutLomo;
            FrameLayout textureViewLayoutLomo = ViewBindings.findChildViewById(rootView, id);
            if (textureViewLayoutLomo == null) {
                break missingId;
            }

            id = R.id.textureViewLayoutOnss;
            FrameLayout textureViewLayoutOnss = ViewBindings.findChildViewById(rootView, id);
            if (textureViewLayoutOnss == null) {
                break missingId;
            }

            id = R.id.textureViewLayoutSketch;
            FrameLayout textureViewLayoutSketch = ViewBindings.findChildViewById(rootView, id);
            if (textureViewLayoutSketch == null) {
                break missingId;
            }

            id = R.id.textureViewLayoutValencia;
            FrameLayout textureViewLayoutValencia = ViewBindings.findChildViewById(rootView, id);
            if (textureViewLayoutValencia == null) {
                break missingId;
            }

            id = R.id.textureViewLayoutWalden;
            FrameLayout textureViewLayoutWalden = ViewBindings.findChildViewById(rootView, id);
            if (textureViewLayoutWalden == null) {
                break missingId;
            }

            id = R.id.textureViewLayoutXpro;
            FrameLayout textureViewLayoutXpro = ViewBindings.findChildViewById(rootView, id);
            if (textureViewLayoutXpro == null) {
                break missingId;
            }

            // The remaining TextureViews follow the FrameLayouts, so a missing FrameLayout is
            // reported ahead of a missing textureViewLomo through textureViewXpro.
            id = R.id.textureViewLomo;
            TextureView textureViewLomo = ViewBindings.findChildViewById(rootView, id);
            if (textureViewLomo == null) {
                break missingId;
            }

            id = R.id.textureViewOnss;
            TextureView textureViewOnss = ViewBindings.findChildViewById(rootView, id);
            if (textureViewOnss == null) {
                break missingId;
            }

            id = R.id.textureViewSketch;
            TextureView textureViewSketch = ViewBindings.findChildViewById(rootView, id);
            if (textureViewSketch == null) {
                break missingId;
            }

            id = R.id.textureViewValencia;
            TextureView textureViewValencia = ViewBindings.findChildViewById(rootView, id);
            if (textureViewValencia == null) {
                break missingId;
            }

            id = R.id.textureViewWalden;
            TextureView textureViewWalden = ViewBindings.findChildViewById(rootView, id);
            if (textureViewWalden == null) {
                break missingId;
            }

            id = R.id.textureViewXpro;
            TextureView textureViewXpro = ViewBindings.findChildViewById(rootView, id);
            if (textureViewXpro == null) {
                break missingId;
            }

            // Reaching the TextView lookups means all fourteen FrameLayouts and TextureViews were
            // found.
            id = R.id.tvAuto;
            TextView tvAuto = ViewBindings.findChildViewById(rootView, id);
            if (tvAuto == null) {
                break missingId;
            }

            id = R.id.tvLomo;
            TextView tvLomo = ViewBindings.findChildViewById(rootView, id);
            if (tvLomo == null) {
                break missingId;
            }

            id = R.id.tvOnss;
            TextView tvOnss = ViewBindings.findChildViewById(rootView, id);
            if (tvOnss == null) {
                break missingId;
            }

            id = R.id.tvSketch;
            TextView tvSketch = ViewBindings.findChildViewById(rootView, id);
            if (tvSketch == null) {
                break missingId;
            }

            id = R.id.tvValencia;
            TextView tvValencia = ViewBindings.findChildViewById(rootView, id);
            if (tvValencia == null) {
                break missingId;
            }

            id = R.id.tvWalden;
            TextView tvWalden = ViewBindings.findChildViewById(rootView, id);
            if (tvWalden == null) {
                break missingId;
            }

            id = R.id.tvXpro;
            TextView tvXpro = ViewBindings.findChildViewById(rootView, id);
            if (tvXpro == null) {
                break missingId;
            }

            // Argument order must mirror the constructor's parameter list. The compiler checks
            // only types, and with seven views of each type, a swapped pair would still compile
            // but bind fields to the wrong views.
            return new LayoutCameraFilterBinding(filterScrollView, filterScrollView, textureViewAuto,
                    textureViewLayoutAuto, textureViewLayoutLomo, textureViewLayoutOnss,
                    textureViewLayoutSketch, textureViewLayoutValencia,
                    textureViewLayoutWalden, textureViewLayoutXpro, textureViewLomo,
                    textureViewOnss, textureViewSketch, textureViewValencia,
                    textureViewWalden, textureViewXpro, tvAuto, tvLomo, tvOnss, tvSketch, tvValencia,
                    tvWalden, tvXpro);
        }
        // getResourceName maps the failing ID to its full resource name. For example, when every
        // earlier view is present but tvAuto is not, the message names the tvAuto ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
