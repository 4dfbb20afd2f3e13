/*
 * Binds the type selection layout: it inflates the layout when asked, then finds two divider views
 * and three type texts by id under the root. The lookups run in field order, so when several views
 * are absent the error names the first, and no binding is created.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;

public final class RpmTypeSelectBinding implements ViewBinding {
  /**
   * Private; callers reach the root through getRoot, which is typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final TextView typeExclusive;

  @NonNull
  public final TextView typeLuck;

  @NonNull
  public final TextView typeNormal;

  private RpmTypeSelectBinding(@NonNull LinearLayout rootView, @NonNull View divider1,
      @NonNull View divider2, @NonNull TextView typeExclusive, @NonNull TextView typeLuck,
      @NonNull TextView typeNormal) {
    this.rootView = rootView;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.typeExclusive = typeExclusive;
    this.typeLuck = typeLuck;
    this.typeNormal = typeNormal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RpmTypeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching; the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RpmTypeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root, which bind
    // needs; attaching is done by hand just after and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_rpm_type_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RpmTypeSelectBinding bind(@NonNull View rootView) {
    int id;
    // A labelled block: any failed lookup breaks out to the throw, with id still set to the view
    // just searched.
    missingId: {
      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.typeExclusive;
      TextView typeExclusive = ViewBindings.findChildViewById(rootView, id);
      if (typeExclusive == null) {
        break missingId;
      }

      id = R.id.typeLuck;
      TextView typeLuck = ViewBindings.findChildViewById(rootView, id);
      if (typeLuck == null) {
        break missingId;
      }

      id = R.id.typeNormal;
      TextView typeNormal = ViewBindings.findChildViewById(rootView, id);
      if (typeNormal == null) {
        break missingId;
      }

      // Reached only once all five views are found; a root that is not a LinearLayout fails the
      // cast.
      return new RpmTypeSelectBinding((LinearLayout) rootView, divider1, divider2, typeExclusive,
          typeLuck, typeNormal);
    }
    // getResourceName turns the failing id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
