/*
 * Binds a layout rooted in a RelativeLayout that holds a clear button, a text entry field, the
 * layout around it, a line view and a cancel text. inflate builds the view and optionally adds it
 * to a parent, and bind then finds each child by id. bind throws at the first view it cannot find,
 * so a binding either has every field set or is not created.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;

public final class SearchMiniprogramTopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnClear;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final RelativeLayout layoutEditText;

  @NonNull
  public final View line;

  @NonNull
  public final TextView tvCancel;

  /**
   * Only bind calls this private constructor, and only after every lookup has succeeded, so no
   * field is null.
   */
  private SearchMiniprogramTopBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnClear,
      @NonNull EditText etSearch, @NonNull RelativeLayout layoutEditText, @NonNull View line,
      @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.btnClear = btnClear;
    this.etSearch = etSearch;
    this.layoutEditText = layoutEditText;
    this.line = line;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchMiniprogramTopBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchMiniprogramTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to the parent only after inflating, so bind receives the layout root and
    // not the parent; a null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.search_miniprogram_layout_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchMiniprogramTopBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and a break leaves id at the first view that was not found.
    missingId: {
      id = R.id.btnClear;
      ImageView btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.layoutEditText;
      RelativeLayout layoutEditText = ViewBindings.findChildViewById(rootView, id);
      if (layoutEditText == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a RelativeLayout, matching the type getRoot
      // returns.
      return new SearchMiniprogramTopBinding((RelativeLayout) rootView, btnClear, etSearch,
          layoutEditText, line, tvCancel);
    }
    // getResourceName converts the failing id into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
