/*
 * Binds the cell_nearby_people layout, rooted in a FrameLayout, to seventeen typed child views, so
 * callers can set them without findViewById. The two inflate overloads build the tree and pass it
 * to bind, and bind can also wrap an existing tree. bind looks up every child in a fixed order and
 * constructs the binding only if none is missing. So all public fields are non-null for the life
 * of the object, and each refers to a view inside getRoot().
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

public final class CellNearbyPeopleBinding implements ViewBinding {
  /**
   * The same object bind was given, typed as a FrameLayout for getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The public fields are final and assigned once. The binding only holds references and does not
   * change the state of the views.
   */
  @NonNull
  public final TextView aboutView;

  @NonNull
  public final ImageView adCloseView;

  @NonNull
  public final TextView addGroup;

  @NonNull
  public final BackupImageView avatorView;

  @NonNull
  public final TextView contactFlag;

  @NonNull
  public final TextView contactView;

  @NonNull
  public final TextView distanceLeft;

  @NonNull
  public final TextView distanceView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final LinearLayout llLeft;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final ImageView momentMark;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final ImageView sexMark;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvConstellation;

  @NonNull
  public final TextView tvCountry;

  /**
   * Private, because bind is the only path in, and it passes non-null views in field order.
   */
  private CellNearbyPeopleBinding(@NonNull FrameLayout rootView, @NonNull TextView aboutView,
      @NonNull ImageView adCloseView, @NonNull TextView addGroup,
      @NonNull BackupImageView avatorView, @NonNull TextView contactFlag,
      @NonNull TextView contactView, @NonNull TextView distanceLeft,
      @NonNull TextView distanceView, @NonNull View dividerView, @NonNull LinearLayout llLeft,
      @NonNull LinearLayout llTitle, @NonNull ImageView momentMark, @NonNull TextView nameView,
      @NonNull ImageView sexMark, @NonNull TextView tvAge, @NonNull TextView tvConstellation,
      @NonNull TextView tvCountry) {
    this.rootView = rootView;
    this.aboutView = aboutView;
    this.adCloseView = adCloseView;
    this.addGroup = addGroup;
    this.avatorView = avatorView;
    this.contactFlag = contactFlag;
    this.contactView = contactView;
    this.distanceLeft = distanceLeft;
    this.distanceView = distanceView;
    this.dividerView = dividerView;
    this.llLeft = llLeft;
    this.llTitle = llTitle;
    this.momentMark = momentMark;
    this.nameView = nameView;
    this.sexMark = sexMark;
    this.tvAge = tvAge;
    this.tvConstellation = tvConstellation;
    this.tvCountry = tvCountry;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the layout_ attributes of the root have nothing to build LayoutParams
   * from.
   */
  @NonNull
  public static CellNearbyPeopleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellNearbyPeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument makes the inflater return the new root itself. With true it would return
    // parent, and bind would then look up ids in parent and cast parent.
    View root = inflater.inflate(R.layout.cell_nearby_people, parent, false);
    // attachToParent true with a null parent fails at addView, so callers asking for attachment
    // must supply a container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellNearbyPeopleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block is an early exit. A null lookup breaks out with id still set, skips the
    // constructor and reaches the throw below.
    missingId: {
      // Lookups run in the order written, and only the first missing id is reported. For example,
      // if both tv_age and tv_country are absent, the message names tv_age.
      id = R.id.aboutView;
      TextView aboutView = ViewBindings.findChildViewById(rootView, id);
      if (aboutView == null) {
        break missingId;
      }

      id = R.id.adCloseView;
      ImageView adCloseView = ViewBindings.findChildViewById(rootView, id);
      if (adCloseView == null) {
        break missingId;
      }

      id = R.id.addGroup;
      TextView addGroup = ViewBindings.findChildViewById(rootView, id);
      if (addGroup == null) {
        break missingId;
      }

      id = R.id.avatorView;
      BackupImageView avatorView = ViewBindings.findChildViewById(rootView, id);
      if (avatorView == null) {
        break missingId;
      }

      id = R.id.contact_flag;
      TextView contactFlag = ViewBindings.findChildViewById(rootView, id);
      if (contactFlag == null) {
        break missingId;
      }

      id = R.id.contactView;
      TextView contactView = ViewBindings.findChildViewById(rootView, id);
      if (contactView == null) {
        break missingId;
      }

      id = R.id.distanceLeft;
      TextView distanceLeft = ViewBindings.findChildViewById(rootView, id);
      if (distanceLeft == null) {
        break missingId;
      }

      id = R.id.distanceView;
      TextView distanceView = ViewBindings.findChildViewById(rootView, id);
      if (distanceView == null) {
        break missingId;
      }

      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.ll_left;
      LinearLayout llLeft = ViewBindings.findChildViewById(rootView, id);
      if (llLeft == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.momentMark;
      ImageView momentMark = ViewBindings.findChildViewById(rootView, id);
      if (momentMark == null) {
        break missingId;
      }

      id = R.id.nameView;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.sexMark;
      ImageView sexMark = ViewBindings.findChildViewById(rootView, id);
      if (sexMark == null) {
        break missingId;
      }

      id = R.id.tv_age;
      TextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tv_constellation;
      TextView tvConstellation = ViewBindings.findChildViewById(rootView, id);
      if (tvConstellation == null) {
        break missingId;
      }

      id = R.id.tv_country;
      TextView tvCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvCountry == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a FrameLayout, even when every child
      // id was found.
      return new CellNearbyPeopleBinding((FrameLayout) rootView, aboutView, adCloseView, addGroup,
          avatorView, contactFlag, contactView, distanceLeft, distanceView, dividerView, llLeft,
          llTitle, momentMark, nameView, sexMark, tvAge, tvConstellation, tvCountry);
    }
    // id holds the id of the failed lookup here, and getResourceName maps it to a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
