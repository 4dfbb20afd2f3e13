/*
 * Wraps the guest_login_layout view tree in a typed holder. inflate builds the tree from the
 * layout resource, adds it to a parent only when asked, and hands the root to bind. bind looks up
 * each required child by ID in a fixed order. It either constructs the holder with all nine child
 * references or throws, naming the first ID it could not find. Callers read the public final
 * fields directly, and getRoot returns the ConstraintLayout that contains them.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;
import org.welnovel.ui.myviews.ExtendGroup;

/**
 * Every reference is fixed at construction, so one holder stays tied to the single tree it was
 * bound to.
 */
public final class GuestLoginLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as the layout's root ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnChangeLoginWay;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final View d1;

  @NonNull
  public final View d2;

  @NonNull
  public final View d3;

  @NonNull
  public final ExtendGroup divider;

  @NonNull
  public final EditText etFirstName;

  @NonNull
  public final EditText etLastName;

  @NonNull
  public final TextView tvTitle;

  private GuestLoginLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnChangeLoginWay, @NonNull TextView btnNext, @NonNull View d1,
      @NonNull View d2, @NonNull View d3, @NonNull ExtendGroup divider,
      @NonNull EditText etFirstName, @NonNull EditText etLastName, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnChangeLoginWay = btnChangeLoginWay;
    this.btnNext = btnNext;
    this.d1 = d1;
    this.d2 = d2;
    this.d3 = d3;
    this.divider = divider;
    this.etFirstName = etFirstName;
    this.etLastName = etLastName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuestLoginLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is not attached and gets no layout parameters generated from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuestLoginLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so its LayoutParams can be generated for the root, but attachToRoot is
    // false so the inflater returns the layout's own root rather than the parent; attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.guest_login_layout, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuestLoginLayoutBinding bind(@NonNull View rootView) {
    // The first required child that is missing is reported by its resource name.
    int id;
    // Each step stores its ID in id before searching, so a break carries the missing view's ID out
    // of the labeled block to the error path.
    missingId: {
      id = R.id.btnChangeLoginWay;
      TextView btnChangeLoginWay = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeLoginWay == null) {
        break missingId;
      }

      id = R.id.btnNext;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.d1;
      View d1 = ViewBindings.findChildViewById(rootView, id);
      if (d1 == null) {
        break missingId;
      }

      id = R.id.d2;
      View d2 = ViewBindings.findChildViewById(rootView, id);
      if (d2 == null) {
        break missingId;
      }

      id = R.id.d3;
      View d3 = ViewBindings.findChildViewById(rootView, id);
      if (d3 == null) {
        break missingId;
      }

      id = R.id.divider;
      ExtendGroup divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.etFirstName;
      EditText etFirstName = ViewBindings.findChildViewById(rootView, id);
      if (etFirstName == null) {
        break missingId;
      }

      id = R.id.etLastName;
      EditText etLastName = ViewBindings.findChildViewById(rootView, id);
      if (etLastName == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast assumes the layout's root is a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new GuestLoginLayoutBinding((ConstraintLayout) rootView, btnChangeLoginWay, btnNext,
          d1, d2, d3, divider, etFirstName, etLastName, tvTitle);
    }
    // Lookups stop at the first miss, so if both etFirstName and tvTitle are absent, only the
    // etFirstName name reaches the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
