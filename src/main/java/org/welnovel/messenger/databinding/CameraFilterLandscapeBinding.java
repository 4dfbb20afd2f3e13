/*
 * Binds the layout_camera_filter_landscape layout, whose root is a ScrollView, and exposes seven
 * filter entries (Auto, Lomo, Onss, Sketch, Valencia, Walden and Xpro), each as a FrameLayout, a
 * TextureView and a TextView label. inflate builds the view tree and hands it to bind. bind looks
 * up all twenty-one children in a fixed order and stops at the first one that is absent. On
 * success the private constructor sets every field once and none changes afterwards; on failure a
 * NullPointerException names the missing id.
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

public final class CameraFilterLandscapeBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    /**
     * Holds the same object as rootView, because bind casts the root itself rather than looking up
     * a child for it.
     */
    @NonNull
    public final ScrollView filterScrollView;

    /**
     * The Auto texture is declared apart from the other six textures, and bind also finds it
     * before any layout.
     */
    @NonNull
    public final TextureView landscapeAutoTexture;

    /**
     * One container per filter; bind looks these seven up directly after the Auto texture, in the
     * order declared here.
     */
    @NonNull
    public final FrameLayout landscapeAutoLayout;

    @NonNull
    public final FrameLayout landscapeLomoLayout;

    @NonNull
    public final FrameLayout landscapeOnssLayout;

    @NonNull
    public final FrameLayout landscapeSketchLayout;

    @NonNull
    public final FrameLayout landscapeValenciaLayout;

    @NonNull
    public final FrameLayout landscapeWaldenLayout;

    @NonNull
    public final FrameLayout landscapeXproLayout;

    /**
     * Textures for the six filters other than Auto, which landscapeAutoTexture holds.
     */
    @NonNull
    public final TextureView landscapeLomoTexture;

    @NonNull
    public final TextureView landscapeOnssTexture;

    @NonNull
    public final TextureView landscapeSketchTexture;

    @NonNull
    public final TextureView landscapeValenciaTexture;

    @NonNull
    public final TextureView landscapeWaldenTexture;

    @NonNull
    public final TextureView landscapeXproTexture;

    /**
     * One label per filter. bind looks these up last, so a missing label is reported only once
     * every layout and texture has been found.
     */
    @NonNull
    public final TextView landscapeAutoLabel;

    @NonNull
    public final TextView landscapeLomoLabel;

    @NonNull
    public final TextView landscapeOnssLabel;

    @NonNull
    public final TextView landscapeSketchLabel;

    @NonNull
    public final TextView landscapeValenciaLabel;

    @NonNull
    public final TextView landscapeWaldenLabel;

    @NonNull
    public final TextView landscapeXproLabel;

    /**
     * Takes the views in the exact order bind passes them. Many neighbouring parameters share a
     * type, so swapping two of the same type would still compile but bind the wrong view to a
     * field.
     */
    private CameraFilterLandscapeBinding(@NonNull ScrollView rootView,
            @NonNull ScrollView filterScrollView, @NonNull TextureView landscapeAutoTexture,
            @NonNull FrameLayout landscapeAutoLayout, @NonNull FrameLayout landscapeLomoLayout,
            @NonNull FrameLayout landscapeOnssLayout, @NonNull FrameLayout landscapeSketchLayout,
            @NonNull FrameLayout landscapeValenciaLayout, @NonNull FrameLayout landscapeWaldenLayout,
            @NonNull FrameLayout landscapeXproLayout, @NonNull TextureView landscapeLomoTexture,
            @NonNull TextureView landscapeOnssTexture, @NonNull TextureView landscapeSketchTexture,
            @NonNull TextureView landscapeValenciaTexture,
            @NonNull TextureView landscapeWaldenTexture, @NonNull TextureView landscapeXproTexture,
            @NonNull TextView landscapeAutoLabel, @NonNull TextView landscapeLomoLabel,
            @NonNull TextView landscapeOnssLabel, @NonNull TextView landscapeSketchLabel,
            @NonNull TextView landscapeValenciaLabel, @NonNull TextView landscapeWaldenLabel,
            @NonNull TextView landscapeXproLabel) {
        this.rootView = rootView;
        this.filterScrollView = filterScrollView;
        this.landscapeAutoTexture = landscapeAutoTexture;
        this.landscapeAutoLayout = landscapeAutoLayout;
        this.landscapeLomoLayout = landscapeLomoLayout;
        this.landscapeOnssLayout = landscapeOnssLayout;
        this.landscapeSketchLayout = landscapeSketchLayout;
        this.landscapeValenciaLayout = landscapeValenciaLayout;
        this.landscapeWaldenLayout = landscapeWaldenLayout;
        this.landscapeXproLayout = landscapeXproLayout;
        this.landscapeLomoTexture = landscapeLomoTexture;
        this.landscapeOnssTexture = landscapeOnssTexture;
        this.landscapeSketchTexture = landscapeSketchTexture;
        this.landscapeValenciaTexture = landscapeValenciaTexture;
        this.landscapeWaldenTexture = landscapeWaldenTexture;
        this.landscapeXproTexture = landscapeXproTexture;
        this.landscapeAutoLabel = landscapeAutoLabel;
        this.landscapeLomoLabel = landscapeLomoLabel;
        this.landscapeOnssLabel = landscapeOnssLabel;
        this.landscapeSketchLabel = landscapeSketchLabel;
        this.landscapeValenciaLabel = landscapeValenciaLabel;
        this.landscapeWaldenLabel = landscapeWaldenLabel;
        this.landscapeXproLabel = landscapeXproLabel;
    }

    /**
     * Returns the same ScrollView that filterScrollView holds.
     */
    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static CameraFilterLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CameraFilterLandscapeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false returns the layout's own root, which bind needs,
        // while parent still supplies layout params for it.
        View root = inflater.inflate(R.layout.layout_camera_filter_landscape, parent, false);
        // attachToParent true requires a non-null parent; with null, addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CameraFilterLandscapeBinding bind(@NonNull View rootView) {
        // id holds the view looked up last, so the error names the missing one.
        int id;
        missingId: {
            // No lookup is needed here because the scroll view is the root. A root that is not a
            // ScrollView throws ClassCastException at this cast, before any child is checked.
            ScrollView filterScrollView = (ScrollView) rootView;

            id = R.id.textureViewLandscapeAuto;
            // The lookup's return type is taken from the variable it is assigned to. If a view
            // with this id exists but is not a TextureView, the assignment throws
            // ClassCastException rather than taking the missing-id path.
            TextureView landscapeAutoTexture = ViewBindings.findChildViewById(rootView, id);
            if (landscapeAutoTexture == null) {
                break missingId;
            }

            // The seven layouts follow, Auto through Xpro. When several ids are absent, lookup
            // order decides which one the error reports.
            id = R.id.textureViewLandscapeLayoutAuto;
            FrameLayout landscapeAutoLayout = ViewBindings.findChildViewById(rootView, id);
            if (landscapeAutoLayout == null) {
                break missingId;
            }

            id = R.id.textureViewLandscapeLayoutLomo;
            FrameLayout landscapeLomoLayout = ViewBindings.findChildViewById(rootView, id);
            if (landscapeLomoLayout == null) {
                break missingId;
            }

            id = R.id.textureViewLandscapeLayoutOnss;
            FrameLayout landscapeOnssLayout = ViewBindings.findChildViewById(rootView, id);
            if (landscapeOnssLayout == null) {
                break missingId;
            }

            id = R.id.textureViewLandscapeLayoutSketch;
            FrameLayout landscapeSketchLayout = ViewBindings.findChildViewById(rootView, id);
            if (landscapeSketchLayout == null) {
                break missingId;
            }

            id = R.id.textureViewLandscapeLayoutValencia;
            FrameLayout landscapeValenciaLayout = ViewBindings.findChildViewById(rootView, id);
            if (landscapeValenciaLayout == null) {
                break missingId;
            }

            id = R.id.textureViewLandscapeLayoutWalden;
            FrameLayout landscapeWaldenLayout = ViewBindings.findChildViewById(rootView, id);
            if (landscapeWaldenLayout == null) {
                break missingId;
            }

            id = R.id.textureViewLandscapeLayoutXpro;
            FrameLayout landscapeXproLayout = ViewBindings.findChildViewById(rootView, id);
            if (landscapeXproLayout == null) {
                break missingId;
            }

            // The remaining six textures, Lomo through Xpro, come after all the layouts.
            id = R.id.textureViewLandscapeLomo;
            TextureView landscapeLomoTexture = ViewBindings.findChildViewById(rootView, id);
            if (landscapeLomoTexture == null) {
                break missingId;
            }

            id = R.id.textureViewLandscapeOnss;
            TextureView landscapeOnssTexture = ViewBindings.findChildViewById(rootView, id);
            if (landscapeOnssTexture == null) {
                break missingId;
            }

            id = R.id.textureViewLandscapeSketch;
            TextureView landscapeSketchTexture = ViewBindings.findChildViewById(rootView, id);
            if (landscapeSketchTexture == null) {
                break missingId;
            }

            id = R.id.textureViewLandscapeValencia;
            TextureView landscapeValenciaTexture = ViewBindings.findChildViewById(rootView, id);
            if (landscapeValenciaTexture == null) {
                break missingId;
            }

            id = R.id.textureViewLandscapeWalden;
            TextureView landscapeWaldenTexture = ViewBindings.findChildViewById(rootView, id);
            if (landscapeWaldenTexture == null) {
                break missingId;
            }

            id = R.id.textureViewLandscapeXpro;
            TextureView landscapeXproTexture = ViewBindings.findChildViewById(rootView, id);
            if (landscapeXproTexture == null) {
                break missingId;
            }

            // The seven labels are checked last, in the same filter order as the layouts.
            id = R.id.tvLandscapeAuto;
            TextView landscapeAutoLabel = ViewBindings.findChildViewById(rootView, id);
            if (landscapeAutoLabel == null) {
                break missingId;
            }

            id = R.id.tvLandscapeLomo;
            TextView landscapeLomoLabel = ViewBindings.findChildViewById(rootView, id);
            if (landscapeLomoLabel == null) {
                break missingId;
            }

            id = R.id.tvLandscapeOnss;
            TextView landscapeOnssLabel = ViewBindings.findChildViewById(rootView, id);
            if (landscapeOnssLabel == null) {
                break missingId;
            }

            id = R.id.tvLandscapeSketch;
            TextView landscapeSketchLabel = ViewBindings.findChildViewById(rootView, id);
            if (landscapeSketchLabel == null) {
                break missingId;
            }

            id = R.id.tvLandscapeValencia;
            TextView landscapeValenciaLabel = ViewBindings.findChildViewById(rootView, id);
            if (landscapeValenciaLabel == null) {
                break missingId;
            }

            id = R.id.tvLandscapeWalden;
            TextView landscapeWaldenLabel = ViewBindings.findChildViewById(rootView, id);
            if (landscapeWaldenLabel == null) {
                break missingId;
            }

            id = R.id.tvLandscapeXpro;
            TextView landscapeXproLabel = ViewBindings.findChildViewById(rootView, id);
            if (landscapeXproLabel == null) {
                break missingId;
            }

            // Reached only when all twenty-one lookups returned non-null. The second argument
            // repeats the root as filterScrollView, so both fields point at one view.
            return new CameraFilterLandscapeBinding((ScrollView) rootView, filterScrollView,
                    landscapeAutoTexture, landscapeAutoLayout, landscapeLomoLayout,
                    landscapeOnssLayout, landscapeSketchLayout, landscapeValenciaLayout,
                    landscapeWaldenLayout, landscapeXproLayout, landscapeLomoTexture,
                    landscapeOnssTexture, landscapeSketchTexture, landscapeValenciaTexture,
                    landscapeWaldenTexture, landscapeXproTexture, landscapeAutoLabel,
                    landscapeLomoLabel, landscapeOnssLabel, landscapeSketchLabel,
                    landscapeValenciaLabel, landscapeWaldenLabel, landscapeXproLabel);
        }
        // For example, if tvLandscapeSketch is absent, every lookup through tvLandscapeOnss
        // succeeds, id still holds R.id.tvLandscapeSketch after the break, and the message ends
        // with that id's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
