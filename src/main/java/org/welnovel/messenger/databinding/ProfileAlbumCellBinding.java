/*
 * Binds the views of the profile_album_cell layout to typed final fields, so callers reach each
 * child without calling findViewById again. A binding comes from inflate, which inflates the
 * layout and passes the root to bind, or from calling bind on a view that is already inflated.
 * bind looks up each required child by ID in a fixed order. It then either builds the binding
 * through the private constructor or throws, naming the first ID it could not find. getRoot
 * returns the same root view that bind received.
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
 * Holds one reference per required child. Every field is final and set once in the constructor, so
 * a binding never changes which views it points at.
 */
public final class ProfileAlbumCellBinding implements ViewBinding {
  /**
   * The inflated root itself, exposed through getRoot rather than as a public field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fra1;

  @NonNull
  public final FrameLayout fra2;

  @NonNull
  public final FrameLayout fra3;

  @NonNull
  public final FrameLayout fra4;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView iv3;

  @NonNull
  public final ImageView iv4;

  @NonNull
  public final BackupImageView ivPhoto1;

  @NonNull
  public final BackupImageView ivPhoto2;

  @NonNull
  public final BackupImageView ivPhoto3;

  @NonNull
  public final BackupImageView ivPhoto4;

  /**
   * Found under the layout ID iv_rightarrow; the field name is the camel-case form of that ID.
   */
  @NonNull
  public final ImageView ivRightarrow;

  @NonNull
  public final ImageView leftImageView;

  @NonNull
  public final TextView leftTextView;

  @NonNull
  public final LinearLayout llayAlbum;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ProfileAlbumCellBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout fra1,
      @NonNull FrameLayout fra2, @NonNull FrameLayout fra3, @NonNull FrameLayout fra4,
      @NonNull ImageView iv1, @NonNull ImageView iv2, @NonNull ImageView iv3,
      @NonNull ImageView iv4, @NonNull BackupImageView ivPhoto1,
      @NonNull BackupImageView ivPhoto2, @NonNull BackupImageView ivPhoto3,
      @NonNull BackupImageView ivPhoto4, @NonNull ImageView ivRightarrow,
      @NonNull ImageView leftImageView, @NonNull TextView leftTextView,
      @NonNull LinearLayout llayAlbum) {
    this.rootView = rootView;
    this.fra1 = fra1;
    this.fra2 = fra2;
    this.fra3 = fra3;
    this.fra4 = fra4;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.iv4 = iv4;
    this.ivPhoto1 = ivPhoto1;
    this.ivPhoto2 = ivPhoto2;
    this.ivPhoto3 = ivPhoto3;
    this.ivPhoto4 = ivPhoto4;
    this.ivRightarrow = ivRightarrow;
    this.leftImageView = leftImageView;
    this.leftTextView = leftTextView;
    this.llayAlbum = llayAlbum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileAlbumCellBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not turned into layout params,
    // and nothing is attached until the caller adds the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileAlbumCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches by hand below. parent is still passed so
    // that the root's layout params are generated for that parent's type.
    View root = inflater.inflate(R.layout.profile_album_cell, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileAlbumCellBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path after it, with id
    // still holding the ID that failed.
    missingId: {
      // id is assigned before each lookup for that reason. The order of these lookups decides
      // which ID is reported when several are absent.
      id = R.id.fra1;
      FrameLayout fra1 = ViewBindings.findChildViewById(rootView, id);
      if (fra1 == null) {
        break missingId;
      }

      id = R.id.fra2;
      FrameLayout fra2 = ViewBindings.findChildViewById(rootView, id);
      if (fra2 == null) {
        break missingId;
      }

      id = R.id.fra3;
      FrameLayout fra3 = ViewBindings.findChildViewById(rootView, id);
      if (fra3 == null) {
        break missingId;
      }

      id = R.id.fra4;
      FrameLayout fra4 = ViewBindings.findChildViewById(rootView, id);
      if (fra4 == null) {
        break missingId;
      }

      id = R.id.iv1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv2;
      ImageView iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.iv3;
      ImageView iv3 = ViewBindings.findChildViewById(rootView, id);
      if (iv3 == null) {
        break missingId;
      }

      id = R.id.iv4;
      ImageView iv4 = ViewBindings.findChildViewById(rootView, id);
      if (iv4 == null) {
        break missingId;
      }

      id = R.id.ivPhoto1;
      BackupImageView ivPhoto1 = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto1 == null) {
        break missingId;
      }

      id = R.id.ivPhoto2;
      BackupImageView ivPhoto2 = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto2 == null) {
        break missingId;
      }

      id = R.id.ivPhoto3;
      BackupImageView ivPhoto3 = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto3 == null) {
        break missingId;
      }

      id = R.id.ivPhoto4;
      BackupImageView ivPhoto4 = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto4 == null) {
        break missingId;
      }

      id = R.id.iv_rightarrow;
      ImageView ivRightarrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRightarrow == null) {
        break missingId;
      }

      id = R.id.leftImageView;
      ImageView leftImageView = ViewBindings.findChildViewById(rootView, id);
      if (leftImageView == null) {
        break missingId;
      }

      id = R.id.leftTextView;
      TextView leftTextView = ViewBindings.findChildViewById(rootView, id);
      if (leftTextView == null) {
        break missingId;
      }

      id = R.id.llayAlbum;
      LinearLayout llayAlbum = ViewBindings.findChildViewById(rootView, id);
      if (llayAlbum == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeed. The cast requires the layout root to be a
      // LinearLayout and throws ClassCastException otherwise.
      return new ProfileAlbumCellBinding((LinearLayout) rootView, fra1, fra2, fra3, fra4, iv1, iv2,
          iv3, iv4, ivPhoto1, ivPhoto2, ivPhoto3, ivPhoto4, ivRightarrow, leftImageView, leftTextView,
          llayAlbum);
    }
    // Example: if fra1 through iv4 resolve but ivPhoto1 does not, id equals R.id.ivPhoto1. The
    // message then ends with the full resource name, whose entry part is id/ivPhoto1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
