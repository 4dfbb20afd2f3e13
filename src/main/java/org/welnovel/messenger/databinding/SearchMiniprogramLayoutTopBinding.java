/*
 * Wraps the search_miniprogram_layout_top layout, a search bar with a text field, a clear button,
 * a divider line and a cancel label. Callers get the layout either through inflate, which inflates
 * and then calls bind, or by passing an existing root to bind. bind checks the five IDs in
 * declaration order and stops at the first one that is absent. That ID's resource name goes into a
 * NullPointerException, and the fields are written only in the private constructor.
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

public final class SearchMiniprogramLayoutTopBinding implements ViewBinding {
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

  private SearchMiniprogramLayoutTopBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnClear, @NonNull EditText etSearch,
      @NonNull RelativeLayout layoutEditText, @NonNull View line, @NonNull TextView tvCancel) {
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
  public static SearchMiniprogramLayoutTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchMiniprogramLayoutTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the returned view is the layout root. Attaching happens
    // only afterwards, and only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.search_miniprogram_layout_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchMiniprogramLayoutTopBinding bind(@NonNull View rootView) {
    int id;
    // A lookup that returns null breaks out of this block, and the code after it turns the last
    // assigned id into an error message.
    missingId: {
      id = R.id.btnClear;
      ImageView btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      // The found view is cast to EditText on assignment, so a view with this ID but a different
      // class throws ClassCastException, not the missing-view error.
      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      // This layoutEditText is a child found by ID and must be a RelativeLayout. In
      // SearchMiniprogramLayoutBinding the same ID must be a LinearLayout.
      id = R.id.layoutEditText;
      RelativeLayout layoutEditText = ViewBindings.findChildViewById(rootView, id);
      if (layoutEditText == null) {
        break missingId;
      }

      // line can be any View type, so only its absence can fail here.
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

      // The root must be a RelativeLayout. This cast runs only after all five children are found,
      // so a missing child is reported before a wrong root type.
      return new SearchMiniprogramLayoutTopBinding((RelativeLayout) rootView, btnClear, etSearch,
          layoutEditText, line, tvCancel);
    }
    // For example, if btnClear is absent, id is still R.id.btnClear and the message names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
