/*
 * Binds the views of the activity_qr_auth layout to typed final fields so callers skip repeated id
 * lookups. Either inflate overload builds the view tree and passes its root to bind. bind finds
 * the ten required children by id, throws if any is absent, and hands them with the RelativeLayout
 * root to the private constructor. getRoot then returns that root, for example as an activity's
 * content view.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;

public final class ActivityQrAuthBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button cancleView;

  @NonNull
  public final TextView descDetail;

  @NonNull
  public final LinearLayout descDetailLayout;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView head;

  @NonNull
  public final View line;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final TextView loadingDescription;

  @NonNull
  public final TextView name;

  @NonNull
  public final Button sure;

  /**
   * Private, so every instance comes from bind, which has already checked each view for null
   * before calling it.
   */
  private ActivityQrAuthBinding(@NonNull RelativeLayout rootView, @NonNull Button cancleView,
      @NonNull TextView descDetail, @NonNull LinearLayout descDetailLayout,
      @NonNull TextView description, @NonNull ImageView head, @NonNull View line,
      @NonNull ProgressBar loading, @NonNull TextView loadingDescription, @NonNull TextView name,
      @NonNull Button sure) {
    this.rootView = rootView;
    this.cancleView = cancleView;
    this.descDetail = descDetail;
    this.descDetailLayout = descDetailLayout;
    this.description = description;
    this.head = head;
    this.line = line;
    this.loading = loading;
    this.loadingDescription = loadingDescription;
    this.name = name;
    this.sure = sure;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is attached nowhere and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the returned value is the layout's own root
    // and not the parent; passing parent still lets the root's layout params be built for that
    // parent's type.
    View root = inflater.inflate(R.layout.activity_qr_auth, parent, false);
    // A true flag requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQrAuthBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before its lookup, so a break leaves id holding the first view not
    // found; if desc_detail and head are both missing, the message names desc_detail because it is
    // checked earlier.
    missingId: {
      id = R.id.cancleView;
      Button cancleView = ViewBindings.findChildViewById(rootView, id);
      if (cancleView == null) {
        break missingId;
      }

      id = R.id.desc_detail;
      TextView descDetail = ViewBindings.findChildViewById(rootView, id);
      if (descDetail == null) {
        break missingId;
      }

      id = R.id.desc_detail_layout;
      LinearLayout descDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (descDetailLayout == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.head;
      ImageView head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.loadingDescription;
      TextView loadingDescription = ViewBindings.findChildViewById(rootView, id);
      if (loadingDescription == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.sure;
      Button sure = ViewBindings.findChildViewById(rootView, id);
      if (sure == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a RelativeLayout; any other root type
      // fails here with a ClassCastException.
      return new ActivityQrAuthBinding((RelativeLayout) rootView, cancleView, descDetail,
          descDetailLayout, description, head, line, loading, loadingDescription, name, sure);
    }
    // Converts the numeric id into its full resource name so the exception message says which view
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
