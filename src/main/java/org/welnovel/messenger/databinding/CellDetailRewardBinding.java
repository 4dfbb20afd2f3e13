/*
 * Holds typed references to the views of the cell_detail_reward layout, so callers avoid repeated
 * id lookups. Either inflate overload creates the layout and passes it to bind, and bind can also
 * wrap a view tree that already exists. bind finds all twenty-one child views by id in a fixed
 * order and only then calls the private constructor, so an instance never has a null field. The
 * root of the tree must be a RelativeLayout, because bind casts it to that type.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import org.welnovel.ui.components.Switch;

public final class CellDetailRewardBinding implements ViewBinding {
  /**
   * The same view object bind received, kept with its RelativeLayout type so getRoot needs no
   * cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public view field is final and set once in the constructor. bind throws before
   * construction if any view is absent, so callers can use these fields without null checks.
   */
  @NonNull
  public final FrameLayout fra1;

  @NonNull
  public final FrameLayout fra2;

  @NonNull
  public final FrameLayout fra3;

  @NonNull
  public final FrameLayout fra4;

  @NonNull
  public final EditText input;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView iv3;

  @NonNull
  public final ImageView iv4;

  @NonNull
  public final ImageView ivBefore;

  @NonNull
  public final BackupImageView ivPhoto1;

  @NonNull
  public final BackupImageView ivPhoto2;

  @NonNull
  public final BackupImageView ivPhoto3;

  @NonNull
  public final BackupImageView ivPhoto4;

  @NonNull
  public final ImageView ivRightarrow;

  @NonNull
  public final LinearLayout llayAlbum;

  @NonNull
  public final Switch swOpen;

  @NonNull
  public final TextView tvCenter;

  @NonNull
  public final TextView tvLastvalue;

  @NonNull
  public final TextView tvNewcellvalue;

  @NonNull
  public final View viUnderLine;

  /**
   * Private, so instances come only from bind, which has checked every argument for null; the
   * constructor only stores references.
   */
  private CellDetailRewardBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout fra1,
      @NonNull FrameLayout fra2, @NonNull FrameLayout fra3, @NonNull FrameLayout fra4,
      @NonNull EditText input, @NonNull ImageView iv1, @NonNull ImageView iv2,
      @NonNull ImageView iv3, @NonNull ImageView iv4, @NonNull ImageView ivBefore,
      @NonNull BackupImageView ivPhoto1, @NonNull BackupImageView ivPhoto2,
      @NonNull BackupImageView ivPhoto3, @NonNull BackupImageView ivPhoto4,
      @NonNull ImageView ivRightarrow, @NonNull LinearLayout llayAlbum, @NonNull Switch swOpen,
      @NonNull TextView tvCenter, @NonNull TextView tvLastvalue, @NonNull TextView tvNewcellvalue,
      @NonNull View viUnderLine) {
    this.rootView = rootView;
    this.fra1 = fra1;
    this.fra2 = fra2;
    this.fra3 = fra3;
    this.fra4 = fra4;
    this.input = input;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.iv4 = iv4;
    this.ivBefore = ivBefore;
    this.ivPhoto1 = ivPhoto1;
    this.ivPhoto2 = ivPhoto2;
    this.ivPhoto3 = ivPhoto3;
    this.ivPhoto4 = ivPhoto4;
    this.ivRightarrow = ivRightarrow;
    this.llayAlbum = llayAlbum;
    this.swOpen = swOpen;
    this.tvCenter = tvCenter;
    this.tvLastvalue = tvLastvalue;
    this.tvNewcellvalue = tvNewcellvalue;
    this.viUnderLine = viUnderLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater builds no LayoutParams for the root from the XML, so a
   * container it is later added to uses its own defaults.
   */
  @NonNull
  public static CellDetailRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellDetailRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build LayoutParams suited to parent while
    // leaving attachment to the step below; with true it would return parent rather than the new
    // root.
    View root = inflater.inflate(R.layout.cell_detail_reward, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree whose root is a RelativeLayout holding these ids, not only one produced by
   * inflate. The first absent id makes the method throw, and later ids are not looked up.
   */
  @NonNull
  public static CellDetailRewardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the failing id. For
    // example, if iv_before is absent, the fra and iv lookups before it have succeeded and id
    // equals R.id.iv_before when the break runs.
    missingId: {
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

      id = R.id.input;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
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

      id = R.id.iv_before;
      ImageView ivBefore = ViewBindings.findChildViewById(rootView, id);
      if (ivBefore == null) {
        break missingId;
      }

      id = R.id.iv_photo1;
      BackupImageView ivPhoto1 = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto1 == null) {
        break missingId;
      }

      id = R.id.iv_photo2;
      BackupImageView ivPhoto2 = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto2 == null) {
        break missingId;
      }

      id = R.id.iv_photo3;
      BackupImageView ivPhoto3 = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto3 == null) {
        break missingId;
      }

      id = R.id.iv_photo4;
      BackupImageView ivPhoto4 = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto4 == null) {
        break missingId;
      }

      id = R.id.iv_rightarrow;
      ImageView ivRightarrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRightarrow == null) {
        break missingId;
      }

      id = R.id.llay_album;
      LinearLayout llayAlbum = ViewBindings.findChildViewById(rootView, id);
      if (llayAlbum == null) {
        break missingId;
      }

      id = R.id.sw_open;
      Switch swOpen = ViewBindings.findChildViewById(rootView, id);
      if (swOpen == null) {
        break missingId;
      }

      id = R.id.tv_center;
      TextView tvCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvCenter == null) {
        break missingId;
      }

      id = R.id.tv_lastvalue;
      TextView tvLastvalue = ViewBindings.findChildViewById(rootView, id);
      if (tvLastvalue == null) {
        break missingId;
      }

      id = R.id.tv_newcellvalue;
      TextView tvNewcellvalue = ViewBindings.findChildViewById(rootView, id);
      if (tvNewcellvalue == null) {
        break missingId;
      }

      id = R.id.vi_under_line;
      View viUnderLine = ViewBindings.findChildViewById(rootView, id);
      if (viUnderLine == null) {
        break missingId;
      }

      // This line is reached only when all lookups return non-null. The cast throws
      // ClassCastException if the root is not a RelativeLayout.
      return new CellDetailRewardBinding((RelativeLayout) rootView, fra1, fra2, fra3, fra4, input,
          iv1, iv2, iv3, iv4, ivBefore, ivPhoto1, ivPhoto2, ivPhoto3, ivPhoto4, ivRightarrow,
          llayAlbum, swOpen, tvCenter, tvLastvalue, tvNewcellvalue, viUnderLine);
    }
    // Turns the numeric id into its full resource name, of the form package:id/entry, so the
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
