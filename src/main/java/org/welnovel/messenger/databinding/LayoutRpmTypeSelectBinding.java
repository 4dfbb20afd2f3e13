/*
 * Gives typed access to the type-selection layout: a LinearLayout root with three TextViews and
 * two dividers held as plain Views. inflate builds the view tree from the layout resource and
 * passes its root to bind. bind resolves all five ids in turn and constructs the binding only when
 * every one is found; otherwise it throws, naming the first id that was absent.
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

public final class LayoutRpmTypeSelectBinding implements ViewBinding {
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

  private LayoutRpmTypeSelectBinding(@NonNull LinearLayout rootView, @NonNull View divider1,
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
  public static LayoutRpmTypeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRpmTypeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, addView appends the root as parent's last child; with false it
    // stays detached, and parent, if given, only shapes the root's layout params.
    View root = inflater.inflate(R.layout.layout_rpm_type_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRpmTypeSelectBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report its id.
    int id;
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

      // The dividers accept any View, but these results are assigned to TextView. A view of
      // another class under one of these ids therefore fails with ClassCastException instead of
      // reaching the null check.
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

      return new LayoutRpmTypeSelectBinding((LinearLayout) rootView, divider1, divider2,
          typeExclusive, typeLuck, typeNormal);
    }
    // For example, if only typeLuck is missing, id still holds R.id.typeLuck here, and the message
    // ends with its full resource name, of the form package:id/typeLuck.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
