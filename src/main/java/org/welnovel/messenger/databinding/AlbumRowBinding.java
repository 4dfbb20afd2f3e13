/*
 * Binds the album_row layout: the row's container, its icon and title, and three groups of four
 * numbered views (frame1 to frame4, image1 to image4, overlay1 to overlay4). Callers get all
 * fifteen child views as final fields after one pass of lookups in bind, which both inflate
 * overloads end in. The numbered views are held as separate fields, not arrays, so code that walks
 * them must name each one.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;
import org.welnovel.ui.components.BackupImageView;

/**
 * View binding for album_row: icon, title and four thumbnails (image in a frame with a video
 * overlay). container sits in the horizontal LinearLayout root, whose LayoutParams the cell edits.
 */
public final class AlbumRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final FrameLayout frame1;

  @NonNull
  public final FrameLayout frame2;

  @NonNull
  public final FrameLayout frame3;

  @NonNull
  public final FrameLayout frame4;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final BackupImageView image1;

  @NonNull
  public final BackupImageView image2;

  @NonNull
  public final BackupImageView image3;

  @NonNull
  public final BackupImageView image4;

  @NonNull
  public final ImageView overlay1;

  @NonNull
  public final ImageView overlay2;

  @NonNull
  public final ImageView overlay3;

  @NonNull
  public final ImageView overlay4;

  @NonNull
  public final TextView title;

  /**
   * Receives fifteen views in the same order bind looks them up. Adding a view to the binding
   * means adding a parameter, a field and a lookup in matching places.
   */
  private AlbumRowBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container,
      @NonNull FrameLayout frame1,
      @NonNull FrameLayout frame2,
      @NonNull FrameLayout frame3,
      @NonNull FrameLayout frame4,
      @NonNull ImageView icon,
      @NonNull BackupImageView image1,
      @NonNull BackupImageView image2,
      @NonNull BackupImageView image3,
      @NonNull BackupImageView image4,
      @NonNull ImageView overlay1,
      @NonNull ImageView overlay2,
      @NonNull ImageView overlay3,
      @NonNull ImageView overlay4,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.container = container;
    this.frame1 = frame1;
    this.frame2 = frame2;
    this.frame3 = frame3;
    this.frame4 = frame4;
    this.icon = icon;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.image4 = image4;
    this.overlay1 = overlay1;
    this.overlay2 = overlay2;
    this.overlay3 = overlay3;
    this.overlay4 = overlay4;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlbumRowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout attributes are not applied as LayoutParams until some parent
    // supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlbumRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the inflated root as the return value. With attach true
    // the inflater would return the parent, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.album_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlbumRowBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error below.
    int id;
    // Lookups go container, frames 1 to 4, icon, images 1 to 4, overlays 1 to 4, then title. For
    // example, if image2 and overlay1 are both missing, the error names image2 because it is
    // checked first.
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The four frame lookups use ids frame1 to frame4. A layout lacking any one of them fails to
      // bind, because no slot is optional.
      id = R.id.frame1;
      FrameLayout frame1 = ViewBindings.findChildViewById(rootView, id);
      if (frame1 == null) {
        break missingId;
      }

      id = R.id.frame2;
      FrameLayout frame2 = ViewBindings.findChildViewById(rootView, id);
      if (frame2 == null) {
        break missingId;
      }

      id = R.id.frame3;
      FrameLayout frame3 = ViewBindings.findChildViewById(rootView, id);
      if (frame3 == null) {
        break missingId;
      }

      id = R.id.frame4;
      FrameLayout frame4 = ViewBindings.findChildViewById(rootView, id);
      if (frame4 == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // image1 to image4 are typed as BackupImageView. If the layout declares a plain ImageView
      // for these ids, this assignment throws ClassCastException instead of the missing-view
      // error.
      id = R.id.image1;
      BackupImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image2;
      BackupImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.image3;
      BackupImageView image3 = ViewBindings.findChildViewById(rootView, id);
      if (image3 == null) {
        break missingId;
      }

      id = R.id.image4;
      BackupImageView image4 = ViewBindings.findChildViewById(rootView, id);
      if (image4 == null) {
        break missingId;
      }

      id = R.id.overlay1;
      ImageView overlay1 = ViewBindings.findChildViewById(rootView, id);
      if (overlay1 == null) {
        break missingId;
      }

      id = R.id.overlay2;
      ImageView overlay2 = ViewBindings.findChildViewById(rootView, id);
      if (overlay2 == null) {
        break missingId;
      }

      id = R.id.overlay3;
      ImageView overlay3 = ViewBindings.findChildViewById(rootView, id);
      if (overlay3 == null) {
        break missingId;
      }

      id = R.id.overlay4;
      ImageView overlay4 = ViewBindings.findChildViewById(rootView, id);
      if (overlay4 == null) {
        break missingId;
      }

      // title is checked last, so it is reported only when every other view was found.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All fifteen lookups passed. The root must be a LinearLayout, the type getRoot returns.
      return new AlbumRowBinding((LinearLayout) rootView,
          container,
          frame1,
          frame2,
          frame3,
          frame4,
          icon,
          image1,
          image2,
          image3,
          image4,
          overlay1,
          overlay2,
          overlay3,
          overlay4,
          title);
    }
    // id still holds the last id assigned, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
