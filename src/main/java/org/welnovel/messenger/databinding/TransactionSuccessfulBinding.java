/*
 * Exposes the views of the activity_transcation_successful_layout layout, whose root is a
 * ScrollView and whose views include a LinearLayout, an ImageView and two TextViews. inflate
 * creates the hierarchy and passes its root to bind. bind resolves four ids in a fixed order and
 * stops at the first absent one, throwing a NullPointerException with its resource name. When all
 * four are found, it builds the binding through the private constructor.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;

public final class TransactionSuccessfulBinding implements ViewBinding {
  /**
   * getRoot returns it typed as ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final ImageView ivSuccessful;

  /**
   * Field names are camelCase forms of the snake_case ids iv_successful, layout_main and
   * tv_pay_successful, while btnOk keeps its id unchanged.
   */
  @NonNull
  public final LinearLayout layoutMain;

  @NonNull
  public final TextView tvPaySuccessful;

  private TransactionSuccessfulBinding(@NonNull ScrollView rootView, @NonNull TextView btnOk,
      @NonNull ImageView ivSuccessful, @NonNull LinearLayout layoutMain,
      @NonNull TextView tvPaySuccessful) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.ivSuccessful = ivSuccessful;
    this.layoutMain = layoutMain;
    this.tvPaySuccessful = tvPaySuccessful;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static TransactionSuccessfulBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookup order decides which id is reported when several are missing: with both iv_successful
    // and tv_pay_successful absent, only iv_successful is named.
    missingId: {
      id = R.id.btnOk;
      TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.iv_successful;
      ImageView ivSuccessful = ViewBindings.findChildViewById(rootView, id);
      if (ivSuccessful == null) {
        break missingId;
      }

      id = R.id.layout_main;
      LinearLayout layoutMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.tv_pay_successful;
      TextView tvPaySuccessful = ViewBindings.findChildViewById(rootView, id);
      if (tvPaySuccessful == null) {
        break missingId;
      }

      // The root must be a ScrollView for this cast.
      return new TransactionSuccessfulBinding((ScrollView) rootView, btnOk, ivSuccessful, layoutMain,
          tvPaySuccessful);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TransactionSuccessfulBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransactionSuccessfulBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attach false gives parent-based layout params while still
    // returning the layout root.
    View root = inflater.inflate(R.layout.activity_transcation_successful_layout, parent, false);
    // addView is called on parent directly, so attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing view throws here even after the root has been added to parent.
    return bind(root);
  }
}
