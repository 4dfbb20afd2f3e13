/*
 * Wraps the search_miniprogram_layout layout and exposes its magnifier icon, text-entry container
 * and search label as typed fields. inflate always leads to bind. bind checks the three required
 * IDs in order and reuses the RelativeLayout root as layoutSearch, so getRoot and layoutSearch
 * return the same view. If a child is missing, bind throws a NullPointerException that names the
 * resource of the first absent ID.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;

public final class SearchMiniprogramLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivMagnifier;

  @NonNull
  public final LinearLayout layoutEditText;

  @NonNull
  public final RelativeLayout layoutSearch;

  @NonNull
  public final TextView tvSearch;

  private SearchMiniprogramLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivMagnifier, @NonNull LinearLayout layoutEditText,
      @NonNull RelativeLayout layoutSearch, @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.ivMagnifier = ivMagnifier;
    this.layoutEditText = layoutEditText;
    this.layoutSearch = layoutSearch;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchMiniprogramLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchMiniprogramLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches afterwards, so bind always gets the inflated root; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.search_miniprogram_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchMiniprogramLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivMagnifier;
      ImageView ivMagnifier = ViewBindings.findChildViewById(rootView, id);
      if (ivMagnifier == null) {
        break missingId;
      }

      id = R.id.layoutEditText;
      // R.id.layoutEditText is also used by SearchMiniprogramLayoutTopBinding, where it must be a
      // RelativeLayout. In this layout it must be a LinearLayout, or the assignment throws
      // ClassCastException.
      LinearLayout layoutEditText = ViewBindings.findChildViewById(rootView, id);
      if (layoutEditText == null) {
        break missingId;
      }

      // layoutSearch is the root itself, so it needs no ID lookup and cannot be reported missing.
      RelativeLayout layoutSearch = (RelativeLayout) rootView;

      id = R.id.tvSearch;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      // The root is cast a second time for rootView; both casts refer to the same object as
      // layoutSearch.
      return new SearchMiniprogramLayoutBinding((RelativeLayout) rootView, ivMagnifier,
          layoutEditText, layoutSearch, tvSearch);
    }
    // id still holds the ID that failed, for example R.id.tvSearch when only the label is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
